/*
 * Parcelable three-dimensional coordinate with read-only getters; X, Y and Z travel as three
 * doubles in that order.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 三维坐标 (同 CHC_Position3D): X 纬度, Y 经度, Z 高程
 */
public class Position implements Parcelable {
    private double mX;
    private double mY;
    private double mZ;

    /**
     * A default instance sits at 0, 0, 0, and with no setters its values can come only from a
     * parcel.
     */
    public Position() {
    }

    protected Position(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<Position> CREATOR = new Creator<Position>() {
        @Override
        public Position createFromParcel(Parcel in) {
            return new Position(in);
        }

        @Override
        public Position[] newArray(int size) {
            return new Position[size];
        }
    };

    /**
     * Reads in the order writeToParcel writes.
     */
    public void readFromParcel(Parcel in) {
        mX = in.readDouble();
        mY = in.readDouble();
        mZ = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Three doubles in a fixed order; readFromParcel must keep the same order or the axes come
        // back swapped.
        dest.writeDouble(mX);
        dest.writeDouble(mY);
        dest.writeDouble(mZ);
    }

    public double getX() {
        return mX;
    }

    public double getY() {
        return mY;
    }

    public double getZ() {
        return mZ;
    }
}
