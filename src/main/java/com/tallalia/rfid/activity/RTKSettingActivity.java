/*
 * Edits and stores differential-correction server settings (IP, port, user ID, password, mount
 * point) and the receiver model in AppSetting, then starts either a source-list fetch or a login.
 * onUpdate saves the IP and port and asks the serial helper to connect; a source list posted as
 * what 12 fills the mount-point spinner and is persisted. onDo checks the remaining fields and
 * branches on the saved model name: UG905 only saves to PreferenceUtils, X360M logs in through
 * DiffDataManager, and any other name passes all five values to ConnectNet. The activity registers
 * as a GGAReceiver in onCreate and forwards state and network callbacks into mHandler; onDestroy
 * unregisters and disconnects.
 */
package com.tallalia.rfid.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.melroza.utils.PreferenceUtils;
import com.tallalia.rfid.R;
import com.tallalia.rfid.RFIDApp;
import com.tallalia.rfid.activity.Base.BaseActivity;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.GGSPositonHelper;
import com.tallalia.rfid.x360h.connection.ConnectManager;
import com.tallalia.rfid.x360h.net.DiffDataManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import rfid.tallalia.com.enriquebranches.GGAPosition;
import rfid.tallalia.com.enriquebranches.GGAReceiver;
import rfid.tallalia.com.enriquebranches.Utils;

@ContentView(R.layout.activity_rtksetting)
public class RTKSettingActivity extends BaseActivity implements GGAReceiver {
	// 差分参数
	@ViewInject(R.id.ip1)
	EditText mIPEditText;
	@ViewInject(R.id.port)
	EditText mPortEditText;
	@ViewInject(R.id.password)
	EditText mPwdEditText;
	@ViewInject(R.id.userID)
	EditText mUserIDEditText;
	@ViewInject(R.id.mp_spinner)
	Spinner mSpinner;
	@ViewInject(R.id.spinner_model)
	Spinner mModel;

	@ViewInject(R.id.etRegisterCode)
	EditText etRegisterCode;
	@ViewInject(R.id.tvRequestCode)
	EditText tvRequestCode;


	@ViewInject(R.id.tv_status)
	TextView mStatus;

	private BluetoothAdapter mBluetoothAdapter = null;

	private PreferenceUtils mSharedPref;
	private String mIPAdrress = "";
	private String mPort = "";

	private static final int REQUEST_ENABLE_BT = 3;
	/**
	 * Model substrings that init compares against the upper-cased Build.MODEL using contains, so a
	 * model "SM-A520F" matches "A5" and "UG905" matches "UG".
	 */
	private final String[] APPCTG = { "UG", "A5", "E7153", "TRIMBLE",
			"TELTELIO", "MOBILEMAPPER", "LOGIC INSTRUMENT FIELDBOOK F53" };

	@Override
	public void OnReceivedGGAAndGST(String gga) {
	}

	@Override
	public void OnReceivedGGA(GGAPosition pos) {

	}

	@Override
	public void OnReceivedGST(GGAPosition pos) {

	}

	@Override
	public void OnStateChange(int state) {
		// Posted as what 3 with the state in arg1, the same shape onCreate uses for the initial
		// state, so handleMessage maps it to a status text.
		mHandler.obtainMessage(3, state, -1).sendToTarget();
	}

	@Override
	public void OnNetWorkServiceCallBack(int what,int param1, int param2, Object obj) {
		// Relays the service's codes unchanged; mHandler acts on what values 0, 1, 9, 12 and 13
		// and ignores any other.
		mHandler.obtainMessage(what, param1, param2, obj).sendToTarget();
	}

	private void setStatus(CharSequence subTitle) {
		mStatus.setText(subTitle);
	}

	private void setStatus(int resId) {
		mStatus.setText(resId);
	}

	private String[] models;
	/**
	 * Example: a saved name of UG905 is not in models, so the spinner sits at position 0 and its
	 * first callback would otherwise overwrite UG905 with EC-1.
	 */
	private boolean mSkipInitialModel;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before init, which writes the RTCM service flag through it.
		mSharedPref = new PreferenceUtils(this);
		// 判断手机型号
		init();

		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (mBluetoothAdapter == null) {
			Toast.makeText(this, "Bluetooth is not available",
					Toast.LENGTH_LONG).show();
			finish();
		}

		// From here until onDestroy removes it, this activity receives the helper's state and
		// network callbacks.
		RFIDApp.getInstance().getNfcSerialHelper().putGGAReceiver(this);

		models = new String[]{"EC-1","X360M","MM1"};
		List<String> modelsList = Arrays.asList(models);
		ArrayAdapter<String> modelAdapter=new ArrayAdapter<String>(getApplicationContext(),R.layout.spinner_item_style,modelsList);
		mModel.setAdapter(modelAdapter);

		if(AppSetting.getAppSetting(this).MODEL_NAME.get().equals("UG905")){
			findViewById(R.id.btn_connect).setVisibility(View.GONE);
			//UG905 关闭蓝牙连接
		}else {
			findViewById(R.id.btn_connect).setVisibility(View.VISIBLE);
		}

		mSkipInitialModel = !modelsList.contains(AppSetting.getAppSetting(this).MODEL_NAME.get());
		for (int i=0;i<modelsList.size();i++) {
			if(modelsList.get(i).equals(AppSetting.getAppSetting(this).MODEL_NAME.get())){
				mModel.setSelection(i);

				// The connected status is shown up front only for X360M with an open
				// ConnectManager link; other cases rely on the state message posted at the end of
				// onCreate.
				if(AppSetting.getAppSetting(this).MODEL_NAME.get().equals("X360M")
						&& ConnectManager.getInstance().isConnected()){
					setStatus(getString(R.string.title_connected_to,AppSetting.getAppSetting(this).BLUETOOL_NAME.get()));
				}
				break;
			}
		}
		mModel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Persists the choice immediately. setOnItemSelectedListener is attached after
				// setSelection, but the spinner can still report the initial selection, which
				// writes the same value back, or is skipped when the saved name is not in models.
				if (mSkipInitialModel) {
					mSkipInitialModel = false;
					return;
				}
				AppSetting.getAppSetting(RTKSettingActivity.this).MODEL_NAME.set(models[position]);
				if(AppSetting.getAppSetting(RTKSettingActivity.this).MODEL_NAME.get().equals("UG905")){
					findViewById(R.id.btn_connect).setVisibility(View.GONE);
					//UG905 关闭蓝牙连接
				}else {
					findViewById(R.id.btn_connect).setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		mIPEditText.setText(AppSetting.getAppSetting(this).CORS_IP.get());
		mPortEditText.setText(AppSetting.getAppSetting(this).CORS_PORT.get());
		mUserIDEditText.setText(AppSetting.getAppSetting(this).CORS_USER_ID
				.get());
		mPwdEditText.setText(AppSetting.getAppSetting(this).CORS_PWD.get());

		// The mount-point list is stored as a Set, so the spinner order follows the set's
		// iteration order, not the order the server sent.
		Set<String> sets = AppSetting.getAppSetting(this).CORS_MOUNTLIST.get();

		if (sets != null) {
			List<String> list = (new ArrayList<String>(sets));
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(
					getApplicationContext(), R.layout.spinner_item_style, list);

			mSpinner.setAdapter(adapter);
			// Selects the saved mount point by index; the return leaves onCreate once it is found,
			// so the state message below is posted only when the set is null or no entry matches.
			int position = 0;
			for (String str : list) {
				if (str.equals(AppSetting.getAppSetting(this).CORS_MOUNTPOINT.get())) {
					mSpinner.setSelection(position);
					return;
				}
				position++;
			}
		}
		// Seeds the status line from the helper's current connection state through the same what-3
		// path as OnStateChange.
		mHandler.obtainMessage(3, RFIDApp.getInstance().getNfcSerialHelper().getState(), -1).sendToTarget();
	}

	private void init() {
		String brand = Build.BRAND.toUpperCase();
		String manufacturer = Build.MANUFACTURER.toUpperCase();
		String model = Build.MODEL.toUpperCase();
		String ret = "BRAND:" + brand + "\nMANUFACTURER:" + manufacturer
				+ "\nMODEL:" + model;
		Log.d("HTTP", ret);
		// Stores true on the first substring match and false when none match, so the flag is
		// rewritten on every onCreate.
		for (String s : APPCTG) {
			if (model.contains(s)) {
				mSharedPref.saveOpenOrCloseRTCMService(true);
				return;
			}
		}
		mSharedPref.saveOpenOrCloseRTCMService(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistered first, so later helper callbacks no longer reach this activity; then both
		// the device and the network connection are closed.
		RFIDApp.getInstance().getNfcSerialHelper().removeGGAReceiver(this);
		RFIDApp.getInstance().getNfcSerialHelper().DistinctDevice();
		RFIDApp.getInstance().getNfcSerialHelper().DisConnect();

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Asks the user to turn Bluetooth on each time the activity starts while it is off;
		// onActivityResult does not act on REQUEST_ENABLE_BT.
		if (!mBluetoothAdapter.isEnabled()) {
			Intent enableIntent = new Intent(
					BluetoothAdapter.ACTION_REQUEST_ENABLE);
			startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
		}

	}

	// 判断网络连接
	private boolean isNetworkAvailable() {
		boolean flag = false;
		ConnectivityManager conManager = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns false when there is no active network, and otherwise whether that network
		// reports itself available.
		NetworkInfo netService = conManager.getActiveNetworkInfo();
		if (netService != null) {
			flag = netService.isAvailable();
		}
		return flag;
	}

	@Event(value = R.id.start, type = View.OnClickListener.class)
	private void onUpdate(View view) {

		if (isNetworkAvailable()) {
			mIPAdrress = mIPEditText.getText().toString();
			// Only the IP is checked here; the port text is saved as entered, even when empty.
			if (!Utils.IPChecking(mIPAdrress)) {
				Toast.makeText(getApplicationContext(), "请输入IP地址",
						Toast.LENGTH_SHORT).show();
				return;
			}
			mPort = mPortEditText.getText().toString();
			AppSetting.getAppSetting(this).CORS_IP.set(mIPAdrress);
			AppSetting.getAppSetting(this).CORS_PORT.set(mPort);
			// UG905 keeps a second copy in PreferenceUtils alongside AppSetting.
			if(AppSetting.getAppSetting(RTKSettingActivity.this).MODEL_NAME.get().equals("UG905")){
				mSharedPref.saveIP(mIPAdrress);
				mSharedPref.savePort(mPort);
			}

			// Passes the values just written to AppSetting; mHandler case 12 later stores the
			// source list and writes mIPAdrress and mPort again.
			RFIDApp.getInstance()
					.getNfcSerialHelper()
					.ConnectNet(AppSetting.getAppSetting(this).CORS_IP.get(),
							AppSetting.getAppSetting(this).CORS_PORT.get() + "");

		} else {
			Toast.makeText(getApplicationContext(), "当前网络状态为关闭状态，请检查！",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Event(value = R.id.post, type = View.OnClickListener.class)
	private void onDo(View view) {

		// The IP field is read only while mIPAdrress is empty; once onUpdate or an earlier onDo
		// has set it, that value stands and the field is not checked again. Later branches read
		// the IP from CORS_IP, not from this field.
		if (mIPAdrress.equals("")) {
			mIPAdrress += mIPEditText.getText().toString();
			if (!Utils.IPChecking(mIPAdrress)) {
				Toast.makeText(getApplicationContext(), "请输入合法IP地址",
						Toast.LENGTH_SHORT).show();
				return;
			}
		}
		mPort = mPortEditText.getText().toString();
		if (mPort.equals("")) {
			Toast toast = Toast.makeText(getApplicationContext(), "请输入端口号",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return;
		}
		String mUserID = mUserIDEditText.getText().toString();
		String mPWD = mPwdEditText.getText().toString();
		// Both user ID and password must be non-empty before anything is saved.
		if (mUserID.equals("") || mPWD.equals("")) {
			Toast toast = Toast.makeText(getApplicationContext(), "IP与端口错误",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return;
		}
		// getSelectedItem is null when the spinner has no adapter or an empty list, for example
		// before any source list was fetched.
		if (mSpinner.getSelectedItem() == null) {
			Toast toast = Toast.makeText(getApplicationContext(), "源节点参数错误",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return;
		}
		String mMountpoint = mSpinner.getSelectedItem().toString();

		AppSetting.getAppSetting(this).CORS_USER_ID.set(mUserID);
		AppSetting.getAppSetting(this).CORS_PWD.set(mPWD);
		AppSetting.getAppSetting(this).CORS_MOUNTPOINT.set(mMountpoint);

		// For UG905 the settings are only saved, with the configure tag set to true, and no
		// connection is made here.
		if(AppSetting.getAppSetting(this).MODEL_NAME.get().equals("UG905")){
			mSharedPref.saveUserName(mUserID);
			mSharedPref.savePassword(mPWD);
			mSharedPref.saveMountPoint(mMountpoint);
			mSharedPref.saveRTCMServiceConfigureTag(true);
			Toast.makeText(this,"保存成功",Toast.LENGTH_SHORT).show();
			return;
		}

		if(AppSetting.getAppSetting(this).MODEL_NAME.get().equals("X360M")){
			int port;
			// The port parsed here is the one saved in AppSetting by onUpdate, not the text just
			// read into mPort; a value such as "abc" stops before login.
			try {
				port = Integer.parseInt(AppSetting.getAppSetting(this).CORS_PORT.get());
			} catch (NumberFormatException e) {
				Toast toast = Toast.makeText(getApplicationContext(), "请输入端口号",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}
			DiffDataManager manager=DiffDataManager.getInstance();
			manager.getDiffDataInfo().getAddressInfo().setIp(AppSetting.getAppSetting(this).CORS_IP.get());
			manager.getDiffDataInfo().getAddressInfo().setPort(port);
			manager.getDiffDataInfo().setSourcePoint(mMountpoint);
			manager.getDiffDataInfo().setUserName(mUserID);
			manager.getDiffDataInfo().setPassWord(mPWD);
			// mHandler case 9 is where a login result with arg1 4 is reported.
			manager.login(this,mHandler);
		}else{
			// Array order is IP, port, user ID, password, mount point.
			String[] cors = new String[] { AppSetting.getAppSetting(this).CORS_IP.get(),
					AppSetting.getAppSetting(this).CORS_PORT.get() + "",
					AppSetting.getAppSetting(this).CORS_USER_ID.get(),
					AppSetting.getAppSetting(this).CORS_PWD.get(),
					AppSetting.getAppSetting(this).CORS_MOUNTPOINT.get() };

			RFIDApp.getInstance().getNfcSerialHelper().ConnectNet(cors);
		}


	}

	@Event(R.id.btn_connect)
	private void onConnect(View view) {

		Intent intent=new Intent(this,BlueToothActivity.class);
		// Request code 1000 is the one onActivityResult handles.
		startActivityForResult(intent,1000);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,	Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		//1000:蓝牙连接请求
		if(resultCode == Activity.RESULT_OK && requestCode ==1000){
			// Connects to the address stored in BLUETOOL_ADD, and only when the picker returns
			// RESULT_OK.
			RFIDApp.getInstance().getNfcSerialHelper().ConnectToDevice(AppSetting.getAppSetting(this).BLUETOOL_ADD.get());
		}
	}

	/**
	 * Built with the no-argument constructor, so it is bound to the looper of the thread that
	 * creates the activity, and each message from the callbacks above is handled there.
	 */
	public final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// 连接状态变化
				case 3:
					// arg1 carries a GGSPositonHelper state; an unknown state leaves the status
					// text unchanged.
					switch (msg.arg1) {
						case GGSPositonHelper.STATE_CONNECTED:
                        /* 连接 */
							setStatus(getString(R.string.title_connected_to,
									AppSetting.getAppSetting(RTKSettingActivity.this).BLUETOOL_NAME.get()));
							break;
						case GGSPositonHelper.STATE_CONNECTING:
                        /* 连接中 */
							setStatus(R.string.title_connecting);
							break;
						case GGSPositonHelper.STATE_NONE:
                        /* 无连接 */
							setStatus(R.string.title_not_connected);
							break;
						default:
							break;
					}
					break;
				// 提示消息
				case 0:
					// obj must be a String; any what-0 message also resets the status to not
					// connected.
					Toast.makeText(getApplicationContext(), (String) msg.obj, Toast.LENGTH_SHORT).show();
					setStatus(R.string.title_not_connected);
					break;
				// NTRIP 内容
				case 1:
						switch (msg.arg1) {
							case 1:
								String gga = (String) msg.obj;
								break;
						}
						break;


				// 源列表
				case 12:
					// Saves the IP and port held in the fields, which onUpdate filled before
					// requesting the list; they are written even when obj is null.
					AppSetting.getAppSetting(RTKSettingActivity.this).CORS_IP.set(mIPAdrress);
					AppSetting.getAppSetting(RTKSettingActivity.this).CORS_PORT.set(mPort);
					if (msg.obj != null) {
						ArrayList<String> array = (ArrayList<String>) msg.obj;
						// The new list replaces both the stored set and the spinner adapter with
						// no selection restored, so the first entry becomes selected.
						AppSetting.getAppSetting(RTKSettingActivity.this).CORS_MOUNTLIST.set(new HashSet<String>(array));
						ArrayAdapter<String> mArrayAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item_style, array);
						mSpinner.setAdapter(mArrayAdapter);
						Toast.makeText(getApplicationContext(), "成功获取源列表", Toast.LENGTH_SHORT).show();
					}

					break;
				case 13:
						// 错误消息
						if (msg.obj != null) {
							String errormgs = (String) msg.obj;
							Toast.makeText(getApplicationContext(), errormgs, Toast.LENGTH_SHORT).show();
						}
					break;
				// 登录结果
				case 9:
					// Only arg1 4 is handled; arg2 200 means the login succeeded, and any other
					// arg2 shows the not-authorized toast.
					switch (msg.arg1){

						case 4:
							if(msg.arg2 == 200){
								Toast.makeText(getApplicationContext(), "登录差分服务器成功", Toast.LENGTH_SHORT).show();
							}else{
								Toast.makeText(getApplicationContext(), "该用户未授权，请重新确认", Toast.LENGTH_SHORT).show();
							}
							break;

					}
					break;
			}
		}

	};


}
