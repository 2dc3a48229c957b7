package com.cyroto.gnssserver.gnss.data.device;

/**
 * Ids currently equal ordinals, from 0 to 8. DeviceInfo parcels by ordinal, so new constants
 * belong at the end.
 */
public enum EnumOemType {
    /** 自动识别 OEM */
    OEM_TYPE_AUTO(0),
    /**
     * 天宝 OEM
     */
    OEM_TYPE_TRIMBLE(1),
    /**
     * Novatel OEM
     */
    OEM_TYPE_NOVATEL(2),
    /**
     * Hemisphere 103 OEM
     */
    OEM_TYPE_HEMISPHERE_103(3),
    /**
     * Hemisphere 207 OEM
     */
    OEM_TYPE_HEMISPHERE_207(4),
    /**
     * Hemisphere 307 OEM
     */
    OEM_TYPE_HEMISPHERE_307(5),
    /**
     * Unicore OEM
     */
    OEM_TYPE_UNICORE(6),
    /**
     * u-blox6T OEM
     */
    OEM_TYPE_UBLOX_6T(7),
    /**
     * u-blox8T OEM
     */
    OEM_TYPE_UBLOX_8T(8);



    int oemId;
    EnumOemType(int oemId){
        this.oemId = oemId;
    }
    public int getValue(){
        return oemId;
    }
    /**
     * An unmatched id, for example 9, falls back to OEM_TYPE_AUTO rather than throwing.
     */
    public static EnumOemType valueOf(int oemId) {
        for (EnumOemType s : EnumOemType.values()) {
            if (s.getValue() == oemId)
                return s;
        }
        return OEM_TYPE_AUTO;
    }

}
