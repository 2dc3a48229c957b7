/*
 * Holds a list of NMEA sentence types and parcels it as an int array of each type's value() code.
 * On read, EnumNmeaType.valueOf(int) turns the codes back into enum constants.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class NmeaTypeArray implements Parcelable {
    /**
     * NMEA消息类型列表
     */
    private ArrayList<EnumNmeaType> mEnumNmeaTypeList;

    public NmeaTypeArray() {
    }

    public NmeaTypeArray(ArrayList<EnumNmeaType> list) {
        this.mEnumNmeaTypeList = list;
    }

    protected NmeaTypeArray(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<NmeaTypeArray> CREATOR = new Creator<NmeaTypeArray>() {
        @Override
        public NmeaTypeArray createFromParcel(Parcel in) {
            return new NmeaTypeArray(in);
        }

        @Override
        public NmeaTypeArray[] newArray(int size) {
            return new NmeaTypeArray[size];
        }
    };

    /**
     * A null array and an empty array both yield a new empty list, so a null list written by
     * writeToParcel comes back as an empty list, never as null.
     */
    public void readFromParcel(Parcel source) {
        int[] intArray = source.createIntArray();
        if (intArray == null || intArray.length <= 0) {
            mEnumNmeaTypeList = new ArrayList<>();
            return;
        }
        ArrayList<EnumNmeaType> enumNmeaTypeList = new ArrayList<>();
        // Rebuilds the list in the order it was written, one constant per code, keeping
        // duplicates.
        for (int i : intArray) {
            enumNmeaTypeList.add(EnumNmeaType.valueOf(i));
        }
        mEnumNmeaTypeList = enumNmeaTypeList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, a two-element list becomes an int array of length two holding the two
        // value() codes in list order.
        if (mEnumNmeaTypeList != null) {
            int[] intArray = new int[mEnumNmeaTypeList.size()];
            for (int i = 0; i < mEnumNmeaTypeList.size(); i++) {
                intArray[i] = mEnumNmeaTypeList.get(i).value();
            }
            dest.writeIntArray(intArray);
        } else {
            // A missing list is written as a null array, which createIntArray in readFromParcel
            // reads back as null.
            dest.writeIntArray(null);
        }
    }

    public ArrayList<EnumNmeaType> getEnumNmeaTypeList() {
        return mEnumNmeaTypeList;
    }

    public void setEnumNmeaTypeList(ArrayList<EnumNmeaType> enumNmeaTypeList) {
        this.mEnumNmeaTypeList = enumNmeaTypeList;
    }
}
