package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * Sent by ordinal (values()[i]), so the constant order follows CHC_RADIO_CHANNEL_PROPERTY.
 */
public enum EnumRadioChannelPropery {
    /**
     * Ordinal 0. values()[i] throws for any i past the last constant.
     */
    RADIO_CHANNEL_PROPERTY_DISABLE,
    RADIO_CHANNEL_PROPERTY_RX,
    RADIO_CHANNEL_PROPERTY_TX,
    RADIO_CHANNEL_PROPERTY_RXTX
}
