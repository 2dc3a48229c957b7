/*
 * Lists the adapter's paired devices first, then adds each device that discovery broadcasts report
 * while a scan runs. mDevices and the ArrayAdapter's rows are filled together in the same order,
 * so a tapped row's position indexes the matching BluetoothDevice. A tap stops discovery, stores
 * the address and name in AppSetting, and finishes with RESULT_OK. Without a Bluetooth adapter the
 * screen closes at once.
 */
package com.tallalia.rfid.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tallalia.rfid.R;
import com.tallalia.rfid.activity.Base.BaseActivity;
import com.tallalia.rfid.utils.AppSetting;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 选择 RTK 接收机的蓝牙设备: 列出已配对的设备, 可扫描附近的设备。
 * 选中后存入 AppSetting.BLUETOOL_ADD (地址) 和 BLUETOOL_NAME (名称), 以 RESULT_OK 返回
 */
@ContentView(R.layout.activity_blue_tooth)
public class BlueToothActivity extends BaseActivity {

    @ViewInject(R.id.tv_bt_title)
    TextView tv_bt_title;
    @ViewInject(R.id.lv_devices)
    ListView lv_devices;

    private BluetoothAdapter mBluetoothAdapter;
    private ArrayAdapter<String> mDevicesAdapter;
    /**
     * Kept in step with mDevicesAdapter: entry i here is the device shown in row i, which onSelect
     * relies on.
     */
    private List<BluetoothDevice> mDevices = new ArrayList<BluetoothDevice>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A device without Bluetooth has no default adapter. Finishing here also skips registering
        // the receiver, which is why onDestroy repeats the same null test.
        if (mBluetoothAdapter == null) {
            Toast.makeText(this, "蓝牙不可用", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        mDevicesAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        lv_devices.setAdapter(mDevicesAdapter);
        // Paired devices are listed before any scan is started.
        for (BluetoothDevice device : mBluetoothAdapter.getBondedDevices()) {
            addDevice(device);
        }
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // The receiver stays registered until onDestroy, so a scan keeps adding rows for as long
        // as the screen is alive.
        registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregister only when onCreate got past the null check and registered the receiver,
        // because unregistering a receiver that was never registered throws.
        if (mBluetoothAdapter != null) {
            mBluetoothAdapter.cancelDiscovery();
            unregisterReceiver(mReceiver);
        }
    }

    private void addDevice(BluetoothDevice device) {
        // Discovery can report the same device more than once, and can report paired ones again.
        // The contains check, which relies on BluetoothDevice equality by address, keeps one row
        // per device.
        if (!mDevices.contains(device)) {
            mDevices.add(device);
            mDevicesAdapter.add(device.getName() + "\n" + device.getAddress());
        }
    }

    @Event(value = R.id.btn_bt_scan, type = View.OnClickListener.class)
    private void onScan(View view) {
        // A scan already in progress is cancelled and started again rather than left running.
        if (mBluetoothAdapter.isDiscovering()) {
            mBluetoothAdapter.cancelDiscovery();
        }
        tv_bt_title.setText("正在扫描…");
        mBluetoothAdapter.startDiscovery();
    }

    @Event(value = R.id.lv_devices, type = AdapterView.OnItemClickListener.class)
    private void onSelect(AdapterView<?> parent, View view, int position, long id) {
        mBluetoothAdapter.cancelDiscovery();
        BluetoothDevice device = mDevices.get(position);
        AppSetting.getAppSetting(this).BLUETOOL_ADD.set(device.getAddress());
        // getName can be null for a device whose name has not been resolved, so an empty string is
        // stored instead.
        AppSetting.getAppSetting(this).BLUETOOL_NAME.set(device.getName() == null ? "" : device.getName());
        setResult(Activity.RESULT_OK);
        finish();
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device != null) {
                    addDevice(device);
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
                // The title that onScan set to "正在扫描…" goes back to the list title once discovery
                // ends.
                tv_bt_title.setText("选择蓝牙设备");
            }
        }
    };
}
