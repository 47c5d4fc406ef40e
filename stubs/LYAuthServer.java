/*
 * Stand-in for the LY authentication server, which can't be had here. It answers the four commands that
 * LYProxy sends for the users of stubs/users.txt, on the address given and the serverPort of
 * lvsauthserverconfig.properties, and logs one line for each request it serves.
 * Start it from the project's root: java -cp target/classes stubs/LYAuthServer.java 127.0.0.1
 * users.txt, a user a line: userName password gameInternalId xlno adult registTime loginControl rechargeControl (1 for yes)
 */
package stubs;

import com.cyvolio.lyproxy.constants.LYProxyConstants;
import com.cyvolio.lyproxy.message.BaseRequest;
import com.cyvolio.server.common.util.AESUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Properties;

public class LYAuthServer extends Thread{
	private ServerSocket serverSocket;
	private String host;
	
	public LYAuthServer(String host) throws IOException{
		Properties prop = new Properties();
		prop.load(LYAuthServer.class.getResourceAsStream("/lvsauthserverconfig.properties"));
		int port = Integer.parseInt(prop.getProperty("serverPort").trim());
		serverSocket = new ServerSocket(port, 50, InetAddress.getByName(host));
		this.host = host;
		setDaemon(true);
	}
	
	public static void main(String[] args) throws IOException{
		LYAuthServer server = new LYAuthServer(args[0]);
		System.out.println("LY authentication stand-in on " + server.serverSocket.getLocalSocketAddress());
		server.run();
	}
	
	public void run(){
		while(true){
			try (Socket socket = serverSocket.accept()){
				DataInputStream in = new DataInputStream(socket.getInputStream());
				byte[] data = new byte[in.readInt()];
				in.readFully(data);
				socket.getOutputStream().write(answer(data));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * data: the 10 command bytes, then invokeId and the fields AES-encrypted; the answer is framed the same way
	 */
	private byte[] answer(byte[] data) throws Exception{
		String command = new String(data, 0, 10, StandardCharsets.UTF_8).trim();
		ByteBuffer request = ByteBuffer.wrap(AESUtil.decrypt(Arrays.copyOfRange(data, 10, data.length), AESUtil.makeKey(LYProxyConstants.AES_KEY)));
		short invokeId = request.getShort();
		ByteArrayOutputStream fields = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(fields);
		String name = null;
		String[] user = null;
		if(command.equals(LYProxyConstants.LY_LOGIN)){
			name = readString(request, request.getInt());
			String password = readString(request, request.getInt());
			boolean isQueryAdult = request.get() == 1;
			boolean isQueryRegistTime = request.get() == 1;
			user = find(0, name);
			if(user != null && user[1].equals(password)){
				out.writeBoolean(isQueryAdult && user[4].equals("1"));
				writeString(out, isQueryRegistTime ? user[5] : "");
			}else{
				user = null;
			}
		}else if(command.equals(LYProxyConstants.LY_FAMILY)){
			byte queryType = request.get();
			name = readString(request, request.remaining());
			user = find(0, name);
			out.writeBoolean(user != null && user[6 + queryType].equals("1"));
		}else if(command.equals(LYProxyConstants.LY_NEIBUID) || command.equals(LYProxyConstants.LY_XLNO)){
			boolean isXlno = command.equals(LYProxyConstants.LY_XLNO);
			name = readString(request, request.remaining());
			user = find(isXlno ? 2 : 0, name);
			writeString(out, user == null ? "-1" : user[isXlno ? 3 : 2]);
		}
		String retCode = user == null ? "0001" : "0000";
		System.out.println(host + " " + command + " " + name + " " + retCode);
		
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		DataOutputStream bodyOut = new DataOutputStream(body);
		bodyOut.write(data, 0, 10);
		bodyOut.writeBytes(retCode);
		bodyOut.writeShort(invokeId);
		fields.writeTo(bodyOut);
		return new BaseRequest(){
			public byte[] getBody(){
				return body.toByteArray();
			}
		}.getBytes();
	}
	
	private static String[] find(int column, String value) throws IOException{
		for(String line : Files.readAllLines(Paths.get("stubs/users.txt"))){
			String[] user = line.trim().split("\\s+");
			if(user[column].equals(value)){
				return user;
			}
		}
		return null;
	}
	
	private static String readString(ByteBuffer buffer, int length){
		byte[] bytes = new byte[length];
		buffer.get(bytes);
		return new String(bytes, StandardCharsets.UTF_8);
	}
	
	private static void writeString(DataOutputStream out, String str) throws IOException{
		byte[] bytes = str.getBytes(StandardCharsets.UTF_8);
		out.writeInt(bytes.length);
		out.write(bytes);
	}
}
