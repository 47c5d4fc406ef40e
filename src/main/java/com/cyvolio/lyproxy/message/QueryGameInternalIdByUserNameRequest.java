/*
 * Builds the message body that asks the server for the game internal ID belonging to a user name.
 * LYProxy sends this request through its getBytes output and parses the answer with
 * QueryGameInternalIdByUserNameResult.
 */
package com.cyvolio.lyproxy.message;

import com.cyvolio.lyproxy.constants.LYProxyConstants;
import com.cyvolio.lyproxy.util.ByteArrayUtil;

import java.io.UnsupportedEncodingException;

public class QueryGameInternalIdByUserNameRequest extends BaseRequest{
	private String userName;
	private short invokeId;
	
	public QueryGameInternalIdByUserNameRequest(String userName){
		this.userName = userName;
	}
	/**
	 * Layout: bytes 0-9 hold the command name, bytes 10-11 hold invokeId converted by
	 * BaseRequest.toBytes, and bytes 12 onward hold the UTF-8 user name. A 5-byte name therefore
	 * gives a 17-byte body.
	 */
	public byte[] getBody(){
		String command = LYProxyConstants.LY_NEIBUID;
		byte[] beforeBody = null;
		byte[] byteUserName = null;
		byteUserName = ByteArrayUtil.stringToByteArray(userName, "utf-8");
		
		beforeBody = new byte[12 + byteUserName.length];
		try {
			ByteArrayUtil.arraycopy(command.getBytes("utf-8"), 0, beforeBody, 0, 10);
		} catch (UnsupportedEncodingException e) {
		}
		ByteArrayUtil.arraycopy(toBytes(invokeId), 0, beforeBody, 10, 2);
		ByteArrayUtil.arraycopy(byteUserName, 0, beforeBody, 12, byteUserName.length);

		return beforeBody;
	}
}
