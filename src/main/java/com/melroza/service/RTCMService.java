/*
 * Background service that connects the RTCM manager to a server given by IP, port, user, password
 * and mount point, and keeps sending the receiver's GGA position back. Each start reloads those
 * settings from preferences, opens the device and starts data reception and the UART thread. It
 * then attaches RtcmStatusListener and GgaNmeaListener, and on the first start it schedules
 * GgaSendTask. Most state is static and shared with those classes and the nested network receiver,
 * which report status by starting NotifyManagerService through buildNotifyIntent. onDestroy tears
 * the manager down in a fixed order and then ends the process.
 */
package com.melroza.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.melroza.manager.RTCMConfigModel;
import com.melroza.manager.RTCMManager;
import com.melroza.manager.RTCMManager.OnCallbackNmeaListener;
import com.melroza.manager.RTCMManager.OnRtcmReceivingStatus;
import com.melroza.utils.HttpUtil;
import com.melroza.utils.PreferenceUtils;
import com.melroza.utils.ResourceIdLookup;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class RTCMService extends Service
{

	static PreferenceUtils prefs;

	private static boolean started = false;
	private final String noDataAction = "com.melroza.ReceivingRTCMDataNoData";

	/**
	 * 应用程序上下文对象
	 */
	public static Context context = null;

	/**
	 * RTCM管理器对象
	 */
	static RTCMManager rtcmManager = null;

	static boolean sendGgaEnabled = false;
	static boolean ggaReceived = false;
	static boolean autoStart = true;
	static boolean networkLost = false;
	static String lastGga = "";
	private static OnCallbackNmeaListener nmeaListener = new GgaNmeaListener();
	/**
	 * 数据接收状态回调接口对象
	 */
	private static OnRtcmReceivingStatus statusListener = new RtcmStatusListener();

	static boolean receivingData = false;
	static Handler ggaHandler = new Handler();
	private static Timer ggaTimer = new Timer("SendGGA");

	private static TimerTask ggaTask = new GgaSendTask();

	/**
	 * Returns true only after the manager is configured and reception has started. With no network
	 * it shows a long toast and returns false without creating a manager. An empty mount point
	 * also returns false, after the device is already open. Other empty settings are left unset on
	 * the config. Being static synchronized, concurrent callers run it one at a time.
	 */
	private static synchronized boolean startRtcmReceiving(Context context)
	{
		// 检测当前网络状态
		final HttpUtil.NetworkState networkState = HttpUtil.checkNetwork(context);
		boolean isStarted = false;
		if (networkState == HttpUtil.NetworkState.NONE)
		{
			Toast.makeText(context, context.getString(ResourceIdLookup.getStringId(context, "app_need_network")), Toast.LENGTH_LONG).show();
		}
		else
		{
			if (rtcmManager == null)
			{
				// Built with the static RTCMService.context, not the argument; onStartCommand sets
				// both to the same base context before calling.
				rtcmManager = new RTCMManager(RTCMService.context, null);
			}
			rtcmManager.openDevice(4);

			try
			{
				Thread.sleep(100);
			}
			catch (InterruptedException e1)
			{
				e1.printStackTrace();
			}

			RTCMConfigModel config = new RTCMConfigModel();

			// 进程退出之后重新加载prefs数据，设置config数据
			if (prefs == null)
			{
				prefs = new PreferenceUtils(context);
			}

			if (!prefs.getIP().equals(""))
			{
				config.setServer(prefs.getIP());
			}
			if (!prefs.getPort().equals(""))
			{
				config.setPort(prefs.getPort());
			}
			if (!prefs.getUserName().equals(""))
			{
				config.setUser(prefs.getUserName());
			}
			if (!prefs.getPassword().equals(""))
			{
				config.setPassword(prefs.getPassword());
			}
			if (!prefs.getMountPoint().equals("")
					&& prefs.getMountPoint() != null)
			{
				config.setMountpoint(prefs.getMountPoint());
			}
			else
			{
				return isStarted;
			}
			rtcmManager.setRTCMConfig(config);
			rtcmManager.startGetRTCMData(context);
			isStarted = true;
		}
		return isStarted;
	}

	/**
	 * Handles connectivity changes and the no-data action. Losing the network clears autoStart,
	 * sets networkLost and switches the notification to the not-receiving text; the no-data action
	 * switches it the same way. Getting a network back does nothing here.
	 */
	public static class NetworkBroadcastReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			Log.d("", "--mNetworkListener ");
			appContext = context;
			if (intent.getAction().equals(
					ConnectivityManager.CONNECTIVITY_ACTION))
			{
				Log.d("", "--mNetworkListener  NetworkState.NONE  ");
				if (HttpUtil.checkNetwork(appContext) == HttpUtil.NetworkState.NONE)
				{
					autoStart = false;
					networkLost = true;
					appContext.startService(RTCMService.buildNotifyIntent(
							appContext,
							appContext.getString(ResourceIdLookup.getStringId(
									appContext, "rtcm_is_unreceiving"))));
				}
			}
			else if (intent.getAction().equals("com.melroza.ReceivingRTCMDataNoData"))
			{
				Log.d("", "--mNetworkListener  ReceivingRTCMDataNoData");
				appContext.startService(RTCMService.buildNotifyIntent(
						appContext,
						appContext.getString(ResourceIdLookup.getStringId(appContext,
								"rtcm_is_unreceiving"))));
			}
		}

		private static Context appContext = null;
	}

	NetworkBroadcastReceiver networkReceiver = null;

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// Stored statically first, because startRtcmReceiving, the listeners and GgaSendTask all
		// read RTCMService.context.
		context = this.getBaseContext();
		startRtcmReceiving(RTCMService.context);
		// Null only if no start has yet found a network; the service then stays sticky but idle. A
		// missing mount point still leaves a manager, so the UART thread and listeners are set up
		// without reception.
		if (rtcmManager == null)
		{
			return START_STICKY;
		}
		rtcmManager.startThreadUart();
		rtcmManager.setOnRtcmReceivingStatus(statusListener);
		rtcmManager.setOnCallbackNmeaListener(context, nmeaListener);
		// Scheduling the same TimerTask twice throws IllegalStateException, so the started flag
		// allows one schedule per process: first run after 30000 ms, then every 15000 ms.
		if (!started)
		{
			ggaTimer.schedule(ggaTask, 30000, 15000);
			started = true;
		}
		return START_STICKY;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();

		prefs = new PreferenceUtils(getApplicationContext());
		// Read once per service creation; a changed preference takes effect on the next onCreate.
		sendGgaEnabled = prefs.getIsSendGGA();
	}

	@Override
	public void onDestroy()
	{

		if (nmeaListener != null)
		{
			nmeaListener = null;
		}
		// The schedule is stopped and both listeners are detached before reception stops and the
		// manager closes; closeDevice follows later, after the 200 ms pause.
		if (rtcmManager != null)
		{
			{
				rtcmManager.stopSchedule();
				rtcmManager.setOnRtcmReceivingStatus(null);
				rtcmManager.setOnCallbackNmeaListener(null, null);
				rtcmManager.stopGetRTCMData();
				try {
					rtcmManager.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// stopService with the notify intent ends NotifyManagerService, whose onDestroy also
		// cancels id 111. The explicit cancel below covers the notification even if that service
		// was not running.
		this.context
				.stopService(buildNotifyIntent(context, context.getString(ResourceIdLookup.getStringId(
						context, "rtcm_is_unreceiving"))));
		NotificationManager nm = (NotificationManager) this.context
				.getSystemService(NOTIFICATION_SERVICE);
		nm.cancel(111);
		try
		{
			Thread.sleep(200);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		if (rtcmManager != null)
		{
			rtcmManager.closeDevice();
			rtcmManager = null;
		}
		if (ggaTimer != null)
		{
			ggaTimer.cancel();
			ggaTimer = null;
		}
		this.stopSelf();
		// System.exit does not return, so the process ends here and all static state, including
		// the Timer and the started guard, is rebuilt on the next launch.
		System.exit(0);
		System.gc();

		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId)
	{
		super.onStart(intent, startId);
	}

	/**
	 * 构建通知参数
	 * 
	 * @param notifyMessage
	 *            要显示的公告内容
	 * @return 返回通知内容参数对象
	 */
	static Intent buildNotifyIntent(Context context, String notifyMessage)
	{
		final Intent notifyIntent = new Intent();
		notifyIntent.setAction("com.melroza.service.NotifyManagerService");
		notifyIntent.setPackage(context.getPackageName());
		notifyIntent.putExtra("rtcmnotify", notifyMessage);

		return notifyIntent;
	}

}
