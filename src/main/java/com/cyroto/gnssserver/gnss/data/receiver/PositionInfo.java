/*
 * Gathers the result of a differential positioning request: system time, GPS time, satellite
 * position, satellite precision and differential age. Each sub-object is written as a nested
 * Parcelable and the age as a double, in that exact order. readFromParcel restores them with each
 * class's own class loader. The no-argument constructor creates empty sub-objects, while the
 * parcel and full constructors keep whatever they are given, so null sub-objects are possible.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 差分定位（精准定位）请求的反馈信息
 */
public class PositionInfo implements Parcelable {

    /**
     * 系统当前时间
     */
    private Time mTime;
    /**
     * 本地接收机定位时的GPS时间
     */
    private GpsTime mGpsTime;
    /**
     * 本地卫星星历位置信息
     */
    private SatellitePosition mSatellitePosition;
    /**
     * 卫星定位精度
     */
    private SatellitePrecision mSatellitePrecision;
    /**
     * 差分龄期
     */
    private double mDiffAge;

    /**
     * Gives every sub-object a fresh default instance so the getters return non-null values;
     * mDiffAge stays at 0.0.
     */
    public PositionInfo() {
        mTime = new Time();
        mGpsTime = new GpsTime();

        mSatellitePosition = new SatellitePosition();
        mSatellitePrecision = new SatellitePrecision();
    }

    protected PositionInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Stores the given objects by reference without copying them, so later changes made through
     * the caller's references show up here.
     */
    public PositionInfo(Time time, GpsTime gpsTime, SatellitePosition position, SatellitePrecision precision, double diffAge) {
        mTime = time;
        mGpsTime = gpsTime;

        mSatellitePosition = position;
        mSatellitePrecision = precision;
        mDiffAge = diffAge;
    }

    /**
     * readParcelable needs each class's loader to find its CREATOR. The order must match
     * writeToParcel, with mDiffAge read last.
     */
    public void readFromParcel(Parcel source) {
        mTime = source.readParcelable(Time.class.getClassLoader());
        mGpsTime = source.readParcelable(GpsTime.class.getClassLoader());

        mSatellitePosition = source.readParcelable(SatellitePosition.class.getClassLoader());
        mSatellitePrecision = source.readParcelable(SatellitePrecision.class.getClassLoader());
        mDiffAge = source.readDouble();
    }

    public Time getTime() {
        return mTime;
    }

    /**
     * 系统当前时间
     */
    public void setTime(Time time) {
        mTime = time;
    }

    public GpsTime getGpsTime() {
        return mGpsTime;
    }

    /**
     * 本地接收机定位时的GPS时间
     */
    public void setGpsTime(GpsTime gpsTime) {
        mGpsTime = gpsTime;
    }

    public SatellitePosition getSatellitePosition() {
        return mSatellitePosition;
    }

    /**
     * 本地卫星星历位置信息
     */
    public void setSatellitePosition(SatellitePosition position) {
        mSatellitePosition = position;
    }

    public SatellitePrecision getSatellitePrecision() {
        return mSatellitePrecision;
    }

    /**
     * 卫星定位精度
     */
    public void setSatellitePrecision(SatellitePrecision precision) {
        mSatellitePrecision = precision;
    }

    public double getDiffAge() {
        return mDiffAge;
    }

    /**
     * 差分龄期
     */
    public void setDiffAge(double diffAge) {
        mDiffAge = diffAge;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable writes the class name before the contents, and a null sub-object is
        // written as null and read back as null.
        dest.writeParcelable(mTime, flags);
        dest.writeParcelable(mGpsTime, flags);
        dest.writeParcelable(mSatellitePosition, flags);
        dest.writeParcelable(mSatellitePrecision, flags);
        dest.writeDouble(mDiffAge);
    }

    public static final Creator<PositionInfo> CREATOR = new Creator<PositionInfo>() {
        @Override
        public PositionInfo createFromParcel(Parcel in) {
            return new PositionInfo(in);
        }

        @Override
        public PositionInfo[] newArray(int size) {
            return new PositionInfo[size];
        }
    };
}
