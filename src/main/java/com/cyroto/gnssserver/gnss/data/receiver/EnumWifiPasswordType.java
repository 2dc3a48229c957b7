/*
 * Pairs the two Wi-Fi security types with integer codes and converts codes back, treating unknown
 * codes as WPA.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

public enum EnumWifiPasswordType
{
	WIFI_PASSWORD_TYPE_WPA(0),
	WIFI_PASSWORD_TYPE_WPA2(1);

	int val;

	EnumWifiPasswordType(int val) {
		this.val = val;
	}

	public int getValue() {
		return val;
	}

	/**
	 * For example, 1 gives WPA2, while 2 or -1 gives WIFI_PASSWORD_TYPE_WPA.
	 */
	public static EnumWifiPasswordType valueOf(int value) {
		for(EnumWifiPasswordType target : values()) {
			if(target.getValue()==value) {
				return target;
			}
		}

		return WIFI_PASSWORD_TYPE_WPA;
	}
}
