/*
 * Names the receiver's input and output ports. Each id except NONE has its own power-of-two value,
 * so ids can be combined as bit flags. valueOf(int) only matches a single exact value, so a
 * combined mask such as 3 (COM_1 plus COM_2) returns GNSS_IO_ID_NONE.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

public enum EnumGnssIoId {
    GNSS_IO_ID_NONE(0),
    GNSS_IO_ID_COM_1(1),
    GNSS_IO_ID_COM_2(2),
    /**
     * COM_3 takes 4 rather than 3, which keeps one bit per id.
     */
    GNSS_IO_ID_COM_3(4),
    GNSS_IO_ID_BT(8),
    GNSS_IO_ID_RADIO(16),
    GNSS_IO_ID_NETLINK_ROVER(32),
    GNSS_IO_ID_NETLINK_1(64),
    GNSS_IO_ID_NETLINK_2(128),
    GNSS_IO_ID_NETLINK_3(256),
    GNSS_IO_ID_NETLINK_4(512),
    GNSS_IO_ID_NETLINK_5(1024),
    GNSS_IO_ID_NETLINK_6(2048),
    GNSS_IO_ID_NETSERVER_1(4096),
    GNSS_IO_ID_NETSERVER_2(8192),
    GNSS_IO_ID_NETSERVER_3(16384),
    GNSS_IO_ID_NETSERVER_4(32768),
    GNSS_IO_ID_WIFI(65536),
    GNSS_IO_ID_GSM(131072);
    int val;

    EnumGnssIoId(int val) {
        this.val = val;
    }

    public int getValue() {
        return this.val;
    }

    public static EnumGnssIoId valueOf(int value) {
        EnumGnssIoId[] ids;
        int length = (ids = values()).length;

        for (int i = 0; i < length; ++i) {
            EnumGnssIoId s = ids[i];
            if (s.getValue() == value) {
                return s;
            }
        }

        return GNSS_IO_ID_NONE;
    }
}
