/*
 * Maps each radio link protocol to the integer code exchanged with native code, as read and
 * written by CHC_RadioInfo's protocol accessors. Every code is a distinct power of two, from 0x01
 * to 0x80.
 */
package com.velviro.gnss.sdk;

public enum CHC_RADIO_PROTOCOL {
	CHC_RADIO_PROTOCOL_CHC(                0x01 ),
	CHC_RADIO_PROTOCOL_TRANSPARENT(        0x02 ),
	CHC_RADIO_PROTOCOL_TT450(              0x04 ),
	CHC_RADIO_PROTOCOL_SATEL_3AS(          0x08 ),
	CHC_RADIO_PROTOCOL_PCC_4FSK(           0x10 ),
	CHC_RADIO_PROTOCOL_PCC_GMSK(           0x20 ),
	CHC_RADIO_PROTOCOL_GMSK(               0x40 ),
	CHC_RADIO_PROTOCOL_TRIMMARK3(          0x80 );

	private int swigValue;
	public final int swigValue() { return swigValue; }

	public static CHC_RADIO_PROTOCOL swigToEnum(int swigValue) {
		CHC_RADIO_PROTOCOL[] swigValues = CHC_RADIO_PROTOCOL.class.getEnumConstants();
		// This fast path never matches here, since the constant at index i holds 2 to the i-th
		// power and i never equals it; swigToEnum(0x02) finds index 2 holding 0x04, falls to the
		// scan, and returns CHC_RADIO_PROTOCOL_TRANSPARENT.
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (CHC_RADIO_PROTOCOL swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		throw new IllegalArgumentException("No enum " + CHC_RADIO_PROTOCOL.class + " with value " + swigValue);
	}

	@SuppressWarnings("unused")
	private CHC_RADIO_PROTOCOL() {
		this.swigValue = SwigNext.next++;
	}

	@SuppressWarnings("unused")
	private CHC_RADIO_PROTOCOL(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue+1;
	}

	@SuppressWarnings("unused")
	private CHC_RADIO_PROTOCOL(CHC_RADIO_PROTOCOL swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue+1;
	}

	private static class SwigNext {
		private static int next = 0;
	}
}
