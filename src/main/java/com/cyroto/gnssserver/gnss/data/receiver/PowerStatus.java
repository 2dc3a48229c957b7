/*
 * Wraps one power-status enum value so it can be passed through an Android Parcel. The enum
 * travels as its ordinal int, and -1 stands for a null status.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 电池状态
 */

public class PowerStatus implements Parcelable {
    public EnumPowerStatus status;

    public PowerStatus() {

    }

    public PowerStatus(EnumPowerStatus status) {
        this.status = status;
    }

    protected PowerStatus(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the single int that writeToParcel wrote: -1 restores null, and any other value indexes
     * EnumPowerStatus.values(), so 2 becomes the third constant; both ends must share the same
     * enum declaration order.
     */
    public void readFromParcel(Parcel in) {
        int sta = in.readInt();
        if (sta == -1) {
            this.status = null;
        } else {
            this.status = EnumPowerStatus.values()[sta];
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (this.status == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(this.status.ordinal());
        }
    }

    public static final Creator<PowerStatus> CREATOR = new Creator<PowerStatus>() {
        @Override
        public PowerStatus createFromParcel(Parcel in) {
            return new PowerStatus(in);
        }

        @Override
        public PowerStatus[] newArray(int size) {
            return new PowerStatus[size];
        }
    };
}
