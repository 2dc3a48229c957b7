/*
 * Names differential correction formats with codes starting at 1, so each val is its ordinal plus
 * one. For example, GNSS_DIFF_TYPE_RTCM has val 4 but ordinal 3.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

public enum EnumDiffFormat {
    GNSS_DIFF_TYPE_CMR(1),
    GNSS_DIFF_TYPE_CMR_PLUS(2),
    GNSS_DIFF_TYPE_SCMR(3),
    GNSS_DIFF_TYPE_RTCM(4),
    GNSS_DIFF_TYPE_RTCMV3(5),
    GNSS_DIFF_TYPE_RTCMV32(6),
    GNSS_DIFF_TYPE_RTCA(7),
    GNSS_DIFF_TYPE_RTCMV2(8),
    GNSS_DIFF_TYPE_RTD(9),
    GNSS_DIFF_TYPE_AUTO(10),
    GNSS_DIFF_TYPE_NOVATELX(11);

    int val;

    EnumDiffFormat(int val) {
        this.val = val;
    }

    public int getValue() {
        return val;
    }

    /**
     * Unmatched codes, including 0, fall back to GNSS_DIFF_TYPE_AUTO.
     */
    public static EnumDiffFormat valueOf(int value) {
        for (EnumDiffFormat s : EnumDiffFormat.values())
            if (s.getValue() == value) return s;
        return GNSS_DIFF_TYPE_AUTO;
    }
}
