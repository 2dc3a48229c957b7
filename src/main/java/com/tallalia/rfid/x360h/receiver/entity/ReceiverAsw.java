/*
 * Pairs one receiver reply's command type with its Parcelable payload. Both are set once in the
 * constructor, have no setters and are read back unchanged, so a handler can switch on the type
 * and then cast the payload to the matching class.
 */
package com.tallalia.rfid.x360h.receiver.entity;

import android.os.Parcelable;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

/**
 * 接收机的一条应答: 应答类型和它的数据 (如 PositionInfo, SatelliteNumber)
 */
public class ReceiverAsw {
    private EnumReceiverCmd mReceiverCmdType;
    private Parcelable mParcelable;

    public ReceiverAsw(EnumReceiverCmd receiverCmdType, Parcelable parcelable) {
        this.mReceiverCmdType = receiverCmdType;
        this.mParcelable = parcelable;
    }

    public EnumReceiverCmd getReceiverCmdType() {
        return mReceiverCmdType;
    }

    public Parcelable getParcelable() {
        return mParcelable;
    }
}
