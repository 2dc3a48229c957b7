/*
 * Wraps a native radio advanced-settings record through the address in swigCPtr, forwarding every
 * getter and setter to CHC_ReceiverJNI with that address. The public constructor allocates a
 * record this object owns, while CHC_RadioInfo.getSatelProperty wraps an existing one without
 * ownership. delete() frees an owned record once, and finalize() calls it on collection.
 */
package com.velviro.gnss.sdk;

public class CHC_RadioAdvanceProperty {
	/**
	 * True only when this wrapper allocated the native record and so must free it; wrappers built
	 * over another object's record hold false.
	 */
	protected transient boolean swigCMemOwn;

	private transient long swigCPtr;
	protected CHC_RadioAdvanceProperty(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(CHC_RadioAdvanceProperty obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@SuppressWarnings("deprecation")
	protected void finalize() {
		delete();
	}

	/**
	 * Synchronized so an explicit call and finalization cannot both free the record; zeroing
	 * swigCPtr makes later calls do nothing, and any accessor used afterwards passes address 0 to
	 * native code.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				CHC_ReceiverJNI.delete_CHC_RadioAdvanceProperty(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public void setSensitivity(CHC_RADIO_SENSITIVITY value) {
		// Passing this with the address keeps the wrapper reachable for the call, so finalization
		// cannot free the record mid-call; a null value throws NullPointerException before native
		// code runs.
		CHC_ReceiverJNI.CHC_RadioAdvanceProperty_sensitivity_set(swigCPtr, this, value.swigValue());
	}

	public CHC_RADIO_SENSITIVITY getSensitivity() {
		return CHC_RADIO_SENSITIVITY.swigToEnum(CHC_ReceiverJNI.CHC_RadioAdvanceProperty_sensitivity_get(swigCPtr, this));
	}

	public void setFecEnable(short value) {
		CHC_ReceiverJNI.CHC_RadioAdvanceProperty_fecEnable_set(swigCPtr, this, value);
	}

	public short getFecEnable() {
		return CHC_ReceiverJNI.CHC_RadioAdvanceProperty_fecEnable_get(swigCPtr, this);
	}

	public void setCallsign(CHC_RadioCallSign value) {
		CHC_ReceiverJNI.CHC_RadioAdvanceProperty_callsign_set(swigCPtr, this, CHC_RadioCallSign.getCPtr(value), value);
	}

	/**
	 * The returned wrapper has ownership false, so deleting it frees nothing; a new wrapper is
	 * built on each call, and address 0 yields null.
	 */
	public CHC_RadioCallSign getCallsign() {
		long cPtr = CHC_ReceiverJNI.CHC_RadioAdvanceProperty_callsign_get(swigCPtr, this);
		return (cPtr == 0) ? null : new CHC_RadioCallSign(cPtr, false);
	}

	public void setSupported(byte[] value) {
		CHC_ReceiverJNI.CHC_RadioAdvanceProperty_supported_set(swigCPtr, this, value);
	}

	public byte[] getSupported() {
		return CHC_ReceiverJNI.CHC_RadioAdvanceProperty_supported_get(swigCPtr, this);
	}

	public void setStepper(long[] value) {
		CHC_ReceiverJNI.CHC_RadioAdvanceProperty_stepper_set(swigCPtr, this, value);
	}

	public long[] getStepper() {
		return CHC_ReceiverJNI.CHC_RadioAdvanceProperty_stepper_get(swigCPtr, this);
	}

	public void setProtocol(int[] value) {
		CHC_ReceiverJNI.CHC_RadioAdvanceProperty_protocol_set(swigCPtr, this, value);
	}

	public int[] getProtocol() {
		return CHC_ReceiverJNI.CHC_RadioAdvanceProperty_protocol_get(swigCPtr, this);
	}

	public void setBaudrate(long[] value) {
		CHC_ReceiverJNI.CHC_RadioAdvanceProperty_baudrate_set(swigCPtr, this, value);
	}

	public long[] getBaudrate() {
		return CHC_ReceiverJNI.CHC_RadioAdvanceProperty_baudrate_get(swigCPtr, this);
	}

	public CHC_RadioAdvanceProperty() {
		this(CHC_ReceiverJNI.new_CHC_RadioAdvanceProperty(), true);
	}

}
