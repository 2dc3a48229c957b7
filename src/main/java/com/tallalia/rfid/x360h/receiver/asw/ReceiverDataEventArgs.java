package com.tallalia.rfid.x360h.receiver.asw;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

/**
 * Base of the receiver events: the command the event answers or carries.
 */
public class ReceiverDataEventArgs implements IReceiverDataEventArgs {
    /**
     * Fixed at construction; there is no setter.
     */
    private EnumReceiverCmd mDataType;

    public ReceiverDataEventArgs(EnumReceiverCmd dataType) {
        this.mDataType = dataType;
    }

    @Override
    public EnumReceiverCmd getDataType() {
        return mDataType;
    }
}
