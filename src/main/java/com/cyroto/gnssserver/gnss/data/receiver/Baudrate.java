/*
 * Wraps a single serial-port baud rate enum and parcels it as its ordinal, with -1 standing for
 * null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/***
 *接收机串口波特率相关信息
 *
 */



public class Baudrate implements Parcelable {
    /**
     * The field is public and mutable, so callers may read or replace it directly. The no-arg
     * constructor starts it at BAUDRATE_9600.
     */
    public EnumBaudrate enumBaudrate;

    public Baudrate() {
        this.enumBaudrate = EnumBaudrate.BAUDRATE_9600;
    }
    public Baudrate(EnumBaudrate enumBaudrate) {
        this.enumBaudrate = enumBaudrate;
    }

    protected Baudrate(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<Baudrate> CREATOR = new Creator<Baudrate>() {
        @Override
        public Baudrate createFromParcel(Parcel in) {
            return new Baudrate(in);
        }

        @Override
        public Baudrate[] newArray(int size) {
            return new Baudrate[size];
        }
    };

    /**
     * Reads the single int written by writeToParcel. -1 restores null; anything else indexes
     * EnumBaudrate.values() and throws ArrayIndexOutOfBoundsException if it is out of range.
     */
    public void readFromParcel(Parcel in) {
        int enumDataFrequencyVal = in.readInt();
        if (enumDataFrequencyVal == -1) {
            enumBaudrate = null;
        } else {
            enumBaudrate = EnumBaudrate.values()[enumDataFrequencyVal];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (enumBaudrate == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(enumBaudrate.ordinal());
        }
    }
}
