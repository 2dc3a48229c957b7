/*
 * Broadcast receiver that turns action strings into GPS-listener and RTCM-service commands.
 * onReceive stores the first Context and a PreferenceUtils in static fields, then dispatches. The
 * open and start actions go through startGps, the close and stop actions go through stopGps, and
 * the open-service and close-service actions are handled inline. Starting checks the network,
 * marks the service running in preferences and launches a ReceiverThread that starts RTCMService.
 * Stopping joins any earlier thread and stops RTCMService. gpsStarted, receiverThread and prefs
 * are static and shared by every receiver instance, and ToastHandler reads appContext, so a
 * broadcast must arrive before any toast message is posted.
 */
package com.melroza.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.melroza.service.RTCMService;
import com.melroza.utils.HttpUtil;
import com.melroza.utils.PreferenceUtils;

public class RTCMServiceReceiver extends BroadcastReceiver {
	private final String openGpsListenerAction = "com.melroza.OPEN_GPS_LISTENER_MESSAGE";
	private final String startGpsListenerAction = "com.melroza.START_GPS_LISTENER_MESSAGE";
	private final String closeGpsListenerAction = "com.melroza.CLOSE_GPS_LISTENER_MESSAGE";
	private final String stopGpsListenerAction = "com.melroza.STOP_GPS_LISTENER_MESSAGE";
	private final String openRtcmServiceAction = "com.melroza.OPEN_RTCM_SERVICE_MESSAGE";
	private final String closeRtcmServiceAction = "com.melroza.CLOSE_RTCM_SERVICE_MESSAGE";
	/**
	 * Broadcast after each successful start, both in startGps and in the open-service branch.
	 */
	private final String receivingRtcmDataAction = "com.melroza.ReceivingRTCMData";
	private final String rtcmServiceClassName = "com.melroza.service.RTCMService";
	private static final String updateViewAction = "com.melroza.gpsclose.UpdateView";
	/**
	 * Set from the first onReceive and kept for the process; ReceiverThread and ToastHandler read
	 * it directly, so both depend on a broadcast having arrived first.
	 */
	static Context appContext = null;
	/**
	 * True between a successful start and the next stop. stopGps acts only while it is set, so a
	 * close without a prior start sends the status broadcast and nothing else.
	 */
	private static boolean gpsStarted = false;
	private static PreferenceUtils prefs=null;
	/**
	 * At most one start thread is kept. Each start joins the previous thread before replacing it,
	 * because a Thread object cannot be started twice.
	 */
	private static Thread receiverThread=null;
	/**
	 * new Handler() binds to the looper of the thread running this class's initializer; the codes
	 * 0 to 3 posted to it select the toasts in ToastHandler.
	 */
	static Handler toastHandler = new ToastHandler();
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if(appContext == null)
		{
			appContext = context;
		}
		if(prefs == null)
			prefs = new PreferenceUtils(appContext);
		 /**
	     * 启动GPS监听广播消息
	     */
		if(intent.getAction().equals("com.melroza.OPEN_GPS_LISTENER_MESSAGE"))
	    {
	    	Log.d("", "---0000");
	    	// The open and start actions take the same path. Within each if/else pair only one
	    	// branch can match, but each later group is a separate if and is still checked.
	    	startGps();
	    }
		else if(intent.getAction().equals("com.melroza.START_GPS_LISTENER_MESSAGE"))
	    {
	    	//接收到此广播，先打开GPS监听广播，然后检测网络，如果网络有效，即打开RTCM服务。
	    	Log.d("", "---1111");
	    	startGps();
	    }
		/**
	     * 关闭GPS监听广播消息
	     */
		if(intent.getAction().equals("com.melroza.CLOSE_GPS_LISTENER_MESSAGE"))
	    {
	    	stopGps();
	    }
		else if(intent.getAction().equals("com.melroza.STOP_GPS_LISTENER_MESSAGE"))
	    {
	    	//接受到此广播，先关闭GPS监听广播，然后关闭RTCM服务
	    	Log.d("", "---333");
	    	stopGps();
	    }
		/**
	     * 打开RTCM服务广播消息
	     */
	    if(intent.getAction().equals("com.melroza.OPEN_RTCM_SERVICE_MESSAGE"))
	    {
	    	Log.d("", "---4444");
	    	//接收到此广播，先检测网络，如果有效，即打开RTCM服务并且发送广播开启GPS监听，否则发送Toast提示
	    	if(	!prefs.getIsRTCMServiceRunning() 
	    			&& prefs.getOpenOrCloseRTCMServiceTag() == true
	    			&& !prefs.getIsRTCMServiceRunning())
			{
	    		// The network is checked only when the service is not marked running and the
	    		// open/close tag in preferences is true; with no network, code 3 posts a toast and
	    		// nothing starts.
	    		HttpUtil.NetworkState networkState = HttpUtil.checkNetwork(appContext);
	    		if (networkState != HttpUtil.NetworkState.NONE)
	    		{
	    			toastHandler.sendEmptyMessage(2);
	    			//启动线程
	    			gpsStarted = true;
	    			// join blocks this broadcast call until the previous ReceiverThread's run has
	    			// returned.
	    			if(receiverThread != null)
	    			{
	    				try {
							receiverThread.join();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
	    				receiverThread = null;
	    			}
	    			if(receiverThread == null)
	    			{
	    				receiverThread = new ReceiverThread(this, (byte) 0);
	    			}
	    			// Marked running before the thread starts, so later open-service broadcasts
	    			// skip this branch until a close clears the flag.
	    			prefs.saveIsRTCMServiceRunning(true);
	    			receiverThread.start();
	    			//发送广播，开启GPS
	    			Intent intent_mm=new Intent(receivingRtcmDataAction);
	    			appContext.sendBroadcast(intent_mm);
	    		}
	    		else
	    		{
					toastHandler.sendEmptyMessage(3);
	    		}
			}

	    }
	    /**
	     * 关闭RTCM服务广播消息
	     */
	    if(intent.getAction().equals("com.melroza.CLOSE_RTCM_SERVICE_MESSAGE"))
	    {
	    	// Unlike stopGps, this path clears state without checking the tag or gpsStarted, and
	    	// it posts no toast.
	    	gpsStarted = false;
			prefs.saveIsRTCMServiceRunning(false);
	    	stopRtcmService();
	    }
	    
	}
	/**
	 * Builds an action-only intent whose boolean extra carries the current open/close tag, so
	 * listeners learn whether the RTCM service is meant to run.
	 */
	private static Intent buildStatusIntent(String action, boolean statusTag)
	{
		Intent intent = new Intent();
		intent.setAction(action);
		intent.putExtra("TELTELIO_RTCM_SERVICE_RUNNING", statusTag);
		return intent;
	}
	private void startGps(){
		// The status broadcast goes out first, whatever the tag. Only a true tag leads to the
		// network check. With no network nothing starts and no toast is posted, unlike the
		// open-service branch.
		appContext.sendBroadcast(buildStatusIntent("com.teltelio.GNSS_LOCATION_MESSAGE_START",prefs.getOpenOrCloseRTCMServiceTag()));
    	if(prefs.getOpenOrCloseRTCMServiceTag() == true)
		{
	    	HttpUtil.NetworkState networkState2 = HttpUtil.checkNetwork(appContext);
			if (networkState2 != HttpUtil.NetworkState.NONE)
			{
				gpsStarted = true;
				//发送广播，开启GPS
				Intent intent_mm=new Intent(receivingRtcmDataAction);
    			appContext.sendBroadcast(intent_mm);
				
				//启动线程
				if(receiverThread != null)
    			{
    				try {
						receiverThread.join();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
    				receiverThread = null;
    			}
    			if(receiverThread == null)
    			{
    				receiverThread = new ReceiverThread(this, (byte) 0);
    			}
				// Unlike the open-service branch, the data broadcast is sent here before the
				// thread is created and started.
				prefs.saveIsRTCMServiceRunning(true);
				Log.d("", "---startGPS");
				receiverThread.start();
			}
		}
	}
	private static void stopGps(){
		// Stopping runs only if the tag is true and a start happened; gpsStarted is cleared first,
		// so a repeated close sends only the status broadcast.
		appContext.sendBroadcast(buildStatusIntent("com.teltelio.GNSS_LOCATION_MESSAGE_CLOSE",prefs.getOpenOrCloseRTCMServiceTag()));
		if(prefs.getOpenOrCloseRTCMServiceTag() == true && gpsStarted)
		{
			//接受到此广播，先关闭GPS监听广播，然后关闭RTCM服务
			Log.d("", "---stopGPS");
			gpsStarted=false;
			prefs.saveIsRTCMServiceRunning(false);
			toastHandler.sendEmptyMessage(1);
			// The service stop request is issued before the UpdateView broadcast, so listeners
			// refresh after it.
			stopRtcmService();
			Intent intent_mm=new Intent(updateViewAction);
			appContext.sendBroadcast(intent_mm);
		}
	}

	/**
	 * Joining any pending start thread makes sure its startService call is issued before this
	 * stopService. The service is then stopped by explicit class, action and package.
	 */
	private static void stopRtcmService() {
		if(receiverThread != null)
		{
			try {
				receiverThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			receiverThread = null;
		}
		final Intent serviceIntent = new Intent(appContext, RTCMService.class);
		serviceIntent.setAction("com.melroza.service.RTCMService");
		serviceIntent.setPackage(appContext.getPackageName());
		Log.d("", "stopRTCMService packageName=" + appContext.getPackageName());
		appContext.stopService(serviceIntent);
	}
}
