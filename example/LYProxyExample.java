/*
 * Logs a user in through LYProxy and asks the LY authentication server about the user.
 * Run from the project's root: java -cp target/classes example/LYProxyExample.java <userName> <password>
 */
import com.cyvolio.lyproxy.LYProxy;
import com.cyvolio.lyproxy.message.LYLoginResult;

public class LYProxyExample {
	public static void main(String[] args){
		LYProxy proxy = LYProxy.getInstance();
		try {
			// args[0] is the user name and args[1] the password; with fewer arguments the
			// ArrayIndexOutOfBoundsException is caught below and printed.
			LYLoginResult result = proxy.login(args[0], args[1], true, true);
			System.out.println("login: " + result.isSuccess() + ", adult: " + result.isAdult() + ", registTime: " + result.getRegistTime());
			String gameInternalId = proxy.queryGameInternalIdByUserName(args[0]);
			System.out.println("gameInternalId: " + gameInternalId);
			// The xlno is looked up by the id from the previous query, not by the user name.
			System.out.println("xlno: " + proxy.queryXlnoByGameInternalId(gameInternalId));
			System.out.println("loginControl: " + proxy.isLoginControl(args[0]));
			System.out.println("rechargeControl: " + proxy.isRechargeControl(args[0]));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
