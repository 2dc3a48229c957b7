/*
 * Enumerates four connection states, kept in the declared order.
 */
package com.tallalia.rfid.x360h.connection;

public enum ConnectionStatus {
    UN_CONNECTION,
    CONNECTTNG,
    CONNECTED,
    CONNECT_FAILD,
}
