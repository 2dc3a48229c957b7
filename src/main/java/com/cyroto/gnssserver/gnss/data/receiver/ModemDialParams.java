/*
 * Groups the dial-up settings (APN, number, name and password) as four public strings and parcels
 * them in that fixed order. The fields start as empty strings, but a null that is set directly or
 * passed to the four-argument constructor is written and read back as null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class ModemDialParams implements Parcelable {


    /**
     * APN取值
     */
    public String strApn = "";
    /**
     * 拨号号码
     */
    public String strDialNum = "";
    /**
     * 拨号名称
     */
    public String strDialName = "";
    /**
     * 拨号密码
     */
    public String strDialPswd = "";

    public ModemDialParams() {
    }

    /**
     * Fills the fields from the Parcel, replacing their empty-string defaults.
     */
    protected ModemDialParams(Parcel in) {
        readFromParcel(in);
    }

    public ModemDialParams(String strApn, String strDialNum, String strDialName, String strDialPswd) {
        this.strApn = strApn;
        this.strDialNum = strDialNum;
        this.strDialName = strDialName;
        this.strDialPswd = strDialPswd;
    }

    /**
     * Must read the four strings in the same order writeToParcel writes them, APN first and
     * password last; a mismatch would silently swap values between fields.
     */
    public void readFromParcel(Parcel source) {
        strApn = source.readString();
        strDialNum = source.readString();
        strDialName = source.readString();
        strDialPswd = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(strApn);
        dest.writeString(strDialNum);
        dest.writeString(strDialName);
        dest.writeString(strDialPswd);
    }

    public static final Creator<ModemDialParams> CREATOR = new Creator<ModemDialParams>() {
        @Override
        public ModemDialParams createFromParcel(Parcel in) {
            return new ModemDialParams(in);
        }

        @Override
        public ModemDialParams[] newArray(int size) {
            return new ModemDialParams[size];
        }
    };
}
