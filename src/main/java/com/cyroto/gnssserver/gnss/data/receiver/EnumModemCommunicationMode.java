package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * Sent by ordinal (values()[i]), so the constant order follows CHC_MODEM_COMMUNICATION_MODE.
 */
public enum EnumModemCommunicationMode {
    /**
     * Ordinal 0. values()[i] throws for any i past the last constant.
     */
    MODEM_COMMUNICATION_MODE_NONE,
    MODEM_COMMUNICATION_MODE_GPRS,
    MODEM_COMMUNICATION_MODE_CSD
}
