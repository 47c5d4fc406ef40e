/*
 * Builds the login message for one user. getBody lays out the fields after the command and
 * invokeId header, and BaseRequest.getBytes frames and encrypts the result.
 */
package com.cyvolio.lyproxy.message;

import com.cyvolio.lyproxy.constants.LYProxyConstants;
import com.cyvolio.lyproxy.util.ByteArrayUtil;

public class LYLoginRequest extends BaseRequest{
	private String userName;
	private String password;
	private boolean isQueryAdult;
	private boolean isQueryRegistTime;
	private short invokeId;
	
	public LYLoginRequest(String userName, String password, boolean isQueryAdult, boolean isQueryRegistTime, short invokeId){
		this.userName = userName;
		this.password = password;
		this.isQueryAdult = isQueryAdult;
		this.isQueryRegistTime = isQueryRegistTime;
		this.invokeId = invokeId;
	}
	/**
	 * userName and password: 4-byte length and bytes each; then 1 byte each for isQueryAdult and isQueryRegistTime
	 */
	public byte[] getBody(){
		// Both strings are UTF-8 encoded, so each length prefix counts bytes, not characters.
		byte[] byteUserName = ByteArrayUtil.stringToByteArray(userName, "utf-8");
		byte[] bytePassword = ByteArrayUtil.stringToByteArray(password, "utf-8");
		
		// The 10 extra field bytes are the two 4-byte length prefixes and the two flag bytes. For
		// alice/alice123 that is 10 + 5 + 8 = 23, so the buffer holds 12 + 23 = 35 bytes.
		return newBody(LYProxyConstants.LY_LOGIN, invokeId, 10 + byteUserName.length + bytePassword.length)
				.putInt(byteUserName.length).put(byteUserName)
				.putInt(bytePassword.length).put(bytePassword)
				.put((byte)(isQueryAdult ? 1 : 0)).put((byte)(isQueryRegistTime ? 1 : 0)).array();
	}
}
