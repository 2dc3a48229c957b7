/*
 * Wraps a single EnumSensitivity so it can cross a Parcel as one int: its ordinal, or -1 when the
 * value is null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class Sensitivity implements Parcelable {

    private EnumSensitivity mEnumSensitivity;

    /**
     * Leaves the sensitivity null. writeToParcel then stores -1, and reading that back gives null
     * again.
     */
    public Sensitivity() {
    }

    public Sensitivity(EnumSensitivity enumSensitivity) {
        mEnumSensitivity = enumSensitivity;
    }

    protected Sensitivity(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        int sensitivity = in.readInt();
        if(sensitivity==-1){
            mEnumSensitivity = null;
        }else {
            // The stored int indexes values() directly, so 0 selects the first declared constant.
            // Values below -1, or at or above the constant count, throw
            // ArrayIndexOutOfBoundsException.
            mEnumSensitivity = EnumSensitivity.values()[sensitivity];
        }
    }

    public EnumSensitivity getEnumSensitivity() {
        return mEnumSensitivity;
    }

    public void setEnumSensitivity(EnumSensitivity enumSensitivity) {
        mEnumSensitivity = enumSensitivity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if(mEnumSensitivity==null){
            dest.writeInt(-1);
        }else {
            dest.writeInt(mEnumSensitivity.ordinal());
        }
    }

    public static final Creator<Sensitivity> CREATOR = new Creator<Sensitivity>() {
        @Override
        public Sensitivity createFromParcel(Parcel in) {
            return new Sensitivity(in);
        }

        @Override
        public Sensitivity[] newArray(int size) {
            return new Sensitivity[size];
        }
    };
}
