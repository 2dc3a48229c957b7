/*
 * Holds five precision doubles and moves them through a Parcel in one fixed order. readFromParcel
 * mirrors writeToParcel value for value and also backs the Parcel constructor, so the two
 * sequences must change together.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class SatellitePrecision implements Parcelable {

    private double mHpre;
    private double mVpre;
    private double mXpre;
    private double mYpre;
    private double mRms;

    /**
     * All five values start at 0.0.
     */
    public SatellitePrecision() {
    }

    /**
     * Arguments follow the same order as the Parcel layout: Hpre, Vpre, Xpre, Ypre, Rms.
     */
    public SatellitePrecision(double hpre, double vpre, double xpre, double ypre, double rms) {
        mHpre = hpre;
        mVpre = vpre;
        mXpre = xpre;
        mYpre = ypre;
        mRms = rms;
    }

    protected SatellitePrecision(Parcel in) {
        readFromParcel(in);
    }

    /**
     * All values are raw doubles with no sentinel, so NaN or infinity pass through unchanged.
     */
    public void readFromParcel(Parcel in) {
        mHpre = in.readDouble();
        mVpre = in.readDouble();
        mXpre = in.readDouble();
        mYpre = in.readDouble();
        mRms = in.readDouble();
    }

    public double getHpre() {
        return mHpre;
    }

    public void setHpre(double hpre) {
        mHpre = hpre;
    }

    public double getVpre() {
        return mVpre;
    }

    public void setVpre(double vpre) {
        mVpre = vpre;
    }

    public double getXpre() {
        return mXpre;
    }

    public void setXpre(double xpre) {
        mXpre = xpre;
    }

    public double getYpre() {
        return mYpre;
    }

    public void setYpre(double ypre) {
        mYpre = ypre;
    }

    public double getRms() {
        return mRms;
    }

    public void setRms(double rms) {
        mRms = rms;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every field is a double of the same size, so reordering these writes would neither
        // change the Parcel length nor fail. It would silently swap values on the reading side.
        dest.writeDouble(mHpre);
        dest.writeDouble(mVpre);
        dest.writeDouble(mXpre);
        dest.writeDouble(mYpre);
        dest.writeDouble(mRms);
    }

    public static final Creator<SatellitePrecision> CREATOR = new Creator<SatellitePrecision>() {
        @Override
        public SatellitePrecision createFromParcel(Parcel in) {
            return new SatellitePrecision(in);
        }

        @Override
        public SatellitePrecision[] newArray(int size) {
            return new SatellitePrecision[size];
        }
    };
}
