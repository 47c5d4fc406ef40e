/*
 * Parses a decrypted lookup reply into a game internal ID, reporting a failure or not-found reply
 * as null.
 */
package com.cyvolio.lyproxy.message;

import com.cyvolio.lyproxy.util.ByteArrayUtil;

public class QueryGameInternalIdByUserNameResult {
	private String retCode;
	private String gameInternalId;	//类型:字符串,字节数:可变长度
	
	public QueryGameInternalIdByUserNameResult(byte[] data){
		init(data);
	}

	/**
	 * Reply layout: bytes 0-3 hold a text return code, bytes 4-5 are skipped, bytes 6-9 hold the
	 * ID length, and the ID starts at offset 10. A length of 3 therefore reads bytes 10-12. The
	 * bytes are decoded with the platform default charset and then trimmed.
	 */
	private void init(byte[] data) {
		byte[] byteCode = new byte[4];
		ByteArrayUtil.arraycopy(data, 0, byteCode, 0, 4);
		retCode = new String(byteCode).trim();
		
		byte[] gameInternalIdLenByte = new byte[4];
		ByteArrayUtil.arraycopy(data, 6, gameInternalIdLenByte, 0, 4);
		int gameInternalIdLen =  ByteArrayUtil.byteArrayToInt(gameInternalIdLenByte);
		byte[] byteGameInternalId = new byte[gameInternalIdLen];
		ByteArrayUtil.arraycopy(data, 10, byteGameInternalId, 0, gameInternalIdLen);
		gameInternalId = new String(byteGameInternalId).trim();
		
		// Either return code 0001 or an ID of -1 means there is no ID, so getGameInternalId
		// returns null in both cases.
		if(retCode.equals("0001") || gameInternalId.equals("-1")){
			gameInternalId = null;
		}
	}
		
	public String getGameInternalId() {
		return gameInternalId;
	}
}
