/*
 * Checks that LYProxy uses the second server while the first is unreachable and returns to the
 * first once it is up. It tells which server answered from the lines each local server prints to
 * the captured System.out.
 */
package com.cyvolio.lyproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.cyvolio.lyproxy.exception.LYServerCommunicationException;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;
import stubs.LYAuthServer;

/**
 * serverIp is 127.0.0.1,127.0.0.2 and serviceCheckTimeInterval 3000 ms
 */
public class FailoverTest {
	@Test
	public void switchesToBackupAndBackToPrimary() throws Exception{
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setOut(new PrintStream(log, true));
		LYProxy proxy = LYProxy.getInstance();
		new LYAuthServer("127.0.0.2").start();
		
		assertThrows(LYServerCommunicationException.class, () -> proxy.queryGameInternalIdByUserName("alice"));
		Thread.sleep(1000);
		assertEquals("10001", proxy.queryGameInternalIdByUserName("alice"));
		assertTrue(log.toString().contains("127.0.0.2 LY_NEIBUID alice"));
		
		new LYAuthServer("127.0.0.1").start();
		// Waits longer than the 3000 ms check interval.
		Thread.sleep(4000);
		log.reset();
		assertEquals("10001", proxy.queryGameInternalIdByUserName("alice"));
		assertTrue(log.toString().contains("127.0.0.1 LY_NEIBUID alice"));
		assertFalse(log.toString().contains("127.0.0.2 LY_NEIBUID"));
	}
}
