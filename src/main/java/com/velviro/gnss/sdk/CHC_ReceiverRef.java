/*
 * Owns a native receiver object created from a file path plus device and OEM type enums, which are
 * passed as their swigValue integers. It exposes the object's handle as a long, and delete frees
 * the object once.
 */
package com.velviro.gnss.sdk;

public class CHC_ReceiverRef {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	protected CHC_ReceiverRef(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(CHC_ReceiverRef obj) {
		return obj == null ? 0L : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0L) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				CHC_ReceiverJNI.delete_CHC_ReceiverRef(swigCPtr);
			}
			swigCPtr = 0L;
		}
	}

	public CHC_ReceiverRef(String file, CHC_RECEIVER_TYPE deviceType, CHC_OEM_TYPE oemType) {
		// A null deviceType or oemType throws NullPointerException before anything is allocated.
		this(CHC_ReceiverJNI.new_CHC_ReceiverRef(file, deviceType.swigValue(), oemType.swigValue()), true);
	}

	public long internalHandle() {
		return CHC_ReceiverJNI.CHC_ReceiverRef_internalHandle(swigCPtr, this);
	}
}
