package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * Sent by ordinal (values()[i]), so the constant order follows CHC_NETWORK_PROTOCOL.
 */
public enum EnumNetworkProtocol {
    /**
     * Ordinal 0. values()[i] throws for any i past the last constant.
     */
    NETWORK_PROTOCOL_APIS_BASE,
    NETWORK_PROTOCOL_APIS_ROVER,
    NETWORK_PROTOCOL_NTRIP_BASE,
    NETWORK_PROTOCOL_NTRIP_ROVER,
    NETWORK_PROTOCOL_TCP,
    NETWORK_PROTOCOL_UDP
}
