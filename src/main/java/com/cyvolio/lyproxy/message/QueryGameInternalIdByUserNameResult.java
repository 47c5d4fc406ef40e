package com.cyvolio.lyproxy.message;

import com.cyvolio.lyproxy.util.ByteArrayUtil;

public class QueryGameInternalIdByUserNameResult {
	private String retCode;
	private String gameInternalId;	//类型:字符串,字节数:可变长度
	
	public QueryGameInternalIdByUserNameResult(byte[] data){
		init(data);
	}

	private void init(byte[] data) {
		byte[] byteCode = new byte[4];
		ByteArrayUtil.arraycopy(data, 0, byteCode, 0, 4);
		retCode = new String(byteCode).trim();
		
		byte[] GameInteralIdLenByte = new byte[4];
		ByteArrayUtil.arraycopy(data, 6, GameInteralIdLenByte, 0, 4);
		int GameInteralIdLen =  ByteArrayUtil.byteArrayToInt(GameInteralIdLenByte);
		byte[] byteGameInteralId = new byte[GameInteralIdLen];
		ByteArrayUtil.arraycopy(data, 10, byteGameInteralId, 0, GameInteralIdLen);
		gameInternalId = new String(byteGameInteralId).trim();
		
		if(retCode.equals("0001") || gameInternalId.equals("-1")){
			gameInternalId = null;
		}
	}
		
	public String getGameInternalId() {
		return gameInternalId;
	}
}
