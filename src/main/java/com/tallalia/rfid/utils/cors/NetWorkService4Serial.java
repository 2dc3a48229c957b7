/*
 * Talks to a correction caster over one shared TCP socket and relays its data to a receiver on a
 * serial port. connect2Server starts a thread that logs in, reads the whole source table and hands
 * the mount point names to every GGAReceiver, or the raw reply if the table is not accepted.
 * connect2server4data starts a thread that requests the mount point and sets up the receiver's
 * logs over serial. That thread forwards each data chunk to the serial port and starts a
 * ReportGGA2Service on the first accepted reply. Both threads share mSocket, dos and dis through
 * GetCorsServiceSocket, and the data thread stamps recevied_gga on every chunk.
 */
package com.tallalia.rfid.utils.cors;

import android.util.Log;

import com.aill.androidserialport.SerialPort;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import rfid.tallalia.com.enriquebranches.GGAReceiver;

/**
 * Cors数据更新网络线程
 *
 */

public class NetWorkService4Serial {

	private SerialPort mSerialPort;
	private String mIP;
	private String mPort;
	private String mUserID;
	private String mPwd;
	private String mMountpoint;
	private UpdateSourceTableThread mUpdateSourceTableThread;
	public AcquireDataThread mAcquireDataThread;// 数据请求线程
	private Socket mSocket;
	public static final int MESSAGE_SOURCE_TABLE_OK = 0X01;
	public static final int MESSAGE_SOURCE_TABLE_ERR = 0X02;
	private OutputStream dos;
	private DataInputStream dis;
	private ReportGGA2Service mReportGGA2Service;
	private OutputStream btDos;
	/**
	 * Every constructor replaces this with the caller's list; dispatch locks on it, so code that
	 * edits the list should lock on the same object.
	 */
	private List<GGAReceiver> ggaReceivers = new ArrayList<GGAReceiver>();

	public NetWorkService4Serial(String ip, String port,SerialPort serialPort, List<GGAReceiver> receivers) {
		mIP = ip;
		mPort = port;
		mSerialPort = serialPort;
		ggaReceivers = receivers;
	}

	public NetWorkService4Serial(String ip, String port, String userid, String userpwd, SerialPort serialPort, List<GGAReceiver> receivers) {
		mIP = ip;
		mPort = port;
		mUserID = userid;
		mPwd = userpwd;
		mSerialPort = serialPort;
		ggaReceivers = receivers;
	}

	/**
	 * obj needs at least five entries, in this order: address, port, user id, password and mount
	 * point.
	 */
	public NetWorkService4Serial(String[] obj,SerialPort serialPort, List<GGAReceiver> receivers) {
		this(obj[0],obj[1],serialPort,receivers);
		mUserID = obj[2];
		mPwd = obj[3];
		mMountpoint = obj[4];
		mSerialPort = serialPort;
		ggaReceivers = receivers;
	}

	//连接到服务器
	public synchronized void connect2Server() {
		// Cancelling the earlier fetch closes the shared streams and socket before a new fetch
		// starts.
		if (mUpdateSourceTableThread != null) {
			mUpdateSourceTableThread.cancel();
			mUpdateSourceTableThread = null;
		}

		mUpdateSourceTableThread = new UpdateSourceTableThread();
		mUpdateSourceTableThread.start();
	}

	private void receivedNetWorkServiceCallBack(int what, int arg1, int arg2,Object obj) {
		synchronized (ggaReceivers) {
			for (GGAReceiver receiver : ggaReceivers) {
				receiver.OnNetWorkServiceCallBack(what, arg1, arg2, obj);
			}
		}
	}

	/**
	 * 更新资源目录
	 *
	 */
	private class UpdateSourceTableThread extends Thread {

		@Override
		public void run() {
			try {
				GetCorsServiceSocket(mIP, mPort);

				// The login is sent only when the streams opened and both credentials are
				// non-empty; otherwise the thread ends with no callback.
				if (dos != null && !mUserID.equals("") && !mPwd.equals("")) {
					byte[] request = CorsSocket.Request2NtripServer(mUserID, mPwd).getBytes();
					dos.write(request);
					byte[] buffer = new byte[256];

					StringBuilder sb = new StringBuilder();
					int len = -1;
					// Reading to end of stream collects the full reply, because the server closes
					// the connection after sending the table.
					while ((len = dis.read(buffer, 0, buffer.length)) != -1) {

						String str = new String(buffer, 0, len);
						sb.append(str);
					}
					String sourceString = sb.toString();

					if (sourceString.startsWith("SOURCETABLE 200 OK")) {
						List<String> mountPoints = new ArrayList<String>();

						String[] linStrings = sourceString.split("\r\n");
						for (String line : linStrings) {
							// For a line such as STR;MOUNT1;... the second semicolon field,
							// MOUNT1, is taken as the mount point name.
							if (line.startsWith("STR")) {
								mountPoints.add(line.trim().split(";")[1]);
							}
						}

						//发送挂载点列表
						receivedNetWorkServiceCallBack(MESSAGE_SOURCE_TABLE_OK,0,0, mountPoints);

					} else {
						receivedNetWorkServiceCallBack(MESSAGE_SOURCE_TABLE_ERR,0,0, sourceString);
					}

					// mSocket stays set after it is closed; the data thread closes and clears it
					// before it connects.
					cancel();
					mUpdateSourceTableThread = null;

				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		public void cancel() {
			try {
				if (dos != null)
					dos.close();
				if (dis != null)
					dis.close();
				if (mSocket != null)
					mSocket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}

	public class AcquireDataThread extends Thread {

		private boolean _run = true;
		private byte[] buffer = new byte[256];

		@Override
		public void run() {
			// Drops any socket left by a source-table fetch or an earlier session, so
			// GetCorsServiceSocket opens a fresh one and resets dos and dis.
			if (mSocket != null) {
				try {
					mSocket.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				mSocket = null;
			}

			try {

				GetCorsServiceSocket(mIP, mPort);
				if (dos == null || dis == null)
					return;

				dos.write(CorsSocket.CreateHttpRequset(mMountpoint, mUserID, mPwd).getBytes());

				// The receiver gets each command one second apart: stop all logs, log GPGGA and
				// GPGST once per second, then save the configuration.
				if (mSerialPort != null) {
					btDos = mSerialPort.getOutputStream();
				}
				if (btDos != null) {
					btDos.write("UNLOGALL\r\n".getBytes());
					Thread.sleep(1000);
					btDos.write("LOG GPGGA ONTIME 1\r\n".getBytes());
					Thread.sleep(1000);
					btDos.write("LOG GPGST ONTIME 1\r\n".getBytes());
					Thread.sleep(1000);
					btDos.write("SAVECONFIG\r\n".getBytes());

					Thread.sleep(1000);

				}

				while (_run) {
					int len = dis.read(buffer, 0, buffer.length);
					// -1: the caster has closed the stream (after a refusal, or at its end)
					if (len < 0)
						break;

					if (len >= 1) {
						// Decodes the whole 256-byte buffer, not just len bytes, so it is used
						// only for the prefix and substring checks; forwarded bytes are cut to
						// len.
						String temp = new String(buffer);

						// GGA reporting starts on the first accepted reply of a connection;
						// later replies reuse the same reporter.
						if (temp.startsWith("ICY 200 OK")) {
							if(mReportGGA2Service == null) {
								mReportGGA2Service = new ReportGGA2Service(dos);
								mReportGGA2Service.start();
							}

							// arg2 carries the reply status, 200 here and 401 below; data chunks
							// instead pass arg1 5 with the chunk length in arg2.
							receivedNetWorkServiceCallBack(9, 4, 200, null);
							Log.i("ICY 200 OK", "ICY 200 OK");
						} else if (temp.contains("401 Unauthorized")) {
							receivedNetWorkServiceCallBack(9, 4, 401, null);
							Log.i("401 Unauthorized", "401 Unauthorized");
						} else {
							// Time of the last data chunk, read through getRecevied_gga to tell
							// whether corrections still arrive.
							recevied_gga = System.currentTimeMillis();
							receivedNetWorkServiceCallBack(9, 5, len, null);
							Log.i("CORS", String.valueOf(len));
							if (btDos != null)
								btDos.write(buffer, 0, len);
						}

					}

				}

			} catch (UnknownHostException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
				try {
					dos.close();
					dis.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}
		
		/**
		 * Closing the socket ends a read that is blocked inside the loop. The GGA reporter of this
		 * connection stops too, so the next connection starts its own.
		 */
		public void cancel(){
			if (mReportGGA2Service != null) {
				mReportGGA2Service.interrupt();
				mReportGGA2Service = null;
			}
			try {
				_run = false;
				if (mSocket != null)
					mSocket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	private long recevied_gga = 0;

	/**
	 * Clearing _run and waiting 500 ms lets the loop stop after its current read; cancel then
	 * closes the socket, which ends a read that is still blocked.
	 */
	public synchronized void disConnect2server4data() {
		if(mAcquireDataThread != null) {
			mAcquireDataThread._run = false;
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			mAcquireDataThread.cancel();
			mAcquireDataThread = null;
		}
	}

	public long getRecevied_gga() {
		return recevied_gga;
	}

	/**
	 * The old thread is cancelled first, so its reporter stops and its socket closes before the
	 * new thread connects.
	 */
	public synchronized void connect2server4data() {
		if (mAcquireDataThread != null) {
			mAcquireDataThread.cancel();
			mAcquireDataThread = null;
		}

		mAcquireDataThread = new AcquireDataThread();
		mAcquireDataThread.start();

	}

	private void GetCorsServiceSocket(String ip, String port) {
		try {

			// A socket is opened only when none is held, and dos and dis are then cleared so
			// streams of an old socket are not reused. Failures are only printed: a port such as
			// abc leaves dos and dis null, and callers stop at their null checks.
			if (mSocket == null) {
				dos = null;
				dis = null;
				InetAddress ipAddress = Inet4Address.getByName(ip);
				mSocket = new Socket(ipAddress, Integer.parseInt(port));

			}

			if (dos == null)
				dos = new DataOutputStream(mSocket.getOutputStream());
			if (dis == null)
				dis = new DataInputStream(mSocket.getInputStream());
		} catch (NumberFormatException | IOException e) {
			e.printStackTrace();
		}
	}

}
