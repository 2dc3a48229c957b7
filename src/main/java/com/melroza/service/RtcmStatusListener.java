/*
 * Status callback from the RTCM manager. Any negative state switches the notification to the
 * not-receiving text; zero or positive switches it to the receiving text and sets
 * RTCMService.receivingData. For example -1 gives the not-receiving text and 0 the receiving text.
 */
package com.melroza.service;

import com.melroza.manager.RTCMManager.OnRtcmReceivingStatus;
import com.melroza.utils.ResourceIdLookup;

final class RtcmStatusListener implements OnRtcmReceivingStatus
{
	@Override
	public final void receivingRtcmStatus(int state)
	{
		if (state < 0)
		{

			String message = RTCMService.context.getString(ResourceIdLookup
					.getStringId(RTCMService.context, "rtcm_is_unreceiving"));
			RTCMService.context
					.startService(RTCMService.buildNotifyIntent(
							RTCMService.context, message));
		}
		else
		{
			final String message = RTCMService.context
					.getString(ResourceIdLookup.getStringId(RTCMService.context,
							"rtcm_is_receiving"));
			RTCMService.context
					.startService(RTCMService.buildNotifyIntent(
							RTCMService.context, message));
			RTCMService.receivingData = true;
		}
	}
}
