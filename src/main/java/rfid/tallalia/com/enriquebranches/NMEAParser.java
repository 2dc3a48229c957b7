package rfid.tallalia.com.enriquebranches;

import com.tallalia.rfid.utils.gpsutils.DataHandler;
import com.tallalia.rfid.utils.gpsutils.NMEA;

/**
 * NMEA 语句解析: 字段取值用 NMEA 的方法, 这里加上语句拆分、经纬度换算和最近一条 GGA
 */
public class NMEAParser extends NMEA {
	/**
	 * volatile so a GGA stored by the parsing thread is seen by threads calling getWholeGGAMsg.
	 */
	private static volatile String wholeGGAMsg = "";

	/**
	 * 拆分 GGA 语句, 字段 0 为 "$xxGGA"; 不是 GGA 时返回 null。
	 * 同时记下这条 GGA, 供 getWholeGGAMsg 上报
	 */
	public static String[] PraserGGA(String sentence) {
		String[] fields = split(sentence, "GGA");
		if (fields != null) {
			wholeGGAMsg = sentence.trim() + "\r\n";
		}
		return fields;
	}

	/**
	 * 拆分 GST 语句, 字段 0 为 "$xxGST", 字段 8 带 "*校验和"; 不是 GST 时返回 null
	 */
	public static String[] PraserGST(String sentence) {
		return split(sentence, "GST");
	}

	/**
	 * ddmm.mmmm 转为十进制度文本
	 */
	public static String getLatitude(String lat) {
		if (lat == null || lat.equals(""))
			return "";
		return DataHandler.XY2Lat(lat);
	}

	/**
	 * dddmm.mmmm 转为十进制度文本
	 */
	public static String getLongitude(String lon) {
		if (lon == null || lon.equals(""))
			return "";
		return DataHandler.XY2Lon(lon);
	}

	/**
	 * 最近一条完整的 GGA 语句, 以回车换行结尾; 尚未收到时为空串
	 */
	public static String getWholeGGAMsg() {
		return wholeGGAMsg;
	}

	private static String[] split(String sentence, String type) {
		if (sentence == null)
			return null;
		// Limit -1 keeps trailing empty fields, so field positions stay fixed when the last fields
		// are blank.
		String[] fields = sentence.trim().split(",", -1);
		// Checks only the tag, such as "$GPGGA" or "$GNGGA"; the checksum is not checked.
		if (!fields[0].startsWith("$") || !fields[0].endsWith(type))
			return null;
		return fields;
	}
}
