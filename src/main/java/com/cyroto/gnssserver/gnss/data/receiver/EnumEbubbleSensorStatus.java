/*
 * Enumerates e-bubble sensor states: effective, not effective, calibrating, calibration failed,
 * and three specific calibration phases. Codes run from 0 to 6 and match the ordinals that
 * EbubbleInfo writes to its parcel.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

public enum EnumEbubbleSensorStatus {
    EBUBBLE_SENSOR_STATUS_EFFECTIVE(0), //有效
    EBUBBLE_SENSOR_STATUS_NONEEFFECTIVE(1),//失效
    EBUBBLE_SENSOR_STATUS_CALIBRATING(2),//校准中
    EBUBBLE_SENSOR_STATUS_CALIBRATED_FAILED(3),//校准失败
    EBUBBLE_SENSOR_STATUS_CALIBRATING_EBUBBLE(4),//水平气泡校准中
    EBUBBLE_SENSOR_STATUS_CALIBRATING_MAGNETOMETER(5),//磁力计校准中
    EBUBBLE_SENSOR_STATUS_CALIBRATING_MAGNETIC_DISTURBANCE(6);//磁干扰校准中

    int val;

    EnumEbubbleSensorStatus(int val) {
        this.val = val;
    }

    public int getValue() {
        return val;
    }

    /**
     * Any unmatched code returns EBUBBLE_SENSOR_STATUS_EFFECTIVE, the same status a fresh
     * EbubbleInfo starts with.
     */
    public static EnumEbubbleSensorStatus valueOf(int value) {
        for (EnumEbubbleSensorStatus s : EnumEbubbleSensorStatus.values())
            if (s.getValue() == value) return s;
        return EBUBBLE_SENSOR_STATUS_EFFECTIVE;
    }
}
