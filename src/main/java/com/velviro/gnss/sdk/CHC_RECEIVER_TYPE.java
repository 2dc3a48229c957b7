/*
 * Maps each receiver connection kind to the integer code exchanged with native code, with
 * swigValue() giving the code and swigToEnum turning a code back into a constant.
 */
package com.velviro.gnss.sdk;

public enum CHC_RECEIVER_TYPE {
	CHC_RECEIVER_TYPE_DIRECT(      0x00 ),
	CHC_RECEIVER_TYPE_CHC(         0x01 ),
	CHC_RECEIVER_TYPE_SMART_GNSS(  0x02 ),
	CHC_RECEIVER_TYPE_DIRECT_PDA(  0x03 );

	private int swigValue;
	public final int swigValue() { return swigValue; }

	/**
	 * Checks the array slot at the code's index before scanning; codes 0 to 3 sit at matching
	 * ordinals, so 2 resolves to CHC_RECEIVER_TYPE_SMART_GNSS without a scan, while 4 throws
	 * IllegalArgumentException.
	 */
	public static CHC_RECEIVER_TYPE swigToEnum(int swigValue) {
		CHC_RECEIVER_TYPE[] swigValues = CHC_RECEIVER_TYPE.class.getEnumConstants();
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (CHC_RECEIVER_TYPE swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		throw new IllegalArgumentException("No enum " + CHC_RECEIVER_TYPE.class + " with value " + swigValue);
	}

	@SuppressWarnings("unused")
	private CHC_RECEIVER_TYPE() {
		this.swigValue = SwigNext.next++;
	}

	@SuppressWarnings("unused")
	private CHC_RECEIVER_TYPE(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue+1;
	}

	@SuppressWarnings("unused")
	private CHC_RECEIVER_TYPE(CHC_RECEIVER_TYPE swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue+1;
	}

	private static class SwigNext {
		private static int next = 0;
	}
}
