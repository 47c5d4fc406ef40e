/*
 * Checked exception that pairs a message with the exception that caused it.
 */
package com.cyvolio.lyproxy.exception;

public class LYServerCommunicationException extends Exception{
	public LYServerCommunicationException(String message, Exception e){
		super(message, e);
	}
}
