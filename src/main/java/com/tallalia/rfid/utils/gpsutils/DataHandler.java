/*
 * Converts NMEA coordinate, altitude and time fields into fixed-width display strings with static,
 * independent methods that share only a date fixed when the class loads.
 */
package com.tallalia.rfid.utils.gpsutils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DataHandler {
	private static SimpleDateFormat sfDateFormat = new SimpleDateFormat(
			"yyyy-MM-dd", Locale.CHINA);
	static String date = sfDateFormat.format(new Date());

	/**
	 * Two degree digits, then the minutes divided by 60: "3130.5000" gives 31 + 30.5/60, padded
	 * and cut to 12 characters as "31.508333333".
	 */
	public static String XY2Lat(String lat) {
		String lat_int = lat.substring(0, 2);
		String lat_point = lat.substring(2);
		Double lat_dou = Double.valueOf(lat_int) + Double.valueOf(lat_point)
				/ 60;
		String lat_result = String.valueOf(lat_dou) + "000000000";
		lat_result = lat_result.substring(0, 12);
		return lat_result;

	}

	/**
	 * Works like XY2Lat with three degree digits and 13 characters: "12130.0000" gives
	 * "121.500000000".
	 */
	public static String XY2Lon(String lon) {
		String lon_int = lon.substring(0, 3);
		String lon_point = lon.substring(3);
		Double lon_dou = Double.valueOf(lon_int) + Double.valueOf(lon_point)
				/ 60;
		String lon_result = String.valueOf(lon_dou) + "000000000";
		lon_result = lon_result.substring(0, 13);
		return lon_result;
	}

	/**
	 * Sums the two colon-separated parts: "10:2.5" gives 12.5, which is padded and cut to
	 * "12.5000".
	 */
	public static String XY2Alti(String alti) {
		String alti_result = String.valueOf(Double.valueOf(alti.split(":")[0])
				+ Double.valueOf(alti.split(":")[1]));
		alti_result = alti_result + "0000";
		alti_result = alti_result.substring(0, 7);
		return alti_result;

	}

	/**
	 * Adds 8 hours and wraps past 24: "163045" gives hour 0, so the result is the stored date
	 * followed by "0:30:45", with the hour not zero-padded.
	 */
	public static String UTC2Time(String utc) {
		int hour = Integer.valueOf(utc.substring(0, 2)) + 8;
		if (hour >= 24) {
			hour = hour - 24;
		}
		String min = utc.substring(2, 4);
		String sec = utc.substring(4, 6);
		String time = date + " " + String.valueOf(hour) + ":"
				+ String.valueOf(min) + ":" + String.valueOf(sec);
		return time;

	}

}
