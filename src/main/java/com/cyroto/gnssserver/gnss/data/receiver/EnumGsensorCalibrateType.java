/*
 * Lists calibration commands that have no explicit code; the code is the declaration ordinal, so
 * reordering the constants changes their codes. valueOf(int) maps 0 to 3 and returns TILT_START
 * for any other value, such as -1 or 4.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

public enum EnumGsensorCalibrateType {
    GSENSOR_CALIBRATE_TYPE_TILT_START,
    GSENSOR_CALIBRATE_TYPE_TILT_CANCEL,
    GSENSOR_CALIBRATE_TYPE_ORIENTATION_START,
    GSENSOR_CALIBRATE_TYPE_ORIENTATION_CANCEL;

    public static EnumGsensorCalibrateType valueOf(int value) {
        EnumGsensorCalibrateType[] types;
        int length = (types = values()).length;

        for (int i = 0; i < length; ++i) {
            EnumGsensorCalibrateType s = types[i];
            if (s.ordinal() == value) {
                return s;
            }
        }

        return GSENSOR_CALIBRATE_TYPE_TILT_START;
    }
}
