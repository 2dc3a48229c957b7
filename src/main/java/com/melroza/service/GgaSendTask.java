/*
 * Timer task that resends the latest stored GGA sentence with delay 0 while a network is present
 * and the RTCM manager exists. RTCMService schedules it 30000 ms after its first start, then every
 * 15000 ms.
 */
package com.melroza.service;

import com.melroza.utils.HttpUtil;

import java.util.TimerTask;

final class GgaSendTask extends TimerTask
{
	@Override
	public final void run()
	{
		if (HttpUtil.checkNetwork(RTCMService.context) != HttpUtil.NetworkState.NONE && RTCMService.rtcmManager != null)
			RTCMService.rtcmManager.sendGGA(RTCMService.context, RTCMService.ggaHandler, RTCMService.lastGga, 0);
	}
}
