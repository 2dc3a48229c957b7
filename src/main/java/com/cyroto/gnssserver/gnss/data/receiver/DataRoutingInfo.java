/*
 * Carries one data routing entry (a source port, a target port, an output frequency and a data
 * type) across Android process boundaries as a Parcelable. Each field is an enum flattened to its
 * ordinal int, with -1 standing for null. writeToParcel and readFromParcel must handle the four
 * values in the same order: source, target, frequency, data. The CREATOR rebuilds instances
 * through the Parcel constructor, which delegates to readFromParcel, so an existing object can
 * also be refilled in place.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class DataRoutingInfo implements Parcelable {
    private EnumGnssIoId mSrcIo;        /*源端口*/
    private EnumGnssIoId mTgtIo;        /*目标端口*/
    private EnumDataFrequency mEnumDataFrequency;
    private EnumGnssData mEnumGnssData;

    public DataRoutingInfo() {
    }

    public DataRoutingInfo(EnumGnssIoId srcIo, EnumGnssIoId tgtIo,
                           EnumDataFrequency enumDataFrequency, EnumGnssData enumGnssData) {
        this.mSrcIo = srcIo;
        this.mTgtIo = tgtIo;
        this.mEnumDataFrequency = enumDataFrequency;
        this.mEnumGnssData = enumGnssData;
    }

    /**
     * Used by CREATOR; delegating keeps construction and in-place refill on one decoding path.
     */
    protected DataRoutingInfo(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<DataRoutingInfo> CREATOR = new Creator<DataRoutingInfo>() {
        @Override
        public DataRoutingInfo createFromParcel(Parcel in) {
            return new DataRoutingInfo(in);
        }

        @Override
        public DataRoutingInfo[] newArray(int size) {
            return new DataRoutingInfo[size];
        }
    };

    /**
     * Reads four ints in the order writeToParcel wrote them. Each int is either -1, meaning null,
     * or an index into that enum's values() array, so the ordinal, not getValue(), is what
     * travels. For example, a frequency written as 8 becomes EnumDataFrequency.values()[8], which
     * is DATA_FREQUENCY_1HZ. Reordering or inserting enum constants shifts these indices, so both
     * sides need the same enum order. An index outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    public void readFromParcel(Parcel in) {
        int src = in.readInt();
        if (src==-1) {
            this.mSrcIo = null;
        }else {
            this.mSrcIo = EnumGnssIoId.values()[src];
        }

        int tgt = in.readInt();
        if (tgt==-1) {
            this.mTgtIo = null;
        }else {
            this.mTgtIo = EnumGnssIoId.values()[tgt];
        }

        int fre = in.readInt();
        if (fre==-1) {
            this.mEnumDataFrequency = null;
        }else {
            this.mEnumDataFrequency = EnumDataFrequency.values()[fre];
        }

        int gnssData = in.readInt();
        if (gnssData==-1) {
            this.mEnumGnssData = null;
        }else {
            this.mEnumGnssData = EnumGnssData.values()[gnssData];
        }
    }

    /**
     * 目标端口
     *
     * @return
     */
    public EnumGnssIoId getTgtIo() {
        return mTgtIo;
    }

    /**
     * 目标端口
     *
     * @param tgtIo
     */
    public void setTgtIo(EnumGnssIoId tgtIo) {
        this.mTgtIo = tgtIo;
    }

    /**
     * 源端口
     *
     * @return
     */
    public EnumGnssIoId getSrcIo() {
        return mSrcIo;
    }

    /**
     * 源端口
     *
     * @param srcIo
     */
    public void setSrcIo(EnumGnssIoId srcIo) {
        this.mSrcIo = srcIo;
    }

    public EnumDataFrequency getEnumDataFrequency() {
        return mEnumDataFrequency;
    }

    public void setEnumDataFrequency(EnumDataFrequency enumDataFrequency) {
        mEnumDataFrequency = enumDataFrequency;
    }

    public EnumGnssData getEnumGnssData() {
        return mEnumGnssData;
    }

    public void setEnumGnssData(EnumGnssData enumGnssData) {
        mEnumGnssData = enumGnssData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes -1 for a null field and the ordinal otherwise; ordinals are never negative, so -1
     * cannot collide with a real constant.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (this.mSrcIo==null) {
            dest.writeInt(-1);
        }else {
            dest.writeInt(this.mSrcIo.ordinal());
        }

        if (this.mTgtIo==null) {
            dest.writeInt(-1);
        }else {
            dest.writeInt(this.mTgtIo.ordinal());
        }

        if (this.mEnumDataFrequency==null) {
            dest.writeInt(-1);
        }else {
            dest.writeInt(this.mEnumDataFrequency.ordinal());
        }

        if (this.mEnumGnssData==null) {
            dest.writeInt(-1);
        }else {
            dest.writeInt(this.mEnumGnssData.ordinal());
        }
    }
}
