/*
 * Holds the 16-byte AES key that LYProxy uses to decrypt replies, and the command names that
 * request classes write at the start of each message body.
 */
package com.cyvolio.lyproxy.constants;

public class LYProxyConstants {
	public static final byte[] AES_KEY = new byte[]{0x00 , 0x00 , 0x00 , 0x00 ,
											  0x00 , 0x00 , 0x00 , 0x00 ,
											  0x00 , 0x00 , 0x00 , 0x00 ,
											  0x00 , 0x00 , 0x00 , 0x00};
	public final static String LY_FAMILY = "LY_FAMILY";
	public final static String LY_LOGIN = "LY_XLLOGIN";
	public final static String LY_XLNO = "LY_XLNO";
	public final static String LY_NEIBUID = "LY_NEIBUID";
}
