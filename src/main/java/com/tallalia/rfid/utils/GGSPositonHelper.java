/*
 * Drives an external GNSS receiver over Bluetooth or a serial port: each link gets a reader thread
 * that cuts the bytes into lines, keeps checksum-valid NMEA sentences and turns GGA and GST
 * sentences into GGAPosition objects for every registered GGAReceiver. Corrections take one of two
 * paths: NetWorkService4Serial gets the open serial port and the receiver list, while NtripClient
 * gets the Bluetooth stream and each new GGA sentence. The receiver list is the shared state and
 * is locked for each loop and change; reader threads call receivers on their own threads,
 * NtripClient messages arrive on the main thread.
 */
package com.tallalia.rfid.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.aill.androidserialport.SerialPort;
import com.tallalia.rfid.utils.cors.NetWorkService4Serial;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import Albert.Constant.STSourceTable;
import Albert.Ntrip.NtripClient;
import Albert.Output.GNSSData;
import Albert.gnss.NmeaDecoder;
import rfid.tallalia.com.enriquebranches.GGAPosition;
import rfid.tallalia.com.enriquebranches.GGAReceiver;
import rfid.tallalia.com.enriquebranches.NMEAParser;

/**
 * 外接 RTK 接收机 (蓝牙 SPP 或串口): 读 NMEA, 解出 GGA/GST 发给登记的 GGAReceiver;
 * 差分: 串口接收机用 NetWorkService4Serial, 蓝牙接收机用 NtripClient。
 * 回调约定: OnStateChange 0 无连接 / 1 监听 / 2 连接中 / 3 已连接;
 * OnNetWorkServiceCallBack what 0 提示文字, 9 登录 (arg1 4, arg2 200/401) 或差分数据 (arg2 字节数),
 * 12 源列表 (ArrayList<String>), 13 错误文字, 14 重连次数 (arg1)。
 */
public class GGSPositonHelper {
    private static final String TAG = "GGSPositonHelper";

    public static final int STATE_NONE = 0;
    public static final int STATE_LISTEN = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;

    private Context mContext;
    /**
     * 同一个列表交给 NetWorkService4Serial, 遍历和修改都锁住它
     */
    private final List<GGAReceiver> mGGAReceivers = new ArrayList<GGAReceiver>();
    /**
     * Volatile because reader threads write the state while other threads read it through
     * getState.
     */
    private volatile int mState = STATE_NONE;
    private String mBtAddress = "";
    /**
     * Reader threads compare this field with their own stream to learn whether they were replaced,
     * so it is set before a thread starts and cleared before CloseGps.
     */
    private volatile GNSSData.BluetoothStream mBtStream = null;
    private volatile SerialPort mSerialPort = null;
    private NetWorkService4Serial mNetWorkService4Serial = null;
    private NtripClient mNtripClient = null;
    /**
     * Kept in a field because the handler parses the source table answer with this same client
     * (message 10).
     */
    private NtripClient mSourceTableClient = null;
    /**
     * Becomes true with the first correction block after ConnectNet, so the login notice (what 9,
     * arg1 4, arg2 200) goes out once per connection.
     */
    private boolean mNtripLogin = false;

    public GGSPositonHelper(Context context) {
        // The application context lets the helper outlive the screen that created it without
        // holding that screen.
        mContext = context.getApplicationContext();
    }

    /**
     * 蓝牙是否已打开
     */
    public static boolean IsOpen() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public int getState() {
        return mState;
    }

    public void putGGAReceiver(GGAReceiver receiver) {
        synchronized (mGGAReceivers) {
            // Duplicates are skipped, so a receiver registered twice gets each callback once.
            if (!mGGAReceivers.contains(receiver)) {
                mGGAReceivers.add(receiver);
            }
        }
    }

    public void removeGGAReceiver(GGAReceiver receiver) {
        synchronized (mGGAReceivers) {
            mGGAReceivers.remove(receiver);
        }
    }

    /**
     * 连接蓝牙接收机; 已连着这台设备时直接返回 true。连接在后台进行, 结果由 OnStateChange 回调
     */
    public boolean ConnectToDevice(String btAddress) {
        // Example: a second call with the address already connected returns true without
        // reopening; a different address closes the old stream first.
        if (mState == STATE_CONNECTED && btAddress.equals(mBtAddress)) {
            return true;
        }
        if (!IsOpen() || !BluetoothAdapter.checkBluetoothAddress(btAddress)) {
            return false;
        }
        // Closing before the new stream is stored makes the old reader thread find mBtStream
        // changed, so it ends without reporting a drop.
        closeBluetooth();
        mBtAddress = btAddress;
        final GNSSData.BluetoothStream stream = new GNSSData.BluetoothStream(btAddress);
        mBtStream = stream;
        // The correction client writes corrections into the stream it holds, so it is switched to
        // the new one before the link opens.
        if (mNtripClient != null) {
            mNtripClient.setGpsStream(stream);
        }
        setState(STATE_CONNECTING);
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean opened = stream.OpenGps();
                // A later ConnectToDevice or DistinctDevice replaced this stream while OpenGps
                // blocked; the stream is closed without touching the state.
                if (mBtStream != stream) {
                    stream.CloseGps();
                    return;
                }
                if (!opened) {
                    mBtStream = null;
                    notifyNetWorkService(0, 0, 0, "无法连接蓝牙设备");
                    setState(STATE_NONE);
                    return;
                }
                setState(STATE_CONNECTED);
                readNmea(stream.GetInputStream());
                // Only the thread that still owns the stream reports the drop; a replaced stream
                // leaves the state to the newer connection.
                if (mBtStream == stream) {
                    mBtStream = null;
                    notifyNetWorkService(0, 0, 0, "蓝牙连接已断开");
                    setState(STATE_NONE);
                }
            }
        }, "GGSPositonHelper-BT").start();
        return true;
    }

    /**
     * 断开蓝牙接收机
     */
    public void DistinctDevice() {
        closeBluetooth();
        setState(STATE_NONE);
    }

    /**
     * 打开串口接收机 (路径与波特率见 AppSetting.SERIAL_PATH / SERIAL_BAUDRATE); 已打开时不做什么
     */
    public void ConnectSerialPort() {
        // A second call while a port is open keeps the running reader thread.
        if (mSerialPort != null) {
            return;
        }
        final SerialPort serialPort;
        try {
            serialPort = new SerialPort(new File(AppSetting.getAppSetting(mContext).SERIAL_PATH.get()),
                    AppSetting.getAppSetting(mContext).SERIAL_BAUDRATE.get(), 0);
        } catch (IOException | SecurityException e) {
            Log.e(TAG, "打开串口失败: " + e.getMessage());
            notifyNetWorkService(0, 0, 0, "打开串口失败");
            return;
        }
        mSerialPort = serialPort;
        new Thread(new Runnable() {
            @Override
            public void run() {
                readNmea(serialPort.getInputStream());
                // The field is cleared only if it still holds this port; the port itself is closed
                // in every case once reading ends.
                if (mSerialPort == serialPort) {
                    mSerialPort = null;
                }
                serialPort.close();
            }
        }, "GGSPositonHelper-Serial").start();
    }

    /**
     * 串口接收机的差分: params 为 {IP, 端口, 用户名, 密码, 挂载点}
     */
    public void ConnectNet4Serial(String[] params) {
        // The old service is stopped on its own thread, so this call returns without waiting for
        // it.
        final NetWorkService4Serial old = mNetWorkService4Serial;
        if (old != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    old.disConnect2server4data();
                }
            }).start();
        }
        // The service gets the same receiver list object, so receivers added later reach it too,
        // and it gets the port open at this moment: a port opened afterwards does not reach an
        // already built service, and with no port open it gets null.
        mNetWorkService4Serial = new NetWorkService4Serial(params, mSerialPort, mGGAReceivers);
        mNetWorkService4Serial.connect2server4data();
    }

    /**
     * 蓝牙接收机的差分: params 为 {IP, 端口, 用户名, 密码, 挂载点}; 差分数据写给接收机, 定时上传最新的 GGA
     */
    public void ConnectNet(String[] params) {
        int port;
        try {
            // params[1] must be a decimal port; a bad value is reported as what 13 and leaves the
            // current client untouched.
            port = Integer.parseInt(params[1]);
        } catch (NumberFormatException e) {
            notifyNetWorkService(13, 0, 0, "IP与端口错误");
            return;
        }
        if (mNtripClient == null) {
            mNtripClient = new NtripClient();
        }
        // Any earlier correction session is dropped and the login flag reset, so the next
        // correction block reports login again.
        mNtripClient.disconnect(mNtripHandler, true);
        mNtripLogin = false;
        // mBtStream is null while no receiver is connected; ConnectToDevice later hands its new
        // stream to this client.
        mNtripClient.setGpsStream(mBtStream);
        // Arguments map as host params[0], port, mount point params[4], user params[2], password
        // params[3].
        mNtripClient.connectWithCredentials(mNtripHandler, params[0], port, params[4], params[2], params[3]);
    }

    /**
     * 取源列表, 结果为 what 12 (挂载点列表) 或 13 (错误)
     */
    public void ConnectNet(String ip, String port) {
        try {
            int p = Integer.parseInt(port);
            // 每次用新的 NtripClient: 连接中的实例再 connect 会把源列表当作差分数据
            mSourceTableClient = new NtripClient();
            mSourceTableClient.connect(mNtripHandler, ip, p);
        } catch (NumberFormatException e) {
            notifyNetWorkService(13, 0, 0, "IP与端口错误");
        }
    }

    /**
     * 断开蓝牙接收机的差分连接
     */
    public void DisConnect() {
        if (mNtripClient != null) {
            mNtripClient.disconnect(mNtripHandler, true);
        }
    }

    /**
     * NtripClient 的消息换成本类的回调约定
     */
    private final Handler mNtripHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10:
                    ArrayList<String> mountPoints = new ArrayList<String>();
                    // Message 10 carries the raw source table bytes, which are parsed with the
                    // client that fetched them; entries without a mount point are skipped and the
                    // names go out as what 12.
                    for (STSourceTable st : mSourceTableClient.getSourceTable(new String((byte[]) msg.obj))) {
                        if (st.getMountPoint() != null) {
                            mountPoints.add(st.getMountPoint());
                        }
                    }
                    notifyNetWorkService(12, 0, 0, mountPoints);
                    break;
                case 12:
                    // Message 12 comes with each correction block: the first after ConnectNet also
                    // stands for a successful login, and each one reports the bytes taken from the
                    // client as what 9, arg1 5.
                    if (!mNtripLogin) {
                        mNtripLogin = true;
                        notifyNetWorkService(9, 4, 200, null);
                    }
                    notifyNetWorkService(9, 5, mNtripClient == null ? 0 : mNtripClient.takePendingBytes(), null);
                    break;
                case 13:
                    // An error without text gets a fixed message, so receivers always get a String
                    // with what 13.
                    notifyNetWorkService(13, 0, 0, msg.obj instanceof String ? msg.obj : "连接差分服务器失败");
                    break;
                case 14:
                    notifyNetWorkService(14, msg.arg1, 0, null);
                    break;
                // Turned into the same error callback (13) with a timeout text.
                case 101:
                    notifyNetWorkService(13, 0, 0, "连接差分服务器超时");
                    break;
                default:
                    break;
            }
        }
    };

    private void closeBluetooth() {
        GNSSData.BluetoothStream stream = mBtStream;
        mBtStream = null;
        if (stream != null) {
            stream.CloseGps();
        }
    }

    private void setState(int state) {
        // Repeated states are not reported; e.g. DistinctDevice after a dropped link stays silent
        // because the state is already STATE_NONE.
        if (mState == state) {
            return;
        }
        mState = state;
        synchronized (mGGAReceivers) {
            for (GGAReceiver receiver : mGGAReceivers) {
                receiver.OnStateChange(state);
            }
        }
    }

    /**
     * 按行读 NMEA 语句, 直到数据流结束
     */
    private void readNmea(InputStream in) {
        StringBuilder line = new StringBuilder();
        byte[] buffer = new byte[1024];
        int len;
        try {
            // read returns -1 at end of stream, which ends the loop; an IOException ends it too
            // and is caught below.
            while ((len = in.read(buffer)) >= 0) {
                line.append(new String(buffer, 0, len));
                int end;
                // A chunk may hold several sentences or part of one: complete lines are taken from
                // the front and the rest waits for the next read, e.g. "$GPGGA,...*5C\r\n$GPG"
                // yields one sentence and keeps "$GPG"; trim strips the \r.
                while ((end = line.indexOf("\n")) >= 0) {
                    String sentence = line.substring(0, end).trim();
                    line.delete(0, end + 1);
                    if (sentence.startsWith("$") && NmeaDecoder.isChecksumValid(sentence)) {
                        onSentence(sentence);
                    }
                }
                // If no newline arrives within 8192 characters the buffer is dropped, so a stream
                // without line ends cannot grow it without bound.
                if (line.length() > 8192) {
                    line.setLength(0);
                }
            }
        } catch (IOException e) {
            Log.d(TAG, "读接收机数据结束: " + e.getMessage());
        }
    }

    /**
     * GGA 与 GST 的字段序号同 NMEA 标准 (字段 0 为 "$xxGGA"/"$xxGST"), 经纬度为十进制度, 南纬西经为负
     */
    private void onSentence(String sentence) {
        String[] info = NMEAParser.PraserGGA(sentence);
        // GGA needs field 13 (age of differential data), so shorter results are not treated as GGA
        // and fall through to the GST check.
        if (info != null && info.length > 13) {
            GGAPosition position = new GGAPosition();
            position.setLatitude(hemisphere(NMEAParser.getLatitude(info[2]), "S".equals(info[3])));
            position.setLongitude(hemisphere(NMEAParser.getLongitude(info[4]), "W".equals(info[5])));
            position.setDate(NMEAParser.getDate(info[1]));
            position.setQuality(NMEAParser.getQuality(info[6]));
            position.setCounts(NMEAParser.getCounts(info[7]));
            position.setHdop(NMEAParser.getHdop(info[8]));
            // Altitude is built from field 9 together with the geoid separation in field 11.
            position.setAltitude(NMEAParser.getAltitude(info[9], info[11]));
            position.setDgps(NMEAParser.getDgps(info[13]));
            if (mNtripClient != null) {
                mNtripClient.setGgaString(sentence);
            }
            synchronized (mGGAReceivers) {
                for (GGAReceiver receiver : mGGAReceivers) {
                    receiver.OnReceivedGGA(position);
                    // Each receiver gets the parsed position, then the raw sentence.
                    receiver.OnReceivedGGAAndGST(sentence);
                }
            }
            return;
        }
        info = NMEAParser.PraserGST(sentence);
        if (info != null && info.length > 8) {
            GGAPosition position = new GGAPosition();
            // Horizontal error combines the latitude and longitude standard deviations of fields 6
            // and 7; field 8 is the altitude deviation.
            position.setHorizontalError(NMEAParser.getHorizontalError(info[6], info[7]));
            position.setAltitudeError(NMEAParser.getAltitudeError(info[8]));
            synchronized (mGGAReceivers) {
                for (GGAReceiver receiver : mGGAReceivers) {
                    receiver.OnReceivedGST(position);
                    receiver.OnReceivedGGAAndGST(sentence);
                }
            }
        }
    }

    private static String hemisphere(String degree, boolean negative) {
        // Example: ("39.1234", true) gives "-39.1234"; an empty value stays empty rather than
        // becoming "-".
        return negative && degree.length() > 0 ? "-" + degree : degree;
    }

    /**
     * Called both from reader threads and from the main-thread handler, so receivers are called on
     * either kind of thread.
     */
    private void notifyNetWorkService(int what, int arg1, int arg2, Object obj) {
        synchronized (mGGAReceivers) {
            for (GGAReceiver receiver : mGGAReceivers) {
                receiver.OnNetWorkServiceCallBack(what, arg1, arg2, obj);
            }
        }
    }
}
