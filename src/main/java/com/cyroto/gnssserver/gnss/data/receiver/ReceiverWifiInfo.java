/*
 * Holds a Wi-Fi SSID, password and password type, and moves them through a Parcel as two strings
 * followed by an int. The type is stored as its EnumWifiPasswordType ordinal, or -1 when null, and
 * readFromParcel must read in the same order that writeToParcel writes.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class ReceiverWifiInfo implements Parcelable {

    private String ssid;
    private String password;
    private EnumWifiPasswordType passwordType;

    /**
     * Starts with empty strings and WIFI_PASSWORD_TYPE_WPA, so a new object has no null fields.
     * The Parcel path can still yield nulls.
     */
    public ReceiverWifiInfo() {
        ssid = "";
        password = "";
        passwordType = EnumWifiPasswordType.WIFI_PASSWORD_TYPE_WPA;
    }

    protected ReceiverWifiInfo(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        ssid = in.readString();
        password = in.readString();
        int type = in.readInt();
        if(type==-1){
            passwordType = null;
        }else {
            // The ordinal indexes values(), so reordering the enum's constants changes which type
            // an existing stored value decodes to.
            passwordType = EnumWifiPasswordType.values()[type];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ssid);
        dest.writeString(password);
        if(passwordType==null){
            dest.writeInt(-1);
        }else {
            dest.writeInt(passwordType.ordinal());
        }
    }

    public static final Creator<ReceiverWifiInfo> CREATOR = new Creator<ReceiverWifiInfo>() {
        @Override
        public ReceiverWifiInfo createFromParcel(Parcel in) {
            return new ReceiverWifiInfo(in);
        }

        @Override
        public ReceiverWifiInfo[] newArray(int size) {
            return new ReceiverWifiInfo[size];
        }
    };

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public EnumWifiPasswordType getPasswordType() {
        return passwordType;
    }

    public void setPasswordType(EnumWifiPasswordType passwordType) {
        this.passwordType = passwordType;
    }
}
