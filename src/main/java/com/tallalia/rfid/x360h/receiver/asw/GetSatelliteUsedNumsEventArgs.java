/*
 * Receiver event pairing a command type with a SatelliteNumber reference; the constructor stores
 * it without checks and getSatelliteNumber returns that same reference.
 */
package com.tallalia.rfid.x360h.receiver.asw;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.SatelliteNumber;

public class GetSatelliteUsedNumsEventArgs extends ReceiverDataEventArgs {
    private SatelliteNumber mSatNum;

    public GetSatelliteUsedNumsEventArgs(EnumReceiverCmd dataType, SatelliteNumber satNum) {
        super(dataType);
        this.mSatNum=satNum;
    }

    public SatelliteNumber getSatelliteNumber() {
        return mSatNum;
    }
}
