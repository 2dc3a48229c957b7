/*
 * Holds two ints, satNum and satUsedNum, and copies them through a Parcel in that order.
 * readFromParcel mirrors writeToParcel and also backs the Parcel constructor.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class SatelliteNumber implements Parcelable {

    private int satNum;
    private int satUsedNum;

    /**
     * Both counts start at 0.
     */
    public SatelliteNumber() {
    }

    /**
     * No check relates the two values, so satUsedNum may exceed satNum.
     */
    public SatelliteNumber(int satNum, int satUsedNum) {
        this.satNum = satNum;
        this.satUsedNum = satUsedNum;
    }

    protected SatelliteNumber(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Overwrites both fields, so an existing instance can be refilled. Reading them in swapped
     * order would exchange the two counts.
     */
    public void readFromParcel(Parcel in) {
        satNum = in.readInt();
        satUsedNum = in.readInt();
    }

    public int getSatNum() {
        return satNum;
    }

    public void setSatNum(int satNum) {
        this.satNum = satNum;
    }

    public int getSatUsedNum() {
        return satUsedNum;
    }

    public void setSatUsedNum(int satUsedNum) {
        this.satUsedNum = satUsedNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(satNum);
        dest.writeInt(satUsedNum);
    }

    public static final Creator<SatelliteNumber> CREATOR = new Creator<SatelliteNumber>() {
        @Override
        public SatelliteNumber createFromParcel(Parcel in) {
            return new SatelliteNumber(in);
        }

        @Override
        public SatelliteNumber[] newArray(int size) {
            return new SatelliteNumber[size];
        }
    };
}
