/*
 * Checks that a string is a dotted-decimal IPv4 address.
 */
package rfid.tallalia.com.enriquebranches;

import java.util.regex.Pattern;

public class Utils {
	private static final Pattern IP_PATTERN = Pattern.compile(
			"((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\." +
			"((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\." +
			"((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\." +
			"((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])");

	/**
	 * 是否为点分十进制的 IPv4 地址
	 */
	public static boolean IPChecking(String ip) {
		return ip != null && IP_PATTERN.matcher(ip).matches();
	}
}
