/*
 * Gives each radio protocol two numbers. The first is a sequential code from 0 to 8, used by
 * getValue and valueOf. The second is a protocol value from getProtocolValue: 0, 1 and 2, then
 * doubling with each entry up to 128. valueOf(int) searches by the sequential code only, so
 * valueOf(4) returns SATEL_3AS (protocol value 8), not TT450, and an unknown code returns NONE.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

public enum EnumRadioProtocol {
    RADIO_PROTOCOL_NONE(0,0),
    RADIO_PROTOCOL_CHC(1,1),
    RADIO_PROTOCOL_TRANSPARENT(2,2),
    RADIO_PROTOCOL_TT450(3,4),
    RADIO_PROTOCOL_SATEL_3AS(4,8),
    RADIO_PROTOCOL_PCC_4FSK(5,16),
    RADIO_PROTOCOL_PCC_GMSK(6,32),
    RADIO_PROTOCOL_GMSK(7,64),
    RADIO_PROTOCOL_TRIMMARK3(8,128);
    int val;
    int mProtocolValue;

    EnumRadioProtocol(int val,int protocolValue) {
        this.val = val;
        mProtocolValue = protocolValue;
    }

    public int getValue() {
        return this.val;
    }

    public int getProtocolValue() {
        return mProtocolValue;
    }

    public static EnumRadioProtocol valueOf(int value) {
        EnumRadioProtocol[] protocols;
        int length = (protocols = values()).length;

        for (int i = 0; i < length; ++i) {
            EnumRadioProtocol s = protocols[i];
            if (s.getValue() == value) {
                return s;
            }
        }

        return RADIO_PROTOCOL_NONE;
    }
}
