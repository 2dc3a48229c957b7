/*
 * Holds a list of radio channels filled from native code, which must call resize with the count
 * before calling put for each index; getItems and getLength read it, and getLength reports 0
 * before any fill or after delete.
 */
package com.velviro.gnss.sdk;

public class CHC_RadioChannelArray {
    private static final String TAG = "CHC_RadioChannelArray";
	private transient long swigCPtr = 0;
    private CHC_RadioChannel[] mItems = null;

    public CHC_RadioChannel[] getItems() {
    	return this.mItems;
    }

    public int getLength() {
    	return mItems == null ? 0 : mItems.length;
    }

    // Called from native code to fill the array
    private void resize(int size) {
        this.mItems = new CHC_RadioChannel[size];
    }

    /**
     * Each item is a non-owning CHC_RadioChannel, so its own delete() frees nothing; idx must be
     * below the size passed to resize.
     */
    private void put(int idx, long ptr) {
    	this.mItems[idx] = new CHC_RadioChannel(ptr, false);
    }
    
    public void delete() {
    	mItems = null;
    	if (this.swigCPtr != 0) {
    		CHC_RadioChannelArrayDeleter.Delete(this.swigCPtr);
    		this.swigCPtr = 0;
    	}
    }
}
