/*
 * Holds a modem signal reading, an int signal-to-noise value and a byte signal-bar count, and
 * parcels them as an int followed by a byte.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class ModemSignal implements Parcelable {

    /**
     * 信噪比
     */
    private int snr;

    /**
     * 信号格数
     */
    private byte grade;


    public ModemSignal() {
    }

    /**
     * Stores both values unchanged; neither one is range-checked.
     */
    public ModemSignal(int snr, byte grade) {
        this.snr = snr;
        this.grade = grade;
    }

    /**
     * Delegates to readFromParcel, which sits at the end of the class.
     */
    protected ModemSignal(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<ModemSignal> CREATOR = new Creator<ModemSignal>() {
        @Override
        public ModemSignal createFromParcel(Parcel in) {
            return new ModemSignal(in);
        }

        @Override
        public ModemSignal[] newArray(int size) {
            return new ModemSignal[size];
        }
    };


    public int getSnr() {
        return snr;
    }

    public void setSnr(int snr) {
        this.snr = snr;
    }

    public byte getGrade() {
        return grade;
    }

    public void setGrade(byte grade) {
        this.grade = grade;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The int must come before the byte to match readFromParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(snr);
        dest.writeByte(grade);
    }

    public void readFromParcel(Parcel source) {
        snr = source.readInt();
        grade = source.readByte();
    }
}
