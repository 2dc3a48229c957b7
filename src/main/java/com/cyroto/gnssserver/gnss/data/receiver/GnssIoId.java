/*
 * Wraps one GNSS I/O port identifier for passing between processes; the enum travels as a single
 * int holding its ordinal, or -1 when it is null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class GnssIoId implements Parcelable {
    public GnssIoId() {
    }

    public GnssIoId(EnumGnssIoId mEnumGnssIoId) {
        this.mEnumGnssIoId = mEnumGnssIoId;
    }

    /**
     * Stays null until set, since the no-argument constructor leaves it null; in that state it is
     * parcelled as -1.
     */
    private EnumGnssIoId mEnumGnssIoId;

    protected GnssIoId(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in){
        // An ordinal outside the enum's range throws ArrayIndexOutOfBoundsException, so the sender
        // and receiver must share the same constant order.
        int ioIdOrdinal = in.readInt();
        if (ioIdOrdinal == -1) {
            mEnumGnssIoId = null;
        } else {
            mEnumGnssIoId = EnumGnssIoId.values()[ioIdOrdinal];
        }
    }

    public EnumGnssIoId getEnumGnssIoId() {
        return mEnumGnssIoId;
    }

    public void setEnumGnssIoId(EnumGnssIoId enumGnssIoId) {
        this.mEnumGnssIoId = enumGnssIoId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if(mEnumGnssIoId==null){
            dest.writeInt(-1);
        }else{
            dest.writeInt(mEnumGnssIoId.ordinal());
        }
    }

    public static final Creator<GnssIoId> CREATOR = new Creator<GnssIoId>() {
        @Override
        public GnssIoId createFromParcel(Parcel in) {
            return new GnssIoId(in);
        }

        @Override
        public GnssIoId[] newArray(int size) {
            return new GnssIoId[size];
        }
    };
}
