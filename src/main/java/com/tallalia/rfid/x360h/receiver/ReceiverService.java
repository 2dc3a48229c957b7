/*
 * Turns the receiver's byte stream into broadcasts. parseData collects bytes into lines and keeps
 * only checksummed sentences starting with $. parseSentence stores GST precision and the
 * per-system GSV counts, then attaches them to the next GGA. Each GGA broadcasts a satellite
 * count, and a position too when it holds one, each as a parcelable extra under an action named
 * after the command; getBroadcastData unpacks them on the listening side. The state in mLine,
 * mPrecision and mSatInView is not synchronized, so parseData is meant to be called from one
 * thread.
 */
package com.tallalia.rfid.x360h.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cyroto.difflib.DiffConnectManager;
import com.cyroto.difflib.EnumDiffStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.EnumSolveStatus;
import com.cyroto.gnssserver.gnss.data.receiver.Position;
import com.cyroto.gnssserver.gnss.data.receiver.PositionInfo;
import com.cyroto.gnssserver.gnss.data.receiver.SatelliteNumber;
import com.cyroto.gnssserver.gnss.data.receiver.SatellitePosition;
import com.cyroto.gnssserver.gnss.data.receiver.SatellitePrecision;
import com.tallalia.rfid.x360h.net.DiffDataManager;
import com.tallalia.rfid.x360h.receiver.entity.ReceiverAsw;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import Albert.gnss.NmeaDecoder;
import rfid.tallalia.com.enriquebranches.NMEAParser;

/**
 * 解码接收机数据流并把应答以广播发出, 广播的 action 为 EnumReceiverCmd.name()。
 * 没有可用的 CHC 解码库, 这里只解接收机输出的 NMEA 语句:
 * GGA (+ 最近的 GST 精度) 为 RECEIVER_ASW_SET_GNSS_POSDATA (PositionInfo),
 * GGA 的使用卫星数与 GSV 的可见卫星数为 RECEIVER_ASW_GET_GNSS_SATELLITE_USEDNUM (SatelliteNumber)。
 * 每条 GGA 同时上传给已登录的差分服务器 (DiffDataManager.sendGga)。
 */
public class ReceiverService {
    /**
     * The extra key that sendAsw writes and getBroadcastData reads; the two must match.
     */
    private static final String EXTRA_ASW = "receiver_asw";
    /**
     * GGA 定位质量 0-9 对应的解状态
     */
    private static final EnumSolveStatus[] SOLVE_STATUS = {
            EnumSolveStatus.SOLVE_STATUS_NONE, EnumSolveStatus.SOLVE_STATUS_SINGLE,
            EnumSolveStatus.SOLVE_STATUS_RTD, EnumSolveStatus.SOLVE_STATUS_SINGLE,
            EnumSolveStatus.SOLVE_STATUS_FIX, EnumSolveStatus.SOLVE_STATUS_FLOAT,
            EnumSolveStatus.SOLVE_STATUS_NONE, EnumSolveStatus.SOLVE_STATUS_NONE,
            EnumSolveStatus.SOLVE_STATUS_NONE, EnumSolveStatus.SOLVE_STATUS_WAAS};

    private Context mContext;
    /**
     * Holds the text after the last newline until a later parseData call completes the line.
     */
    private final StringBuilder mLine = new StringBuilder();
    /**
     * The latest GST result; a GGA that comes before any GST carries this empty default.
     */
    private SatellitePrecision mPrecision = new SatellitePrecision();
    /**
     * 各系统 (GP/GL/GB/GA...) 最近一次 GSV 的可见卫星数
     */
    private final Map<String, Integer> mSatInView = new HashMap<String, Integer>();

    public ReceiverService(Context context) {
        mContext = context;
    }

    /**
     * With an empty list the filter has no actions and so matches no broadcast.
     */
    public static IntentFilter createReceiverAswIntentFilter(List<EnumReceiverCmd> cmds) {
        IntentFilter filter = new IntentFilter();
        for (EnumReceiverCmd cmd : cmds) {
            filter.addAction(cmd.name());
        }
        return filter;
    }

    /**
     * 广播中的应答; 不是应答广播时为 null
     */
    public static ReceiverAsw getBroadcastData(Intent intent) {
        // valueOf throws IllegalArgumentException for an unknown action and NullPointerException
        // for a null one; both give null. A missing extra gives an answer with null data.
        try {
            return new ReceiverAsw(EnumReceiverCmd.valueOf(intent.getAction()),
                    intent.getParcelableExtra(EXTRA_ASW));
        } catch (IllegalArgumentException | NullPointerException e) {
            return null;
        }
    }

    /**
     * 接收机发来的数据, 按行拆成 NMEA 语句
     */
    public void parseData(byte[] data) {
        // A chunk may end in the middle of a sentence; the unfinished part stays in mLine.
        mLine.append(new String(data));
        int end;
        while ((end = mLine.indexOf("\n")) >= 0) {
            // trim removes the \r that comes before \n in CRLF line endings.
            String line = mLine.substring(0, end).trim();
            mLine.delete(0, end + 1);
            if (line.startsWith("$") && NmeaDecoder.isChecksumValid(line)) {
                parseSentence(line);
            }
        }
        // If more than 8192 characters have built up without a newline, they are discarded so the
        // buffer cannot grow without limit.
        if (mLine.length() > 8192) {
            mLine.setLength(0);
        }
    }

    private void parseSentence(String line) {
        String[] gst = NMEAParser.PraserGST(line);
        if (gst != null && gst.length > 8) {
            double latErr = parseDouble(gst[6]);
            double lonErr = parseDouble(gst[7]);
            // The horizontal error is the root of the sum of squares of the latitude and longitude
            // errors: 0.03 and 0.04 give 0.05.
            mPrecision = new SatellitePrecision(Math.sqrt(latErr * latErr + lonErr * lonErr),
                    parseDouble(NMEAParser.getAltitudeError(gst[8])), latErr, lonErr, parseDouble(gst[2]));
            return;
        }
        // A GSV sentence is recognised by characters 3 to 5, as in $GPGSV. Characters 1 and 2 key
        // the map, and field 3 replaces that system's in-view count.
        if (line.length() > 6 && line.startsWith("GSV", 3)) {
            String[] gsv = line.split(",");
            if (gsv.length > 3) {
                mSatInView.put(line.substring(1, 3), (int) parseDouble(gsv[3]));
            }
            return;
        }
        String[] gga = NMEAParser.PraserGGA(line);
        // Any sentence that is not GST, not GSV and not a GGA with at least 14 fields is ignored.
        if (gga == null || gga.length < 14) {
            return;
        }
        // The GGA is uploaded only while the diff server login has succeeded.
        if (DiffConnectManager.getInstance().getStatus() == EnumDiffStatus.LOGIN_SUCCESED) {
            DiffDataManager.getInstance().sendGga(NMEAParser.getWholeGGAMsg().getBytes());
        }
        int used = (int) parseDouble(gga[7]);
        int total = 0;
        for (Integer n : mSatInView.values()) {
            total += n;
        }
        // total is never below used. For example, GP 8 plus GL 0 in view with 10 used reports
        // 10/10; before any GSV arrives, total is 0 and so equals used.
        sendAsw(EnumReceiverCmd.RECEIVER_ASW_GET_GNSS_SATELLITE_USEDNUM,
                new SatelliteNumber(Math.max(total, used), used));

        // The count is sent even without a fix, but an empty latitude or longitude field means no
        // position broadcast.
        if (TextUtils.isEmpty(gga[2]) || TextUtils.isEmpty(gga[4])) {
            return;
        }
        double lat = parseDouble(NMEAParser.getLatitude(gga[2])) * ("S".equals(gga[3]) ? -1 : 1);
        double lon = parseDouble(NMEAParser.getLongitude(gga[4])) * ("W".equals(gga[5]) ? -1 : 1);
        double alt = parseDouble(NMEAParser.getAltitude(gga[9], gga[11]));
        int quality = (int) parseDouble(gga[6]);
        // The quality value indexes the table: 4 gives FIX, 5 FLOAT, 2 RTD. A negative value, 10
        // or above, or an unreadable field (which reads as 0) gives NONE.
        EnumSolveStatus status = quality >= 0 && quality < SOLVE_STATUS.length
                ? SOLVE_STATUS[quality] : EnumSolveStatus.SOLVE_STATUS_NONE;

        PositionInfo info = new PositionInfo();
        info.setSatellitePosition(new SatellitePosition(createPosition(lat, lon, alt), status));
        info.setSatellitePrecision(mPrecision);
        // Field 13 is used as the diff age; an empty field gives 0.
        info.setDiffAge(parseDouble(gga[13]));
        sendAsw(EnumReceiverCmd.RECEIVER_ASW_SET_GNSS_POSDATA, info);
    }

    /**
     * Position 只能从 Parcel 读出 (X 纬度, Y 经度, Z 高程)
     */
    private static Position createPosition(double x, double y, double z) {
        // The writes must follow the order CREATOR reads, and rewinding to 0 lets it read from the
        // start.
        Parcel parcel = Parcel.obtain();
        parcel.writeDouble(x);
        parcel.writeDouble(y);
        parcel.writeDouble(z);
        parcel.setDataPosition(0);
        Position position = Position.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return position;
    }

    /**
     * Null or non-numeric text reads as 0, so empty NMEA fields become zero instead of throwing.
     */
    private static double parseDouble(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    private void sendAsw(EnumReceiverCmd cmd, Parcelable data) {
        Intent intent = new Intent(cmd.name());
        intent.putExtra(EXTRA_ASW, data);
        // Sent as an ordinary broadcast, so every receiver registered with a filter from
        // createReceiverAswIntentFilter for this command gets it.
        mContext.sendBroadcast(intent);
    }
}
