package com.tallalia.rfid.x360h.connection;

import android.content.Context;

import com.tallalia.rfid.x360h.receiver.entity.Cmd;

/**
 * Connection contract: connect with a context and a callback, write command objects to the device,
 * then disconnect.
 */
public interface IGnssConnection {
    boolean connect(Context context, IConnectionCallback callback);
    void disConnect();
    boolean writeDataToDevice(Cmd cmd);

}
