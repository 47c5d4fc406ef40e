/*
 * Sends one login for the check account to a single host and ignores the reply. Only a failed
 * exchange shows up, as LYServerCommunicationException; a rejected password does not.
 */
package com.cyvolio.lyproxy.util;

import com.cyvolio.lyproxy.exception.LYServerCommunicationException;
import com.cyvolio.lyproxy.message.LYLoginRequest;

/**
 * logs the check account in on one host, for MessageUtil's service check thread
 */
public class LYProxyTest {
	private static LYProxyTest instance = null;
	
	private LYProxyTest(){
	}
	
	public static LYProxyTest getInstance(){
		if(instance == null){
			instance = new LYProxyTest();
		}
		return instance;
	}
	
	public void testLogin(String userName, String password, String host) throws LYServerCommunicationException{
		// Both query flags are false, so the reply carries no adult or registration fields.
		byte[] outData = new LYLoginRequest(userName, password, false, false, (short)12).getBytes();
		MessageUtil.sendAndReceiveData(outData, host);
	}
}
