/*
 * Holds a file recording state of on, off or error, coded 0 to 2. valueOf(int) returns
 * FILE_RECORD_STATUS_ON for any code it does not recognize, such as 5.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

public enum EnumFileRecordStatus {
    FILE_RECORD_STATUS_ON(0),//0：ON
    FILE_RECORD_STATUS_OFF(1),//1:OFF
    FILE_RECORD_STATUS_ERR(2);//2：ERR

    int val;

    EnumFileRecordStatus(int val) {
        this.val = val;
    }

    public int getValue() {
        return val;
    }

    public static EnumFileRecordStatus valueOf(int value) {
        for (EnumFileRecordStatus s : EnumFileRecordStatus.values())
            if (s.getValue() == value) return s;
        return FILE_RECORD_STATUS_ON;
    }
}
