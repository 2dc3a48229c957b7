/*
 * Handler that turns the codes 0 to 3, posted by RTCMServiceReceiver and ReceiverThread, into
 * short toasts. Each toast's text is a string resource looked up by name through ResourceIdLookup,
 * using RTCMServiceReceiver.appContext.
 */
package com.melroza.receiver;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.melroza.utils.ResourceIdLookup;

final class ToastHandler extends Handler
{
	@Override
	public final void handleMessage(Message msg)
	{
		String text = null;
		// Code 0 follows a ReceiverThread start, 1 comes from stopGps, 2 precedes a start in the
		// open-service branch, and 3 means that branch found no network. Any other code shows
		// nothing.
		switch (msg.what)
		{
		case 0:
		{
			// 初始启动RTCM服务，提示正在打开足请等待……
			text = RTCMServiceReceiver.appContext.getString(ResourceIdLookup.getStringId(RTCMServiceReceiver.appContext,"str_gps_open_start_rtcmservice"));
	    	Toast.makeText(RTCMServiceReceiver.appContext, text, Toast.LENGTH_SHORT).show();
			break;
		}
		case 1:
		{
			// 关闭RTCM服务后提示，RTCM服务已关闭！
			Log.d("", "---333---3");
			text = RTCMServiceReceiver.appContext.getString(ResourceIdLookup.getStringId(RTCMServiceReceiver.appContext,"str_gps_open_close_rtcmservice"));
			Toast.makeText(RTCMServiceReceiver.appContext, text, Toast.LENGTH_SHORT).show();
			break;
		}
		case 2:
		{
			// 重新连接RTCM服务，提示RTCM服务正在打开，请等待....
			text = RTCMServiceReceiver.appContext.getString(ResourceIdLookup.getStringId(RTCMServiceReceiver.appContext,"str_network_reconnect_start_rtcmservice"));
			Toast.makeText(RTCMServiceReceiver.appContext, text, Toast.LENGTH_SHORT).show();
			break;
		}
		case 3:
		{
			// 提示当前无网络
			text = RTCMServiceReceiver.appContext.getString(ResourceIdLookup.getStringId(RTCMServiceReceiver.appContext,"str_no_network"));
			Toast.makeText(RTCMServiceReceiver.appContext, text, Toast.LENGTH_SHORT).show();
			break;
		}
		}
	}
}
