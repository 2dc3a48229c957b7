/*
 * Wraps one EnumModemBandMode value so it can cross a Parcel. The enum is sent as its ordinal,
 * with -1 standing for null, so both ends must share the same order of enum constants.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Modem接收的频段
 * */
public class ModemBandMode implements Parcelable {

    /**
     * Modem接收的频段
     */
    private EnumModemBandMode mMode;

    public ModemBandMode() {
    }

    public ModemBandMode(EnumModemBandMode mode) {
        mMode = mode;
    }

    protected ModemBandMode(Parcel in) {
        readFromParcel(in);
    }


    /**
     * Reads the int written by writeToParcel: -1 restores null, and any other value indexes
     * values(), so a number outside the enum's range throws ArrayIndexOutOfBoundsException.
     */
    public void readFromParcel(Parcel source) {
        int mode = source.readInt();
        if (mode == -1) {
            mMode = null;
        } else {
            mMode = EnumModemBandMode.values()[mode];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // null has no ordinal, so -1 marks it; for example the enum's second constant is written
        // as 1.
        if (mMode == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(mMode.ordinal());
        }
    }

    public EnumModemBandMode getMode() {
        return mMode;
    }

    public void setMode(EnumModemBandMode mode) {
        mMode = mode;
    }

    public static final Creator<ModemBandMode> CREATOR = new Creator<ModemBandMode>() {
        @Override
        public ModemBandMode createFromParcel(Parcel in) {
            return new ModemBandMode(in);
        }

        @Override
        public ModemBandMode[] newArray(int size) {
            return new ModemBandMode[size];
        }
    };
}
