/*
 * Carries one command transfer, made of a command id, a declared length, a raw byte payload and a
 * transmission type, so it can cross process boundaries as a Parcelable. The Parcel order is: id,
 * length, byte array, then the type's ordinal, with -1 standing for null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class TransmissionInfo implements Parcelable {

    public static final Creator<TransmissionInfo> CREATOR = new Creator<TransmissionInfo>() {
        @Override
        public TransmissionInfo createFromParcel(Parcel in) {
            return new TransmissionInfo(in);
        }

        @Override
        public TransmissionInfo[] newArray(int size) {
            return new TransmissionInfo[size];
        }
    };

    private int mCmdId;
    /**
     * Stored as given and never checked against mData.length, so the two can differ.
     */
    private int mLength;
    /**
     * This two-byte zeroed buffer survives only with the no-argument constructor; the other
     * constructors replace it.
     */
    private byte[] mData = new byte[2];
    private EnumTransmissionType mEnumTransmissionType;

    public TransmissionInfo() {
        // Starts as TRANSMISSION_TYPE_NONE rather than null, so a default instance writes a real
        // ordinal.
        mEnumTransmissionType = EnumTransmissionType.TRANSMISSION_TYPE_NONE;
    }

    public TransmissionInfo(int cmdId, int length, byte[] data,
                            EnumTransmissionType enumTransmissionType) {
        mCmdId = cmdId;
        mLength = length;
        // Keeps the caller's array reference, so later changes to that array show through this
        // object; null is accepted.
        mData = data;
        mEnumTransmissionType = enumTransmissionType;
    }

    protected TransmissionInfo(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        mCmdId = in.readInt();
        mLength = in.readInt();
        // Returns null when the writer passed null to writeByteArray, so mData can be null after
        // unmarshalling.
        mData = in.createByteArray();

        int nIndex = in.readInt();
        // -1 restores a null type; other values index the enum constants in their current order.
        if (nIndex == -1) {
            mEnumTransmissionType = null;
        } else {
            mEnumTransmissionType = EnumTransmissionType.values()[nIndex];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mCmdId);
        dest.writeInt(mLength);
        dest.writeByteArray(mData);

        if (mEnumTransmissionType == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(mEnumTransmissionType.ordinal());
        }
    }

    public int getCmdId() {
        return mCmdId;
    }

    public void setCmdId(int cmdId) {
        this.mCmdId = cmdId;
    }

    public int getLength() {
        return mLength;
    }

    public void setLength(int length) {
        this.mLength = length;
    }

    /**
     * Returns the internal array itself, so writes to it change this object's payload.
     */
    public byte[] getData() {
        return mData;
    }

    public void setData(byte[] data) {
        this.mData = data;
    }

    public EnumTransmissionType getEnumTransmissionType() {
        return mEnumTransmissionType;
    }

    public void setEnumTransmissionType(EnumTransmissionType mEnumTransmissionType) {
        this.mEnumTransmissionType = mEnumTransmissionType;
    }
}
