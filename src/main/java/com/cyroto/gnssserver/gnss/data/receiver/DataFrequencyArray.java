/*
 * Carries a list of EnumDataFrequency values across a Parcel. On write it converts them to an int
 * array of ordinals; on read it maps each ordinal back through values().
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class DataFrequencyArray implements Parcelable {
    /**
     * The array is held by reference: the constructor and setter keep the caller's array, and the
     * getter hands out that same array.
     */
    private EnumDataFrequency[] mEnumDataFrequencies;

    public DataFrequencyArray() {

    }

    public DataFrequencyArray(EnumDataFrequency[] enumDataFrequencies) {
        mEnumDataFrequencies = enumDataFrequencies;
    }

    private DataFrequencyArray(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<DataFrequencyArray> CREATOR = new Creator<DataFrequencyArray>() {
        @Override
        public DataFrequencyArray createFromParcel(Parcel in) {
            return new DataFrequencyArray(in);
        }

        @Override
        public DataFrequencyArray[] newArray(int size) {
            return new DataFrequencyArray[size];
        }
    };

    public void readFromParcel(Parcel in) {
        int[] enumDataFrequencies = in.createIntArray();
        // A null array and a zero-length array both read back as null, so a caller who wrote an
        // empty array receives null rather than an empty one.
        if (enumDataFrequencies != null && enumDataFrequencies.length > 0) {
            EnumDataFrequency[] frqList = new EnumDataFrequency[enumDataFrequencies.length];
            for (int i = 0; i < enumDataFrequencies.length; i++) {
                // Each int indexes values() directly, so an entry outside the enum's range throws
                // ArrayIndexOutOfBoundsException.
                frqList[i] = EnumDataFrequency.values()[enumDataFrequencies[i]];
            }
            mEnumDataFrequencies = frqList;
        } else {
            mEnumDataFrequencies = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every element must be non-null, since ordinal() is called on each one. For example,
        // constants at ordinals 0 and 3 are written as the int array [0, 3].
        if (mEnumDataFrequencies != null) {
            int[] enumDataFrequencies = new int[mEnumDataFrequencies.length];
            for (int i = 0; i < mEnumDataFrequencies.length; i++) {
                enumDataFrequencies[i] = mEnumDataFrequencies[i].ordinal();
            }
            dest.writeIntArray(enumDataFrequencies);
        } else {
            // writeIntArray(null) writes a marker that createIntArray turns back into null on the
            // reading side.
            dest.writeIntArray(null);
        }
    }

    public EnumDataFrequency[] getEnumDataFrequencies() {
        return mEnumDataFrequencies;
    }

    public void setEnumDataFrequencies(EnumDataFrequency[] enumDataFrequencies) {
        mEnumDataFrequencies = enumDataFrequencies;
    }
}
