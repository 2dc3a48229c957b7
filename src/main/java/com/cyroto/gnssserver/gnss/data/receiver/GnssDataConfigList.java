/*
 * Pairs a GNSS I/O port identifier with the list of output frequencies set for it and carries both
 * as a Parcelable. Frequencies travel as the int values from getValue() and are rebuilt with
 * EnumDataFrequency.valueOf. The port travels as its ordinal, or -1 for null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 串口记录配置
 */
public class GnssDataConfigList implements Parcelable {
    private EnumGnssIoId mEnumGnssIoId = EnumGnssIoId.GNSS_IO_ID_NONE; //  串口记录
    /**
     * May be null; an empty array written to a parcel comes back as null, not as an empty array.
     */
    private EnumDataFrequency[] mEnumDataFrequencies; // 设置频率

    public GnssDataConfigList() {
    }

    private GnssDataConfigList(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the frequency array first and the port second, the same order writeToParcel uses.
     */
    public void readFromParcel(Parcel in) {
        int[] frequencies = in.createIntArray();
        if (frequencies != null && frequencies.length > 0) {
            EnumDataFrequency[] frequencyList = new EnumDataFrequency[frequencies.length];
            for (int i = 0; i < frequencies.length; i++) {
                frequencyList[i] = EnumDataFrequency.valueOf(frequencies[i]);
            }
            mEnumDataFrequencies = frequencyList;
        } else {
            mEnumDataFrequencies = null;
        }

        int ioIdOrdinal = in.readInt();
        if (ioIdOrdinal == -1) {
            mEnumGnssIoId = null;
        } else {
            mEnumGnssIoId = EnumGnssIoId.values()[ioIdOrdinal];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each element must be non-null, because getValue() is called on it; for an array of two
        // frequencies, an int array of length two holding their values is written.
        if (mEnumDataFrequencies != null) {
            int[] frequencies = new int[mEnumDataFrequencies.length];
            for (int i = 0; i < mEnumDataFrequencies.length; i++) {
                frequencies[i] = mEnumDataFrequencies[i].getValue();
            }
            dest.writeIntArray(frequencies);
        } else {
            // writeIntArray(null) writes a -1 length, which createIntArray reads back as null.
            dest.writeIntArray(null);
        }

        if (mEnumGnssIoId == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(mEnumGnssIoId.ordinal());
        }
    }

    public EnumGnssIoId getEnumGnssIoId() {
        return mEnumGnssIoId;
    }

    public void setEnumGnssIoId(EnumGnssIoId enumGnssIoId) {
        this.mEnumGnssIoId = enumGnssIoId;
    }


    public EnumDataFrequency[] getEnumDataFrequencies() {
        return mEnumDataFrequencies;
    }

    public void setEnumDataFrequencies(EnumDataFrequency[] enumDataFrequencies) {
        this.mEnumDataFrequencies = enumDataFrequencies;
    }

    public static final Creator<GnssDataConfigList> CREATOR = new Creator<GnssDataConfigList>() {
        @Override
        public GnssDataConfigList createFromParcel(Parcel in) {
            return new GnssDataConfigList(in);
        }

        @Override
        public GnssDataConfigList[] newArray(int size) {
            return new GnssDataConfigList[size];
        }
    };

}
