package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 文件记录的观测者名 (同 CHC_StringStruct)
 */
public class StaticObserver implements Parcelable {
    /**
     * Parcelable pair of a length and a string naming the observer, in the same layout as Agency:
     * an int followed by a string.
     */
    private int mLength;
    private String mData;

    public StaticObserver() {
    }

    protected StaticObserver(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<StaticObserver> CREATOR = new Creator<StaticObserver>() {
        @Override
        public StaticObserver createFromParcel(Parcel in) {
            return new StaticObserver(in);
        }

        @Override
        public StaticObserver[] newArray(int size) {
            return new StaticObserver[size];
        }
    };

    /**
     * Reads in the order writeToParcel writes.
     */
    public void readFromParcel(Parcel in) {
        mLength = in.readInt();
        mData = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mLength);
        dest.writeString(mData);
    }
}
