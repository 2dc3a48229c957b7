/*
 * Holds a GPS week number and a second-of-week as two ints and carries them across Android Parcel
 * boundaries. writeToParcel and readFromParcel must keep the same week-then-second order, and
 * CREATOR rebuilds instances through the Parcel constructor.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 本地接收机定位时的GPS时间
 */
public class GpsTime implements Parcelable {
    /**
     * GPS星历的周数
     */
    private int mWeek;
    /**
     * GPS当周秒
     */
    private int mSecond;
    /**
     * Leaves both fields at zero until the setters or readFromParcel fill them.
     */
    public GpsTime() {
    }

    public GpsTime(int nWeek, int nSecond) {
        this.mWeek = nWeek;
        this.mSecond = nSecond;
    }

    protected GpsTime(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Overwrites this instance in place, so it can also refill an existing object; the reads must
     * follow the write order, week first.
     */
    public void readFromParcel(Parcel source) {
        mWeek = source.readInt();
        mSecond = source.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mWeek);
        dest.writeInt(mSecond);
    }

    public static final Creator<GpsTime> CREATOR = new Creator<GpsTime>() {
        @Override
        public GpsTime createFromParcel(Parcel in) {
            return new GpsTime(in);
        }

        @Override
        public GpsTime[] newArray(int size) {
            return new GpsTime[size];
        }
    };

    public int getWeek() {
        return mWeek;
    }

    /**
     * GPS星历的周数
     */
    public void setWeek(int week) {
        mWeek = week;
    }

    public int getSecond() {
        return mSecond;
    }

    /**
     * GPS当周秒
     */
    public void setSecond(int second) {
        mSecond = second;
    }
}
