/*
 * Carries a length and a string as a Parcelable so they can be passed between Android components.
 * The Parcel constructor and readFromParcel read the int before the string, matching the order of
 * writeToParcel.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 文件记录的机构名 (同 CHC_StringStruct)
 */
public class Agency implements Parcelable {
    /**
     * Stored and sent as given; nothing here links it to the length of mData.
     */
    private int mLength;
    private String mData;

    public Agency() {
    }

    protected Agency(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<Agency> CREATOR = new Creator<Agency>() {
        @Override
        public Agency createFromParcel(Parcel in) {
            return new Agency(in);
        }

        @Override
        public Agency[] newArray(int size) {
            return new Agency[size];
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
