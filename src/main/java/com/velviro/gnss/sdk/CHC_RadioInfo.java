/*
 * Wraps a native radio status record through a raw address, forwarding each field accessor to
 * CHC_ReceiverJNI: scalars such as frequency and power, int-array lists, a CHC_RADIO_PROTOCOL code
 * and a nested CHC_RadioAdvanceProperty. The public constructor allocates and owns the record;
 * delete() frees an owned record once, and finalize() invokes it on collection.
 */
package com.velviro.gnss.sdk;

public class CHC_RadioInfo {
	protected transient boolean swigCMemOwn;

	private transient long swigCPtr;
	protected CHC_RadioInfo(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	/**
	 * Returns 0 for null, so callers can pass an absent record's address without their own null
	 * check.
	 */
	protected static long getCPtr(CHC_RadioInfo obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@SuppressWarnings("deprecation")
	protected void finalize() {
		delete();
	}

	/**
	 * Only an owning wrapper frees; swigCMemOwn is cleared before the native free and swigCPtr
	 * zeroed after, so repeat calls, including one from finalize, do nothing.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				CHC_ReceiverJNI.delete_CHC_RadioInfo(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	/**
	 * Each setter passes this with the address so the wrapper stays reachable, and cannot be
	 * finalized, while native code writes the field.
	 */
	public void setId(long value) {
		CHC_ReceiverJNI.CHC_RadioInfo_id_set(swigCPtr, this, value);
	}

	public long getId() {
		return CHC_ReceiverJNI.CHC_RadioInfo_id_get(swigCPtr, this);
	}

	public void setMinFreq(float value) {
		CHC_ReceiverJNI.CHC_RadioInfo_minFreq_set(swigCPtr, this, value);
	}

	public float getMinFreq() {
		return CHC_ReceiverJNI.CHC_RadioInfo_minFreq_get(swigCPtr, this);
	}

	public void setMaxFreq(float value) {
		CHC_ReceiverJNI.CHC_RadioInfo_maxFreq_set(swigCPtr, this, value);
	}

	public float getMaxFreq() {
		return CHC_ReceiverJNI.CHC_RadioInfo_maxFreq_get(swigCPtr, this);
	}

	public void setStepper(long value) {
		CHC_ReceiverJNI.CHC_RadioInfo_stepper_set(swigCPtr, this, value);
	}

	public long getStepper() {
		return CHC_ReceiverJNI.CHC_RadioInfo_stepper_get(swigCPtr, this);
	}

	public void setProtocol(CHC_RADIO_PROTOCOL value) {
		CHC_ReceiverJNI.CHC_RadioInfo_protocol_set(swigCPtr, this, value.swigValue());
	}

	/**
	 * Because CHC_RADIO_PROTOCOL codes never equal their ordinals the lookup always scans; a code
	 * with no constant, such as 0x03, throws IllegalArgumentException.
	 */
	public CHC_RADIO_PROTOCOL getProtocol() {
		return CHC_RADIO_PROTOCOL.swigToEnum(CHC_ReceiverJNI.CHC_RadioInfo_protocol_get(swigCPtr, this));
	}

	public void setFrequency(float value) {
		CHC_ReceiverJNI.CHC_RadioInfo_frequency_set(swigCPtr, this, value);
	}

	public float getFrequency() {
		return CHC_ReceiverJNI.CHC_RadioInfo_frequency_get(swigCPtr, this);
	}

	public void setPower(long value) {
		CHC_ReceiverJNI.CHC_RadioInfo_power_set(swigCPtr, this, value);
	}

	public long getPower() {
		return CHC_ReceiverJNI.CHC_RadioInfo_power_get(swigCPtr, this);
	}

	public void setBaudrate(long value) {
		CHC_ReceiverJNI.CHC_RadioInfo_baudrate_set(swigCPtr, this, value);
	}

	public long getBaudrate() {
		return CHC_ReceiverJNI.CHC_RadioInfo_baudrate_get(swigCPtr, this);
	}

	public void setOperationList(long value) {
		CHC_ReceiverJNI.CHC_RadioInfo_operationList_set(swigCPtr, this, value);
	}

	public long getOperationList() {
		return CHC_ReceiverJNI.CHC_RadioInfo_operationList_get(swigCPtr, this);
	}

	public void setProtocolList(long value) {
		CHC_ReceiverJNI.CHC_RadioInfo_protocolList_set(swigCPtr, this, value);
	}

	public long getProtocolList() {
		return CHC_ReceiverJNI.CHC_RadioInfo_protocolList_get(swigCPtr, this);
	}

	public void setBaudrateList(int[] value) {
		CHC_ReceiverJNI.CHC_RadioInfo_baudrateList_set(swigCPtr, this, value);
	}

	public int[] getBaudrateList() {
		return CHC_ReceiverJNI.CHC_RadioInfo_baudrateList_get(swigCPtr, this);
	}

	public void setPowerList(int[] value) {
		CHC_ReceiverJNI.CHC_RadioInfo_powerList_set(swigCPtr, this, value);
	}

	public int[] getPowerList() {
		return CHC_ReceiverJNI.CHC_RadioInfo_powerList_get(swigCPtr, this);
	}

	public void setStepperList(int[] value) {
		CHC_ReceiverJNI.CHC_RadioInfo_stepperList_set(swigCPtr, this, value);
	}

	public int[] getStepperList() {
		return CHC_ReceiverJNI.CHC_RadioInfo_stepperList_get(swigCPtr, this);
	}

	public void setSatelProperty(CHC_RadioAdvanceProperty value) {
		// Passes the nested record's address, or 0 when value is null, plus value itself so it too
		// stays reachable during the call.
		CHC_ReceiverJNI.CHC_RadioInfo_satelProperty_set(swigCPtr, this, CHC_RadioAdvanceProperty.getCPtr(value), value);
	}

	public CHC_RadioAdvanceProperty getSatelProperty() {
		// The returned wrapper has ownership false, so its delete() frees nothing; a new wrapper
		// is built on each call, and address 0 yields null.
		long cPtr = CHC_ReceiverJNI.CHC_RadioInfo_satelProperty_get(swigCPtr, this);
		return (cPtr == 0) ? null : new CHC_RadioAdvanceProperty(cPtr, false);
	}

	public CHC_RadioInfo() {
		this(CHC_ReceiverJNI.new_CHC_RadioInfo(), true);
	}

}
