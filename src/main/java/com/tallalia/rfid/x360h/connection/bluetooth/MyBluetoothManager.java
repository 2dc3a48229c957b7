/*
 * Singleton that keeps the receiver's Bluetooth name and looks it up among the paired devices.
 * BluetoothConnection asks it for the device each time it connects.
 */
package com.tallalia.rfid.x360h.connection.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/**
 * 记下要连接的接收机的蓝牙名称, 并在已配对设备中找到它
 */
public class MyBluetoothManager {
    private static MyBluetoothManager sInstance = null;
    private String mBlueName = "";

    public static synchronized MyBluetoothManager getInstance() {
        if (sInstance == null) {
            sInstance = new MyBluetoothManager();
        }
        return sInstance;
    }

    public void setBlueName(String blueName) {
        mBlueName = blueName;
    }

    /**
     * 已配对设备中名称为 blueName 的设备; 没有蓝牙或没有这台设备时为 null
     */
    public BluetoothDevice getBlueDevice() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return null;
        }
        // Only bonded devices are searched, with no discovery. Names must match exactly, including
        // case. Devices with no name are skipped, and the first match wins if two devices share a
        // name.
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            if (device.getName() != null && device.getName().equals(mBlueName)) {
                return device;
            }
        }
        return null;
    }
}
