/*
 * Carries a receiver's identification strings, five long type codes, an expiry date and a flag
 * across a Parcel. writeToParcel and readFromParcel handle all eleven fields in one fixed order,
 * and changing either one without the other misaligns every later field. The Parcel constructor is
 * private, so outside code gets instances from a Parcel only through CREATOR, or refills an
 * existing one with readFromParcel.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class ReceiverInfo implements Parcelable {

    private String mSn;
    private String mPn;
    private String mRegCode;
    private String mFirmwareVersion;

    /**
     * The five type codes are copied through the Parcel unchanged as longs, and this class
     * attaches no meaning to their values.
     */
    private long mRadioType;
    private long mMachineType;
    private long mGSensorType;
    private long mBtType;
    private long mGprsType;
    /**
     * Written with writeParcelable, so a null expiry date comes back as null after a round trip.
     */
    private ExpireDate mExpireDate;
    private boolean mIsUltimate;

    public ReceiverInfo() {
    }

    /**
     * Private, so instances built from a Parcel come only through CREATOR.
     */
    private ReceiverInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Strings are read with readString, which returns null wherever null was written, so unset
     * strings stay null after a round trip.
     */
    public void readFromParcel(Parcel in) {
        mSn = in.readString();
        mPn = in.readString();
        mRegCode = in.readString();
        mFirmwareVersion = in.readString();
        mRadioType = in.readLong();
        mMachineType = in.readLong();
        mGSensorType = in.readLong();
        mBtType = in.readLong();
        mGprsType = in.readLong();
        mExpireDate = in.readParcelable(ExpireDate.class.getClassLoader());
        // The boolean travels as one byte, 1 for true and 0 for false. Any nonzero byte reads back
        // as true.
        mIsUltimate = in.readByte() == 0 ? false : true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mSn);
        dest.writeString(mPn);
        dest.writeString(mRegCode);
        dest.writeString(mFirmwareVersion);
        dest.writeLong(mRadioType);
        dest.writeLong(mMachineType);
        dest.writeLong(mGSensorType);
        dest.writeLong(mBtType);
        dest.writeLong(mGprsType);
        dest.writeParcelable(mExpireDate, flags);
        dest.writeByte((byte) (mIsUltimate ? 1 : 0));
    }

    public String getSn() {
        return mSn;
    }

    public void setSn(String sn) {
        mSn = sn;
    }

    public String getPn() {
        return mPn;
    }

    public void setPn(String pn) {
        mPn = pn;
    }

    public String getRegCode() {
        return mRegCode;
    }

    public void setRegCode(String regCode) {
        mRegCode = regCode;
    }

    public String getFirmwareVersion() {
        return mFirmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        mFirmwareVersion = firmwareVersion;
    }

    public long getRadioType() {
        return mRadioType;
    }

    public void setRadioType(long radioType) {
        mRadioType = radioType;
    }

    public long getMachineType() {
        return mMachineType;
    }

    public void setMachineType(long machineType) {
        mMachineType = machineType;
    }

    public long getGSensorType() {
        return mGSensorType;
    }

    public void setGSensorType(long GSensorType) {
        mGSensorType = GSensorType;
    }

    public long getBtType() {
        return mBtType;
    }

    public void setBtType(long btType) {
        mBtType = btType;
    }

    public long getGprsType() {
        return mGprsType;
    }

    public void setGprsType(long gprsType) {
        mGprsType = gprsType;
    }

    public ExpireDate getExpireDate() {
        return mExpireDate;
    }

    public void setExpireDate(ExpireDate expireDate) {
        mExpireDate = expireDate;
    }

    public boolean isUltimate() {
        return mIsUltimate;
    }

    public void setUltimate(boolean ultimate) {
        mIsUltimate = ultimate;
    }

    public static final Creator<ReceiverInfo> CREATOR = new Creator<ReceiverInfo>() {
        @Override
        public ReceiverInfo createFromParcel(Parcel in) {
            return new ReceiverInfo(in);
        }

        @Override
        public ReceiverInfo[] newArray(int size) {
            return new ReceiverInfo[size];
        }
    };
}
