/*
 * Pairs each radio sensitivity level with a fixed integer code and converts codes back to levels.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

public enum EnumSensitivity
{
	RADIO_SENSITIVITY_NONE(0),
	RADIO_SENSITIVITY_HIGH(1),       //高灵敏度
	RADIO_SENSITIVITY_MIDDLE(2),  //中灵敏度
	RADIO_SENSITIVITY_LOW(3);      //低灵敏度

	int val;

	EnumSensitivity(int val) {
		this.val = val;
	}

	public int getValue() {
		return val;
	}

	/**
	 * Looks up by the stored code, not the ordinal. An unknown code such as 7 returns
	 * RADIO_SENSITIVITY_HIGH rather than RADIO_SENSITIVITY_NONE.
	 */
	public static EnumSensitivity valueOf(int value) {
		for(EnumSensitivity target : values()) {
			if(target.getValue()==value) {
				return target;
			}
		}

		return RADIO_SENSITIVITY_HIGH;
	}
}
