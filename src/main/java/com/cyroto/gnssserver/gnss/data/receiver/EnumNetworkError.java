package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * Sent by ordinal (values()[i]), so the constant order follows CHC_NETWORK_ERROR.
 */
public enum EnumNetworkError {
    /**
     * Ordinal 0. values()[i] throws for any i past the last constant.
     */
    NETWORK_ERROR_NONE,
    NETWORK_ERROR_CONNECTION,
    NETWORK_ERROR_UNAUTHORIZED,
    NETWORK_ERROR_GPGGA,
    NETWORK_ERROR_SERVER,
    NETWORK_ERROR_SOURCE
}
