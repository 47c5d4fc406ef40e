/*
 * Reads the control flag at byte 6 only when the reply's first four bytes are 0000.
 */
package com.cyvolio.lyproxy.message;

public class LYParentalControlQueryResult {
	private boolean parentalControl;	//类型:1字节,1为受控
	
	public LYParentalControlQueryResult(byte[] data){
		parentalControl = new String(data, 0, 4).equals("0000") && data[6] == 1;
	}
	
	public boolean isParentalControl(){
		return parentalControl;
	}
}
