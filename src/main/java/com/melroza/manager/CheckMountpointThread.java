/*
 * Sends a request over the static RTCMManager.socket, reads the reply until the stream ends, and
 * collects the first field of every "STR;" entry into a list. At end of stream the list goes to
 * RTCMManager.messageHandler as what 0 (CHECK_MOUNTPOINT_OK). On a read error it sends what 2
 * (CHECK_MOUNTPOINT_ERROR) instead. The manager is closed when the thread ends, so each check
 * leaves no open connection.
 */
package com.melroza.manager;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * 检查基准站连接的内部线程类
 * 
 */
final class CheckMountpointThread extends Thread {
	private String connUrl = "";
	final RTCMManager manager;

	CheckMountpointThread(RTCMManager rtcmManager, String connUrl) {
		super();
		this.manager = rtcmManager;
		this.connUrl = connUrl;
	}

	@Override
	public final void run() {
		try {
			synchronized (connUrl) {
				// sendRequest creates and connects the socket when it is null, so the null branch
				// below is normally skipped.
				manager.sendRequest(connUrl.getBytes());
				String server = manager.config.getServer();
				int port = Integer.parseInt(manager.config.getPort());
				InetSocketAddress serverAddress = new InetSocketAddress(server, port);
				if (RTCMManager.socket == null) {
					RTCMManager.socket = new Socket();
					RTCMManager.socket.connect(serverAddress, 18 * 1000);
					RTCMManager.socket.setSoTimeout(12 * 1000 * 60);
					RTCMManager.socket.setKeepAlive(true);
					RTCMManager.socket.setTcpNoDelay(true);
				}
				if (!RTCMManager.socket.isConnected() && manager.stopFlag == 0) {
					RTCMManager.socket.connect(serverAddress, 18 * 1000);
				}
				if (manager.inputStream == null) {
					manager.inputStream = new BufferedInputStream(RTCMManager.socket.getInputStream());
				}

				int cnt;
				byte[] buf = new byte[manager.bufferSize - 1];// 1023
				List<String> rtcmList = new ArrayList<>();
				ByteArrayOutputStream bao = new ByteArrayOutputStream();
				// Text from the last "STR;" onward is held back, so an entry split across two
				// reads is parsed whole. For example, reading "STR;A;x\r\nSTR;B" parses the first
				// entry (adding "A") and keeps "STR;B" for the next read.
				String pending = "";
				try {
					while (true) {
						if ((cnt = manager.inputStream.read(buf)) == -1) {
							parseEntries(pending, rtcmList);
							if (null != RTCMManager.messageHandler) {
								RTCMManager.messageHandler
										.sendMessage(RTCMManager.messageHandler.obtainMessage(0, rtcmList));
							}
							break;
						}
						bao.write(buf);
						String response = pending + new String(buf, 0, cnt);
						int last = response.lastIndexOf("STR;");
						if (last < 0) {
							pending = response;
							continue;
						}
						pending = response.substring(last);
						parseEntries(response.substring(0, last), rtcmList);
					}
				} catch (IOException e) {
					// Entries already gathered are not sent when the read fails.
					if (null != RTCMManager.messageHandler) {
						RTCMManager.messageHandler.sendEmptyMessage(2);
					}
					e.printStackTrace();
					Log.e("", "RTCMManager IOException  e:" + e.getMessage());
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("", "RTCMManager Exception  e:" + e.getMessage());
			if (null != RTCMManager.messageHandler) {
				RTCMManager.messageHandler.sendEmptyMessage(2);
			}
			try {
				manager.close();
			} catch (IOException e1) {
				e1.printStackTrace();
				Log.e("", "RTCMManager IOException  e:" + e.getMessage());
			}
		} finally {
			try {
				// Runs after the catch above has also closed the manager; close tolerates the
				// second call because it nulls each field it closes.
				manager.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Splits on "STR;" and keeps the text before the first ';' of each piece. A piece with no ';',
	 * or with ';' at index 0, is skipped; this includes the empty piece before a leading "STR;".
	 */
	private static void parseEntries(String response, List<String> rtcmList) {
		String[] lines = response.split("STR;");
		for (String line : lines) {
			int b = line.indexOf(";");
			if (b > 0) {
				rtcmList.add(line.substring(0, b));
			}
		}
	}
}
