/*
 * Carries tilt readings through an Android Parcel: three integer angles labelled roll, pitch and
 * azimuth, plus two doubles named mag var and mag dis. The three ints are written before the two
 * doubles, and readFromParcel reads them back in exactly that order, so the layout is fixed by
 * position alone. The Parcel constructor used by CREATOR delegates to readFromParcel. EbubbleInfo
 * nests an instance of this class inside its own parcel.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * IMU倾角信息
 */
public class EbubbleDipAngle implements Parcelable {
    /**
     * The angles are stored as ints, so only whole-number values fit; nothing in this class scales
     * or rounds them.
     */
    private int mRollAngle;/*横滚角*/
    private int mPitchAngle;/*俯仰角*/
    private int mAzimuthAngle;/*方向角*/
    /**
     * Neither double has any range check, and both are 0.0 after the no-argument constructor.
     */
    private double mMagVar;
    private double mMagDis;

    public EbubbleDipAngle() {
    }

    public EbubbleDipAngle(int rollAngle, int pitchAngle, int azimuthAngle, double magVar, double magDis) {
        this.mRollAngle = rollAngle;
        this.mPitchAngle = pitchAngle;
        this.mAzimuthAngle = azimuthAngle;
        this.mMagVar = magVar;
        this.mMagDis = magDis;
    }

    protected EbubbleDipAngle(Parcel in) {
        this.readFromParcel(in);
    }

    public static final Creator<EbubbleDipAngle> CREATOR = new Creator<EbubbleDipAngle>() {
        @Override
        public EbubbleDipAngle createFromParcel(Parcel in) {
            return new EbubbleDipAngle(in);
        }

        @Override
        public EbubbleDipAngle[] newArray(int size) {
            return new EbubbleDipAngle[size];
        }
    };

    /**
     * Mirrors writeToParcel: three readInt calls, then two readDouble calls. Reading a double
     * where an int was written would misalign every later field.
     */
    public void readFromParcel(Parcel in) {
        this.mRollAngle = in.readInt();
        this.mPitchAngle = in.readInt();
        this.mAzimuthAngle = in.readInt();
        this.mMagVar = in.readDouble();
        this.mMagDis = in.readDouble();
    }

    public int getRollAngle() {
        return mRollAngle;
    }

    public void setRollAngle(int rollAngle) {
        this.mRollAngle = rollAngle;
    }

    public int getPitchAngle() {
        return mPitchAngle;
    }

    public void setPitchAngle(int pitchAngle) {
        this.mPitchAngle = pitchAngle;
    }

    public int getAzimuthAngle() {
        return mAzimuthAngle;
    }

    public void setAzimuthAngle(int azimuthAngle) {
        this.mAzimuthAngle = azimuthAngle;
    }

    public double getMagVar() {
        return mMagVar;
    }

    public void setMagVar(double magVar) {
        mMagVar = magVar;
    }

    public double getMagDis() {
        return mMagDis;
    }

    public void setMagDis(double magDis) {
        mMagDis = magDis;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mRollAngle);
        dest.writeInt(this.mPitchAngle);
        dest.writeInt(this.mAzimuthAngle);
        dest.writeDouble(this.mMagVar);
        dest.writeDouble(this.mMagDis);
    }
}
