/*
 * Wraps raw key bytes as an AES key and runs AES/ECB/PKCS5Padding in either direction, turning any
 * JCE failure into AESException.
 */
package com.cyvolio.server.common.util;

import com.cyvolio.server.common.exception.AESException;

import java.security.Key;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {
	/**
	 * SecretKeySpec does not check the key length, so a key that is not 16, 24 or 32 bytes fails
	 * later, at cipher.init.
	 */
	public static Key makeKey(byte[] key){
		return new SecretKeySpec(key, "AES");
	}
	
	public static byte[] encrypt(byte[] data, Key key) throws AESException{
		return doFinal(Cipher.ENCRYPT_MODE, data, key);
	}
	
	public static byte[] decrypt(byte[] data, Key key) throws AESException{
		return doFinal(Cipher.DECRYPT_MODE, data, key);
	}
	
	private static byte[] doFinal(int mode, byte[] data, Key key) throws AESException{
		try {
			// With PKCS5 padding, ciphertext is rounded up to the next multiple of 16 bytes: 25
			// bytes become 32, and 16 become 32.
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(mode, key);
			return cipher.doFinal(data);
		} catch (Exception e) {
			throw new AESException(e);
		}
	}
}
