package com.cyvolio.lyproxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyvolio.lyproxy.message.LYLoginResult;
import com.cyvolio.lyproxy.util.MessageUtil;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import org.junit.BeforeClass;
import org.junit.Test;
import stubs.LYAuthServer;

public class LYProxyCallTest {
	private LYProxy proxy = LYProxy.getInstance();
	
	@BeforeClass
	public static void startServer() throws Exception{
		new LYAuthServer("127.0.0.1").start();
	}
	
	@Test
	public void login() throws Exception{
		LYLoginResult result = proxy.login("alice", "alice123", true, true);
		assertTrue(result.isSuccess());
		assertTrue(result.isAdult());
		assertEquals("2019-03-15T10:20:30", result.getRegistTime());
		assertFalse(proxy.login("alice", "bob123", true, true).isSuccess());
	}
	
	@Test
	public void queryGameInternalIdByUserName() throws Exception{
		assertEquals("10002", proxy.queryGameInternalIdByUserName("bob"));
		// The server answers an unknown user with return code 0001, and the call is expected to
		// map that to null.
		assertNull(proxy.queryGameInternalIdByUserName("nobody"));
	}
	
	@Test
	public void queryXlnoByGameInternalId() throws Exception{
		assertEquals("900002", proxy.queryXlnoByGameInternalId("10002"));
	}
	
	@Test
	public void isLoginControl() throws Exception{
		assertTrue(proxy.isLoginControl("bob"));
		assertFalse(proxy.isLoginControl("alice"));
	}
	
	@Test
	public void isRechargeControl() throws Exception{
		assertTrue(proxy.isRechargeControl("alice"));
		assertFalse(proxy.isRechargeControl("bob"));
	}
	
	@Test
	public void readsReplyInSegments() throws Exception{
		ServerSocket server = new ServerSocket(18600, 1, InetAddress.getByName("127.0.0.3"));
		new Thread(() -> {
			try (Socket socket = server.accept()){
				// The first four bytes, 0,0,0,3, are a big-endian length of 3 split across two
				// writes, with pauses between writes. The payload 1,2,3 follows, and only the
				// payload should come back.
				for(byte[] part : new byte[][]{{0, 0}, {0, 3, 1}, {2, 3}}){
					socket.getOutputStream().write(part);
					Thread.sleep(100);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}).start();
		assertArrayEquals(new byte[]{1, 2, 3}, MessageUtil.sendAndReceiveData(new byte[0], "127.0.0.3"));
	}
}
