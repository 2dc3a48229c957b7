/*
 * Wraps an array of TransmissionInfo so that a whole batch can be sent as one Parcelable. Each
 * element is marshalled through TransmissionInfo's own writeToParcel and CREATOR.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class TransmissionInfoArray implements Parcelable {

    /**
     * Null after the no-argument constructor; individual elements may also be null.
     */
    TransmissionInfo[] mInfos;

    public TransmissionInfoArray() {

    }

    public TransmissionInfoArray(TransmissionInfo[] infos) {
        mInfos = infos;
    }

    protected TransmissionInfoArray(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        // Reads the element count and then each element through TransmissionInfo.CREATOR; a null
        // array or null element written by writeTypedArray comes back as null.
        mInfos = in.createTypedArray(TransmissionInfo.CREATOR);
    }

    public static final Creator<TransmissionInfoArray> CREATOR = new Creator<TransmissionInfoArray>() {
        @Override
        public TransmissionInfoArray createFromParcel(Parcel in) {
            return new TransmissionInfoArray(in);
        }

        @Override
        public TransmissionInfoArray[] newArray(int size) {
            return new TransmissionInfoArray[size];
        }
    };

    public TransmissionInfo[] getInfos() {
        return mInfos;
    }

    public void setInfos(TransmissionInfo[] infos) {
        this.mInfos = infos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the length and then each element with a presence marker, passing the caller's
        // flags on to every element.
        dest.writeTypedArray(mInfos, flags);
    }
}
