/*
 * Owns a plain Java byte array of fixed length. A length of 0 means no array is allocated, and
 * getLength then reports 0.
 */
package com.velviro.gnss.sdk;

public class CHC_Buffer {
	private byte[] mData;

	public CHC_Buffer() {
		this(0);
	}

	public CHC_Buffer(int len) {
		mData = (len == 0) ? null : new byte[len];
	}

	public byte[] getData() {
		return mData;
	}

	public int getLength() {
		return (mData == null) ? 0 : mData.length;
	}

	public void delete() {
		mData = null;
	}
}
