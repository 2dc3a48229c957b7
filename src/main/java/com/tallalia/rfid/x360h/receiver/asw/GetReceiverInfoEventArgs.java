/*
 * Receiver event pairing a command type with a ReceiverInfo reference; the constructor stores it
 * without checks and getInfo returns the same reference.
 */
package com.tallalia.rfid.x360h.receiver.asw;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverInfo;

public class GetReceiverInfoEventArgs extends ReceiverDataEventArgs{
    private ReceiverInfo mReceiverInfo;
    public GetReceiverInfoEventArgs(EnumReceiverCmd dataType, ReceiverInfo info) {
        super(dataType);
        this.mReceiverInfo=info;
    }

    public ReceiverInfo getInfo() {
        return mReceiverInfo;
    }
}
