/*
 * Holds an int ElevateAngle and a double Pdoplimist, and moves them through a Parcel as an int
 * followed by a double. The Parcel constructor reads them inline in that same order; there is no
 * separate readFromParcel method.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class RoverParams implements Parcelable {

    private int mElevateAngle;
    private double mPdoplimist;

    /**
     * Defaults are 10 for the angle and 6.0 for Pdoplimist. Nothing here checks the range of
     * either value.
     */
    public RoverParams() {
        mElevateAngle = 10;
        mPdoplimist = 6.0;
    }

    public RoverParams(int elevateAngle, double pdoplimist) {
        mPdoplimist = pdoplimist;
        mElevateAngle = elevateAngle;
    }

    protected RoverParams(Parcel in) {
        mElevateAngle = in.readInt();
        mPdoplimist = in.readDouble();
    }

    public int getElevateAngle() {
        return mElevateAngle;
    }

    public void setElevateAngle(int elevateAngle) {
        mElevateAngle = elevateAngle;
    }

    public double getPdoplimist() {
        return mPdoplimist;
    }

    public void setPdoplimist(double pdoplimist) {
        mPdoplimist = pdoplimist;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor, because swapping the int and the double
        // would misread both.
        dest.writeInt(mElevateAngle);
        dest.writeDouble(mPdoplimist);
    }

    public static final Creator<RoverParams> CREATOR = new Creator<RoverParams>() {
        @Override
        public RoverParams createFromParcel(Parcel in) {
            return new RoverParams(in);
        }

        @Override
        public RoverParams[] newArray(int size) {
            return new RoverParams[size];
        }
    };
}
