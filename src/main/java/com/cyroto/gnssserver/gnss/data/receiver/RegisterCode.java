/*
 * Parcelable holder for one registration code string, built directly or read back from a parcel.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 接收机注册码
 */
public class RegisterCode implements Parcelable {
    /**
     * No getter is declared; the value leaves only through writeToParcel.
     */
    private String mCode;

    public RegisterCode() {
    }

    public RegisterCode(String code) {
        this.mCode = code;
    }

    protected RegisterCode(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<RegisterCode> CREATOR = new Creator<RegisterCode>() {
        @Override
        public RegisterCode createFromParcel(Parcel in) {
            return new RegisterCode(in);
        }

        @Override
        public RegisterCode[] newArray(int size) {
            return new RegisterCode[size];
        }
    };

    /**
     * Reads in the order writeToParcel writes.
     */
    public void readFromParcel(Parcel in) {
        mCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCode);
    }
}
