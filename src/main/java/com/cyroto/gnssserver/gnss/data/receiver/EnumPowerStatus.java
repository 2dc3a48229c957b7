package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * Sent by ordinal (values()[i]), so the constant order follows CHC_POWER_STATUS.
 */
public enum EnumPowerStatus {
    /**
     * Ordinal 0. values()[i] throws for any i past the last constant.
     */
    POWER_STATUS_NONE,
    POWER_STATUS_INIT_ING,
    POWER_STATUS_ON,
    POWER_STATUS_OFF
}
