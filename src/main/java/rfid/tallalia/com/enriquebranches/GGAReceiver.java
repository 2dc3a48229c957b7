package rfid.tallalia.com.enriquebranches;

/**
 * 接收机定位数据与连接状态的回调
 */
public interface GGAReceiver {
	/**
	 * 收到 GGA 定位
	 */
	void OnReceivedGGA(GGAPosition position);

	/**
	 * 收到 GST 误差
	 */
	void OnReceivedGST(GGAPosition position);

	/**
	 * 设备连接状态: 0 无, 1 监听, 2 连接中, 3 已连接
	 */
	void OnStateChange(int state);

	/**
	 * 差分网络服务消息
	 */
	void OnNetWorkServiceCallBack(int what, int arg1, int arg2, Object obj);

	/**
	 * Gets sentence text as one string, unlike the callbacks above that get a GGAPosition.
	 */
	void OnReceivedGGAAndGST(String gga_gst);
}
