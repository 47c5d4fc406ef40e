/*
 * Parses a decrypted reply into an xlno string, reporting a failure or not-found reply as null.
 */
package com.cyvolio.lyproxy.message;

import com.cyvolio.lyproxy.util.ByteArrayUtil;

public class QueryXlnoByGameInternalIdResult {
	private String retCode;
	private String xlno;	//类型:字符串,字节数:可变长度
	
	public QueryXlnoByGameInternalIdResult(byte[] data){
		init(data);
	}
	
	/**
	 * The return code sits at bytes 0-3 and the length at bytes 6-9. The xlno is read from offset
	 * 10 for that length, decoded with the default charset and trimmed.
	 */
	private void init(byte[] data) {
		byte[] byteCode = new byte[4];
		ByteArrayUtil.arraycopy(data, 0, byteCode, 0, 4);
		retCode = new String(byteCode).trim();
		
		byte[] xlnoLenByte = new byte[4];
		ByteArrayUtil.arraycopy(data, 6, xlnoLenByte, 0, 4);
		int xlnoLen =  ByteArrayUtil.byteArrayToInt(xlnoLenByte);
		
		byte[] byteXlno = new byte[xlnoLen];
		ByteArrayUtil.arraycopy(data, 10, byteXlno, 0, xlnoLen);
		xlno = new String(byteXlno).trim();
		
		// Return code 0001 or an xlno of -1 both result in getXlno returning null.
		if(retCode.equals("0001") || xlno.equals("-1")){
			xlno = null;
		}
	}
	
	public String getXlno(){
		return this.xlno;
	}
}
