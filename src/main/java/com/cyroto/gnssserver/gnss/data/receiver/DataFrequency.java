/*
 * Wraps one EnumDataFrequency value for Parcel transport, encoding it as its ordinal and using -1
 * for null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class DataFrequency implements Parcelable{
    private EnumDataFrequency   mEnumDataFrequency;

    /**
     * Leaves the frequency null, which writeToParcel sends as -1.
     */
    public DataFrequency() {

    }

    public DataFrequency(EnumDataFrequency rtkFrequency) {
        mEnumDataFrequency = rtkFrequency;
    }

    protected DataFrequency(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<DataFrequency> CREATOR = new Creator<DataFrequency>() {
        @Override
        public DataFrequency createFromParcel(Parcel in) {
            return new DataFrequency(in);
        }

        @Override
        public DataFrequency[] newArray(int size) {
            return new DataFrequency[size];
        }
    };

    /**
     * Reads one int: for example, 2 becomes EnumDataFrequency.values()[2]. A value past the last
     * constant throws ArrayIndexOutOfBoundsException.
     */
    public void readFromParcel(Parcel in) {
        int enumDataFrequencyVal = in.readInt();
        if (enumDataFrequencyVal == -1) {
            mEnumDataFrequency = null;
        } else {
            mEnumDataFrequency = EnumDataFrequency.values()[enumDataFrequencyVal];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (mEnumDataFrequency == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(mEnumDataFrequency.ordinal());
        }
    }

    public EnumDataFrequency getEnumDataFrequency() {
        return mEnumDataFrequency;
    }

    public void setEnumDataFrequency(EnumDataFrequency enumDataFrequency) {
        mEnumDataFrequency = enumDataFrequency;
    }
}
