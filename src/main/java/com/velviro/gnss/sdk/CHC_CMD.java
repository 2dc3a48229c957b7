/*
 * Pairs a command byte array with a sleep value. The array is stored and returned by reference,
 * not copied.
 */
package com.velviro.gnss.sdk;

public class CHC_CMD {
	private byte[] mCmd;
	private int mSleep;
	
	CHC_CMD(byte[] cmd, int sleep) {
		mCmd = null;
		mSleep = 0;
		mCmd = cmd;
		mSleep = sleep;
	}
	
	public byte[] getCmd() {
		return mCmd;
	}
	
	public int getSleep() {
		return mSleep;
	}
	
	public void setSleep(int sleep) {
		mSleep = sleep;
	}
	
	private void delete() {
	}
}
