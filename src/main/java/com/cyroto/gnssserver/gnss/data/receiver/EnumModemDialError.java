package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * Sent by ordinal (values()[i]), so the constant order follows CHC_MODEM_DIAL_ERROR.
 */
public enum EnumModemDialError {
    /**
     * Ordinal 0. values()[i] throws for any i past the last constant.
     */
    MODEM_DIAL_ERROR_NONE,
    MODEM_DIAL_ERROR_UNKNOWN,
    MODEM_DIAL_ERROR_LOW_SIGNAL,
    MODEM_DIAL_ERROR_SIM_CARD,
    MODEM_DIAL_ERROR_REGISTRATION,
    MODEM_DIAL_ERROR_DIAL
}
