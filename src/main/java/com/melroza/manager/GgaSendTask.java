/*
 * Delayed Runnable posted by RTCMManager.sendGGA. While holding networkLock, it makes sure the
 * shared socket is connected and writes one GGA string through sendGgaData. It runs on the posting
 * Handler's thread. An IOException or NetworkOnMainThreadException closes the manager, so the next
 * send reconnects.
 */
package com.melroza.manager;

import android.content.Context;
import android.os.NetworkOnMainThreadException;
import android.util.Log;

import com.melroza.utils.HttpUtil;
import com.melroza.utils.HttpUtil.NetworkState;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * 发送GGA的内部线程类
 *
 */
final class GgaSendTask implements Runnable {
		private final Context context;
		private final String request;
		final RTCMManager manager;

		GgaSendTask(RTCMManager mManager,Context c, String r) {
			manager=mManager;
			this.context = c;
			this.request = r;
		}

		public final void run() {
			try {
				synchronized (manager.networkLock) {
					// With no network the task does nothing and is not rescheduled.
					if (HttpUtil.checkNetwork(context) != NetworkState.NONE) {
						String server = manager.config.getServer();
						int port = Integer.parseInt(manager.config.getPort());
						if (manager.serverAddress == null) {
							manager.serverAddress = new InetSocketAddress(server, port);
						}
						if (RTCMManager.socket == null) {
							RTCMManager.socket = new Socket();
							// Read timeout is 18*1000*60*1000 = 1,080,000,000 ms; connect timeout
							// is 12*1000*60 = 720,000 ms (12 minutes).
							RTCMManager.socket.setSoTimeout(18 * 1000 * 60 * 1000);
							RTCMManager.socket.setKeepAlive(true);
							RTCMManager.socket.setTcpNoDelay(true);
							RTCMManager.socket.connect(manager.serverAddress, 12 * 1000 * 60);
						}
						if (!RTCMManager.socket.isConnected()) {
							RTCMManager.socket.connect(manager.serverAddress, 6 * 1000 * 60);
						}
						if (RTCMManager.socket.isConnected()) {
							manager.sendGgaData(request.getBytes());
						}
					}
				}

			} catch (IOException e) {
				e.printStackTrace();
				try {
					manager.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				Log.e("", "RTCMManager IOException  e:" + e);
			} catch (NetworkOnMainThreadException e) {
				try {
					manager.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				Log.e("", "RTCMManager NetworkOnMainThreadException  e:" + e.getMessage() + " , " + e);
			}

		}
	}
