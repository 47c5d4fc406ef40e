/*
 * Sends binary requests to a remote account server and turns its encrypted replies into results.
 * Each public method builds a request object, passes its getBytes output to
 * MessageUtil.sendAndReceiveData, strips and decrypts the reply, and parses it with the matching
 * result class. The two ID lookups return a string, or null when the server has no match. The
 * parental-control checks return a flag. Each call goes through MessageUtil, which opens a new
 * socket per request, so this class holds no connection state.
 */
package com.cyvolio.lyproxy;

import com.cyvolio.lyproxy.constants.LYProxyConstants;
import com.cyvolio.lyproxy.exception.LYServerCommunicationException;
import com.cyvolio.lyproxy.message.LYLoginRequest;
import com.cyvolio.lyproxy.message.LYLoginResult;
import com.cyvolio.lyproxy.message.LYParentalControlQueryRequest;
import com.cyvolio.lyproxy.message.LYParentalControlQueryResult;
import com.cyvolio.lyproxy.message.QueryGameInternalIdByUserNameRequest;
import com.cyvolio.lyproxy.message.QueryGameInternalIdByUserNameResult;
import com.cyvolio.lyproxy.message.QueryXlnoByGameInternalIdRequest;
import com.cyvolio.lyproxy.message.QueryXlnoByGameInternalIdResult;
import com.cyvolio.lyproxy.util.ByteArrayUtil;
import com.cyvolio.lyproxy.util.MessageUtil;
import com.cyvolio.server.common.exception.AESException;
import com.cyvolio.server.common.util.AESUtil;

public class LYProxy {
	private static LYProxy instance = null;
	
	private LYProxy(){
	}
	
	/**
	 * Creates the single instance on the first call and returns that same object on every later
	 * call.
	 */
	public static LYProxy getInstance(){
		if(instance == null){
			instance = new LYProxy();
		}
		return instance;
	}
	
	public LYLoginResult login(String userName, String password, boolean isQueryAdult, boolean isQueryRegistTime) throws LYServerCommunicationException{
		byte[] outData = new LYLoginRequest(userName, password, isQueryAdult, isQueryRegistTime, (short)12).getBytes();
		byte[] inData = MessageUtil.sendAndReceiveData(outData);
		return new LYLoginResult(decrypt(inData));
	}
	
	public String queryGameInternalIdByUserName(String userName) throws LYServerCommunicationException{
		byte[] outData = new QueryGameInternalIdByUserNameRequest(userName).getBytes();
		byte[] inData = MessageUtil.sendAndReceiveData(outData);
		return new QueryGameInternalIdByUserNameResult(decrypt(inData)).getGameInternalId();
	}
	
	public String queryXlnoByGameInternalId(String gameInternalId) throws LYServerCommunicationException{
		byte[] outData = new QueryXlnoByGameInternalIdRequest(gameInternalId).getBytes();
		byte[] inData = MessageUtil.sendAndReceiveData(outData);
		return new QueryXlnoByGameInternalIdResult(decrypt(inData)).getXlno();
	}
	
	public boolean isLoginControl(String userName) throws LYServerCommunicationException{
		return queryParentalControl(userName, (byte)0);
	}
	
	public boolean isRechargeControl(String userName) throws LYServerCommunicationException{
		return queryParentalControl(userName, (byte)1);
	}
	
	/**
	 * The two callers above pass query type 0 for login control and 1 for recharge control. The
	 * boolean comes from LYParentalControlQueryResult parsing the decrypted reply.
	 */
	private boolean queryParentalControl(String userName, byte queryType) throws LYServerCommunicationException{
		byte[] outData = new LYParentalControlQueryRequest(userName, queryType, (short)12).getBytes();
		byte[] inData = MessageUtil.sendAndReceiveData(outData);
		return new LYParentalControlQueryResult(decrypt(inData)).isParentalControl();
	}

	/**
	 * Skips the first 10 reply bytes and AES-decrypts the remainder with the key from
	 * LYProxyConstants, so a 42-byte reply yields 32 encrypted bytes. An AESException is rewrapped
	 * so callers only handle LYServerCommunicationException.
	 */
	private byte[] decrypt(byte[] bodyData) throws LYServerCommunicationException{
		byte[] secretbody=new byte[bodyData.length-10];
		ByteArrayUtil.arraycopy(bodyData, 10, secretbody, 0, secretbody.length);
		byte[] decryptBody = null;
		
		try {
			decryptBody = AESUtil.decrypt(secretbody, AESUtil.makeKey(LYProxyConstants.AES_KEY));
		} catch (AESException e) {
			throw new LYServerCommunicationException("decrypt Exception!", e);
		}		
		
		return decryptBody;
	}
}
