/*
 * Orders network link states by code, from 0 (unconnected) through connecting and logging to 3
 * (logged on). valueOf(int) returns the matching state, or NETWORK_STATUS_UNCONNECTED for any code
 * outside 0 to 3.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

public enum EnumNetworkStatus {
    NETWORK_STATUS_UNCONNECTED(0),
    NETWORK_STATUS_CONNECTING(1),
    NETWORK_STATUS_LOGGING(2),
    NETWORK_STATUS_LOG_ON(3);
    int val;

    EnumNetworkStatus(int val) {
        this.val = val;
    }

    public int getValue() {
        return this.val;
    }

    public static EnumNetworkStatus valueOf(int value) {
        EnumNetworkStatus[] statuses;
        int length = (statuses = values()).length;

        for (int i = 0; i < length; ++i) {
            EnumNetworkStatus s = statuses[i];
            if (s.getValue() == value) {
                return s;
            }
        }

        return NETWORK_STATUS_UNCONNECTED;
    }
}
