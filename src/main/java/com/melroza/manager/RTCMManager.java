/*
 * Drives an RTCM correction client: it opens one TCP connection from the RTCMConfigModel given to
 * setRTCMConfig, sends the request and GGA strings over it, and starts ReceiveRtcmThread, which
 * passes received bytes to GNSSManager.writeData through sendDataToUblox. NMEA from the device is
 * read either by UartThread or by NmeaReadTask on a Timer; both append to nmeaSentence under
 * nmeaLock. The socket, context and handlers are static, so every instance and worker thread
 * shares them and the latest constructor call sets them. setRTCMConfig must come before
 * checkMountpoint, startGetRTCMData or any send, since those read config without a null check;
 * only sendGGA checks it.
 */
package com.melroza.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;

import com.melroza.service.DeviceService;
import com.teltelio.gnss.GNSSManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * RTCM数据的接收与转发管理类
 * 
 */
public class RTCMManager {

	/**
	 * RTCM连接错误
	 */
	public final static int CHECK_MOUNTPOINT_ERROR = 2;
	/**
	 * RTCM连接成功,无数据
	 */
	public final static int CHECK_MOUNTPOINT_NODATA = 1;
	/**
	 * RTCM连接成功
	 */
	public final static int CHECK_MOUNTPOINT_OK = 0;

	/**
	 * RTCM发送GGA NMEA数据错误
	 */
	public final static int SEND_GGA_NMEA_DATA_ERROR = 3;

	private static boolean enabled = true;
	/**
	 * Static, but read and written under runningLock; setRunningTag also wakes any thread waiting
	 * on that lock.
	 */
	private static boolean runningTag = false;

	/**
	 * Shared by every sender and receiver thread. close nulls it, so the next sendRequest or
	 * sendGgaData opens a new connection.
	 */
	static Socket socket = null;
	private static DatagramSocket datagramSocket = null;
	private static InetAddress localAddress = null;
	/**
	 * Built once from the first buffer passed to sendRTCMDataToUblox; later calls only swap its
	 * data.
	 */
	private static DatagramPacket datagramPacket = null;
	private static Thread receiveThread = null;
	private static UartThread uartThread = null;
	private static RTCMManager instance = null;
	static Context context = null;
	private static Handler ggaHandler = null;
	/**
	 * Receives what 0 with the mountpoint list, or what 2 on failure, from CheckMountpointThread.
	 */
	static Handler messageHandler = null;

	OnCallbackNmeaListener nmeaListener;
	/**
	 * 发送RTCM接收状态的回调
	 */
	OnRtcmReceivingStatus rtcmStatusListener;
	/**
	 * 停止标志
	 */
	int stopFlag = 0;
	/**
	 * 错误响应标志
	 */
	int badResponse = 0;
	/**
	 * 运行中的对象
	 */
	private Object runningLock = new Object();

	/**
	 * Buffer的大小
	 */
	int bufferSize = 1024;

	/**
	 * 服务器地址
	 */
	InetSocketAddress serverAddress = null;

	/**
	 * 输入流
	 */
	BufferedInputStream inputStream = null;
	/**
	 * 输出流
	 */
	BufferedOutputStream outputStream = null;

	/**
	 * rTcm配置对象
	 */
	RTCMConfigModel config = null;
	/**
	 * 锁
	 */
	private Lock lock = new ReentrantLock();
	/**
	 * NMEA的对象
	 */
	Object nmeaLock = new Object();
	/**
	 * 停止标志的锁
	 */
	private Object stateLock = new Object();

	/**
	 * 用于发送GGA的并发控制
	 */
	Object networkLock = new Object();

	/**
	 * 是否启动NMEA
	 */
	boolean nmeaRunning = false;

	/**
	 * NMEA序列
	 */
	String nmeaSentence = "";

	Timer timer;
	TimerTask timerTask;

	private final String receivingAction = "com.melroza.ReceivingRTCMData";

	private final String errorAction = "com.melroza.ReceivingRTCMDataError";

	private final String noDataAction = "com.melroza.ReceivingRTCMDataNoData";

	static DeviceService service = null;

	/**
	 * Overwrites the static context and messageHandler, so the values from the latest instance
	 * apply to all threads.
	 */
	public RTCMManager(Context c, Handler h) {
		timer = new Timer("NmeaThreadUart");
		timerTask = new NmeaReadTask(this);
		context = c;
		messageHandler = h;
		service = new DeviceService();
	}

	/**
	 * Sends a bare Intent that carries only the action, with no extras.
	 */
	static void sendBroadcast(Context context, final String action) {
		Intent intent = new Intent(action);
		context.sendBroadcast(intent);
	}

	/**
	 * 向RTCM服务器发送请求数据,必要时先建立连接
	 * 
	 * @param data
	 *            请求数据
	 */
	void sendRequest(byte[] data) throws IOException {
		String server = config.getServer();
		int port = Integer.parseInt(config.getPort());
		// serverAddress is cached on first use and close does not clear it, so later server or
		// port changes in config do not reach the connection.
		if (serverAddress == null) {
			serverAddress = new InetSocketAddress(server, port);
		}
		if (socket == null) {
			socket = new Socket();
			// Read timeout is 18*1000*60 = 1,080,000 ms (18 minutes) and connect timeout is
			// 360,000 ms (6 minutes). Whichever of sendRequest or sendGgaData creates the socket
			// decides these values.
			socket.setSoTimeout(18 * 1000 * 60);
			socket.setKeepAlive(true);
			socket.setTcpNoDelay(true);
			socket.connect(serverAddress, 6 * 1000 * 60);
		}
		if (outputStream == null) {
			outputStream = new BufferedOutputStream(socket.getOutputStream());
		}
		if (!socket.isConnected()) {
			socket.connect(serverAddress, 6 * 1000 * 60);
		}
		// Flushing on each call pushes the bytes out at once instead of waiting for the buffer to
		// fill.
		if (socket.isConnected()) {
			outputStream.write(data);
			outputStream.flush();
		}
	}

	/**
	 * 向RTCM服务器发送GGA数据,必要时先建立连接
	 * 
	 * @param data
	 *            GGA数据
	 */
	void sendGgaData(byte[] data) throws IOException {
		// Same steps as sendRequest with longer limits: read timeout 1,080,000,000 ms and connect
		// timeout 720,000 ms. Both methods share socket and outputStream, so requests and GGA
		// strings go out on one connection.
		String server = config.getServer();
		int port = Integer.parseInt(config.getPort());
		if (serverAddress == null) {
			serverAddress = new InetSocketAddress(server, port);
		}
		if (socket == null) {
			socket = new Socket();
			socket.setSoTimeout(18 * 1000 * 60 * 1000);
			socket.setKeepAlive(true);
			socket.setTcpNoDelay(true);
			socket.connect(serverAddress, 12 * 1000 * 60);
		}
		if (outputStream == null) {
			outputStream = new BufferedOutputStream(socket.getOutputStream());
		}
		if (!socket.isConnected()) {
			socket.connect(serverAddress, 12 * 1000 * 60);
		}
		if (socket.isConnected()) {
			outputStream.write(data);
			outputStream.flush();
		}
	}

	/**
	 * 检查基准站的连接
	 */
	public void checkMountpoint() {
		// Base64.DEFAULT wraps lines, so the encoded "user:password" ends with a newline.
		String authorization = Base64.encodeToString((config.getUser() + ":" + config.getPassword()).getBytes(),
				Base64.DEFAULT);

		String endString = GNSSManager.getConn1(authorization);

		// The result arrives later through messageHandler, not as a return value.
		new CheckMountpointThread(this, endString).start();
	}

	/**
	 * stopFlag is set first so the receive loops stop at their next check. Each resource is closed
	 * and nulled, so repeated calls are harmless. A socket close failure is only logged, but a
	 * stream close failure is thrown and leaves the later fields untouched.
	 */
	public void close() throws IOException {
		synchronized (stateLock) {
			stopFlag = 1;
		}
		if (socket != null) {
			try {
				socket.close();
				socket = null;
			} catch (IOException e) {
				e.printStackTrace();
				Log.e("", "close  e:" + e);
			}
		}
		if (inputStream != null) {
			inputStream.close();
			inputStream = null;
		}
		if (outputStream != null) {
			outputStream.close();
			outputStream = null;
		}
		// Dropping the packet makes the next sendRTCMDataToUblox build a fresh one.
		if (datagramPacket != null) {
			datagramPacket = null;
		}
		if (datagramSocket != null) {
			datagramSocket.close();
			datagramSocket = null;
		}
	}

	public void closeDevice() {
		GNSSManager.closeDevice();
	}

	public boolean getRunningTag() {
		synchronized (runningLock) {
			return runningTag;
		}
	}

	public void openDevice(int uartNumber) {
		GNSSManager.initDevice();
	}

	/**
	 * 通过UART发送RTCM数据
	 * 
	 * @param buffer
	 * @param length
	 */
	public void sendDataToUblox(byte[] buffer, int length) {
		// Writes in 64-byte blocks: a length of 150 gives two full blocks (bytes 0 to 127) and
		// then a 22-byte tail. Any exception is logged and the remaining bytes are dropped.
		try {
			int blockSize = 64;
			int count = length / blockSize;
			byte[] temp = new byte[blockSize];
			for (int i = 0; i < count; i++) {
				System.arraycopy(buffer, i * blockSize, temp, 0, blockSize);
				GNSSManager.writeData(temp);
			}
			int mod = length % blockSize;
			if (mod > 0) {
				System.arraycopy(buffer, count * blockSize, temp, 0, mod);
				// copyOf trims temp so bytes left over from the last full block are not sent.
				GNSSManager.writeData(Arrays.copyOf(temp, mod));
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("", "RTCMManager Exception  e:" + e.getMessage());
		}
	}

	/**
	 * 发送GGA到RTCMserver以及定时操作
	 * 
	 * @param ggaString
	 *            GGA序列
	 * @param delay
	 *            延迟时间ms
	 */
	public void sendGGA(Context context, Handler h, String ggaString, int delay) {
		// Does nothing when config or context is null; otherwise the task runs after delay ms on
		// the thread of h's Looper.
		if (config != null && context != null) {
			ggaHandler = h;
			h.postDelayed(new GgaSendTask(this, context, ggaString), delay);
		}
	}

	public void sendRTCMDataToUblox(byte[] buffer, int length) {
		try {
			if (datagramSocket == null) {
				datagramSocket = new DatagramSocket();
			}
			if (localAddress == null) {
				localAddress = InetAddress.getByName("localhost");
			}
			if (datagramPacket == null) {
				datagramPacket = new DatagramPacket(buffer, length, localAddress, 46435);
			}
			// setData repoints the reused packet at this call's buffer and length before each
			// send.
			datagramPacket.setData(buffer, 0, length);
			datagramSocket.send(datagramPacket);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("", "RTCMManager Exception  e:" + e);
		}
	}

	/**
	 * 设置接收NMEA的回调
	 * 
	 * @param context
	 * @param listener
	 */
	public void setOnCallbackNmeaListener(Context context, OnCallbackNmeaListener listener) {
		// Also replaces the static context that is passed to every listener call.
		RTCMManager.context = context;
		nmeaListener = listener;
	}

	/**
	 * 设置RTCM接收状态回调
	 * 
	 * @param listener
	 */
	public void setOnRtcmReceivingStatus(OnRtcmReceivingStatus listener) {
		rtcmStatusListener = listener;
	}

	/**
	 * 设置RTCM配置,必须项
	 * 
	 * @param config
	 *            {@link RTCMConfigModel}
	 */
	public void setRTCMConfig(RTCMConfigModel config) {
		this.config = config;
	}

	public void setRunningTag(boolean runningTag) {
		synchronized (runningLock) {
			RTCMManager.runningTag = runningTag;
			runningLock.notifyAll();
		}
	}

	/**
	 * 打开RTCM服务
	 * 
	 * @param context
	 */
	public void startGetRTCMData(Context context) {
		// stopFlag is reset before the old thread is joined, so that thread exits only on end of
		// stream, a read error or a bad response.
		synchronized (stateLock) {
			stopFlag = 0;
		}

		String authorization = Base64.encodeToString((config.getUser() + ":" + config.getPassword()).getBytes(),
				Base64.DEFAULT);
		String encodedString = GNSSManager.getConn2(config.getMountpoint(), authorization);

		if (receiveThread != null) {
			try {
				receiveThread.join();
				try {
					this.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
				Log.e("", "RTCMManager InterruptedException  e:" + e.getMessage());
			}
			receiveThread = null;
		}
		// No thread is started when GNSSManager.getConn2 returns null or an empty string.
		if (encodedString != null && !encodedString.equals("")) {
			receiveThread = new ReceiveRtcmThread(this, encodedString, context);
			receiveThread.start();
		}
	}

	public void startSchedule() {
		if (timerTask != null) {
			timerTask.cancel();
		}
		// A cancelled TimerTask cannot be scheduled again, so a new one is made each time. The
		// first run comes after 1 s, then every 30*60*1000 = 1,800,000 ms.
		timerTask = new NmeaReadTask(this);
		timer.schedule(timerTask, 1 * 1000, 30 * 60 * 1000);
	}

	/**
	 * NMEA本地服务
	 */
	public void startThreadUart() {
		// join waits until the old thread leaves its loop, which happens when nmeaRunning turns
		// false or an error occurs; otherwise this call blocks while the old thread keeps reading.
		if (uartThread != null) {
			try {
				uartThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			uartThread = null;
		}
		if (uartThread == null) {
			uartThread = new UartThread(this);
			uartThread.start();
		}
	}

	/**
	 * 停止获取RTCM数据
	 */
	public void stopGetRTCMData() {
		synchronized (stateLock) {
			stopFlag = 1;
		}
		// The thread stops when its loop next checks stopFlag, after the current read returns;
		// interrupt does not unblock a plain socket read.
		if (receiveThread != null) {
			receiveThread.interrupt();
			receiveThread = null;
		}
	}

	public void stopSchedule() {
		synchronized (nmeaLock) {
			// Cleared under nmeaLock, so a reader pass already under way finishes before the
			// listener is dropped.
			nmeaRunning = false;
			if (nmeaListener != null) {
				nmeaListener = null;
			}
		}
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
	}

	/**
	 * 停止UART本地服务
	 */
	public void stopThreadUart() {
		// UartThread leaves its loop when it next sees nmeaRunning false; interrupt also cuts
		// short its 10 ms sleep.
		synchronized (nmeaLock) {
			nmeaRunning = false;
		}
		if (uartThread != null) {
			uartThread.interrupt();
			uartThread = null;
		}
	}

	/**
	 * GNSS NMEA回调接口
	 *
	 */
	public interface OnCallbackNmeaListener {
		/**
		 * 收到一组nmea数据,并中止时执行此函数
		 * 
		 * @param nmeaSentence
		 *            收到的nmea数据
		 */
		void notifyNmeaListener(final Context c, final String nmeaSentence);
	}

	/**
	 * RTCM数据接收状态
	 * 
	 */
	public interface OnRtcmReceivingStatus {
		/**
		 * RTCM 数据接收状态
		 * 
		 * @param status
		 *            1表示正在接收数据, -1表示无数据
		 */
		void receivingRtcmStatus(int status);
	}
}
