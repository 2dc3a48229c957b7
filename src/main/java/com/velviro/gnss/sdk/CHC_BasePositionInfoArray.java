/*
 * Holds a Java array of non-owning CHC_BasePositionInfo wrappers, sized by resize and filled slot
 * by slot by put. When delete() runs, it frees a separate native block through
 * CHC_BasePositionInfoArrayDeleter.
 */
package com.velviro.gnss.sdk;

public class CHC_BasePositionInfoArray {
	
	private final static String TAG = "CHC_BasePositionInfoArray";

	private CHC_BasePositionInfo[] mItems;
	
	// Inner field for swig to save c++ pointer address.
	private transient long swigCPtr = 0;
	
	public CHC_BasePositionInfoArray() {
		mItems = null;
	}

	public CHC_BasePositionInfo[] getItems() {
		return mItems;
	}
	
	public int getLength() {
		return (mItems == null) ? 0 : mItems.length;
	}
	
	@SuppressWarnings("unused")
	private void resize(final int size) {
		mItems = new CHC_BasePositionInfo[size];
	}
	
	@SuppressWarnings("unused")
	private void put(final int idx, long ptr) {
		mItems[idx] = new CHC_BasePositionInfo(ptr, false);
	}
	
      public void delete() {
		mItems = null;

		if (swigCPtr != 0) {
			CHC_BasePositionInfoArrayDeleter.Delete(swigCPtr);
			swigCPtr = 0;
		}
      }
}
