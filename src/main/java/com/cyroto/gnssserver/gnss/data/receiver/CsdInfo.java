/*
 * Carries a phone number string and a base-mode flag, written to a Parcel as a string followed by
 * one byte.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class CsdInfo implements Parcelable {
    private String mPhoneNumber;
    private boolean mIsBaseMode;

    /**
     * Both fields keep Java defaults here: a null phone number and a false flag.
     */
    public CsdInfo() {

    }

    protected CsdInfo(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<CsdInfo> CREATOR = new Creator<CsdInfo>() {
        @Override
        public CsdInfo createFromParcel(Parcel in) {
            return new CsdInfo(in);
        }

        @Override
        public CsdInfo[] newArray(int size) {
            return new CsdInfo[size];
        }
    };

    public void readFromParcel(Parcel in) {
        mPhoneNumber = in.readString();
        // Any non-zero byte reads as true. writeToParcel only ever writes 1 or 0.
        mIsBaseMode = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPhoneNumber);
        dest.writeByte((byte) (mIsBaseMode ? 1 : 0));
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    public boolean isBaseMode() {
        return mIsBaseMode;
    }

    public void setIsBaseMode(boolean isBaseMode) {
        mIsBaseMode = isBaseMode;
    }
}
