/*
 * Runs an NTRIP caster client on Android. A host is resolved on a background thread, then a
 * once-a-second timer opens socket connections on worker threads, and each worker posts every
 * chunk it reads to a Handler on the creating thread. That Handler drives a small state machine in
 * onReceivedData: it waits for the caster's reply header, then either collects a source table for
 * the caller or streams correction bytes into the attached GPS stream while counting them. GGA
 * position sentences are sent upstream on the timer's schedule, and status, errors, data ticks and
 * reconnect counts are relayed to the caller's Handler as message codes 10 to 14.
 */
package Albert.Ntrip;

import Albert.Constant.BoardType;
import Albert.Constant.IGpsStream;
import Albert.Constant.STNtripSite;
import Albert.Constant.STSourceTable;

import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The fields below are written from the timer thread, the socket worker threads and the Handler
 * thread. Message codes 100-104 are internal, while the plain codes 10-14 are relayed to the
 * caller.
 */
public class NtripClient {
    public static final String LOG_TAG = NtripClient.class.getSimpleName();
    private static NtripClient instance = null;
    /**
     * Internal codes posted to mHandler by the worker and lookup threads; unlike 10-14 they are
     * never forwarded to the caller.
     */
    private final int MSG_DATA = 100;
    private final int MSG_CONNECT_TIMEOUT = 101;
    private final int MSG_DISCONNECTED = 102;
    private final int MSG_CONNECT_FAILED = 103; // 连接失败
    private final int MSG_START = 104;
    /**
     * Attempt budget, reset by MSG_START to 3 when fetching a source table and 100 for streaming.
     * Code 12 sets reconnectCount back to 0 whenever data arrives, so the budget counts
     * consecutive attempts that got no data.
     */
    private int maxReconnects = 100;
    private int reconnectCount = 0;
    /**
     * Read through getErrorMessage; set to 3, 4 or 5 by onReceivedData and cleared by MSG_START.
     */
    private int errorCode = 0;
    /**
     * When false, sendGga sends the caller's ggaString; when true it builds a sentence from
     * latitude and longitude, which have no setter in this class.
     */
    private boolean useGgaFromPosition = false;
    private double latitude = 31.1;
    private double longitude = 121.1;
    private boolean ggaEnabled = true;
    private String ggaString = "";
    /**
     * 0 means waiting for the caster's reply header, 1 means collecting a source table, and 99
     * means streaming correction data.
     */
    private int streamState = 0;
    /**
     * Counts the ticks on which GGA could be sent; onMainTick uses it to space the sends.
     */
    private int tickCounter = 0;
    /**
     * Collects the text received before streaming begins, so a reply header split across two reads
     * still matches.
     */
    private String responseBuffer = "";
    /**
     * Measured in one-second timer ticks; zero or less sends GGA on every tick.
     */
    private int ggaInterval = 5;
    private boolean ready = true;
    private Handler mHandler = null;
    private Handler mCallbackHandler = null;
    private Socket mSocket = null;
    private InputStream mInput = null;
    private OutputStream mOutput = null;
    private Thread mThread = null;
    private IGpsStream mGpsStream = null;
    private Timer mTimer = null;
    private String mHost = null;
    private String mMountPoint = null;
    private String mUser = null;
    private String mPassword = null;
    private int mPort = 2102;
    /**
     * onMainTick sets this true as soon as an attempt starts, not when the socket connects, so the
     * next tick does not spawn a second attempt. MSG_DISCONNECTED clears it.
     */
    private boolean connected;
    private boolean sourceTableMode;
    private int totalBytes;
    /**
     * Volatile because the Handler thread increments it while callers read and clear it through
     * takePendingBytes.
     */
    private volatile int pendingBytes;
    /**
     * 0 means idle, 1 attempt started, 2 timed out, 3 data received.
     */
    private int connectStage;

    public NtripClient() {
        connected = false;
        sourceTableMode = false;
        pendingBytes = 0;
        connectStage = 0;
        // A no-argument Handler binds to the constructing thread's Looper. So the client must be
        // built on a thread that has one, and all received-data handling runs there.
        createHandler();
    }

    /**
     * Creates one shared client on first use, so the first caller's thread fixes which Looper
     * handles messages.
     */
    public static NtripClient getInstance() {
        if (instance == null)
            instance = new NtripClient();
        return instance;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Maps errorCode to a user-facing message: 0 gives an empty string and any unknown code gives
     * a generic message.
     */
    public String getErrorMessage() {
        String str;
        switch (errorCode) {
            case 0:
                str = "";
                break;
            case 1:
                str = "域名解析错误!";
                break;
            case 2:
                str = "服务器登录错误!";
                break;
            case 3:
                str = "错误的密码！";
                break;
            case 4:
                str = "未授权用户!";
                break;
            case 5:
                str = "未收到服务器有效反馈信息!";
                break;
            default:
                str = "未知错误!";
                break;
        }
        return str;
    }

    /**
     * Returns the bytes streamed since the previous call and resets the count, so polling once a
     * second gives a per-second rate.
     */
    public int takePendingBytes() {
        int result = pendingBytes;
        pendingBytes = 0;
        return result;
    }

    public int getTotalBytes() {
        return totalBytes;
    }

    /**
     * Every board type falls into the default branch, which writes one fixed receiver command line
     * to the GPS stream. Nothing is sent if no stream is attached.
     */
    public void configureBoard(BoardType boardType) {
        switch (boardType) {
            default: {
                String cmd = "interfacemode auto novatel on\r\n";
                if (!cmd.isEmpty()) {
                    forwardToGps(cmd.getBytes());
                }
                break;
            }
        }
    }

    public void setGgaString(String gga) {
        ggaString = gga;
    }

    public void setGpsStream(IGpsStream stream) {
        mGpsStream = stream;
    }

    public void setGgaInterval(int interval) {
        ggaInterval = interval;
    }

    /**
     * An empty string skips parsing and returns the list from the last parse, so callers can read
     * the table again without resending it.
     */
    public ArrayList<STSourceTable> getSourceTable(String strSoruceTable) {
        if(!strSoruceTable.isEmpty())
        {
            // 解析源表
            SourceTable.GetSTInstance().ParseFromString(strSoruceTable);
        }

        return SourceTable.GetSTInstance().getArrST();
    }

    /**
     * An empty string skips parsing and returns the profiles from the last parse.
     */
    public ArrayList<STNtripSite> getNtripSites(String strNtripSite)
    {
        if(!strNtripSite.isEmpty())
        {
            NtripSite.getInstance().ParseNtripSite(strNtripSite);
        }

        return NtripSite.getInstance().getNtripSite();
    }

    /**
     * The disconnect must come first because disconnect clears sourceTableMode. The flag is set
     * after it, and connectWithCredentials then sees connected as false and leaves the flag alone.
     */
    public boolean connect(Handler callbackHandler, String host, int port) {
        mCallbackHandler = callbackHandler;

        if(connected)
        {
            disconnect(mCallbackHandler, true);
        }

        sourceTableMode = true;
        return connectWithCredentials(callbackHandler, host, port, "", "", "");
    }

    /**
     * Returns false only for an empty host, after queuing code 13 for the caller. Otherwise it
     * stores the credentials and resolves the host on a background thread, which posts MSG_START
     * to start the timer loop. A true result does not mean the connection succeeded.
     */
    public boolean connectWithCredentials(Handler callbackHandler, String host, int port,
                                          String mountPoint, String user, String password) {
        mCallbackHandler = callbackHandler;
        boolean result = true;

        if(connected) // 连接中先断开
        {
            disconnect(mCallbackHandler, true);
        }

        if("".equals(host))
        {
            mHandler.sendEmptyMessage(13);
            result = false;
        }
        else {
            mMountPoint = mountPoint;
            mUser = user;
            mPassword = password;
            mPort = port;
            HostLookupThread hostThread = new HostLookupThread(host);
            hostThread.start();
        }

        return result;
    }

    /**
     * With keepThread true, everything is torn down, including the reconnect timer. With false,
     * used on timeout or failure, only the current socket is closed. The timer keeps running, so
     * the next tick sees connected as false and retries.
     */
    public void disconnect(Handler callbackHandler, boolean keepThread)
    {
        connected = false;
        sourceTableMode = false;
        mCallbackHandler = callbackHandler;

        if (mTimer != null && keepThread) {
            mTimer.cancel();
            mTimer = null;
            connectStage = 0;
        }

        if (mThread != null) {
            try {
                // Closing the socket ends the worker's blocked read, so the worker runs its
                // finally block and posts MSG_DISCONNECTED.
                if (mSocket != null)
                    mSocket.close();
                if (mInput != null)
                    mInput.close();
                if (mOutput != null)
                    mOutput.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mThread.interrupt();
            mThread = null;
            mSocket = null;
            mInput = null;
            mOutput = null;
        }
    }

    /**
     * Runs on the Timer thread once a second. While no attempt is active it starts a new
     * ConnectTask. Once reconnectCount passes maxReconnects, it stops the timer and reports code
     * 13 instead.
     */
    private void onMainTick() {
        if (!connected) {
            if (++reconnectCount <= maxReconnects) {
                Log.d(LOG_TAG, "NetWork Connect " + reconnectCount);
                // A fresh attempt drops any partial header and returns to header matching.
                responseBuffer = "";
                streamState = 0;

                mThread = new Thread(new ConnectTask(mHost, mPort, mMountPoint, mUser, mPassword));
                mThread.start();
                connectStage = 1;
                connected = true;
                pendingBytes = 0;
            } else {
                Log.d(LOG_TAG, "The Ntrip reconnection times has reached the maximum!");
                connectStage = 0;
                totalBytes = 0;
                disconnect(mCallbackHandler, true);
                mHandler.sendMessage(Message.obtain(mHandler, 13, "The reconnection has reached the maximum!"));
            }

            //Forward the number of reconnections to the caller.
            if (reconnectCount > 0 && reconnectCount <= maxReconnects && mHandler != null) {
                mHandler.sendMessage(Message.obtain(mHandler, 14, reconnectCount, 0));
            }
        }

        if (connected && ggaEnabled) {
            // With ggaInterval 5, tickCounter%5 equals 3%5 = 3 on ticks 3, 8, 13 and so on, so a
            // sentence goes out every five seconds starting on the fourth tick. Taking 3 modulo
            // the interval keeps the phase in range for small intervals: interval 2 sends on odd
            // ticks and interval 1 on every tick.
            if (ggaInterval <= 0 || tickCounter % ggaInterval == 3 % ggaInterval) {
                sendGga();
            }
            tickCounter++;
        }
    }

    /**
     * Builds a GPGGA sentence from the hour, minute and second of a Time object and from latitude
     * and longitude. Decimal degrees become ddmm.mmmm and dddmm.mmmm, and the fix fields after the
     * coordinates are constants.
     */
    private String buildGgaSentence() {

        String utcStr;
        int latInt, lonInt, latFra, lonFra;
        double lat;
        double lon;
        double latTmp, lonTmp;
        Time now = new Time();
        String subStr = "GPGGA,";

        utcStr = String.format("%02d%02d%02d.00", now.hour, now.minute, now.second);
        utcStr += ",";
        subStr += utcStr;
        lat = Math.abs(latitude);
        // Minutes are the fractional degrees times 60. For example, latitude 31.5 gives latTmp
        // 30.0, latFra 0 (four truncated decimal places of minutes) and latInt 31*100+30 = 3130,
        // written as 3130.0000.
        latTmp = (lat % 1) * 60;
        latFra = (int) ((latTmp % 1) * 10000);
        latInt = (int) (lat - lat % 1) * 100 + (int) (latTmp - latTmp % 1);

        // Pads degrees and minutes to four digits, so 5 degrees 3 minutes (503) becomes 0503.
        if (latInt < 1000) {
            subStr += "0";
            if (latInt < 100)
                subStr += "0";
        }

        subStr += latInt + ".";

        // Pads the fractional minutes to four digits, so a latFra of 123 is written as .0123.
        if (latFra < 1000) {
            subStr += "0";
            if (latFra < 100) {
                subStr += "0";
                if (latFra < 10)
                    subStr += "0";
            }
        }

        subStr += latFra;

        // The hemisphere comes from the signed value because lat was made absolute; a latitude of
        // exactly zero is written as S.
        if (latitude > 0)
            subStr += ",N,";
        else
            subStr += ",S,";

        // Now the Longitude
        lon = Math.abs(longitude);
        // The same conversion with three degree digits: longitude 121.25 gives 12100+15 = 12115,
        // written 12115.0000 after padding to five digits.
        lonTmp = (lon % 1) * 60;
        lonFra = (int) ((lonTmp % 1) * 10000);
        lonInt = (int) (lon - lon % 1) * 100 + (int) (lonTmp - lonTmp % 1);

        if (lonInt < 10000) {
            subStr += "0";
            if (lonInt < 1000) {
                subStr += "0";
                if (lonInt < 100)
                    subStr += "0";
            }
        }

        subStr += lonInt + ".";

        if (lonFra < 1000) {
            subStr += "0";
            if (lonFra < 100) {
                subStr += "0";
                if (lonFra < 10)
                    subStr += "0";
            }
        }

        subStr += lonFra;

        if (longitude > 0)
            subStr += ",E,";
        else
            subStr += ",W,";

        // Fixed values for fix quality, satellite count, HDOP, altitude and geoid separation
        // follow the coordinates.
        subStr += "1,8,1,0,M,-32,M,3,0";
        // The checksum covers only the text between $ and *, so it is computed on subStr before
        // the $ is added.
        String tmpStr = "$" + subStr + "*" + nmeaChecksum(subStr);

        return tmpStr;
    }


    /**
     * XORs every character and writes the result as two upper-case hex digits. For example, "AB"
     * gives 0x41^0x42 = 0x03, written as 03.
     */
    private String nmeaChecksum(String subStr) {

        String checkSum;
        int CSUM = 0;

        for (int i = 0; i < subStr.length(); i++) {
            CSUM = CSUM ^ subStr.charAt(i);
        }

        checkSum = Integer.toHexString(CSUM);
        checkSum = checkSum.toUpperCase(Locale.ENGLISH);
        if (checkSum.length() < 2) {
            checkSum = "0" + checkSum;
        }

        return checkSum;
    }

    /**
     * The caller's ggaString is sent as it is, so it must already carry its $ and checksum; only
     * the CRLF line end is added here.
     */
    private void sendGga() {
        String sLine;

        if (useGgaFromPosition) {
            sLine = buildGgaSentence();
        } else
            sLine = ggaString;
        sLine += "\r\n";
        sendText(sLine);
    }

    /**
     * Nothing is written while the socket is absent or closed, and any write error is swallowed,
     * so a failed GGA send never ends the session.
     */
    private void sendText(String sText) {
        try {
            // Check for Connection and Send
            if (mSocket != null && mSocket.isConnected() && !mSocket.isClosed()) {
                    mOutput.write(sText.getBytes());
                }
        } catch (Exception e) {

        }
    }

    /**
     * Runs on the Handler thread for each chunk the worker read. While streamState is 0, chunks
     * are appended and scanned for the caster's reply, and the first phrase that matches, in the
     * order below, decides the outcome.
     */
    private void onReceivedData(byte[] buffer) {
        if (streamState == 0) {
            responseBuffer += new String(buffer);

            // Wait for ICY
            if (responseBuffer.indexOf("ICY 200 OK") > -1) {
                // Casters that need a position before streaming get one right away instead of at
                // the next scheduled tick.
                if (ggaEnabled)
                    sendGga();
                Log.v(LOG_TAG, "Ntrip: ICY 200 OK,Enter Data Mode!");
                streamState = 99;
            } else if (responseBuffer.indexOf("Unauthorized") > -1) {
                errorCode = 4;
                Log.d(LOG_TAG, "Ntrip Err: Unauthorized");
                disconnect(mCallbackHandler, true);
                mHandler.sendMessage(Message.obtain(mHandler, 13, "Ntrip Err: Unauthorized"));
            } else if (responseBuffer.indexOf("Bad Password") > -1) {
                errorCode = 3;
                Log.d(LOG_TAG, "Ntrip Err: Bad Password");
                disconnect(mCallbackHandler, true);
                mHandler.sendMessage(Message.obtain(mHandler, 13, "Ntrip Err: Bad Password"));
            } else if (responseBuffer.indexOf("SOURCETABLE 200 OK") > -1) {
                Log.v(LOG_TAG, "Update SourceTable successfully!");
                streamState = 1;
                // Drops the 20 characters of the SOURCETABLE 200 OK status line and its CRLF,
                // assuming the reply starts with them, so the rest holds headers and table lines.
                responseBuffer = responseBuffer.substring(20);
                // The whole table may already be here, so the end marker is checked now rather
                // than on the next chunk. When it is found, the table is posted as code 10 and the
                // connection is closed.
                if (sourceTableMode && hasEndOfSourceTable()) {
                        mHandler.sendMessage(Message.obtain(mHandler, 10, responseBuffer.getBytes()));
                    disconnect(mCallbackHandler, true);
                }
            } else if (responseBuffer.length() > 2048) {
                errorCode = 5;
                disconnect(mCallbackHandler, true);
                Log.v(LOG_TAG, "Ntrip: NO ICY 200 OK!");
                mHandler.sendMessage(Message.obtain(mHandler, 13, "Ntrip Err: NO ICY 200 OK"));
            }
        } else if (streamState == 1) {
            responseBuffer += new String(buffer);
            if (sourceTableMode && hasEndOfSourceTable()) {
                    mHandler.sendMessage(Message.obtain(mHandler, 10, responseBuffer.getBytes()));
                disconnect(mCallbackHandler, true);
            }
        } else {
            mHandler.sendEmptyMessage(12);
            pendingBytes += buffer.length;
            totalBytes += buffer.length;
            forwardToGps(buffer);
        }
    }

    private void forwardToGps(byte[] data) {
        if (mGpsStream != null) {
            mGpsStream.WriteData(data, data.length);
        }
    }

    /**
     * The marker must come after at least one character, so a buffer that starts with it does not
     * count.
     */
    private boolean hasEndOfSourceTable() {
        return responseBuffer.indexOf("\r\nENDSOURCETABLE") > 0;
    }

    /**
     * A copy is sent because the Looper recycles the incoming Message once handleMessage returns,
     * so that Message cannot be queued again.
     */
    private void forwardMessage(Message msg) {
        if (mCallbackHandler != null) {
            Message m = new Message();
            m.copyFrom(msg);
            mCallbackHandler.sendMessage(m);
        }
    }

    /**
     * Routes internal codes 100-104 to the connection logic and relays the caller-facing codes
     * 10-14 to mCallbackHandler.
     */
    private void createHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_DATA:
                        byte[] data = (byte[]) msg.obj;
                        onReceivedData(data);
                        break;
                    case MSG_CONNECT_TIMEOUT:
                        // On timeout or failure the timer is kept (disconnect with false), so the
                        // next tick reconnects. The caller only hears about it while fetching a
                        // source table.
                        connectStage = 2;
                        if (sourceTableMode)
                            forwardMessage(msg);
                        disconnect(mCallbackHandler, false);
                        break;
                    case MSG_CONNECT_FAILED:
                        if (sourceTableMode)
                            forwardMessage(msg);
                        disconnect(mCallbackHandler, false);
                        break;
                    case MSG_DISCONNECTED:
                        // Every ConnectTask posts this on exit; clearing connected lets the next
                        // tick start another attempt.
                        connected = false;
                        pendingBytes = 0;
                        totalBytes = 0;
                        break;
                    case MSG_START:
                        // An empty host here means resolveHost failed, so code 13 is reported and
                        // no timer starts.
                        if(mHost.isEmpty()) {
                            mHandler.sendEmptyMessage(13);
                            break;
                        }

                        connected = false;
                        reconnectCount = 0;
                        errorCode = 0;
                        connectStage = 0;
                        if (sourceTableMode)
                            maxReconnects = 3;
                        else
                            maxReconnects = 100;
                        // Replaces any running timer so only one tick loop exists; the zero delay
                        // starts the first attempt at once.
                        if (mTimer != null)
                            mTimer.cancel();
                        mTimer = new Timer();
                        streamState = 0;
                        mTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                Log.d(LOG_TAG, "MainTimer is running! ");
                                onMainTick();
                            }
                        }, 0, 1000);
                        break;
                    default:
                        Log.v(LOG_TAG, "Other MSG " + msg.what);
                        break;
                    // Data arrived, so the attempt counts as a success and the reconnect budget
                    // starts over.
                    case 12:
                        reconnectCount = 0;
                        connectStage = 3;
                        forwardMessage(msg);
                        break;
                    case 10:
                    case 11:
                    case 13:
                    case 14:
                        forwardMessage(msg);
                        break;
                }
            }
        };
    }

    //判断host是否是IP
    boolean isIpAddress(String host) {
        // Each octet must be 1-2 digits, 100-199, 200-249 or 250-255, and matches() requires the
        // whole string to fit. So an octet above 255 fails, and so does a host name, which then
        // goes to resolveHost.
        String regex_ipaddr = "\\b((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\." +
                "((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\." +
                "((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\." +
                "((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\b";
        Pattern p = Pattern.compile(regex_ipaddr);
        Matcher m = p.matcher(host);

          return m.matches();
    }

    //将域名解析为IP(通过域名获取相应的IP地址addr)
    String resolveHost(String hostname) {
        // Returns an empty string when the name cannot be resolved, and MSG_START treats that as a
        // missing host.
        String ipaddr = "";

        try {
            // A blocking DNS lookup, which is why it runs on HostLookupThread rather than on the
            // Handler thread.
            InetAddress address = InetAddress.getByName(hostname);
            ipaddr = address.getHostAddress();

            Log.d("TAG", ipaddr);
        } catch (UnknownHostException e) {
            e.printStackTrace();
            Log.d("TAG", "域名解析出错");
        }

        return ipaddr;
    }

    /**
     * Runs one connection attempt on its own thread. It sends the NTRIP GET request, then posts
     * each chunk it reads as MSG_DATA until the caster closes the stream or a read fails.
     */
    private class ConnectTask implements Runnable {
        private String mHost="";
        private int mPort=10000;
        private String mMountPoint="";
        private String mUser="";
        private String mPassword="";
        private final int BUFFER_SIZE = 4096;
        private byte[] mBuffer = new byte[BUFFER_SIZE];

        ConnectTask(String host, int port, String mountPoint, String user, String password) {
            mHost = host;
            mPort = port;
            mMountPoint = mountPoint;
            mUser = user;
            mPassword = password;
            Log.d("NtripClient", "IP: " + host + ", Port:" + port + ", MP: " + mountPoint
                    +",User:" + user + ",PWD: ******" );
        }

        @Override
        public void run() {
            try {
                Log.d(LOG_TAG, "NtripThread begin to connect!");
                InetSocketAddress sockaddr = new InetSocketAddress(mHost, mPort);
                mSocket = new Socket();
                // Allows 10 s to connect; a connect timeout throws SocketTimeoutException and is
                // reported as MSG_CONNECT_TIMEOUT.
                mSocket.connect(sockaddr, 10000);
                int readLen;

                if (mSocket.isConnected()) {
                    // A read that waits 20 s with no data also throws SocketTimeoutException, so a
                    // stalled stream is handled as a timeout.
                    mSocket.setSoTimeout(20000);
                    mInput = mSocket.getInputStream();
                    mOutput = mSocket.getOutputStream();
                    // An empty mount point requests the root path, which is how the source-table
                    // fetch started by connect() is made.
                    String str = "GET /" + mMountPoint + " HTTP/1.0\r\n";
                    str += "User-Agent: NTRIP " + "GNSSViewer/1.0.0"+"\r\n";
                    str += "Accept: */*\r\n";
                    str += "Connection: close\r\n";
                    if (mUser.length() > 0) {
                        // the CRLF-flagged encoding ends the header line itself
                        str += "Authorization: Basic " + encodeBase64(mUser + ":" + mPassword);
                    }
                    str += "\r\n";

                    mOutput.write(str.getBytes());
                    readLen = mInput.read(mBuffer, 0, BUFFER_SIZE);
                    while (readLen != -1) {
                        Log.d(LOG_TAG, "NtripThread read Len " + readLen);
                        // Each chunk needs a fresh array because the next read overwrites mBuffer
                        // while the Handler may still be handling this one.
                        byte[] buf = new byte[readLen];
                        System.arraycopy(mBuffer, 0, buf, 0, readLen);
                        mHandler.sendMessage(Message.obtain(mHandler, MSG_DATA, buf));
                        readLen = mInput.read(mBuffer, 0, BUFFER_SIZE);

                    }
                }
            } catch (SocketTimeoutException e) {
                Log.v(LOG_TAG, "NtripThread connect timeout!");
                mHandler.sendEmptyMessage(MSG_CONNECT_TIMEOUT);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (mInput != null) {
                        mInput.close();
                    }
                    if (mOutput != null) {
                        mOutput.close();
                    }
                    if (mSocket != null) {
                        mSocket.close();
                    }
                    mInput = null;
                    mOutput = null;
                    mSocket = null;
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Posted after every attempt, including timeouts, so connected is always cleared
                // on the Handler thread.
                mHandler.sendEmptyMessage(MSG_DISCONNECTED);
            }
        }

        private String encodeBase64(String input) {
            return Base64.encodeToString(input.getBytes(), Base64.CRLF);
        }
    }

    /**
     * Decides whether the host needs a DNS lookup, stores the result in the outer mHost, then
     * posts MSG_START.
     */
    private class HostLookupThread extends Thread {
        private String mHost = "";

        public HostLookupThread(String host) {
            mHost = host;
        }

        @Override
        public void run() {
            if (isIpAddress(mHost)) //判断host是否是IP
                NtripClient.this.mHost = mHost;
            else
                NtripClient.this.mHost = resolveHost(mHost );

            if (mHandler != null)
                mHandler.sendEmptyMessage(MSG_START);
        }
    }
}
