/*
 * Holds five dilution-of-precision doubles, named P, H, V, T and G, and passes them through an
 * Android Parcel. writeToParcel and readFromParcel move the values as raw doubles in one fixed
 * order, so the two methods must change together. The CREATOR's constructor reuses readFromParcel.
 * A default instance holds 0.0 in every field.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class DopsInfo implements Parcelable {
    private double mPdop;
    private double mHdop;
    private double mVdop;
    private double mTdop;
    private double mGdop;

    public DopsInfo() {
    }

    public DopsInfo(double pdop, double hdop, double vdop, double tdop, double gdop) {
        this.mPdop = pdop;
        this.mHdop = hdop;
        this.mVdop = vdop;
        this.mTdop = tdop;
        this.mGdop = gdop;
    }

    protected DopsInfo(Parcel in) {
        this.readFromParcel(in);
    }

    public static final Creator<DopsInfo> CREATOR = new Creator<DopsInfo>() {
        @Override
        public DopsInfo createFromParcel(Parcel in) {
            return new DopsInfo(in);
        }

        @Override
        public DopsInfo[] newArray(int size) {
            return new DopsInfo[size];
        }
    };

    /**
     * The order must match writeToParcel: pdop, hdop, vdop, tdop, gdop. A swap would silently
     * exchange values, because all five are untagged doubles.
     */
    public void readFromParcel(Parcel in) {
        this.mPdop = in.readDouble();
        this.mHdop = in.readDouble();
        this.mVdop = in.readDouble();
        this.mTdop = in.readDouble();
        this.mGdop = in.readDouble();
    }

    public double getPdop() {
        return mPdop;
    }

    public void setPdop(double pdop) {
        mPdop = pdop;
    }

    public double getHdop() {
        return mHdop;
    }

    public void setHdop(double hdop) {
        mHdop = hdop;
    }

    public double getVdop() {
        return mVdop;
    }

    public void setVdop(double vdop) {
        mVdop = vdop;
    }

    public double getTdop() {
        return mTdop;
    }

    public void setTdop(double tdop) {
        mTdop = tdop;
    }

    public double getGdop() {
        return mGdop;
    }

    public void setGdop(double gdop) {
        mGdop = gdop;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * No null handling is needed here, since every field is a primitive.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.mPdop);
        dest.writeDouble(this.mHdop);
        dest.writeDouble(this.mVdop);
        dest.writeDouble(this.mTdop);
        dest.writeDouble(this.mGdop);

    }
}
