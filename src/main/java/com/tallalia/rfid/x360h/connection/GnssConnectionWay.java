package com.tallalia.rfid.x360h.connection;

/**
 * Lists the ways to connect; the factory builds a connection only for BLUETOOTH.
 */
public enum GnssConnectionWay {
    NONE,
    BLUETOOTH,
}
