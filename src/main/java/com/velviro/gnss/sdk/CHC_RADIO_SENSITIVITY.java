/*
 * Maps each radio sensitivity level to the integer code exchanged with native code;
 * CHC_RadioAdvanceProperty stores it through swigValue() and reads it back through swigToEnum.
 */
package com.velviro.gnss.sdk;

public enum CHC_RADIO_SENSITIVITY {
	CHC_RADIO_SENSITIVITY_NONE(    0x00 ),
	CHC_RADIO_SENSITIVITY_HIGH(    0x01 ),
	CHC_RADIO_SENSITIVITY_MIDDLE(  0x02 ),
	CHC_RADIO_SENSITIVITY_LOW(     0x03 );

	private int swigValue;
	public final int swigValue() { return swigValue; }

	public static CHC_RADIO_SENSITIVITY swigToEnum(int swigValue) {
		CHC_RADIO_SENSITIVITY[] swigValues = CHC_RADIO_SENSITIVITY.class.getEnumConstants();
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (CHC_RADIO_SENSITIVITY swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		throw new IllegalArgumentException("No enum " + CHC_RADIO_SENSITIVITY.class + " with value " + swigValue);
	}

	@SuppressWarnings("unused")
	private CHC_RADIO_SENSITIVITY() {
		this.swigValue = SwigNext.next++;
	}

	/**
	 * Records the explicit code and sets SwigNext.next to the code after it, so once all four
	 * constants load the counter reads 4. The counter sits in a nested class because an enum
	 * constructor may not read the enum's own non-constant static fields.
	 */
	@SuppressWarnings("unused")
	private CHC_RADIO_SENSITIVITY(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue+1;
	}

	@SuppressWarnings("unused")
	private CHC_RADIO_SENSITIVITY(CHC_RADIO_SENSITIVITY swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue+1;
	}

	private static class SwigNext {
		private static int next = 0;
	}
}
