/*
 * Packs one magnetometer sample into a Parcelable value: a good-sample flag, raw X/Y/Z readings,
 * X/Y/Z offsets and a calibration progress byte. writeToParcel emits eight fields and
 * readFromParcel reads them back in the same order, which the Parcel constructor and CREATOR
 * depend on. Adding or moving a field means changing both methods together.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 磁传感器信息报文
 */
public class MagnetometerInfo implements Parcelable {

    /**
     * 是否好样本
     */
    private boolean mGoodSample;
    /**
     * 磁场X轴原始值
     */
    private short mXmag;
    /**
     * 磁场Y轴原始值
     */
    private short mYmag;
    /**
     * 磁场Z轴原始值
     */
    private short mZmag;
    /**
     * 磁场好样本X轴平均值
     */
    private short mXoffset;
    /**
     * 磁场好样本Y轴平均值
     */
    private short mYoffset;
    /**
     * 磁场好样本Z轴平均值
     */
    private short mZoffset;
    /**
     * 校准进度
     */
    private byte mProgress;

    /**
     * Leaves every field at false or zero; callers fill it through the setters.
     */
    public MagnetometerInfo() {

    }

    public MagnetometerInfo(boolean goodSample, short xmag, short ymag, short zmag, short xoffset,
                            short yoffset, short zoffset, byte progress) {
        mGoodSample = goodSample;
        mXmag = xmag;
        mYmag = ymag;
        mZmag = zmag;
        mXoffset = xoffset;
        mYoffset = yoffset;
        mZoffset = zoffset;
        mProgress = progress;
    }

    /**
     * Delegates to readFromParcel so the field order is kept in one place.
     */
    protected MagnetometerInfo(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel source) {
        // The flag travels as one byte, 1 for true and 0 for false; any non-zero byte reads back
        // as true.
        mGoodSample = source.readByte() != 0;
        // Each short was widened to an int on write, so casting back to short restores the value
        // exactly; for example -300 is written as the int -300 and read back as the short -300.
        mXmag = (short) source.readInt();
        mYmag = (short) source.readInt();
        mZmag = (short) source.readInt();
        mXoffset = (short) source.readInt();
        mYoffset = (short) source.readInt();
        mZoffset = (short) source.readInt();
        mProgress = source.readByte();
    }

    public boolean isGoodSample() {
        return mGoodSample;
    }

    /**
     * 是否为好样本
     */
    public void setGoodSample(boolean goodSample) {
        mGoodSample = goodSample;
    }

    public short getXmag() {
        return mXmag;
    }

    /**
     * 磁场X轴原始值
     */
    public void setXmag(short xmag) {
        mXmag = xmag;
    }

    public short getYmag() {
        return mYmag;
    }

    /**
     * 磁场Y轴原始值
     */
    public void setYmag(short ymag) {
        mYmag = ymag;
    }

    public short getZmag() {
        return mZmag;
    }

    /**
     * 磁场Z轴原始值
     */
    public void setZmag(short zmag) {
        mZmag = zmag;
    }

    public short getXoffset() {
        return mXoffset;
    }

    /**
     * 磁场好样本X轴平均值
     */
    public void setXoffset(short xoffset) {
        mXoffset = xoffset;
    }

    public short getYoffset() {
        return mYoffset;
    }

    /**
     * 磁场好样本Y轴平均值
     */
    public void setYoffset(short yoffset) {
        mYoffset = yoffset;
    }

    public short getZoffset() {
        return mZoffset;
    }

    /**
     * 磁场好样本Z轴平均值
     */
    public void setZoffset(short zoffset) {
        mZoffset = zoffset;
    }

    public byte getProgress() {
        return mProgress;
    }

    /**
     * 设置校准进度
     */
    public void setProgress(byte progress) {
        mProgress = progress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is flag, three raw axes, three offsets, then progress; readFromParcel
        // relies on exactly this sequence.
        dest.writeByte((byte) (mGoodSample ? 1 : 0));
        dest.writeInt(mXmag);
        dest.writeInt(mYmag);
        dest.writeInt(mZmag);
        dest.writeInt(mXoffset);
        dest.writeInt(mYoffset);
        dest.writeInt(mZoffset);
        // Progress goes out as a single byte, so its range is that of a Java byte, -128 to 127.
        dest.writeByte(mProgress);
    }

    public static final Creator<MagnetometerInfo> CREATOR = new Creator<MagnetometerInfo>() {
        @Override
        public MagnetometerInfo createFromParcel(Parcel in) {
            return new MagnetometerInfo(in);
        }

        @Override
        public MagnetometerInfo[] newArray(int size) {
            return new MagnetometerInfo[size];
        }
    };
}
