/*
 * Holds an on/off flag, an interval and a message for a radio call sign as public fields. They are
 * parcelled as a byte, an int and a string, in that order.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class DataRadioCallsign implements Parcelable{
    public boolean isEnable = false;                             // 呼号开关
    public int interval = 1;                                     // 呼号周期
    public String message = "";                                  // 呼号信息

    /**
     * Repeats the field initialisers, so a new instance is disabled, with interval 1 and an empty
     * message.
     */
    public DataRadioCallsign() {
        isEnable = false;
        interval = 1;
        message = "";
    }

    protected DataRadioCallsign(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<DataRadioCallsign> CREATOR = new Creator<DataRadioCallsign>() {
        @Override
        public DataRadioCallsign createFromParcel(Parcel in) {
            return new DataRadioCallsign(in);
        }

        @Override
        public DataRadioCallsign[] newArray(int size) {
            return new DataRadioCallsign[size];
        }
    };

    /**
     * The order must match writeToParcel. The flag is true for any non-zero byte, and a message
     * written as null is read back as null.
     */
    public void readFromParcel(Parcel in) {
        isEnable = in.readByte() != 0;
        interval = in.readInt();
        message = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isEnable ? 1 : 0));
        dest.writeInt(interval);
        dest.writeString(message);
    }
}
