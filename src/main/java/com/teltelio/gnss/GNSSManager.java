/*
 * Talks to a serial device through the native library un-gnss, which is loaded when the class
 * initializes. initDevice must run first: it opens /dev/ttyHSL2 at 115200 and sends three start-up
 * frames from FrameTemplates, with pauses between them. readData and writeData then use the stored
 * descriptor and act only while it is positive.
 */
package com.teltelio.gnss;

public class GNSSManager {

	private static int deviceFd = -1;

	private static int unusedFd = -1;

	static {

		System.loadLibrary("un-gnss");

	}

	public native static String getConn1(String pro);

	public native static String getConn2(String name, String version);

	private static native int jniMinRead(byte[] buf, int len, int fd);

	private static native int jniOpenDev(String path, int baudrate, int bits);

	private static native int jniCloseDev(int fd);

	private static native int jniWrite(byte[] buf, int len, int fd);

	/**
	 * Returns the native read's count, or -1 when no device is open.
	 */
	public static int readData(byte[] buf) {

		if (deviceFd > 0) {
			return jniMinRead(buf, buf.length, deviceFd);
		}

		return -1;
	}

	// Opens the serial device and writes the start-up configuration frames.
	public static void initDevice() {

		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		deviceFd = jniOpenDev("/dev/ttyHSL2", 115200, 2);

		jniWrite(FrameTemplates.frame1, FrameTemplates.frame1.length, deviceFd);

		try {
			Thread.sleep(200);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		jniWrite(FrameTemplates.frame9, FrameTemplates.frame9.length, deviceFd);

		jniWrite(FrameTemplates.frame2, FrameTemplates.frame2.length, deviceFd);

		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}

	public static void closeDevice() {

		// Called even when the descriptor is -1; deviceFd is then reset, so later reads and writes
		// are skipped.
		jniCloseDev(deviceFd);
		deviceFd = -1;

	}

	public static void writeData(byte[] buf) {

		// Silently drops the data when no device is open.
		if (deviceFd > 0) {
			jniWrite(buf, buf.length, deviceFd);
		}

	}

}
