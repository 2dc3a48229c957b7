/*
 * Bundles an e-bubble sensor status, a nested EbubbleDipAngle, a remaining-time integer and a
 * calibration quality, and carries them through an Android Parcel. The two enums travel as
 * ordinals with -1 for null. The dip angle is nested with writeParcelable, so its own
 * writeToParcel runs inside this one. readFromParcel must consume the four parts in write order:
 * status, dip angle, remain time, quality.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class EbubbleInfo implements Parcelable {
    /**
     * These defaults give a fresh instance an effective status, an all-zero dip angle and no
     * calibration quality instead of nulls. The four-argument constructor overwrites them with
     * whatever it receives, including null.
     */
    private EnumEbubbleSensorStatus mStatus = EnumEbubbleSensorStatus.EBUBBLE_SENSOR_STATUS_EFFECTIVE;
    private EbubbleDipAngle mDipAngle = new EbubbleDipAngle();
    private EnumCalibrationQuality mQuality = EnumCalibrationQuality.CALIBRATION_QUALITY_NONE;
    private int mRemainTime;

    public EbubbleInfo() {}
    protected EbubbleInfo(Parcel in) {
        this.readFromParcel(in);
    }

    public EbubbleInfo(EnumEbubbleSensorStatus status, EbubbleDipAngle dipAngle, int remainTime, EnumCalibrationQuality quality) {
        this.mStatus = status;
        this.mDipAngle = dipAngle;
        this.mRemainTime = remainTime;
        this.mQuality = quality;
    }

    public EnumEbubbleSensorStatus getStatus() {
        return mStatus;
    }

    public void setStatus(EnumEbubbleSensorStatus status) {
        mStatus = status;
    }

    public EbubbleDipAngle getDipAngle() {
        return mDipAngle;
    }

    public void setDipAngle(EbubbleDipAngle dipAngle) {
        mDipAngle = dipAngle;
    }

    public int getRemainTime() {
        return mRemainTime;
    }

    public void setRemainTime(int remainTime) {
        mRemainTime = remainTime;
    }

    public EnumCalibrationQuality getQuality() {
        return mQuality;
    }

    public void setQuality(EnumCalibrationQuality quality) {
        mQuality = quality;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EbubbleInfo> CREATOR = new Creator<EbubbleInfo>() {
        @Override
        public EbubbleInfo createFromParcel(Parcel in) {
            return new EbubbleInfo(in);
        }

        @Override
        public EbubbleInfo[] newArray(int size) {
            return new EbubbleInfo[size];
        }
    };

    public void readFromParcel(Parcel in) {
        int status = in.readInt();
        if (status==-1) {
            this.mStatus = null;
        }else {
            this.mStatus = EnumEbubbleSensorStatus.values()[status];
        }
        // readParcelable resolves the nested object by the class name that writeParcelable stored,
        // using the supplied class loader to locate EbubbleDipAngle's CREATOR.
        this.mDipAngle = in.readParcelable(EbubbleDipAngle.class.getClassLoader());
        this.mRemainTime = in.readInt();
        // Quality is decoded last, after the remaining time, matching the order in writeToParcel.
        int quality = in.readInt();
        if (quality==-1) {
            this.mQuality = null;
        }else {
            this.mQuality = EnumCalibrationQuality.values()[quality];
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (this.mStatus==null) {
            dest.writeInt(-1);
        }else {
            dest.writeInt(this.mStatus.ordinal());
        }
        // writeParcelable stores the dip angle's class name before its fields, and the flags are
        // passed through unchanged.
        dest.writeParcelable(this.mDipAngle, flags);
        dest.writeInt(this.mRemainTime);
        if (this.mQuality==null) {
            dest.writeInt(-1);
        }else {
            dest.writeInt(this.mQuality.ordinal());
        }
    }
}
