/*
 * Wraps a single EnumRadioProtocol, which may be null, so it can pass through a Parcel as one int:
 * its ordinal, or -1 for null. readFromParcel reverses writeToParcel, and the Parcel constructor
 * delegates to it.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class RadioProtocol implements Parcelable {

    private EnumRadioProtocol mEnumRadioProtocol;

    /**
     * Leaves the protocol null, which writeToParcel encodes as -1.
     */
    public RadioProtocol() {
    }

    public RadioProtocol(EnumRadioProtocol enumRadioProtocol) {
        mEnumRadioProtocol = enumRadioProtocol;
    }

    protected RadioProtocol(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        int pro = in.readInt();
        if(pro==-1){
            mEnumRadioProtocol = null;
        }else {
            // A stored 2, for example, selects the third declared constant. Values below -1, or at
            // or above the constant count, throw ArrayIndexOutOfBoundsException.
            mEnumRadioProtocol = EnumRadioProtocol.values()[pro];
        }
    }

    public EnumRadioProtocol getEnumRadioProtocol() {
        return mEnumRadioProtocol;
    }

    public void setEnumRadioProtocol(EnumRadioProtocol enumRadioProtocol) {
        mEnumRadioProtocol = enumRadioProtocol;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if(mEnumRadioProtocol==null){
            dest.writeInt(-1);
        }else {
            dest.writeInt(mEnumRadioProtocol.ordinal());
        }
    }

    public static final Creator<RadioProtocol> CREATOR = new Creator<RadioProtocol>() {
        @Override
        public RadioProtocol createFromParcel(Parcel in) {
            return new RadioProtocol(in);
        }

        @Override
        public RadioProtocol[] newArray(int size) {
            return new RadioProtocol[size];
        }
    };
}
