/*
 * Holds a receiver's file recording settings (file name, antenna, point name, start time and
 * duration, output formats, storage, sampling, elevation mask, and nested Agency and
 * StaticObserver objects) and moves them between Android processes as a Parcelable. writeToParcel
 * flattens every field in a fixed order, and readFromParcel reads them back in that same order.
 * The two methods must therefore be edited together: the parcel carries no field names, so
 * inserting a field on one side shifts every later value. Enum fields travel as their ordinal,
 * with -1 standing for null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 接收机文件记录信息
 */
public class FileRecordInfo implements Parcelable {
    /**
     * All fields are public and mutable, so callers read and set them directly, and each one of
     * them is part of the parcel layout below.
     */
    public String name;


    public String anteType;
    public double antHeight;
    public String pointName; // 点别名
    public int pointNameLength;//点名长度
    public boolean cycleStorage;// 循环存储
    public boolean startTimeEnable; // 是否开启开始时间
    public int startHour; // 开始时间小时
    public int startMinute; // 开始时间分钟
    public int duration; // 持续时间，分钟

    public boolean hcnFmt;//STH文件
    public int rinexFmt;//0-rinex2.10 得到的是整数4为 rinex3.02

    public boolean internalMemory; // 是否内部记录
    /**
     * The enum fields start with a default constant, but readFromParcel sets any of them to null
     * when the sender wrote -1, so code reading a received instance must allow for null.
     */
    public EnumFtpServer ftpPushChannel = EnumFtpServer.FTP_SERVER_1; // 文件推送ftp服务器通道
    public EnumDataFrequency sampleFreq = EnumDataFrequency.DATA_FREQUENCY_1HZ;

    public EnumRecordTimeLenght timePeriod = EnumRecordTimeLenght.TIME_12H;

    public EnumFileRecordTotalMemory totalMemory = EnumFileRecordTotalMemory.FILE_RECORD_TOTAL_MEMORY_16G;//文件记录总内存
    public int elevMask;//10,15,20,25

    public EnumFileRecordSurveyMethod surveyMethod = EnumFileRecordSurveyMethod.FILE_RECORD_SURVEY_METHOD_BOTTOM;
    public EnumFileRecordMethod method = EnumFileRecordMethod.FILE_RECORD_METHOD_AUTO;

    public Agency agency;

    public boolean binexFmt;

    public boolean clockSharp;

    public boolean hcmFmt;

    public boolean hrcFmt;

    public long memeryStorage;//占用空间，单位M
    public StaticObserver observer;
    public int recordId;

    public boolean rinexdFmt;

    public boolean singleSampling;

    public boolean startDateEnable;

    public int startYear;
    public int startMonth;
    public int startDay;


    /**
     * Overwrites every field of this instance from the parcel; it is public so an existing object
     * can be refilled, and the protected Parcel constructor also calls it. Each boolean occupies
     * one byte, and any nonzero byte means true.
     */
    public void readFromParcel(Parcel in) {
        name = in.readString();
        anteType = in.readString();
        antHeight = in.readDouble();
        pointName = in.readString();
        cycleStorage = in.readByte() != 0;
        startTimeEnable = in.readByte() != 0;
        startHour = in.readInt();
        startMinute = in.readInt();
        duration = in.readInt();
        hcnFmt =  in.readByte() != 0;
        rinexFmt = in.readInt();
        internalMemory = in.readByte() != 0;

        // A value of -1 gives null, and any other value indexes values(), so a number outside 0 to
        // length-1 throws ArrayIndexOutOfBoundsException.
        int ftpPushChannelOrdinal = in.readInt();
        if (ftpPushChannelOrdinal == -1) {
            ftpPushChannel = null;
        } else {
            ftpPushChannel = EnumFtpServer.values()[ftpPushChannelOrdinal];
        }

        // The mapping holds only while both sides share the enum's constant order: if 1HZ were the
        // third constant, the writer sends 2 and values()[2] restores it, but reordering the
        // constants would decode 2 as a different frequency.
        int sampleFreqOrdinal = in.readInt();
        if (sampleFreqOrdinal == -1) {
            sampleFreq = null;
        } else {
            sampleFreq = EnumDataFrequency.values()[sampleFreqOrdinal];
        }

        int timePeriodOrdinal = in.readInt();
        if (timePeriodOrdinal == -1) {
            timePeriod = null;
        } else {
            timePeriod = EnumRecordTimeLenght.values()[timePeriodOrdinal];
        }

        int totalMemoryOrdinal = in.readInt();
        if (totalMemoryOrdinal == -1) {
            totalMemory = null;
        } else {
            totalMemory = EnumFileRecordTotalMemory.values()[totalMemoryOrdinal];
        }

        elevMask = in.readInt();
        pointNameLength = in.readInt();

        int surveyMethodOrdinal = in.readInt();
        if (surveyMethodOrdinal == -1) {
            surveyMethod = null;
        } else {
            surveyMethod = EnumFileRecordSurveyMethod.values()[surveyMethodOrdinal];
        }

        int methodOrdinal = in.readInt();
        if (methodOrdinal == -1) {
            method = null;
        } else {
            method = EnumFileRecordMethod.values()[methodOrdinal];
        }
        // readParcelable returns null if the sender wrote a null Agency, which replaces the
        // default object made by the no-argument constructor; the class loader lets the parcel
        // find Agency's class.
        agency = in.readParcelable(Agency.class.getClassLoader());
        binexFmt = in.readByte() !=0;
        clockSharp = in.readByte() !=0;
        hcmFmt = in.readByte() !=0;
        hrcFmt = in.readByte() !=0;
        memeryStorage = in.readLong();
        observer = in.readParcelable(StaticObserver.class.getClassLoader());
        recordId = in.readInt();
        rinexdFmt = in.readByte()!=0;
        singleSampling = in.readByte()!=0;
        startDateEnable = in.readByte() !=0;
        startYear = in.readInt();
        startMonth = in.readInt();
        startDay = in.readInt();
    }

    @Override
    public int describeContents() {
        // Zero: no file descriptors are carried.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(anteType);
        dest.writeDouble(antHeight);
        dest.writeString(pointName);
        dest.writeByte((byte) (cycleStorage ? 1 : 0));
        dest.writeByte((byte) (startTimeEnable ? 1 : 0));
        dest.writeInt(startHour);
        dest.writeInt(startMinute);
        dest.writeInt(duration);
        dest.writeByte((byte) (hcnFmt? 1 : 0));
        dest.writeInt(rinexFmt);
        dest.writeByte((byte) (internalMemory ? 1 : 0));
        // A null enum is written as -1 so the reader can restore null; any other value is written
        // as its ordinal.
        if (ftpPushChannel == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(ftpPushChannel.ordinal());
        }
        if (sampleFreq == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(sampleFreq.ordinal());
        }

        if (timePeriod == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(timePeriod.ordinal());
        }
        if(totalMemory == null){
            dest.writeInt(-1);
        }else{
            dest.writeInt(totalMemory.ordinal());
        }
        dest.writeInt(elevMask);
        dest.writeInt(pointNameLength);
        if(surveyMethod == null){
            dest.writeInt(-1);
        }else{
            dest.writeInt(surveyMethod.ordinal());
        }
        if(method == null){
            dest.writeInt(-1);
        }else{
            dest.writeInt(method.ordinal());
        }
        dest.writeParcelable(agency,flags);
        dest.writeByte((byte) (binexFmt ? 1 : 0));
        dest.writeByte((byte) (clockSharp ? 1 : 0));
        dest.writeByte((byte) (hcmFmt ? 1 : 0));
        dest.writeByte((byte) (hrcFmt ? 1 : 0));
        dest.writeLong(memeryStorage);
        dest.writeParcelable(observer,flags);
        dest.writeInt(recordId);
        dest.writeByte((byte) (rinexdFmt ? 1 : 0));
        dest.writeByte((byte) (singleSampling ? 1 : 0));
        dest.writeByte((byte) (startDateEnable ? 1 : 0));
        dest.writeInt(startYear);
        dest.writeInt(startMonth);
        dest.writeInt(startDay);
    }

    /**
     * Android looks this field up by name when unparceling, so it must stay public, static, final
     * and named CREATOR; it delegates to the protected Parcel constructor.
     */
    public static final Creator<FileRecordInfo> CREATOR = new Creator<FileRecordInfo>() {
        @Override
        public FileRecordInfo createFromParcel(Parcel in) {
            return new FileRecordInfo(in);
        }

        @Override
        public FileRecordInfo[] newArray(int size) {
            return new FileRecordInfo[size];
        }
    };

    protected FileRecordInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Creates the nested Agency and StaticObserver so a fresh instance can be written without null
     * nested objects; the primitive assignments equal the values Java already gives these fields.
     */
    public FileRecordInfo(){
        cycleStorage = false;
        startTimeEnable = false;
        hcnFmt = false;
        rinexFmt = 0;
        internalMemory = false;
        agency = new Agency();
        observer = new StaticObserver();
    }
}
