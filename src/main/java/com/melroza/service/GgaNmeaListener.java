/*
 * NMEA callback that keeps the newest GGA sentence in RTCMService.lastGga and forwards it to the
 * RTCM manager. The first sentence whose field 6 is non-empty and not "0" sets ggaReceived. That
 * sentence is sent once with delay 0, then the UART thread is stopped and the manager's schedule
 * started. After that, while sendGgaEnabled is true and a network is present, each GGA sentence is
 * sent again with a 15000 argument.
 */
package com.melroza.service;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.melroza.manager.RTCMManager.OnCallbackNmeaListener;
import com.melroza.utils.HttpUtil;

final class GgaNmeaListener implements OnCallbackNmeaListener
{
	@Override
	public final void notifyNmeaListener(Context context, String nmeaContent)
	{
		if (nmeaContent != null && nmeaContent.contains("GGA"))
		{
			RTCMService.lastGga = nmeaContent;
			if (!RTCMService.ggaReceived)
			{
				String[] strings = RTCMService.lastGga.split(",");
				// For "$GPGGA,123519,4807.038,N,01131.000,E,1,08,..." the split gives "1" at index
				// 6, so it passes. A "0" or an empty field there is skipped and ggaReceived stays
				// false.
				if (strings.length > 6 && !strings[6].equals("") && !strings[6].equals("0"))
				{
					Log.d("", "--[6]=" + strings[6]);
					Log.d("", "--mGGA=" + RTCMService.lastGga);
					RTCMService.ggaReceived = true;
					// 发送GGA数据到RtcmManager中
					if (HttpUtil.checkNetwork(context) != HttpUtil.NetworkState.NONE)
					{
						String gga = RTCMService.lastGga;
						if (gga != null)
						{
							if (RTCMService.ggaHandler == null)
							{
								RTCMService.ggaHandler = new Handler();
							}
							RTCMService.rtcmManager.sendGGA(context,
									RTCMService.ggaHandler, gga, 0);
						}
					}
				}
				// Reached only on the call that just set ggaReceived, since the enclosing check
				// skips later calls, so the UART stop and schedule start happen once.
				if (RTCMService.ggaReceived)
				{
					{
						RTCMService.rtcmManager.stopThreadUart();
						RTCMService.rtcmManager.startSchedule();
					}
					
					
				}
			}

			// Runs on every GGA sentence, including the first, so a first valid fix is sent twice:
			// once with 0 and once with 15000.
			if (RTCMService.sendGgaEnabled)
			{
				// 发送GGA数据到RtcmManager中
				if (HttpUtil.checkNetwork(RTCMService.context) != HttpUtil.NetworkState.NONE)
				{
					Log.d("", "--[6]=======");
					if (RTCMService.ggaHandler == null)
					{
						RTCMService.ggaHandler = new Handler();
					}
					RTCMService.rtcmManager.sendGGA(context,
							RTCMService.ggaHandler, RTCMService.lastGga, 15000);
				}
			}

		}

	}
}
