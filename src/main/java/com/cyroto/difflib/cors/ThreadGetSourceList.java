/*
 * Fetches a server's source table over a raw TCP socket inside an AsyncTask and turns its STR
 * lines into Ntriprecord objects. doInBackground calls run(), which connects, sends a fixed
 * HTTP/1.0 GET request and reads lines until ENDSOURCETABLE or end of stream. It then parses those
 * lines into mSourceList. onPostExecute hands that list to the callback on the main thread. A
 * connect failure is reported as TIME_OUT through onStatus from the worker thread, before the
 * empty list arrives.
 */
package com.cyroto.difflib.cors;

import android.os.AsyncTask;
import android.util.Log;

import com.cyroto.difflib.EnumGetSourceListStatus;
import com.cyroto.difflib.datas.AddressInfo;
import com.cyroto.difflib.datas.Ntriprecord;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.List;

class ThreadGetSourceList extends AsyncTask<Void, Void, List<Ntriprecord>> {
    /**
     * Request text built once in the constructor; run() writes it unchanged.
     */
    private String senddata = "";
    private Socket socket = null;
    private PrintWriter printOut = null;
    private BufferedReader bufferedIn = null;
    private SourceList.SourceListListener mCallback;
    /**
     * Created in the constructor, so doInBackground never returns null, even when connecting or
     * reading fails and the list stays empty.
     */
    private ArrayList<Ntriprecord> mSourceList = null;
    private AddressInfo addressInfo = null;
    /**
     * Guard for the read loop: run() sets it before connecting, and closeNet() clears it. It is
     * checked before each readLine.
     */
    boolean isRun = false;

    public ThreadGetSourceList(AddressInfo addressInfo, SourceList.SourceListListener callback) {
        this.senddata = getSourceCmd();
        this.addressInfo = addressInfo;
        this.mSourceList = new ArrayList<>();
        mCallback = callback;
    }

    @Override
    protected List<Ntriprecord> doInBackground(Void... unused) {
        run();
        return mSourceList;
    }

    @Override
    protected void onPostExecute(List<Ntriprecord> ntriprecords) {
        super.onPostExecute(ntriprecords);
        // Runs on the main thread after doInBackground. The list is the same mSourceList instance,
        // so it is empty when nothing was parsed.
        mCallback.onList(ntriprecords);
    }

    /**
     * 获得参考点列表查询指令
     */
    private String getSourceCmd() {
        // HTTP/1.0 with Connection: close asks the server to end the stream after the table. The
        // final blank line ends the headers.
        StringBuffer sb = new StringBuffer();
        sb.append("GET / HTTP/1.0\r\n");
        sb.append("User-Agent: NTRIP SampleClient/1.1\r\n");
        sb.append("Accept: */*\r\n");
        sb.append("Connection: close\r\n");
        sb.append("Authorization: Basic Og==\r\n");
        sb.append("\r\n");

        return sb.toString();
    }

    SocketAddress socAddress;

    /**
     * 连接服务器并获取参考点列表
     */
    private void run() {
        try {
            if (addressInfo != null) {
                //连接socket之前，关闭之前的连接
                closeNet();
                // Set only after closeNet(), because closeNet() clears it.
                isRun = true;
                // 建立tcp连接
                try {
                    socket = new Socket();
                    socAddress = new InetSocketAddress(addressInfo.getIp(), addressInfo.getPort());
                    // Waits at most 5000 ms for the connection. A failure here is the only one
                    // reported through onStatus.
                    socket.connect(socAddress, 5000);
                } catch (IOException e) {
                    // Called on the worker thread, not the main thread. Returning leaves
                    // mSourceList empty, and onPostExecute still delivers it.
                    mCallback.onStatus(EnumGetSourceListStatus.TIME_OUT);
                    e.printStackTrace();
                    Log.d("wrong", "socket Exception！");
                    return;
                } catch (Exception e) {
                    Log.d("wrong", String.valueOf(e));
                }
                //取得输入、输出流
                try {
                    // The writer is created with auto-flush on, so println sends the request at
                    // once.
                    bufferedIn = new BufferedReader(new InputStreamReader(
                            socket.getInputStream()));
                    printOut = new PrintWriter(new BufferedWriter(
                            new OutputStreamWriter(socket.getOutputStream())), true);
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.d("wrong", "get OutputStreamWriter IOException！");
                    Log.d("wrong", String.valueOf(e));
                    return;
                }

                //向rtcm差分服务器发协议包
                printOut.println(senddata);

                ArrayList<String> recData = new ArrayList<>();
                if (socket == null) {
                    Log.d("wrong", ThreadGetSourceList.class.getName() + ":" + "socket is null！");
                } else {
                    try {
                        // 接收rtcm差分服务器返回的数据
                        while (true) {
                            // Each pass reads one line only while the flag is set and the socket
                            // is open, connected and readable. Otherwise the loop ends, and any
                            // lines gathered so far are not parsed.
                            if (isRun && socket != null && !socket.isClosed() &&
                                    socket.isConnected() && !socket.isInputShutdown()) {
                                String rec = bufferedIn.readLine();
                                // 服务器已关闭连接
                                if (rec == null)
                                    break;

                                // Every line is kept, headers included, because parsing later
                                // filters lines by their content.
                                recData.add(rec);
                                // Parsing happens only once the end marker arrives. A stream that
                                // closes first leaves mSourceList empty.
                                if (rec.contains("ENDSOURCETABLE")) {
                                    ParseSourcePoints(recData);
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                        // Reached after the end marker, end of stream or a failed loop condition.
                        // An IOException from readLine jumps past it.
                        closeNet();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.d("wrong", ThreadGetSourceList.class.getName() + "：" + "readLine IOException！");
                        Log.d("wrong", String.valueOf(e));
                    }
                }
            }
        } catch (Exception e) {
            Log.d("wrong", String.valueOf(e));
        }
    }

    void closeNet() {
        // Clears the flag first so a running read loop stops at its next check, then closes the
        // socket and both streams. Null fields are skipped, so this can run before any connection
        // exists.
        isRun = false;
        try {
            if (socket != null)
                socket.close();
            if (printOut != null)
                printOut.close();
            if (bufferedIn != null)
                bufferedIn.close();
        } catch (IOException e) {
            e.printStackTrace();
            Log.d("wrong", String.valueOf(e));
        }
    }

    /**
     * 解析所有STR记录
     */
    private void ParseSourcePoints(ArrayList<String> strList) {
        // Earlier records are cleared, so the list holds only this table's entries.
        if (mSourceList != null) {
            mSourceList.clear();
        }

        for (int i = 0; i < strList.size(); i++) {
            // Any line containing STR anywhere is parsed as a record, not only lines that start
            // with it.
            if (strList.get(i).contains("STR")) {
                ParseNtripRecord(strList.get(i));
            }
        }
    }


    /**
     * STR记录以分号分隔，依次为：类型，参考点名称，参考点标志，数据格式，格式详情，载波，导航系统，网络，
     * <p>
     * 国家，纬度，经度，是否发送NMEA的GGA报文，解算方式，生产厂商，压缩，验证，付费，比特率，其它
     *
     * @param strRecord 参考点记录
     */
    private void ParseNtripRecord(String strRecord) {
        // Fields are taken by position after splitting on semicolons; index 0 is the record type
        // and is not stored. For example, "STR;MP1;ID;RTCM 3.2" gives 4 parts, so only mountpoint,
        // identifier and format are set, and the rest stay null. String.split drops trailing empty
        // parts, so a record ending in empty fields also yields fewer parts.
        String[] strs = strRecord.split(";");
        Ntriprecord record = new Ntriprecord();

        int nCount = strs.length;
        if (nCount >= 2)
            record.setStrMountpoint(strs[1]);
        if (nCount >= 3)
            record.setStrIdentifier(strs[2]);
        if (nCount >= 4)
            record.setStrFormat(strs[3]);
        if (nCount >= 5)
            record.setStrFormatDetails(strs[4]);
        if (nCount >= 6)
            record.setStrCarrier(strs[5]);
        if (nCount >= 7)
            record.setStrNavSystem(strs[6]);
        if (nCount >= 8)
            record.setStrNetwork(strs[7]);
        if (nCount >= 9)
            record.setStrCountry(strs[8]);
        if (nCount >= 10)
            record.setStrLatitude(strs[9]);
        if (nCount >= 11)
            record.setStrLongitude(strs[10]);
        if (nCount >= 12)
            record.setStrSendNMEA(strs[11]);
        if (nCount >= 13)
            record.setStrSolution(strs[12]);
        if (nCount >= 14)
            record.setStrGeneraror(strs[13]);
        if (nCount >= 15)
            record.setStrCompression(strs[14]);
        if (nCount >= 16)
            record.setStrAuthertication(strs[15]);
        if (nCount >= 17)
            record.setStrFee(strs[16]);
        if (nCount >= 18)
            record.setStrBitrate(strs[17]);
        if (nCount >= 19)
            record.setStrMisc(strs[18]);

        // Appended even when only the type field was present, which leaves every field null.
        mSourceList.add(record);
    }
}
