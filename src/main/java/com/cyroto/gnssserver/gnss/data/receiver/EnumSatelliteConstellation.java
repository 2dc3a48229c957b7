/*
 * Names the satellite constellations and maps an integer to one of them by its position in the
 * declaration.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

public enum EnumSatelliteConstellation
{
	SATELLITE_CONSTELLAION_GPS,
	SATELLITE_CONSTELLAION_GLONASS,
	SATELLITE_CONSTELLAION_CAMPUSE,
	SATELLITE_CONSTELLAION_SBAS,
	SATELLITE_CONSTELLAION_GALILEO;

	/**
	 * Matches on ordinal, so 0 gives GPS and 4 gives GALILEO, and reordering the constants changes
	 * the mapping. Any other number returns GPS.
	 */
	public static EnumSatelliteConstellation valueOf(int value) {
		for(EnumSatelliteConstellation target : values()) {
			if(target.ordinal()==value) {
				return target;
			}
		}
		
		return SATELLITE_CONSTELLAION_GPS;
	}
}
