package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * Sent by ordinal (values()[i]), so the constant order follows CHC_HEIGHT_INDICATOR.
 */
public enum EnumHeightIndicator {
    /**
     * Ordinal 0. values()[i] throws for any i past the last constant.
     */
    HEIGHT_INDICATOR_UNKNOWN,
    HEIGHT_INDICATOR_GEOMETRIC_HEIGHTS_RESULT,
    HEIGHT_INDICATOR_PHYSICAL_HEIGHTS_RESULT_TAEGET_SYSTEM,
    HEIGHT_INDICATOR_PHYSICAL_HEIGHTS_RESULT_SOURCE_SYSTEM
}
