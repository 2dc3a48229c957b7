/*
 * Plain holder for one position's text fields: setters store strings as given and getters return
 * them. Only getMLatitude and getMLongitude convert, parsing the stored text into doubles for
 * numeric use.
 */
package rfid.tallalia.com.enriquebranches;

import android.text.TextUtils;

/**
 * 一次 GGA/GST 解析结果, 各项均为显示用文本; 经纬度为十进制度
 */
public class GGAPosition {
	/**
	 * Every field is stored exactly as passed, with no validation or trimming on set.
	 */
	private String Latitude;
	private String Longitude;
	private String Date;
	private String Quality;
	private String Counts;
	private String Hdop;
	private String Altitude;
	private String Dgps;
	private String HorizontalError;
	private String AltitudeError;

	public String getLatitude() {
		return Latitude;
	}

	public void setLatitude(String latitude) {
		Latitude = latitude;
	}

	public String getLongitude() {
		return Longitude;
	}

	public void setLongitude(String longitude) {
		Longitude = longitude;
	}

	/**
	 * 纬度 (十进制度), 无数据时为 0
	 */
	public double getMLatitude() {
		// Text such as "31.2057" parses to 31.2057, but non-numeric text like "N/A" throws
		// NumberFormatException.
		return TextUtils.isEmpty(Latitude) ? 0 : Double.parseDouble(Latitude);
	}

	/**
	 * 经度 (十进制度), 无数据时为 0
	 */
	public double getMLongitude() {
		// Same rule as latitude, so a missing longitude and a real longitude of 0 both read as 0.
		return TextUtils.isEmpty(Longitude) ? 0 : Double.parseDouble(Longitude);
	}

	public String getDate() {
		return Date;
	}

	public void setDate(String date) {
		Date = date;
	}

	public String getQuality() {
		return Quality;
	}

	public void setQuality(String quality) {
		Quality = quality;
	}

	public String getCounts() {
		return Counts;
	}

	public void setCounts(String counts) {
		Counts = counts;
	}

	public String getHdop() {
		return Hdop;
	}

	public void setHdop(String hdop) {
		Hdop = hdop;
	}

	public String getAltitude() {
		return Altitude;
	}

	public void setAltitude(String altitude) {
		Altitude = altitude;
	}

	public String getDgps() {
		return Dgps;
	}

	public void setDgps(String dgps) {
		Dgps = dgps;
	}

	public String getHorizontalError() {
		return HorizontalError;
	}

	public void setHorizontalError(String horizontalError) {
		HorizontalError = horizontalError;
	}

	public String getAltitudeError() {
		return AltitudeError;
	}

	public void setAltitudeError(String altitudeError) {
		AltitudeError = altitudeError;
	}
}
