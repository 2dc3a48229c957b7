/*
 * Parcelable holder for a CORS user name, password and mount point. The three strings are written
 * and read in the same fixed order; changing the order on one side only would swap fields when
 * they are read back.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 接收机内置CORS登录信息 (同 CHC_CORSInfo)
 */
public class CorsInfo implements Parcelable {
    private String mUserName;
    private String mPassword;
    private String mSource;

    public CorsInfo() {
    }

    /**
     * No checks; any argument may be null, which Parcel.writeString accepts.
     */
    public CorsInfo(String userName, String password, String source) {
        this.mUserName = userName;
        this.mPassword = password;
        this.mSource = source;
    }

    protected CorsInfo(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<CorsInfo> CREATOR = new Creator<CorsInfo>() {
        @Override
        public CorsInfo createFromParcel(Parcel in) {
            return new CorsInfo(in);
        }

        @Override
        public CorsInfo[] newArray(int size) {
            return new CorsInfo[size];
        }
    };

    /**
     * Reads in the order writeToParcel writes.
     */
    public void readFromParcel(Parcel in) {
        // Same order as writeToParcel: user name, password, then source.
        mUserName = in.readString();
        mPassword = in.readString();
        mSource = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mUserName);
        dest.writeString(mPassword);
        dest.writeString(mSource);
    }
}
