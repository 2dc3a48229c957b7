/*
 * Java handle for a native receiver-information record that holds only a native address and an
 * ownership flag. Numeric, string and enum fields are read and written through CHC_ReceiverJNI on
 * each call. The enum field crosses as its swigValue integer, and the expiry date comes back as a
 * separate non-owning wrapper. The public constructor owns a new record, and delete frees it once.
 */
package com.velviro.gnss.sdk;

public class CHC_ReceiverInfo {
	protected transient boolean swigCMemOwn;
	private transient long swigCPtr;

	protected CHC_ReceiverInfo(long cPtr, boolean cMemoryOwn) {
		this.swigCMemOwn = cMemoryOwn;
		this.swigCPtr = cPtr;
	}

	protected static long getCPtr(CHC_ReceiverInfo obj) {
		return obj == null ? 0L : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	/**
	 * Frees the record only when it is owned, then zeroes the address so later calls and a second
	 * delete find nothing to free.
	 */
	public synchronized void delete() {
		if (this.swigCPtr != 0L) {
			if (this.swigCMemOwn) {
				this.swigCMemOwn = false;
				CHC_ReceiverJNI.delete_CHC_ReceiverInfo(this.swigCPtr);
			}
			this.swigCPtr = 0L;
		}
	}

	/**
	 * Numeric fields such as this one cross as Java long values, with no range check on this side.
	 */
	public void setMachineType(long value) {
		CHC_ReceiverJNI.CHC_ReceiverInfo_machineType_set(this.swigCPtr, this, value);
	}

	public long getMachineType() {
		return CHC_ReceiverJNI.CHC_ReceiverInfo_machineType_get(this.swigCPtr, this);
	}

	public void setSn(String value) {
		CHC_ReceiverJNI.CHC_ReceiverInfo_sn_set(this.swigCPtr, this, value);
	}

	public String getSn() {
		return CHC_ReceiverJNI.CHC_ReceiverInfo_sn_get(this.swigCPtr, this);
	}

	public void setPn(String value) {
		CHC_ReceiverJNI.CHC_ReceiverInfo_pn_set(this.swigCPtr, this, value);
	}

	public String getPn() {
		return CHC_ReceiverJNI.CHC_ReceiverInfo_pn_get(this.swigCPtr, this);
	}

	public void setRadioType(long value) {
		CHC_ReceiverJNI.CHC_ReceiverInfo_radioType_set(this.swigCPtr, this, value);
	}

	public long getRadioType() {
		return CHC_ReceiverJNI.CHC_ReceiverInfo_radioType_get(this.swigCPtr, this);
	}

	public void setGprsType(long value) {
		CHC_ReceiverJNI.CHC_ReceiverInfo_gprsType_set(this.swigCPtr, this, value);
	}

	public long getGprsType() {
		return CHC_ReceiverJNI.CHC_ReceiverInfo_gprsType_get(this.swigCPtr, this);
	}

	public void setBtType(long value) {
		CHC_ReceiverJNI.CHC_ReceiverInfo_btType_set(this.swigCPtr, this, value);
	}

	public long getBtType() {
		return CHC_ReceiverJNI.CHC_ReceiverInfo_btType_get(this.swigCPtr, this);
	}

	public void setGSensorType(long value) {
		CHC_ReceiverJNI.CHC_ReceiverInfo_gSensorType_set(this.swigCPtr, this, value);
	}

	public long getGSensorType() {
		return CHC_ReceiverJNI.CHC_ReceiverInfo_gSensorType_get(this.swigCPtr, this);
	}

	public void setRegCode(String value) {
		CHC_ReceiverJNI.CHC_ReceiverInfo_regCode_set(this.swigCPtr, this, value);
	}

	public String getRegCode() {
		return CHC_ReceiverJNI.CHC_ReceiverInfo_regCode_get(this.swigCPtr, this);
	}

	public void setFirmwareVersion(String value) {
		CHC_ReceiverJNI.CHC_ReceiverInfo_firmwareVersion_set(this.swigCPtr, this, value);
	}

	public String getFirmwareVersion() {
		return CHC_ReceiverJNI.CHC_ReceiverInfo_firmwareVersion_get(this.swigCPtr, this);
	}

	public void setExpireDate(CHC_ExpireDate value) {
		// Passes both the date's native address and the date wrapper itself, which keeps that
		// wrapper reachable while the native setter runs.
		CHC_ReceiverJNI.CHC_ReceiverInfo_expireDate_set(this.swigCPtr, this,
				CHC_ExpireDate.getCPtr(value), value);
	}

	public CHC_ExpireDate getExpireDate() {
		long cPtr = CHC_ReceiverJNI.CHC_ReceiverInfo_expireDate_get(this.swigCPtr, this);
		// A zero address yields null. Otherwise the wrapper is built with ownership false, so
		// deleting or finalizing it never frees the date memory.
		return cPtr == 0L ? null : new CHC_ExpireDate(cPtr, false);
	}

	public void setCalibrationType(CHC_CALIBRATION_METHOD value) {
		// value.swigValue() is evaluated before the native call, so a null argument throws
		// NullPointerException and leaves the record unchanged.
		CHC_ReceiverJNI.CHC_ReceiverInfo_calibrationType_set(this.swigCPtr, this, value.swigValue());
	}

	public CHC_CALIBRATION_METHOD getCalibrationType() {
		return CHC_CALIBRATION_METHOD.swigToEnum(CHC_ReceiverJNI.CHC_ReceiverInfo_calibrationType_get(this.swigCPtr, this));
	}

	public void setIsUltimate(short value) {
		CHC_ReceiverJNI.CHC_ReceiverInfo_isUltimate_set(this.swigCPtr, this, value);
	}

	public short getIsUltimate() {
		return CHC_ReceiverJNI.CHC_ReceiverInfo_isUltimate_get(this.swigCPtr, this);
	}

	public CHC_ReceiverInfo() {
		this(CHC_ReceiverJNI.new_CHC_ReceiverInfo(), true);
	}
}
