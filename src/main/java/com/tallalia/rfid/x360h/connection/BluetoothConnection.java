/*
 * Reaches the GNSS receiver over Bluetooth. connect looks up the paired device, then opens the
 * stream on a background thread and passes each chunk read to the callback until the stream ends.
 * disConnect sets mClosed and closes the stream, which ends the read loop. The flag stops the
 * thread from reporting failure or loss after a deliberate disconnect.
 */
package com.tallalia.rfid.x360h.connection;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.tallalia.rfid.x360h.connection.bluetooth.MyBluetoothManager;
import com.tallalia.rfid.x360h.receiver.entity.Cmd;

import java.util.Arrays;

import Albert.Output.GNSSData;

/**
 * 蓝牙 (SPP) 连接接收机: 设备由 MyBluetoothManager 的蓝牙名称决定,
 * 连接和读数据在后台线程中进行, 结果与收到的数据经 IConnectionCallback 回调
 */
public class BluetoothConnection implements IGnssConnection {
    private GNSSData.BluetoothStream mStream = null;
    private IConnectionCallback mCallback = null;
    /**
     * volatile because disConnect writes it on the caller's thread while the reader thread reads
     * it.
     */
    private volatile boolean mClosed = false;

    public BluetoothConnection() {
    }

    /**
     * 找不到设备时返回 false; 否则开始连接并返回 true, 连接结果由 backConnectionState 回调
     */
    @Override
    public boolean connect(Context context, final IConnectionCallback callback) {
        BluetoothDevice device;
        try {
            device = MyBluetoothManager.getInstance().getBlueDevice();
        } catch (SecurityException e) {
            device = null;
        }
        if (device == null) {
            return false;
        }
        mCallback = callback;
        final GNSSData.BluetoothStream stream = new GNSSData.BluetoothStream(device.getAddress());
        mStream = stream;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!stream.OpenGps()) {
                    if (!mClosed) {
                        callback.backConnectionState(false);
                    }
                    return;
                }
                // disConnect ran while the stream was opening: the new stream is closed and
                // nothing is reported.
                if (mClosed) {
                    stream.CloseGps();
                    return;
                }
                callback.backConnectionState(true);
                byte[] buffer = new byte[1024];
                int len;
                // A negative length ends the loop; 0 means nothing arrived this pass, and reading
                // goes on.
                while ((len = stream.GetData(buffer, buffer.length)) >= 0) {
                    if (len > 0) {
                        // Only len bytes are copied, so each callback gets its own array while
                        // buffer is reused by the next read.
                        callback.receiver(Arrays.copyOf(buffer, len));
                    }
                }
                if (!mClosed) {
                    callback.connectionLost();
                }
            }
        }, "BluetoothConnection").start();
        return true;
    }

    @Override
    public void disConnect() {
        // The flag is set before closing so that the reader thread, which the close wakes, skips
        // connectionLost.
        mClosed = true;
        if (mStream != null) {
            mStream.CloseGps();
        }
        if (mCallback != null) {
            mCallback.beDisConnected();
        }
    }

    @Override
    public boolean writeDataToDevice(Cmd cmd) {
        // Returns false when connect never found a device and no stream exists.
        return mStream != null && mStream.WriteData(cmd.getData(), cmd.getData().length);
    }
}
