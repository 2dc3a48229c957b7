/*
 * Receiver event pairing a command type with a DopsInfo reference, stored without a null check and
 * returned as is by getDopsInfo.
 */
package com.tallalia.rfid.x360h.receiver.asw;

import com.cyroto.gnssserver.gnss.data.receiver.DopsInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class GetGnssDopsEventArgs extends ReceiverDataEventArgs {
    private DopsInfo mDopsInfo;


    public GetGnssDopsEventArgs(EnumReceiverCmd dataType, DopsInfo dopsInfo) {
        super(dataType);
        this.mDopsInfo=dopsInfo;
    }

    public DopsInfo getDopsInfo() {
        return mDopsInfo;
    }
}
