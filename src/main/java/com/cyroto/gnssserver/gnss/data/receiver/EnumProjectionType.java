package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * Sent by ordinal (values()[i]), so the constant order follows CHC_PROJECTION_TYPE.
 */
public enum EnumProjectionType {
    /**
     * Ordinal 0. values()[i] throws for any i past the last constant, here index 11.
     */
    PROJECTION_TYPE_UNKNOWN,
    PROJECTION_TYPE_TM,
    PROJECTION_TYPE_TMS,
    PROJECTION_TYPE_LCC1SP,
    PROJECTION_TYPE_LCC2SP,
    PROJECTION_TYPE_LCCW,
    PROJECTION_TYPE_CS,
    PROJECTION_TYPE_OM,
    PROJECTION_TYPE_OS,
    PROJECTION_TYPE_MC,
    PROJECTION_TYPE_PS,
    PROJECTION_TYPE_DS
}
