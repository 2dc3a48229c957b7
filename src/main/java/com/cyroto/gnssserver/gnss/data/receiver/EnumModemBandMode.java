package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * Sent by ordinal (values()[i]), so the constant order follows CHC_MODEM_BAND_MODE.
 */
public enum EnumModemBandMode {
    /**
     * Ordinal 0. values()[i] throws for any i past the last constant.
     */
    MODEM_BAND_MODE_NONE,
    MODEM_BAND_MODE_2G,
    MODEM_BAND_MODE_3G,
    MODEM_BAND_MODE_2G_3G_AUTO,
    MODEM_BAND_MODE_4G,
    MODEM_BAND_MODE_2G_3G_4G_AUTO
}
