/*
 * Checked exception that keeps the wrapped failure as its cause.
 */
package com.cyvolio.server.common.exception;

public class AESException extends Exception{
	public AESException(Exception e){
		super(e);
	}
}
