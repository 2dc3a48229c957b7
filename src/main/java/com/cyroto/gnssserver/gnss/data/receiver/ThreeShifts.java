/*
 * Holds three doubles, ResLat, ResLon and ResHeight, and copies them through a Parcel in that
 * order. readFromParcel, which the Parcel constructor uses, reads them back in the same order
 * writeToParcel writes them.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class ThreeShifts implements Parcelable {

    private double mResLat;
    private double mResLon;
    private double mResHeight;

    /**
     * All three start at 0.0.
     */
    public ThreeShifts() {
    }

    public ThreeShifts(double resLat, double resLon, double resHeight) {
        mResLat = resLat;
        mResLon = resLon;
        mResHeight = resHeight;
    }

    protected ThreeShifts(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Overwrites the fields of an existing object in place. A Parcel written by writeToParcel
     * supplies exactly the three doubles read here.
     */
    public void readFromParcel(Parcel in) {
        mResLat = in.readDouble();
        mResLon = in.readDouble();
        mResHeight = in.readDouble();
    }

    public double getResLat() {
        return mResLat;
    }

    public void setResLat(double resLat) {
        mResLat = resLat;
    }

    public double getResLon() {
        return mResLon;
    }

    public void setResLon(double resLon) {
        mResLon = resLon;
    }

    public double getResHeight() {
        return mResHeight;
    }

    public void setResHeight(double resHeight) {
        mResHeight = resHeight;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ResLat, ResLon, ResHeight order is the whole contract with readFromParcel, since a
        // Parcel keeps no field names.
        dest.writeDouble(mResLat);
        dest.writeDouble(mResLon);
        dest.writeDouble(mResHeight);
    }

    public static final Creator<ThreeShifts> CREATOR = new Creator<ThreeShifts>() {
        @Override
        public ThreeShifts createFromParcel(Parcel in) {
            return new ThreeShifts(in);
        }

        @Override
        public ThreeShifts[] newArray(int size) {
            return new ThreeShifts[size];
        }
    };
}
