/*
 * Timer job scheduled by RTCMManager.startSchedule. Each run reads up to 1025 bytes from
 * GNSSManager, skips zero bytes and appends the rest to manager.nmeaSentence.
 */
package com.melroza.manager;

import com.teltelio.gnss.GNSSManager;

import java.io.UnsupportedEncodingException;
import java.util.TimerTask;

/**
 *  定时读取NMEA数据的线程类
 *
 */
final class NmeaReadTask extends TimerTask {
		final RTCMManager manager;
		NmeaReadTask(RTCMManager rtcmManager){
			super();
			this.manager = rtcmManager;
		}
		public final void run() {
			try {
				synchronized (manager.nmeaLock) {
					final byte[] buffer = new byte[1025];
					if (GNSSManager.readData(buffer) > 0 && buffer.length > 0) {
						for (byte b : buffer) {
							if (b == 0) {
								continue;
							}
							char c = (char) b;
							// A '$' closes the pending sentence: "$A...$B" hands "$A..." to
							// nmeaListener and keeps building from "$B".
							if (c == '$' && !manager.nmeaSentence.equals("")) {
								if (null != manager.nmeaListener) {
									manager.nmeaListener.notifyNmeaListener(RTCMManager.context, manager.nmeaSentence);
								}
								manager.nmeaSentence = "";
							}

							manager.nmeaSentence += (c);
						}
					}
					Thread.sleep(10);

				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
