package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * Sent by ordinal (values()[i]), so the constant order follows CHC_GRID_QUALITY.
 */
public enum EnumGridQuality {
    /**
     * Ordinal 0. values()[i] throws for any i past the last constant.
     */
    GRID_QUALITY_UNKNOWN,
    GRID_QUALITY_0,
    GRID_QUALITY_10,
    GRID_QUALITY_20,
    GRID_QUALITY_50,
    GRID_QUALITY_100,
    GRID_QUALITY_200,
    GRID_QUALITY_500
}
