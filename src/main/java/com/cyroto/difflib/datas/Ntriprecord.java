package com.cyroto.difflib.datas;

/**
 * Holds one STR line of a source table, with each field kept as the raw text taken from its
 * position in the semicolon-separated line.
 */
public class Ntriprecord {

	/**
	 * 	参考点名称
	 */
	private String strMountpoint;
	/**
	 * 参考点标志
	 */
	private String strIdentifier;
	/**
	 * 数据格式
	 */
	private String strFormat;
	/**格式详情
	 * 	n/a：RTCM2.3格式
	 * 	RTCM 3.0&RTCM 3.1：RTCM3.1格式，RTCM3.0格式不支持厘米级单位精度
	 * 	RTCM 3.2：RTCM3.2 MSM1型/MSM2型/MSM3型，数据格式参考RTCM SPECIAL COMMITTEE NO.104
	 * 	IGS 02、CMR+、CMR、sCMR：数据格式格式
	 */
	private String strFormatDetails;
	/**
	 * 载波
	 *
	 *	0：L1
	 *	1：L1 和L2
	 *	2：L1、L2及L5
	 */
	private String strCarrier;
	/**
	 * 导航系统
	 */
	private String strNavSystem;
	/**
	 * 网络
	 */
	private String strNetwork;
	/**
	 * 国家
	 */
	private String strCountry;
	/**
	 * 纬度
	 */
	private String strLatitude;
	/**
	 * 经度
	 */
	private String strLongitude;
	/**
	 * 是否发送NMEA信息
	 *
	 * 	N：系统不发送NMEA GGA语句
	 * 	Y：系统根据GGA语句与参考坐标的距离确定数据传送
	 */
	private String strSendNMEA;
	/**
	 * 解算方式
	 * 	1单基站、0网络
	 */
	private String strSolution;
	/**
	 * 生产厂商
	 */
	private String strGeneraror;
	/**
	 * 压缩
	 */
	private String strCompression;
	/**
	 * 验证
	 *
	 * 	N：NTRIP主机没有插入错误到海量数据源中，用于RTK
	 * 	B： NTRIP主机已经插入错误到海量数据流中，用于伪距（或专家用户）
	 */
	private String strAuthertication;
	/**
	 * 付费
	 */
	private String strFee;
	/**
	 * 传输速率
	 */
	private String strBitrate;
	/**
	 * 其它
	 */
	private String strMisc;

	/**
	 * Every field starts as null, and the parser sets only the fields that are present.
	 */
	public Ntriprecord() {

	}

	/**
	 * @return the strMountpoint
	 */
	public String getStrMountpoint() {
		return strMountpoint;
	}

	/**
	 * @param strMountpoint
	 *            the strMountpoint to set
	 */
	public void setStrMountpoint(String strMountpoint) {
		this.strMountpoint = strMountpoint;
	}

	/**
	 * @return the strIdentifier
	 */
	public String getStrIdentifier() {
		return strIdentifier;
	}

	/**
	 * @param strIdentifier
	 *            the strIdentifier to set
	 */
	public void setStrIdentifier(String strIdentifier) {
		this.strIdentifier = strIdentifier;
	}

	/**
	 * @return the strFormat
	 */
	public String getStrFormat() {
		return strFormat;
	}

	/**
	 * @param strFormat
	 *            the strFormat to set
	 */
	public void setStrFormat(String strFormat) {
		this.strFormat = strFormat;
	}

	/**
	 * @return the strFormatDetails
	 */
	public String getStrFormatDetails() {
		return strFormatDetails;
	}

	/**
	 * @param strFormatDetails
	 *            the strFormatDetails to set
	 */
	public void setStrFormatDetails(String strFormatDetails) {
		this.strFormatDetails = strFormatDetails;
	}

	/**
	 * @return the strCarrier
	 */
	public String getStrCarrier() {
		return strCarrier;
	}

	/**
	 * @param strCarrier
	 *            the strCarrier to set
	 */
	public void setStrCarrier(String strCarrier) {
		this.strCarrier = strCarrier;
	}

	/**
	 * @return the strNavSystem
	 */
	public String getStrNavSystem() {
		return strNavSystem;
	}

	/**
	 * @param strNavSystem
	 *            the strNavSystem to set
	 */
	public void setStrNavSystem(String strNavSystem) {
		this.strNavSystem = strNavSystem;
	}

	/**
	 * @return the strNetwork
	 */
	public String getStrNetwork() {
		return strNetwork;
	}

	/**
	 * @param strNetwork
	 *            the strNetwork to set
	 */
	public void setStrNetwork(String strNetwork) {
		this.strNetwork = strNetwork;
	}

	/**
	 * @return the strCountry
	 */
	public String getStrCountry() {
		return strCountry;
	}

	/**
	 * @param strCountry
	 *            the strCountry to set
	 */
	public void setStrCountry(String strCountry) {
		this.strCountry = strCountry;
	}

	/**
	 * @return the strLatitude
	 */
	public String getStrLatitude() {
		return strLatitude;
	}

	/**
	 * @param strLatitude
	 *            the strLatitude to set
	 */
	public void setStrLatitude(String strLatitude) {
		this.strLatitude = strLatitude;
	}

	/**
	 * @return the strLongitude
	 */
	public String getStrLongitude() {
		return strLongitude;
	}

	/**
	 * @param strLongitude
	 *            the strLongitude to set
	 */
	public void setStrLongitude(String strLongitude) {
		this.strLongitude = strLongitude;
	}

	/**
	 * @return the strSendNMEA
	 */
	public String getStrSendNMEA() {
		return strSendNMEA;
	}

	/**
	 * @param strSendNMEA
	 *            the strSendNMEA to set
	 */
	public void setStrSendNMEA(String strSendNMEA) {
		this.strSendNMEA = strSendNMEA;
	}

	/**
	 * @return the strSolution
	 */
	public String getStrSolution() {
		return strSolution;
	}

	/**
	 * @param strSolution
	 *            the strSolution to set
	 */
	public void setStrSolution(String strSolution) {
		this.strSolution = strSolution;
	}

	/**
	 * @return the strGeneraror
	 */
	public String getStrGeneraror() {
		return strGeneraror;
	}

	/**
	 * @param strGeneraror
	 *            the strGeneraror to set
	 */
	public void setStrGeneraror(String strGeneraror) {
		this.strGeneraror = strGeneraror;
	}

	/**
	 * @return the strCompression
	 */
	public String getStrCompression() {
		return strCompression;
	}

	/**
	 * @param strCompression
	 *            the strCompression to set
	 */
	public void setStrCompression(String strCompression) {
		this.strCompression = strCompression;
	}

	/**
	 * @return the strAuthertication
	 */
	public String getStrAuthertication() {
		return strAuthertication;
	}

	/**
	 * @param strAuthertication
	 *            the strAuthertication to set
	 */
	public void setStrAuthertication(String strAuthertication) {
		this.strAuthertication = strAuthertication;
	}

	/**
	 * @return the strFee
	 */
	public String getStrFee() {
		return strFee;
	}

	/**
	 * @param strFee
	 *            the strFee to set
	 */
	public void setStrFee(String strFee) {
		this.strFee = strFee;
	}

	/**
	 * @return the strBitrate
	 */
	public String getStrBitrate() {
		return strBitrate;
	}

	/**
	 * @param strBitrate
	 *            the strBitrate to set
	 */
	public void setStrBitrate(String strBitrate) {
		this.strBitrate = strBitrate;
	}

	/**
	 * @return the strMisc
	 */
	public String getStrMisc() {
		return strMisc;
	}

	/**
	 * @param strMisc
	 *            the strMisc to set
	 */
	public void setStrMisc(String strMisc) {
		this.strMisc = strMisc;
	}

}
