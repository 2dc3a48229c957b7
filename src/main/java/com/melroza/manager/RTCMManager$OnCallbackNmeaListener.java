package com.melroza.manager;

import android.content.Context;

/**
 * GNSS NMEA回调接口
 *
 */
public interface RTCMManager$OnCallbackNmeaListener {
	/**
	 * 收到一组nmea数据,并中止时执行此函数
	 * 
	 * @param nmeaSentence
	 *            收到的nmea数据
	 */
	void notifyNmeaListener(final Context c, final String nmeaSentence);
}
