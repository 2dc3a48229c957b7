package com.tallalia.rfid.x360h.receiver.cmd;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.tallalia.rfid.x360h.receiver.asw.ReceiverDataEventArgs;

/**
 * Command event carrying differential correction bytes to be written to the receiver.
 */
public class GetCmdSendDiffEventArgs extends ReceiverDataEventArgs {
    private byte[] mDiffData;

    public GetCmdSendDiffEventArgs(EnumReceiverCmd dataType, byte[] diffData) {
        super(dataType);
        // The array is kept, not copied, so changing it after posting changes what ConnectManager
        // writes.
        this.mDiffData = diffData;
    }

    public byte[] getDiffData() {
        return mDiffData;
    }
}
