/*
 * Maps each radio channel mode to the integer code exchanged with native code; CHC_RadioChannel
 * writes a code with swigValue() and turns a native code back into a constant with swigToEnum.
 */
package com.velviro.gnss.sdk;

public enum CHC_RADIO_CHANNEL_PROPERTY {
	CHC_RADIO_CHANNEL_PROPERTY_DISABLE(  0x00 ),
	CHC_RADIO_CHANNEL_PROPERTY_RX(       0x01 ),
	CHC_RADIO_CHANNEL_PROPERTY_TX(       0x02 ),
	CHC_RADIO_CHANNEL_PROPERTY_RXTX(     0x03 );

	private int swigValue;
	public final int swigValue() { return swigValue; }

	/**
	 * Codes 0 to 3 equal the constants' ordinals, so the array slot at that index matches at once;
	 * any other code, such as 7 or -1, fails both the slot check and the scan and throws
	 * IllegalArgumentException.
	 */
	public static CHC_RADIO_CHANNEL_PROPERTY swigToEnum(int swigValue) {
		CHC_RADIO_CHANNEL_PROPERTY[] swigValues = CHC_RADIO_CHANNEL_PROPERTY.class.getEnumConstants();
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (CHC_RADIO_CHANNEL_PROPERTY swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		throw new IllegalArgumentException("No enum " + CHC_RADIO_CHANNEL_PROPERTY.class + " with value " + swigValue);
	}

	@SuppressWarnings("unused")
	private CHC_RADIO_CHANNEL_PROPERTY() {
		this.swigValue = SwigNext.next++;
	}

	@SuppressWarnings("unused")
	private CHC_RADIO_CHANNEL_PROPERTY(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue+1;
	}

	@SuppressWarnings("unused")
	private CHC_RADIO_CHANNEL_PROPERTY(CHC_RADIO_CHANNEL_PROPERTY swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue+1;
	}

	private static class SwigNext {
		private static int next = 0;
	}
}
