/*
 * Names NMEA sentence types, each with a one-bit mask and the sentence text used as its string
 * form. valueOf(int) maps a mask back to a single type.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

public enum EnumNmeaType {
    NMEA_TYPE_NONE(0, "NONE"),
    NMEA_TYPE_GPGGA(0x1, "GPGGA"),
    NMEA_TYPE_GPGSA(0x2, "GPGSA"),
    NMEA_TYPE_GPGLL(0x4, "GPGLL"),
    NMEA_TYPE_GPGST(0x8, "GPGST"),
    NMEA_TYPE_GPGSV(0x10, "GPGSV"),
    NMEA_TYPE_GPRMC(0x20, "GPRMC"),
    NMEA_TYPE_GPVTG(0x40, "GPVTG"),
    NMEA_TYPE_GPZDA(0x80, "GPZDA"),
    NMEA_TYPE_GPALM(0x100, "GPALM"),
    NMEA_TYPE_GPRMB(0x200, "GPRMB"),
    NMEA_TYPE_GPGRS(0x400, "GPGRS"),
    NMEA_TYPE_PTNL_PJK(0x800, "PTNL,PJK"),
    NMEA_TYPE_PTNL_PJT(0x1000, "PTNL,PJT"),
    NMEA_TYPE_GPGNS(0x2000, "GPGNS"),
    NMEA_TYPE_GPRRE(0x4000, "GPRRE"),
    NMEA_TYPE_GPADV(0x8000, "GPADV"),
    NMEA_TYPE_GPGBS(0x10000, "GPGBS"),
    NMEA_TYPE_GPHDT(0x20000, "GPHDT"),
    NMEA_TYPE_PTNL_AVR(0x40000, "PTNL,AVR"),
    NMEA_TYPE_PTNL_BPQ(0x80000, "PTNL,BPQ"),
    NMEA_TYPE_PTNL_GGK(0x100000, "PTNL,GGK"),
    NMEA_TYPE_PTNL_VGK(0x200000, "PTNL,VGK"),
    NMEA_TYPE_PTNL_VHD(0x400000, "PTNL,VHD"),
    /**
     * The masks run from 0x1 to 0x800000 with one bit each, so any set of types fits in the low 24
     * bits of an int.
     */
    NMEA_TYPE_GPROT(0x800000,"GPROT");
    int mv;
    String mName;

    EnumNmeaType(int v, String name) {
        mv = v;
        mName = name;
    }

    public String getName() {
        return mName;
    }

    /**
     * Because this overrides Enum.toString, string concatenation and logging show "GPGGA" or
     * "PTNL,PJK" rather than the constant name; Enum.name() still returns the constant name.
     */
    @Override
    public String toString() {
        return mName;
    }

    public int value() {
        return this.mv;
    }

    /**
     * Needs an exact single-bit match. A combined mask such as 0x3 (GGA plus GSA), or any unknown
     * value, returns NMEA_TYPE_NONE, the same result as 0.
     */
    public static EnumNmeaType valueOf(int value) {
        EnumNmeaType[] types;
        int length = (types = values()).length;

        for (int i = 0; i < length; ++i) {
            EnumNmeaType v = types[i];
            if (v.value() == value) {
                return v;
            }
        }

        return NMEA_TYPE_NONE;
    }
}
