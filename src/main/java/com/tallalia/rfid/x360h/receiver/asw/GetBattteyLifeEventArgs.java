/*
 * Receiver event carrying a battery-life integer with its command type; the value is set once in
 * the constructor and read through the getter.
 */
package com.tallalia.rfid.x360h.receiver.asw;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class GetBattteyLifeEventArgs extends ReceiverDataEventArgs {
    int mBatteryLife;
    public GetBattteyLifeEventArgs(EnumReceiverCmd dataType,int batteryLife) {
        super(dataType);
        mBatteryLife=batteryLife;

    }
    public int getBatteryLife(){
        return mBatteryLife;
    }
}
