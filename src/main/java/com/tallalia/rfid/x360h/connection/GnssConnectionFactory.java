/*
 * Maps a connection way to a new connection object: only BLUETOOTH yields one, while NONE or null
 * gives null.
 */
package com.tallalia.rfid.x360h.connection;

import android.support.annotation.Nullable;

public class GnssConnectionFactory {
    @Nullable
    public static IGnssConnection makeConnection(GnssConnectionWay way) {
        if (way == GnssConnectionWay.BLUETOOTH) {
            return new BluetoothConnection();
        }
        return null;
    }
}
