/*
 * Holds a list of CHC_CMD entries built by calling resize and then put. resize discards any
 * earlier entries, and getLength reports 0 before the first resize or after delete().
 */
package com.velviro.gnss.sdk;

public class CHC_CMDRef {
	private CHC_CMD[] mCmds;

	public CHC_CMDRef() {
		mCmds = null;
	}

	public CHC_CMD[] getCmds() {
		return mCmds;
	}
	
	public int getLength() {
		return (mCmds == null) ? 0 : mCmds.length;
	}
	
	@SuppressWarnings("unused")
	private void resize(int size) {
		mCmds = new CHC_CMD[size];
	}
	
	@SuppressWarnings("unused")
	private void put(int idx, byte[] data, int sleep) {
		mCmds[idx] = new CHC_CMD(data, sleep);
	}
	
	public void delete() {
		mCmds = null;
	}
}
