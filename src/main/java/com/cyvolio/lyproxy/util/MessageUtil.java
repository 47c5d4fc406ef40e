/*
 * Sends each request to a configured server over a fresh TCP socket and reads back a
 * length-prefixed reply. A background daemon thread meanwhile probes the servers and moves
 * currentHost between them. The static block loads the hosts, port, timeout, probe credentials and
 * probe interval from a classpath properties file when the class is first used. The first send
 * starts the probe thread, and later sends restart it if it has stopped. currentHost is shared by
 * the thread and the senders and is volatile, so senders see each switch.
 */
package com.cyvolio.lyproxy.util;

import com.cyvolio.lyproxy.exception.LYServerCommunicationException;
import com.cyvolio.server.common.util.CommonUtil;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Properties;

public abstract class MessageUtil {
	private static String[] hosts;
	private static volatile String currentHost;
	private static int currentPort;
	private static int timeout;
	
	private static String userName;
	private static String password;
	
	private static int serviceCheckTimeInterval;
//后台线程定期检查服务器，主服务器恢复响应时自动切换回主服务器
	private static Thread serviceCheckThread;
	
	/**
	 * Loops without end. When away from hosts[0], it test-logs in against hosts[0] and moves back
	 * on success; otherwise it checks the current host. It then sleeps for
	 * serviceCheckTimeInterval milliseconds.
	 */
	private static class ServiceCheckThread extends Thread{
		
		public void run(){
			while(true){
				if(!currentHost.equals(hosts[0])){
					try {
						LYProxyTest.getInstance().testLogin(userName, password, hosts[0]);
						currentHost = hosts[0];
					} catch (Exception e) {
						checkCurrentServer();
					}
				}else{
					checkCurrentServer();
				}
				
				try {
					Thread.sleep(serviceCheckTimeInterval);
				} catch (InterruptedException e) {
				}
			}
		}
		
		/**
		 * When the test login throws, it moves from hosts[0] to hosts[1] if a second host exists,
		 * and otherwise back to hosts[0]. With a single configured host, currentHost therefore
		 * stays on hosts[0].
		 */
		private void checkCurrentServer(){
			try {
				LYProxyTest.getInstance().testLogin(userName, password, currentHost);
			} catch (Exception e1) {//当前服务器不可用，切换到另一台
				if(currentHost.equals(hosts[0]) && hosts.length > 1){
					currentHost = hosts[1];
				}else{
					currentHost = hosts[0];
				}
			}
		}
		public ServiceCheckThread(){
			// Being a daemon lets the JVM exit even though run never returns.
			setDaemon(true);
		}
	}
	
	static{
		Properties prop = new Properties();
		try {
	//	配置文件放在classPath中
			prop.load(MessageUtil.class.getResourceAsStream("/lvsauthserverconfig.properties"));
			// serverIp is a comma-separated list, so "a,b" gives hosts[0] = "a" and hosts[1] =
			// "b". The first entry is the preferred host that the probe thread returns to.
			hosts = prop.getProperty("serverIp").split(",");
			currentHost = hosts[0];
			
			String portStr = prop.getProperty("serverPort").trim();
			currentPort = Integer.parseInt(portStr);
			
			String timeoutStr = prop.getProperty("timeout").trim();
			timeout = Integer.parseInt(timeoutStr);
			
			userName = prop.getProperty("userName").trim();
			password = prop.getProperty("password").trim();
			
			serviceCheckTimeInterval = Integer.parseInt(prop.getProperty("serviceCheckTimeInterval").trim());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * send and receive data
	 */
	public static byte[] sendAndReceiveData(byte[] outData,String host)throws LYServerCommunicationException{
		// Locking on the class stops two concurrent first calls from each starting a probe thread.
		synchronized(MessageUtil.class){
			if(serviceCheckThread == null || !serviceCheckThread.isAlive()){
				serviceCheckThread = new ServiceCheckThread();
				serviceCheckThread.start();
			}
		}
		
		Socket socket = null;
		try {
			// The host argument selects the server, while the port and timeout are shared by all
			// hosts.
			socket = new Socket(host, currentPort);
			socket.setSoTimeout(timeout);
			OutputStream out = socket.getOutputStream();
			out.write(outData);
			
			DataInputStream in = new DataInputStream(socket.getInputStream());
			
			// The reply starts with a 4-byte length that is not part of the returned array. A
			// prefix that decodes to 32 makes the next readFully wait for 32 more bytes or until
			// the socket timeout.
			byte[] responseLengthBytes = new byte[4];
			in.readFully(responseLengthBytes);
			int responseLength = CommonUtil.byteArrayToInt(responseLengthBytes);
			
			byte[] responseBytes = new byte[responseLength];
			in.readFully(responseBytes);
			
			return responseBytes;
		} catch (Exception e) {
			throw new LYServerCommunicationException("socket communication Exception!", e);
		}finally{
			try {
				if(socket != null){
					socket.close();
				}
			} catch (Exception e) {
				throw new LYServerCommunicationException("close socket Exception!", e);
			}
		}		
	}
	
	public static byte[] sendAndReceiveData(byte[] outData)throws LYServerCommunicationException{

		// Targets whichever host the probe thread selected most recently.
		return sendAndReceiveData(outData, currentHost);
	}
}
