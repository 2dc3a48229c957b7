/*
 * Connects to an external receiver over a Bluetooth serial socket, decodes its output on a
 * background thread and exposes the decoded solution through getters. StartGNSS picks a decoder by
 * board type, and every decoder writes into a fresh GnssSatStatusSet. The read thread passes each
 * chunk both to the decoder and to takeGga, which keeps the latest valid GGA sentence. StartNtrip
 * gives the same stream and that GGA to the shared NtripClient so correction data can be written
 * to the receiver. StopGNSS ends the loop by clearing mWorking and closing the socket.
 */
package Albert.Output;

import Albert.Constant.BoardType;
import Albert.Constant.IGpsStream;
import Albert.Constant.Position3d;
import Albert.Constant.Rms;
import Albert.Constant.SolutionStatus;
import Albert.Constant.StreamType;
import Albert.Ntrip.NtripClient;
import Albert.gnss.GnssProtocol;
import Albert.gnss.GnssSatStatusSet;
import Albert.gnss.NmeaDecoder;
import Albert.gnss.NovAtelProtocol;
import Albert.gnss.TrimbleProtocol;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * 外接接收机: 打开数据流, 用与板卡类型对应的解码器解出定位解, 并把 NTRIP 差分数据转发给接收机。
 * 目前只有蓝牙 (SPP) 数据流。
 */
public class GNSSData {
	private static final String TAG = GNSSData.class.getSimpleName();

	private StreamType mStreamType = StreamType.BLUETOOTH;
	private String mBTName = "";
	private String mBTAddress = "";
	private GnssSatStatusSet mSolution = new GnssSatStatusSet();
	private GnssProtocol mDecoder = null;
	private IGpsStream mStream = null;
	private Thread mReadThread = null;
	/**
	 * Written by the caller's thread and by the read thread, hence volatile; the read loop stops
	 * at its next check once this is false.
	 */
	private volatile boolean mWorking = false;
	private NtripClient mNtrip = null;
	/**
	 * Used only on the read thread; it carries the unfinished tail of a line from one chunk to the
	 * next.
	 */
	private final StringBuilder mLine = new StringBuilder();
	/**
	 * Volatile because the read thread sets it and StartNtrip reads it on the caller's thread.
	 */
	private volatile String mLastGga = null;

	public GNSSData() {
	}

	public boolean GNSSIsWorked() {
		return mWorking;
	}

	public void SetStreamType(StreamType type) {
		mStreamType = type;
	}

	public void SetBTAddress(String name, String address) {
		mBTName = name;
		mBTAddress = address;
	}

	/**
	 * 在后台线程中连接接收机并开始解码; 没有可用的数据流时返回 false
	 */
	public boolean StartGNSS(Context appCtx, final BoardType boardType) {
		// A running connection is closed before anything new is built.
		if (mWorking)
			StopGNSS();
		if (mStreamType != StreamType.BLUETOOTH || TextUtils.isEmpty(mBTAddress)
				|| BluetoothAdapter.getDefaultAdapter() == null)
			return false;

		// A new solution set on each start, so values from an earlier connection are dropped; the
		// chosen decoder receives this same instance.
		mSolution = new GnssSatStatusSet();
		switch (boardType) {
		case NovAtel:
			mDecoder = new NovAtelProtocol(mSolution);
			break;
		case Trimble:
			mDecoder = new TrimbleProtocol(mSolution);
			break;
		// Any board type other than NovAtel and Trimble falls back to plain NMEA decoding.
		default:
			mDecoder = new NmeaDecoder(mSolution);
			break;
		}
		mStream = new BluetoothStream(mBTAddress);
		mWorking = true;
		mReadThread = new Thread(new Runnable() {
			@Override
			public void run() {
				// Local copies, so a later StartGNSS that replaces mStream and mDecoder does not
				// redirect this thread.
				IGpsStream stream = mStream;
				GnssProtocol decoder = mDecoder;
				if (!stream.OpenGps()) {
					Log.d(TAG, "打开蓝牙接收机失败: " + mBTName + " " + mBTAddress);
					// mWorking is cleared only if no newer start has replaced the stream, so an
					// old thread cannot stop a new connection.
					if (mStream == stream)
						mWorking = false;
					return;
				}
				decoder.openStream(stream, boardType);
				byte[] buf = new byte[4096];
				while (mWorking) {
					int len = stream.GetData(buf, buf.length);
					// GetData returns -1 on end of stream or an I/O error, for example when
					// StopGNSS closes the socket while a read is blocked, and that ends the loop.
					if (len < 0)
						break;
					if (len > 0) {
						decoder.parseData(buf, len);
						// The same bytes go to takeGga so that the receiver's own GGA position is
						// available for NTRIP.
						takeGga(buf, len);
					}
				}
				stream.CloseGps();
				if (mStream == stream)
					mWorking = false;
			}
		}, "GNSSData");
		mReadThread.start();
		return true;
	}

	public void StopGNSS() {
		mWorking = false;
		if (mNtrip != null)
			mNtrip.disconnect(null, true);
		if (mStream != null)
			mStream.CloseGps();
		// The thread is not joined; it exits by itself when its blocked read fails or when it next
		// sees mWorking false.
		mReadThread = null;
	}

	/**
	 * 登录 CORS 源节点, 差分数据写入接收机, 每 ggaIntervalSec 秒上传一次最新的 GGA
	 */
	public void StartNtrip(Handler h, String host, int port, String user, String pwd, int ggaIntervalSec, String mountpoint) {
		mNtrip = NtripClient.getInstance();
		// mStream is still null until StartGNSS has been called at least once.
		mNtrip.setGpsStream(mStream);
		mNtrip.setGgaInterval(ggaIntervalSec);
		// Hands over a GGA seen before this client was set up; later sentences reach it through
		// takeGga.
		if (mLastGga != null)
			mNtrip.setGgaString(mLastGga);
		mNtrip.connectWithCredentials(h, host, port, mountpoint, user, pwd);
	}

	public boolean NtripIsWroked() {
		return mNtrip != null && mNtrip.isConnected();
	}

	public int GetTotalReadBytes() {
		return mNtrip == null ? 0 : mNtrip.getTotalBytes();
	}

	public SolutionStatus getSolution() {
		return mSolution.getStatus();
	}

	public Position3d getCurrentGPSPos() {
		return mSolution.getPosition().clone();
	}

	public Rms getRMS() {
		return mSolution.getRms().clone();
	}

	public String getUTCDate() {
		return mSolution.getTime().getDateString();
	}

	public String getUTCTime() {
		return mSolution.getTime().getTimeString();
	}

	public int getSatUsed() {
		return mSolution.getValidCount();
	}

	public int getSatTotal() {
		return mSolution.getSatCount();
	}

	public int getDiffAge() {
		return mSolution.getDiffAge();
	}

	/**
	 * 记下收到的最新一条完整 GGA (不带回车换行), 作为 NTRIP 上传的位置
	 */
	private void takeGga(byte[] data, int len) {
		// A chunk can end anywhere inside a sentence, so text piles up in mLine and only lines
		// completed by a newline are examined.
		mLine.append(new String(data, 0, len));
		int end;
		while ((end = mLine.indexOf("\n")) >= 0) {
			String line = mLine.substring(0, end).trim();
			// Removes the line together with its newline; trim() above has already dropped the
			// carriage return.
			mLine.delete(0, end + 1);
			// The talker ID is not checked, because the test skips the two characters after '$':
			// both $GPGGA and $GNGGA match. A sentence with a bad checksum is ignored.
			if (line.startsWith("$") && line.startsWith("GGA,", 3) && NmeaDecoder.isChecksumValid(line)) {
				mLastGga = line;
				if (mNtrip != null)
					mNtrip.setGgaString(line);
			}
		}
		// When no newline arrives, as with binary board output, more than 8192 pending characters
		// are thrown away so the buffer stays bounded.
		if (mLine.length() > 8192)
			mLine.setLength(0);
	}

	/**
	 * 蓝牙串口 (SPP) 数据流 (GGSPositonHelper 与 x360h 的蓝牙连接也用它)
	 */
	public static class BluetoothStream implements IGpsStream {
		/**
		 * The standard Serial Port Profile UUID.
		 */
		private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
		private final String mAddress;
		private BluetoothSocket mSocket;
		private InputStream mInput;
		private OutputStream mOutput;
		private volatile int mState = 0;

		public BluetoothStream(String address) {
			mAddress = address;
		}

		@Override
		public boolean OpenGps() {
			try {
				// State is 2 while connect() blocks and becomes 3 only after both streams are
				// obtained.
				mState = 2;
				mSocket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mAddress)
						.createRfcommSocketToServiceRecord(SPP_UUID);
				mSocket.connect();
				mInput = mSocket.getInputStream();
				mOutput = mSocket.getOutputStream();
				mState = 3;
				return true;
			} catch (IOException | IllegalArgumentException | SecurityException e) {
				Log.d(TAG, "Bluetooth connect: " + e);
				CloseGps();
				return false;
			}
		}

		@Override
		public boolean CloseGps() {
			mState = 0;
			try {
				if (mSocket != null)
					mSocket.close();
			} catch (IOException e) {
				Log.d(TAG, "Bluetooth close: " + e);
			}
			return true;
		}

		@Override
		public boolean IsOpen() {
			return mState == 3;
		}

		@Override
		public StreamType GetStreamType() {
			return StreamType.BLUETOOTH;
		}

		@Override
		public int GetData(byte[] data, int maxByte) {
			try {
				// Blocks until data arrives; returns -1 at end of stream or, through the catch, on
				// an I/O error.
				return mInput.read(data, 0, maxByte);
			} catch (IOException e) {
				return -1;
			}
		}

		@Override
		public boolean WriteData(byte[] data, int toWriteByte) {
			// Writing before OpenGps has succeeded returns false.
			if (mOutput == null)
				return false;
			try {
				mOutput.write(data, 0, toWriteByte);
				mOutput.flush();
				return true;
			} catch (IOException e) {
				return false;
			}
		}

		@Override
		public InputStream GetInputStream() {
			return mInput;
		}

		@Override
		public OutputStream GetOutputStream() {
			return mOutput;
		}

		/**
		 * 0 未连接, 2 连接中, 3 已连接
		 */
		@Override
		public int GetCurrentLnkState() {
			return mState;
		}
	}
}
