/*
 * Decodes integers from byte arrays.
 */
package com.cyvolio.server.common.util;

import java.nio.ByteBuffer;

public class CommonUtil {
	/**
	 * 4 bytes, big-endian
	 */
	public static int byteArrayToInt(byte[] data){
		// Bytes after the fourth are ignored; fewer than four throw BufferUnderflowException.
		return ByteBuffer.wrap(data).getInt();
	}
}
