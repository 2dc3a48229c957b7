/*
 * Pairs each product constant with its name string and maps a name back to its constant, using
 * UNKNOWN when nothing matches.
 */
package com.cyroto.gnssserver.gnss.data.device;

public enum EnumProductionName {
    UNKNOWN("UNKNOWN"),
    ANDROID_LOCAL("Auto"),
    GNSS_RTK("GNSSRTK"),
    SMART_RTK("i80"),
    LT30C("LT30C"),
    LT300("LT300"),
    LT300C("LT300C"),
    LT40("LT40"),
    X360("X360"),
    X360H("X360H"),
    X360T("X360T"),
    XONE("XONE"),
    NMEA0183("NMEA0183");

    String mName;
    EnumProductionName(String name){
        this.mName = name;
    }
    public String getName(){
        return this.mName;
    }

    /**
     * Exact, case-sensitive match: "Auto" gives ANDROID_LOCAL, while "auto" or null gives UNKNOWN.
     */
    public static EnumProductionName getEnumProduction(String name){
        for (EnumProductionName s : EnumProductionName.values()) {
            if (s.getName().equals(name))
                return s;
        }
        return UNKNOWN;
    }
}
