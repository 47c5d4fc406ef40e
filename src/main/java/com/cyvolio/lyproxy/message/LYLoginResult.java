/*
 * Parses a login reply: a 4-byte return code, a skipped 2-byte value, then the adult flag and a
 * length-prefixed registration time, which are read only after code 0000.
 */
package com.cyvolio.lyproxy.message;

import java.nio.ByteBuffer;

public class LYLoginResult {
	private String retCode;
	private boolean adult;	//类型:1字节,1为成年;只在请求时查询
	private String registTime;	//类型:字符串,字节数:可变长度;只在请求时查询
	
	public LYLoginResult(byte[] data){
		init(data);
	}

	private void init(byte[] data) {
		ByteBuffer buffer = ByteBuffer.wrap(data);
		byte[] byteCode = new byte[4];
		buffer.get(byteCode).getShort();
		retCode = new String(byteCode).trim();
		// On any other code, adult stays false and registTime stays null.
		if(!isSuccess()){
			return;
		}
		
		adult = buffer.get() == 1;
		byte[] byteRegistTime = new byte[buffer.getInt()];
		buffer.get(byteRegistTime);
		registTime = new String(byteRegistTime).trim();
	}
	
	public boolean isSuccess(){
		return retCode.equals("0000");
	}
	
	public boolean isAdult(){
		return adult;
	}
	
	public String getRegistTime(){
		return registTime;
	}
}
