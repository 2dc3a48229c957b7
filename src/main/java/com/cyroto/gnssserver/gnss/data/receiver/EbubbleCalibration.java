/*
 * Pairs a g-sensor calibration type with an integer count named effect days and carries both
 * through an Android Parcel. The type is sent as its ordinal, with -1 marking null, followed by
 * the day count; the Parcel constructor decodes them inline in that same order.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class EbubbleCalibration implements Parcelable {

    private EnumGsensorCalibrateType mType;
    private int mEffectDays;

    public EbubbleCalibration() {
    }

    public EbubbleCalibration(EnumGsensorCalibrateType type, int effectDays) {
        this.mType = type;
        this.mEffectDays = effectDays;
    }

    /**
     * Unlike its sibling classes, this constructor decodes directly instead of calling a
     * readFromParcel method, so any field added to writeToParcel must be read here in the same
     * position.
     */
    protected EbubbleCalibration(Parcel in) {
        int type = in.readInt();
        if (type==-1) {
            this.mType = null;
        }else {
            this.mType = EnumGsensorCalibrateType.values()[type];
        }
        this.mEffectDays = in.readInt();
    }

    public static final Creator<EbubbleCalibration> CREATOR = new Creator<EbubbleCalibration>() {
        @Override
        public EbubbleCalibration createFromParcel(Parcel in) {
            return new EbubbleCalibration(in);
        }

        @Override
        public EbubbleCalibration[] newArray(int size) {
            return new EbubbleCalibration[size];
        }
    };

    public EnumGsensorCalibrateType getType() {
        return mType;
    }

    public void setType(EnumGsensorCalibrateType type) {
        mType = type;
    }

    public int getEffectDays() {
        return mEffectDays;
    }

    public void setEffectDays(int effectDays) {
        mEffectDays = effectDays;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Ordinal first, then the day count; a null type becomes -1 and comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        if (this.mType==null) {
            dest.writeInt(-1);
        }else {
            dest.writeInt(this.mType.ordinal());
        }
        dest.writeInt(this.mEffectDays);
    }
}
