/*
 * Lists device protocol kinds, each with an int code, and maps a code back to its constant,
 * falling back to UNKNOWN.
 */
package com.cyroto.gnssserver.gnss.data.device;

public enum EnumDeviceProtocol {
    /**
     * 未知协议
     */
    UNKNOWN(0),
    /**
     * 智能RTK模块
     */
    SMART_RTK(1),
    /**
     * GNSS RTK模块
     */
    GNSS_RTK(2),
    /**
     * 本地定位: 安卓手机
     */
    LOCAL(3),
    /**
     * 外接接收机
     */
    PERIPHERAL(4);

    int val;

    EnumDeviceProtocol(int val){
        this.val = val;
    }

    public int getValue() {
        return val;
    }

    /**
     * Scans values() in order. An unmatched code, e.g. 9, returns UNKNOWN instead of throwing as
     * the built-in valueOf(String) does for an unknown name.
     */
    public static EnumDeviceProtocol valueOf(int value) {
        for (EnumDeviceProtocol s : EnumDeviceProtocol.values()) {
            if (s.getValue() == value)
                return s;
        }
        return UNKNOWN;
    }

}
