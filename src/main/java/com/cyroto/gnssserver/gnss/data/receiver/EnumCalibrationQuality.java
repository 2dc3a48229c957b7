/*
 * Grades a calibration from none to bad, with val numbered 0 to 3, so it equals each constant's
 * ordinal. valueOf(int) maps any unmatched number, such as 7 or -1, to CALIBRATION_QUALITY_NONE.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

public enum EnumCalibrationQuality {
    CALIBRATION_QUALITY_NONE(0),
    CALIBRATION_QUALITY_GOOD(1),
    CALIBRATION_QUALITY_NORMAL(2),
    CALIBRATION_QUALITY_BAD(3);

    int val;

    EnumCalibrationQuality(int val) {
        this.val = val;
    }

    public int getValue() {
        return val;
    }

    public static EnumCalibrationQuality valueOf(int value) {
        for (EnumCalibrationQuality s : EnumCalibrationQuality.values())
            if (s.getValue() == value) return s;
        return CALIBRATION_QUALITY_NONE;
    }

}
