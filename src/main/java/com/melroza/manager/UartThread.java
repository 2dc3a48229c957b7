/*
 * Worker started by startThreadUart. While nmeaRunning stays true, it reads device bytes into
 * nmeaSentence the same way NmeaReadTask does, pausing 10 ms per pass. On exit, normal or by
 * exception, resetState clears nmeaRunning and drops the listener.
 */
package com.melroza.manager;

import com.teltelio.gnss.GNSSManager;

/**
 * 从NMEA收集数据的线程类
 * 
 */
final class UartThread extends Thread {
	final RTCMManager manager;

	public UartThread(RTCMManager mManager) {
		super();
		this.manager = mManager;
	}

	private void resetState() {
		synchronized (manager.nmeaLock) {
			manager.nmeaRunning = false;
			if (manager.nmeaListener != null) {
				manager.nmeaListener = null;
			}
		}
	}

	@Override
	public final void run() {
		synchronized (manager.nmeaLock) {
			manager.nmeaRunning = true;
		}
		try {
			while (manager.nmeaRunning) {
				synchronized (manager.nmeaLock) {
					final byte[] buffer = new byte[1025];

					if (GNSSManager.readData(buffer) > 0 && buffer.length > 0) {
						for (byte b : buffer) {
							if (b == 0) {
								continue;
							}
							char c = (char) b;

							if (c == '$' && !manager.nmeaSentence.equals("")) {
								if (null != manager.nmeaListener) {
									manager.nmeaListener.notifyNmeaListener(RTCMManager.context, manager.nmeaSentence);
								}
								manager.nmeaSentence = "";
							}

							manager.nmeaSentence += (c);
						}
					}
					// Sleeping inside nmeaLock makes stopSchedule and stopThreadUart wait for the
					// current pass to end.
					Thread.sleep(10);
				}
			}
		} catch (Exception e) {
			resetState();
		} finally {
			resetState();
		}

	}
}
