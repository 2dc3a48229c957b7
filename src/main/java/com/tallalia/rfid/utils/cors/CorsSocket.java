/*
 * Builds the text of an HTTP/1.0 GET request for a mountpoint, with Basic authorization and a
 * blank line ending the headers.
 */
package com.tallalia.rfid.utils.cors;

import android.util.Base64;

/**
 * NTRIP 请求报文
 *
 */
public class CorsSocket {

	/**
	 * 请求源列表 (GET /)
	 */
	public static String Request2NtripServer(String user, String pwd) {
		return CreateHttpRequset("", user, pwd);
	}

	/**
	 * 请求挂载点的差分数据 (GET /挂载点), 用户名与密码以 Basic 认证发送
	 */
	public static String CreateHttpRequset(String mountpoint, String user, String pwd) {
		// NO_WRAP keeps the encoded credentials on one header line. An empty mountpoint gives "GET
		// / HTTP/1.0".
		return "GET /" + mountpoint + " HTTP/1.0\r\n"
				+ "User-Agent: NTRIP GNSSInternetRadio/1.4.10\r\n"
				+ "Accept: */*\r\n"
				+ "Connection: close\r\n"
				+ "Authorization: Basic " + Base64.encodeToString((user + ":" + pwd).getBytes(), Base64.NO_WRAP) + "\r\n"
				+ "\r\n";
	}
}
