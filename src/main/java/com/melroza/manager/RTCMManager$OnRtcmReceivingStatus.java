package com.melroza.manager;

/**
 * RTCM数据接收状态
 * 
 */
public interface RTCMManager$OnRtcmReceivingStatus {
	/**
	 * RTCM 数据接收状态
	 * 
	 * @param status
	 *            1表示正在接收数据, -1表示无数据
	 */
	void receivingRtcmStatus(int status);
}
