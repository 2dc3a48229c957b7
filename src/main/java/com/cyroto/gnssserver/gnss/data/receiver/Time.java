/*
 * Parcelable UTC timestamp with an integer date, hour and minute and a fractional second, so
 * sub-second values survive the transfer.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 接收机定位时的UTC时间 (同 CHC_Time)
 */
public class Time implements Parcelable {
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMin;
    /**
     * Seconds as a double, unlike the whole seconds in GTime, e.g. 12.35.
     */
    private double mSec;

    public Time() {
    }

    protected Time(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<Time> CREATOR = new Creator<Time>() {
        @Override
        public Time createFromParcel(Parcel in) {
            return new Time(in);
        }

        @Override
        public Time[] newArray(int size) {
            return new Time[size];
        }
    };

    /**
     * Reads in the order writeToParcel writes.
     */
    public void readFromParcel(Parcel in) {
        mYear = in.readInt();
        mMonth = in.readInt();
        mDay = in.readInt();
        mHour = in.readInt();
        mMin = in.readInt();
        mSec = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Five ints and then one double; a reader that takes these in a different order gets wrong
        // values for every field after the first mismatch.
        dest.writeInt(mYear);
        dest.writeInt(mMonth);
        dest.writeInt(mDay);
        dest.writeInt(mHour);
        dest.writeInt(mMin);
        dest.writeDouble(mSec);
    }
}
