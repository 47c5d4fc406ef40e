/*
 * Builds the parental-control query, which asks about one user's login or recharge control as
 * chosen by the queryType byte.
 */
package com.cyvolio.lyproxy.message;

import com.cyvolio.lyproxy.constants.LYProxyConstants;
import com.cyvolio.lyproxy.util.ByteArrayUtil;

public class LYParentalControlQueryRequest extends BaseRequest{
	private String userName;
	private byte queryType;	//0:登录控制,1:充值控制
	private short invokeId;
	
	public LYParentalControlQueryRequest(String userName, byte queryType, short invokeId){
		this.userName = userName;
		this.queryType = queryType;
		this.invokeId = invokeId;
	}
	/**
	 * 1 byte of queryType, then the bytes of userName
	 */
	public byte[] getBody(){
		byte[] byteUserName = ByteArrayUtil.stringToByteArray(userName, "utf-8");
		
		// The name has no length prefix and runs to the body's end. For "bob" the fields take 1 +
		// 3 = 4 bytes, 16 bytes in all.
		return newBody(LYProxyConstants.LY_FAMILY, invokeId, 1 + byteUserName.length)
				.put(queryType).put(byteUserName).array();
	}
}
