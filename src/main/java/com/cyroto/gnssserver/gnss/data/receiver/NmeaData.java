/*
 * Pairs an NMEA sentence type with an output frequency and parcels both as enum ordinals, type
 * first, with -1 for null. Instances start as NMEA_TYPE_NONE with DATA_FREQUENCY_OFF. NmeaSetParam
 * carries arrays of them as typed arrays built with this CREATOR.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class NmeaData implements Parcelable {

    /**
     * NMEA语句类型
     */
    private EnumNmeaType mNmeaType = EnumNmeaType.NMEA_TYPE_NONE;

    /**
     * 输出频率
     */
    private EnumDataFrequency mFrequency = EnumDataFrequency.DATA_FREQUENCY_OFF;

    public NmeaData() {
    }


    protected NmeaData(Parcel in) {
        readFromParcel(in);
    }

    public NmeaData(EnumNmeaType nmeaType, EnumDataFrequency mFrequency) {
        this.mNmeaType = nmeaType;
        this.mFrequency = mFrequency;
    }


    /**
     * A -1 restores null instead of the field defaults; any other int indexes values(), so both
     * sides need identical enum ordering.
     */
    public void readFromParcel(Parcel source) {
        int type = source.readInt();
        if (type == -1) {
            mNmeaType = null;
        } else {
            mNmeaType = EnumNmeaType.values()[type];
        }
        int fre = source.readInt();
        if (fre == -1) {
            mFrequency = null;
        } else {
            mFrequency = EnumDataFrequency.values()[fre];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Uses ordinal() here, while NmeaTypeArray encodes the same enum with value(), so the two
        // wire forms are not interchangeable.
        if (mNmeaType == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(mNmeaType.ordinal());
        }
        if (mFrequency == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(mFrequency.ordinal());
        }
    }

    public static final Creator<NmeaData> CREATOR = new Creator<NmeaData>() {
        @Override
        public NmeaData createFromParcel(Parcel in) {
            return new NmeaData(in);
        }

        @Override
        public NmeaData[] newArray(int size) {
            return new NmeaData[size];
        }
    };

    /**
     * The accessor names differ from the field names: the frequency setter is setFrequency, while
     * its getter is getEnumDataFrequency.
     */
    public EnumNmeaType getChcEmNmeaType() {
        return mNmeaType;
    }

    public void setChcEmNmeaType(EnumNmeaType mNmeaType) {
        this.mNmeaType = mNmeaType;
    }

    public EnumDataFrequency getEnumDataFrequency() {
        return mFrequency;
    }

    public void setFrequency(EnumDataFrequency mFrequency) {
        this.mFrequency = mFrequency;
    }
}
