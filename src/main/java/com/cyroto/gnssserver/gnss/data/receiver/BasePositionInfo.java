/*
 * Stores a position as three doubles, B, L and H, each starting at a sentinel so that
 * isDefaultValue can tell whether any coordinate was ever set. The three doubles are parcelled in
 * B, L, H order.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class BasePositionInfo implements Parcelable {
    /**
     * DEF is the largest finite float value. Because it is a float, it survives widening into the
     * double fields and through the float parameter h unchanged.
     */
    public static final float DEF = 3.4028235E38f;
    private double mB = DEF;
    private double mL = DEF;
    private double mH = DEF;

    public BasePositionInfo() {

    }

    /**
     * h is a float and is widened to double on assignment.
     */
    public BasePositionInfo(double b, double l, float h) {
        mB = b;
        mL = l;
        mH = h;
    }

    protected BasePositionInfo(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<BasePositionInfo> CREATOR = new Creator<BasePositionInfo>() {
        @Override
        public BasePositionInfo createFromParcel(Parcel in) {
            return new BasePositionInfo(in);
        }

        @Override
        public BasePositionInfo[] newArray(int size) {
            return new BasePositionInfo[size];
        }
    };

    public void readFromParcel(Parcel in) {
        mB = in.readDouble();
        mL = in.readDouble();
        mH = in.readDouble();
    }

    public double getB() {
        return mB;
    }

    public void setB(double b) {
        mB = b;
    }

    public double getL() {
        return mL;
    }

    public void setL(double l) {
        mL = l;
    }

    public double getH() {
        return mH;
    }

    public void setH(double h) {
        mH = h;
    }

    /**
     * Returns true only when all three fields are within 0.00001 of DEF. Setting any single
     * coordinate, for example B to 30.5, makes it false.
     */
    public boolean isDefaultValue(){
        if(Math.abs(mB - DEF) < 0.00001 &&
            Math.abs(mL - DEF) < 0.00001 &&
            Math.abs(mH - DEF) < 0.00001) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(mB);
        dest.writeDouble(mL);
        dest.writeDouble(mH);
    }
}
