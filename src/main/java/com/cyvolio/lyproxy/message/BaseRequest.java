package com.cyvolio.lyproxy.message;

import com.cyvolio.lyproxy.constants.LYProxyConstants;
import com.cyvolio.lyproxy.util.ByteArrayUtil;
import com.cyvolio.server.common.exception.AESException;
import com.cyvolio.server.common.util.AESUtil;

import java.nio.ByteBuffer;
import java.util.Arrays;

public abstract class BaseRequest {
	/**
	 * 10 bytes of command, 2 bytes of invokeId, then the fields
	 */
	public abstract byte[] getBody();
	
	/**
	 * 4-byte length of what follows, the 10 command bytes of the body, then the rest of the body AES-encrypted
	 */
	public byte[] getBytes(){
		byte[] body = getBody();
		// Everything after the 10 command bytes is encrypted: the invokeId and the fields.
		byte[] secretBody = new byte[body.length - 10];
		ByteArrayUtil.arraycopy(body, 10, secretBody, 0, secretBody.length);
		try {
			secretBody = AESUtil.encrypt(secretBody, AESUtil.makeKey(LYProxyConstants.AES_KEY));
		} catch (AESException e) {
			e.printStackTrace();
		}
		// The length prefix counts the 10 command bytes plus the ciphertext, not itself. For
		// example, a 12-byte body leaves 2 bytes, which pad to 16, so 30 bytes are sent with a
		// length of 26.
		return ByteBuffer.allocate(14 + secretBody.length).putInt(10 + secretBody.length).put(body, 0, 10).put(secretBody).array();
	}
	
	protected byte[] toBytes(short value){
		return ByteBuffer.allocate(2).putShort(value).array();
	}
	
	/**
	 * the body's command and invokeId, with room for fieldsLength bytes of fields
	 */
	protected ByteBuffer newBody(String command, short invokeId, int fieldsLength){
		// The command is UTF-8, cut or zero-padded to exactly 10 bytes.
		byte[] byteCommand = Arrays.copyOf(ByteArrayUtil.stringToByteArray(command, "utf-8"), 10);
		// Subclasses must put exactly fieldsLength bytes, or array() keeps trailing zeros or the
		// put overflows.
		return ByteBuffer.allocate(12 + fieldsLength).put(byteCommand).putShort(invokeId);
	}
}
