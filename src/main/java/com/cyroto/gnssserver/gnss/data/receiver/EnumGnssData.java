/*
 * Assigns integer codes 0 to 49 to kinds of receiver data and converts the differential-correction
 * kinds to EnumDiffFormat. The static valueOf(int) method does a linear search over values() and
 * falls back to GNSS_DATA_NONE for any code it does not find. Callers therefore cannot tell an
 * unknown code from a real NONE, whose code is 1.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

public enum EnumGnssData {
    GNSS_DATA_ZERO(0),
    GNSS_DATA_NONE(1),
    GNSS_DATA_CMR(2),
    GNSS_DATA_CMR_PLUS(3),
    GNSS_DATA_SCMR(4),
    GNSS_DATA_RTCM(5),
    GNSS_DATA_RTCMV3(6),
    GNSS_DATA_RTCMV32(7),
    GNSS_DATA_RTD(8),
    GNSS_DATA_RTCA(9),
    GNSS_DATA_RAW(10),
    GNSS_DATA_EPH(11),
    GNSS_DATA_GGA(12),
    GNSS_DATA_GSV(13),
    GNSS_DATA_BLH(14),
    GNSS_DATA_TIME(15),
    GNSS_DATA_DOP(16),
    GNSS_DATA_SV_TRACK(17),
    GNSS_DATA_BASE_POSITION(18),
    GNSS_DATA_VOLT(19),
    GNSS_DATA_PRE(20),
    GNSS_DATA_POSINFO(21),
    GNSS_DATA_GSENSOR(22),
    GNSS_DATA_RAW2(23),
    GNSS_DATA_EPH2(24),
    GNSS_DATA_GSA(25),
    GNSS_DATA_GST(26),
    GNSS_DATA_RMC(27),
    GNSS_DATA_GLL(28),
    GNSS_DATA_VTG(29),
    GNSS_DATA_ZDA(30),
    GNSS_DATA_GRS(31),
    GNSS_DATA_PJK(32),
    GNSS_DATA_PJT(33),
    GNSS_DATA_MAGNETOMETER(34),
    GNSS_DATA_ADV(35),
    GNSS_DATA_GBS(36),
    GNSS_DATA_HDT(37),
    GNSS_DATA_AVR(38),
    GNSS_DATA_BPQ(39),
    GNSS_DATA_GGK(40),
    GNSS_DATA_VGK(41),
    GNSS_DATA_VHD(42),
    GNSS_DATA_ROT(43),
    GNSS_DATA_ALM(44),
    GNSS_DATA_RMB(45),
    GNSS_DATA_GNS(46),
    GNSS_DATA_RRE(47),
    GNSS_DATA_NOVATELX(48),
    /**
     * The value 49 equals the number of entries before this one, because their codes run from 0 to
     * 48 without gaps.
     */
    GNSS_DATA_COUNT(49);
    int val;

    EnumGnssData(int val) {
        this.val = val;
    }

    public int getValue() {
        return this.val;
    }

    /**
     * Overloads the built-in valueOf(String) with an int lookup that returns the first constant
     * whose code matches. For example, valueOf(6) returns GNSS_DATA_RTCMV3, while valueOf(99) or
     * valueOf(-1) returns GNSS_DATA_NONE rather than GNSS_DATA_ZERO.
     */
    public static EnumGnssData valueOf(int value) {
        EnumGnssData[] types;
        int length = (types = values()).length;

        for (int i = 0; i < length; ++i) {
            EnumGnssData s = types[i];
            if (s.getValue() == value) {
                return s;
            }
        }

        return GNSS_DATA_NONE;
    }

    /**
     * Only nine kinds have a correction format: CMR, CMR_PLUS, SCMR, RTCM, RTCMV3, RTCMV32, RTD,
     * RTCA and NOVATELX. Plain GNSS_DATA_RTCM maps to GNSS_DIFF_TYPE_RTCMV2. Every other kind
     * returns null, so callers must check the result for null.
     */
    public EnumDiffFormat toEnumDiffFormat() {
        EnumDiffFormat format = null;
        // The switch has no default branch, so any kind without a case leaves format null.
        switch (this) {
            case GNSS_DATA_CMR:
                format = EnumDiffFormat.GNSS_DIFF_TYPE_CMR;
                break;
            case GNSS_DATA_CMR_PLUS:
                format = EnumDiffFormat.GNSS_DIFF_TYPE_CMR_PLUS;
                break;
            case GNSS_DATA_RTCM:
                format = EnumDiffFormat.GNSS_DIFF_TYPE_RTCMV2;
                break;
            case GNSS_DATA_RTCMV3:
                format = EnumDiffFormat.GNSS_DIFF_TYPE_RTCMV3;
                break;
            case GNSS_DATA_RTD:
                format = EnumDiffFormat.GNSS_DIFF_TYPE_RTD;
                break;
            case GNSS_DATA_RTCA:
                format = EnumDiffFormat.GNSS_DIFF_TYPE_RTCA;
                break;
            case GNSS_DATA_SCMR:
                format = EnumDiffFormat.GNSS_DIFF_TYPE_SCMR;
                break;
            case GNSS_DATA_RTCMV32:
                format = EnumDiffFormat.GNSS_DIFF_TYPE_RTCMV32;
                break;
            case GNSS_DATA_NOVATELX:
                format = EnumDiffFormat.GNSS_DIFF_TYPE_NOVATELX;
                break;
        }
        return format;
    }
}
