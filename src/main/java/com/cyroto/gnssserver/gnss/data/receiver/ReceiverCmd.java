/*
 * Wraps one EnumReceiverCmd and sends it through a Parcel as a single int: its ordinal, or -1 when
 * null. The no-argument constructor starts at RECEIVER_CMD, whereas the Parcel path can produce
 * null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class ReceiverCmd implements Parcelable {

    private EnumReceiverCmd mEnumReceiverCmd;

    public ReceiverCmd() {
        mEnumReceiverCmd = EnumReceiverCmd.RECEIVER_CMD;
    }

    public ReceiverCmd(EnumReceiverCmd enumReceiverCmd) {
        mEnumReceiverCmd = enumReceiverCmd;
    }

    protected ReceiverCmd(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads exactly one int, matching the single writeInt in writeToParcel. The value indexes
     * EnumReceiverCmd.values(), so its meaning follows the enum's declaration order.
     */
    public void readFromParcel(Parcel in) {
        int cmd = in.readInt();
        if(cmd==-1){
            mEnumReceiverCmd = null;
        }else{
            mEnumReceiverCmd = EnumReceiverCmd.values()[cmd];
        }
    }

    public EnumReceiverCmd getEnumReceiverCmd() {
        return mEnumReceiverCmd;
    }

    public void setEnumReceiverCmd(EnumReceiverCmd enumReceiverCmd) {
        mEnumReceiverCmd = enumReceiverCmd;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if(mEnumReceiverCmd==null){
            dest.writeInt(-1);
        }else {
            dest.writeInt(mEnumReceiverCmd.ordinal());
        }
    }

    public static final Creator<ReceiverCmd> CREATOR = new Creator<ReceiverCmd>() {
        @Override
        public ReceiverCmd createFromParcel(Parcel in) {
            return new ReceiverCmd(in);
        }

        @Override
        public ReceiverCmd[] newArray(int size) {
            return new ReceiverCmd[size];
        }
    };
}
