package com.cyvolio.lyproxy.util;

import com.cyvolio.server.common.util.CommonUtil;

import java.nio.charset.Charset;

public class ByteArrayUtil {
	/**
	 * copies at most what src holds from srcPos on; the rest of dest's field stays zero
	 */
	public static void arraycopy(byte[] src, int srcPos, byte[] dest, int destPos, int length){
		// The length is cut to what src holds, e.g. a 12-byte src from 10 with length 5 copies 2.
		System.arraycopy(src, srcPos, dest, destPos, Math.min(length, src.length - srcPos));
	}
	
	public static byte[] stringToByteArray(String str, String charset){
		// An unknown charset name throws here.
		return str.getBytes(Charset.forName(charset));
	}
	
	public static int byteArrayToInt(byte[] data){
		return CommonUtil.byteArrayToInt(data);
	}
}
