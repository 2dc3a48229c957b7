/*
 * Pairs an EnumPdaDiffStatus value with the EnumDiffSourceType the data came from, and carries
 * both through an Android Parcel. Each enum is written as its ordinal, or -1 when null.
 * readFromParcel reads the two ints back in the same order, status first and then source, so the
 * write and read sequences must change together.
 */
package com.cyroto.gnssserver.gnss.data.diff;

import android.os.Parcel;
import android.os.Parcelable;

/***
 *收到的差分数据状态及差分来源
 *
 */


public class PdaDiffStatus implements Parcelable {
    private EnumPdaDiffStatus mEnumPdaDiffStatue;
    private EnumDiffSourceType mEnumDiffSourceType;

    /**
     * A new instance starts as UN_LOGIN with the CORS source, so neither field is null until a
     * setter or a parcel puts null there.
     */
    public PdaDiffStatus() {
        mEnumPdaDiffStatue = EnumPdaDiffStatus.UN_LOGIN;
        mEnumDiffSourceType = EnumDiffSourceType.DIFF_SOURCE_TYPE_CORS;
    }

    protected PdaDiffStatus(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<PdaDiffStatus> CREATOR = new Creator<PdaDiffStatus>() {
        @Override
        public PdaDiffStatus createFromParcel(Parcel in) {
            return new PdaDiffStatus(in);
        }

        @Override
        public PdaDiffStatus[] newArray(int size) {
            return new PdaDiffStatus[size];
        }
    };

    /**
     * Ordinals index values() directly, so sender and receiver must share the same constant order.
     * An ordinal outside the enum's range throws ArrayIndexOutOfBoundsException.
     */
    public void readFromParcel(Parcel in) {
        int enumPdaDiffStatueVal = in.readInt();
        if (enumPdaDiffStatueVal == -1) {
            mEnumPdaDiffStatue = null;
        } else {
            mEnumPdaDiffStatue = EnumPdaDiffStatus.values()[enumPdaDiffStatueVal];
        }
        int enumDiffSourceTypeVal = in.readInt();
        if (enumDiffSourceTypeVal == -1) {
            mEnumDiffSourceType = null;
        } else {
            mEnumDiffSourceType = EnumDiffSourceType.values()[enumDiffSourceTypeVal];
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (mEnumPdaDiffStatue == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(mEnumPdaDiffStatue.ordinal());
        }
        if (mEnumDiffSourceType == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(mEnumDiffSourceType.ordinal());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public EnumPdaDiffStatus getEnumPdaDiffStatue() {
        return mEnumPdaDiffStatue;
    }

    public void setEnumPdaDiffStatue(EnumPdaDiffStatus enumPdaDiffStatue) {
        mEnumPdaDiffStatue = enumPdaDiffStatue;
    }

    public EnumDiffSourceType getEnumDiffSourceType() {
        return mEnumDiffSourceType;
    }

    public void setEnumDiffSourceType(EnumDiffSourceType enumDiffSourceType) {
        mEnumDiffSourceType = enumDiffSourceType;
    }
}
