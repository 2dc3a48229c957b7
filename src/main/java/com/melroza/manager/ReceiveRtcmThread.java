/*
 * Sends the request string, then reads the reply in 1023-byte chunks until stopFlag or badResponse
 * becomes non-zero or the stream ends. The first non-empty chunk is taken as the response header
 * and is never forwarded. Every later chunk goes to sendDataToUblox, together with a receiving
 * broadcast and a status callback. Any failure inside the loop closes the manager and broadcasts
 * the error action.
 */
package com.melroza.manager;

import android.content.Context;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * 接收RTCM数据的线程类
 * 
 */
final class ReceiveRtcmThread extends Thread {
	final RTCMManager manager;
	/**
	 * 连接请求
	 */
	private String connUrl = "";
	/**
	 * 上下文对象
	 */
	private Context context;

	ReceiveRtcmThread(RTCMManager rtcmManager, String connUrl, Context context) {
		super();
		this.manager = rtcmManager;
		this.connUrl = connUrl;
		this.context = context;
	}

	@Override
	public final void run() {
		try {
			synchronized (connUrl) {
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

				int cnt = 0;
				boolean isHeader = false;
				try {
					while (manager.stopFlag == 0 && manager.badResponse == 0 && cnt != -1) {
						// A new array is made on each pass; only the first cnt bytes hold data.
						byte[] buf = new byte[manager.bufferSize - 1];// 1023
						cnt = manager.inputStream.read(buf);

						if (cnt > 0) {
							String infoDataStr = new String(buf, 0, cnt);
							if (!isHeader) {
								if (infoDataStr.length() > 0) {
									// "ICY 200 OK\r\n" alone is 12 bytes, so the cnt > 17 test
									// fails, but the else branch still accepts it because it
									// contains "ICY 200 OK". Any other first chunk sets
									// badResponse and ends the loop.
									if ((cnt > 17 && infoDataStr.contains("ICY 200 OK"))
											|| infoDataStr.contains("HTTP/1.1 200 OK\r\n")
											|| infoDataStr.contains("HTTP/1.0 200 OK\r\n")) {
										isHeader = true;
									} else {
										if (!infoDataStr.contains("ICY 200 OK")) {
											manager.badResponse = 1;
										}
										isHeader = true;
									}
								}
							} else {
								if (buf.length > 0) {
									RTCMManager.sendBroadcast(context, "com.melroza.ReceivingRTCMData");
									// Status CHECK_MOUNTPOINT_NODATA (1) is reported for every
									// forwarded chunk.
									manager.sendDataToUblox(buf, cnt);
									if (manager.rtcmStatusListener != null) {
										manager.rtcmStatusListener
												.receivingRtcmStatus(RTCMManager.CHECK_MOUNTPOINT_NODATA);
									}
								} else {
									RTCMManager.sendBroadcast(context, "com.melroza.ReceivingRTCMDataNoData");
									if (manager.rtcmStatusListener != null) {
										manager.rtcmStatusListener.receivingRtcmStatus(-1);
									}
								}
							}
						}
					}

				} catch (Exception e) {
					try {
						manager.close();
						RTCMManager.sendBroadcast(context, "com.melroza.ReceivingRTCMDataError");
					} catch (IOException e1) {
						Log.e("", "RTCMManager IOException  e:" + e.getMessage());
						e1.printStackTrace();
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
			// Failures before the loop, such as a refused connection, only set stopFlag; no
			// broadcast is sent and the manager is not closed.
			manager.stopFlag = 1;
		}

	}
}
