package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * Sent by ordinal (values()[i]), so the constant order follows CHC_MODEM_DIAL_STATUS.
 */
public enum EnumModemDialStatus {
    /**
     * Ordinal 0. values()[i] throws for any i past the last constant.
     */
    MODEM_DIAL_STATUS_INIT,
    MODEM_DIAL_STATUS_DIALING,
    MODEM_DIAL_STATUS_DIAL_ON
}
