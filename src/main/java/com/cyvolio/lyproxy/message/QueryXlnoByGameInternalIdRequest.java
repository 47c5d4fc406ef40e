/*
 * Builds the message body that asks the server for the xlno matching a game internal ID, the value
 * returned by the user-name lookup.
 */
package com.cyvolio.lyproxy.message;

import com.cyvolio.lyproxy.constants.LYProxyConstants;
import com.cyvolio.lyproxy.util.ByteArrayUtil;

import java.io.UnsupportedEncodingException;

public class QueryXlnoByGameInternalIdRequest extends BaseRequest{
	private String gameInternalId;
	private short invokeId;
	
	public QueryXlnoByGameInternalIdRequest(String gameInternalId){
		this.gameInternalId = gameInternalId;
	}
	/**
	 * Uses the same layout as the other lookup request: bytes 0-9 hold the command, bytes 10-11
	 * hold invokeId, and bytes 12 onward hold the UTF-8 game internal ID. An 8-byte ID therefore
	 * makes a 20-byte body.
	 */
	public byte[] getBody(){
		String command = LYProxyConstants.LY_XLNO;
		byte[] beforeBody = null;
		byte[] byteGameInternalId = null;
		
		byteGameInternalId = ByteArrayUtil.stringToByteArray(gameInternalId, "utf-8");
		
		beforeBody = new byte[12 + byteGameInternalId.length];
		try {
			ByteArrayUtil.arraycopy(command.getBytes("utf-8"), 0, beforeBody, 0, 10);
		} catch (UnsupportedEncodingException e) {
		}
		ByteArrayUtil.arraycopy(toBytes(invokeId), 0, beforeBody, 10, 2);
		ByteArrayUtil.arraycopy(byteGameInternalId, 0, beforeBody, 12, byteGameInternalId.length);

		return beforeBody;
	}
}
