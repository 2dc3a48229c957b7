package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * Sent by ordinal (values()[i]), so the constant order follows CHC_STATION_MODE.
 */
public enum EnumWorkWay {
    /**
     * Ordinal 0. values()[i] throws for any i past the last constant.
     */
    ROVER,
    MANUAL_BASE,
    AUTO_BASE
}
