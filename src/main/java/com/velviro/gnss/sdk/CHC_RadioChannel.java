/*
 * Wraps one native radio channel entry, a frequency plus a CHC_RADIO_CHANNEL_PROPERTY mode,
 * through a native address; CHC_RadioChannelArray builds non-owning instances of it from native
 * code.
 */
package com.velviro.gnss.sdk;

public class CHC_RadioChannel {
	protected transient boolean swigCMemOwn;

	private transient long swigCPtr;
	protected CHC_RadioChannel(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(CHC_RadioChannel obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@SuppressWarnings("deprecation")
	protected void finalize() {
		delete();
	}

	/**
	 * Frees the entry only when this wrapper owns it; array items never do, so for them this only
	 * zeroes the address.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				CHC_ReceiverJNI.delete_CHC_RadioChannel(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public void setChannelFrq(float value) {
		CHC_ReceiverJNI.CHC_RadioChannel_channelFrq_set(swigCPtr, this, value);
	}

	public float getChannelFrq() {
		return CHC_ReceiverJNI.CHC_RadioChannel_channelFrq_get(swigCPtr, this);
	}

	public void setPropty(CHC_RADIO_CHANNEL_PROPERTY value) {
		CHC_ReceiverJNI.CHC_RadioChannel_propty_set(swigCPtr, this, value.swigValue());
	}

	/**
	 * A native code outside 0 to 3 makes swigToEnum throw IllegalArgumentException.
	 */
	public CHC_RADIO_CHANNEL_PROPERTY getPropty() {
		return CHC_RADIO_CHANNEL_PROPERTY.swigToEnum(CHC_ReceiverJNI.CHC_RadioChannel_propty_get(swigCPtr, this));
	}

	public CHC_RadioChannel() {
		this(CHC_ReceiverJNI.new_CHC_RadioChannel(), true);
	}

}
