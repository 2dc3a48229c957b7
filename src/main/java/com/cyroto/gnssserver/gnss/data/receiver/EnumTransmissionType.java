package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * Sent by ordinal (values()[i]), so the constant order follows CHC_TRANSMISSION_TYPE.
 */
public enum EnumTransmissionType {
    /**
     * Ordinal 0. values()[i] throws for any i past the last constant.
     */
    TRANSMISSION_TYPE_NONE,
    TRANSMISSION_TYPE_CMR,
    TRANSMISSION_TYPE_RTCM
}
