/*
 * Wraps a native call-sign record, an enable flag, an interval and a message text, behind the same
 * owned-address pattern as CHC_RadioAdvanceProperty, which exposes one through getCallsign and
 * setCallsign.
 */
package com.velviro.gnss.sdk;

public class CHC_RadioCallSign {
	protected transient boolean swigCMemOwn;

	private transient long swigCPtr;
	protected CHC_RadioCallSign(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	/**
	 * Used by CHC_RadioAdvanceProperty.setCallsign to pass this record's address; a null wrapper
	 * yields 0 instead of throwing.
	 */
	protected static long getCPtr(CHC_RadioCallSign obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@SuppressWarnings("deprecation")
	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				CHC_ReceiverJNI.delete_CHC_RadioCallSign(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public void setEnable(short value) {
		CHC_ReceiverJNI.CHC_RadioCallSign_enable_set(swigCPtr, this, value);
	}

	public short getEnable() {
		return CHC_ReceiverJNI.CHC_RadioCallSign_enable_get(swigCPtr, this);
	}

	public void setInterval(long value) {
		CHC_ReceiverJNI.CHC_RadioCallSign_interval_set(swigCPtr, this, value);
	}

	public long getInterval() {
		return CHC_ReceiverJNI.CHC_RadioCallSign_interval_get(swigCPtr, this);
	}

	public void setMessage(String value) {
		CHC_ReceiverJNI.CHC_RadioCallSign_message_set(swigCPtr, this, value);
	}

	public String getMessage() {
		return CHC_ReceiverJNI.CHC_RadioCallSign_message_get(swigCPtr, this);
	}

	/**
	 * Allocates a new native record and takes ownership, so delete() or finalization frees it.
	 */
	public CHC_RadioCallSign() {
		this(CHC_ReceiverJNI.new_CHC_RadioCallSign(), true);
	}

}
