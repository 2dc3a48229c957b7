/*
 * Thread that posts the "starting" toast (code 0) and then starts RTCMService by explicit class,
 * action and package. RTCMServiceReceiver creates it and joins it before making another.
 */
package com.melroza.receiver;

import android.content.Intent;
import android.util.Log;

import com.melroza.service.RTCMService;

final class ReceiverThread extends Thread
{
	final RTCMServiceReceiver owner;

	private ReceiverThread(RTCMServiceReceiver Owner)
	{
		owner = Owner;
	}

	@Override
	public final void run()
	{
		RTCMServiceReceiver.toastHandler.sendEmptyMessage(0);
		final Intent serviceIntent = new Intent(RTCMServiceReceiver.appContext,
				RTCMService.class);
		serviceIntent.setAction("com.melroza.service.RTCMService");
		serviceIntent.setPackage(RTCMServiceReceiver.appContext.getPackageName());
		Log.d("", "startRTCMService packageName=" + RTCMServiceReceiver.appContext.getPackageName());
		RTCMServiceReceiver.appContext.startService(serviceIntent);

	}

	/**
	 * Package-level constructor used by RTCMServiceReceiver; the byte argument is ignored and only
	 * selects this overload over the private one.
	 */
	ReceiverThread(RTCMServiceReceiver Owner, byte b0)
	{
		this(Owner);
	}
}
