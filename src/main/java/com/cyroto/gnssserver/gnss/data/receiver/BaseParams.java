/*
 * Collects a port, a serial baud rate, an auto-start flag, a differential data format, an
 * elevation angle, a PDOP mask and a latitude, longitude and height. writeToParcel and
 * readFromParcel handle these nine fields in one fixed order, mixing ints and doubles. Any change
 * to one must be mirrored in the other, or every later field is misread.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseParams implements Parcelable {
    private int mPort;
    /**
     * Defaults for a new instance are 9600 baud, auto-start on, GNSS_DIFF_TYPE_RTCMV32, angle 10
     * and PDOP mask 6. The port and the three coordinates start at Java's 0.
     */
    private int mBaudrate       = 9600;
    private boolean mIsAutoStart    = true;
    private EnumDiffFormat mEnumDiffFormat = EnumDiffFormat.GNSS_DIFF_TYPE_RTCMV32 ; // 差分数据格式
    private int mElevateAngle       = 10;
    private double mPdopMask            = 6;// PDOP的掩码值

    private double mLat;
    private double mLon;
    private double mHeight;

    public BaseParams() {

    }

    /**
     * The constructor is private, so parcelled copies are built only through CREATOR.
     */
    private BaseParams(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<BaseParams> CREATOR = new Creator<BaseParams>() {
        @Override
        public BaseParams createFromParcel(Parcel in) {
            return new BaseParams(in);
        }

        @Override
        public BaseParams[] newArray(int size) {
            return new BaseParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mPort);
        dest.writeInt(mBaudrate);
        // The flag is written as an int rather than a byte, and readFromParcel counts only exactly
        // 1 as true.
        dest.writeInt(mIsAutoStart ? 1 : 0);
        // A null format is encoded as -1 so the reader can restore null instead of indexing
        // values() with it.
        if (mEnumDiffFormat == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(mEnumDiffFormat.ordinal());
        }
        dest.writeInt(mElevateAngle);
        dest.writeDouble(mPdopMask);
        dest.writeDouble(mLat);
        dest.writeDouble(mLon);
        dest.writeDouble(mHeight);
    }

    public void readFromParcel(Parcel in) {
        mPort = in.readInt();
        mBaudrate = in.readInt();
        mIsAutoStart = in.readInt() == 1;
        int enumDiffFormatVal = in.readInt();
        if (enumDiffFormatVal == -1) {
            mEnumDiffFormat = null;
        } else {
            // An ordinal beyond the last EnumDiffFormat constant throws
            // ArrayIndexOutOfBoundsException.
            mEnumDiffFormat = EnumDiffFormat.values()[enumDiffFormatVal];
        }
        mElevateAngle = in.readInt();
        mPdopMask = in.readDouble();
        mLat = in.readDouble();
        mLon = in.readDouble();
        mHeight = in.readDouble();
    }

    public int getPort() {
        return mPort;
    }

    public void setPort(int port) {
        mPort = port;
    }

    public int getBaudrate() {
        return mBaudrate;
    }

    public void setBaudrate(int baudrate) {
        mBaudrate = baudrate;
    }

    public boolean isAutoStart() {
        return mIsAutoStart;
    }

    public void setIsAutoStart(boolean isAutoStart) {
        mIsAutoStart = isAutoStart;
    }

    public EnumDiffFormat getEnumDiffFormat() {
        return mEnumDiffFormat;
    }

    public void setEnumDiffFormat(EnumDiffFormat enumDiffFormat) {
        mEnumDiffFormat = enumDiffFormat;
    }

    public int getElevateAngle() {
        return mElevateAngle;
    }

    public void setElevateAngle(int elevateAngle) {
        mElevateAngle = elevateAngle;
    }

    public double getPdopMask() {
        return mPdopMask;
    }

    public void setPdopMask(double pdopMask) {
        mPdopMask = pdopMask;
    }

    public double getLat() {
        return mLat;
    }

    public void setLat(double lat) {
        mLat = lat;
    }

    public double getLon() {
        return mLon;
    }

    public void setLon(double lon) {
        mLon = lon;
    }

    public double getHeight() {
        return mHeight;
    }

    public void setHeight(double height) {
        mHeight = height;
    }
}
