/*
 * Holds settings for an NTRIP client: an on/off switch, a protocol flag, site name, host and port,
 * mount point, login, a reference latitude and longitude kept as text, whether that position is
 * manual, and a GGA sending interval. No constructor is declared, so until SetDefaultValue runs
 * the String fields are null and the numbers and flags are zero or false. Setters return this so
 * calls can be chained, and clone gives a field-by-field copy.
 */
package Albert.Constant;

public class NtripClientValue implements Cloneable{

	public static final String DEFAULT_SITE_NAME = "";
	
	/**
	 * Defaults applied by SetDefaultValue; setPort also falls back to DEFAULT_PORT.
	 */
	public static final String DEFAULT_HOST = "203.0.113.5";
	public static final int DEFAULT_PORT = 2102;
	public static final String DEFAULT_MOUNTPOUNT = "RTCM3";
	public static final String DEFAULT_USER = "b";
	public static final String DEFAULT_PASSWORD = "b";
	
	public static final String DEFAULT_NTRIPREP_LAT = "31.0";
	public static final String DEFAULT_NTRIPREP_LON = "121.0";
	public static final String DEFAULT_NTRIP_LOCATION = "auto";
	
	private  boolean enableNtrip;
	private  boolean bNtripProtocol;
	private  String Name;							// 场地名		
	private  String host;							// IP地址
	private  int port;								// 端口
	private  String mountpoint;						
	private String user;
	private String password;
	private boolean bNtripUseManual;
	private String ntripRepLat;
	private String ntripRepLon;
	private int SendGGAInterval;	
	
	/**
	 * Resets every field: the GGA interval becomes 5 and the protocol flag true, while the enable
	 * and manual flags become false.
	 */
	public void SetDefaultValue()
	{
		enableNtrip 	= false;
		Name 			= DEFAULT_SITE_NAME;
		host 			= DEFAULT_HOST;
		port 			= DEFAULT_PORT;
		mountpoint 		= DEFAULT_MOUNTPOUNT;
		user 			= DEFAULT_USER;
		password 		= DEFAULT_PASSWORD;
		
		ntripRepLat 	= DEFAULT_NTRIPREP_LAT;
		ntripRepLon 	= DEFAULT_NTRIPREP_LON;
		bNtripUseManual = false;
		SendGGAInterval = 5;
		
		bNtripProtocol = true;
	}
	public boolean IsNtripProtocol()
	{
		return bNtripProtocol;
	}
	public NtripClientValue setProtocolType(boolean bIsNtrip){		
		bNtripProtocol = bIsNtrip;		
		return this;		
	}
	public boolean getEnableNtrip() {
		return enableNtrip;
	}
	public NtripClientValue setEnableNtrip(boolean enableNtrip) {
		this.enableNtrip = enableNtrip;
		return this;
	}
	public String getName() {
		return Name;
	}
	public NtripClientValue setName(String name) {
		// Each String setter throws NullPointerException on null, so once defaults are set the
		// text fields stay non-null.
		if(name == null) throw new NullPointerException();
		Name = name;
		return this;
	}
	public String getHost() {
		return host;
	}
	public NtripClientValue setHost(String host) {
		if(host == null) throw new NullPointerException();
		this.host = host;
		return this;
	}
	public int getPort() {
		return port;
	}
	public NtripClientValue setPort(int port) {		
		// Out-of-range ports are replaced silently: 0, -1 or 70000 all store 2102, while 1 and
		// 65535 are kept as given.
		if(port <=0 || port >65535)
			this.port = NtripClientValue.DEFAULT_PORT;
		else
			this.port = port;			
		return this;
	}
	public String getMountpoint() {
		return mountpoint;
	}
	public NtripClientValue setMountpoint(String mountpoint) {
		if(mountpoint == null) throw new NullPointerException();
		this.mountpoint = mountpoint;
		return this;
	}
	public String getUser() {
		return user;
	}
	public NtripClientValue setUser(String user) {
		if(user == null) throw new NullPointerException();
		this.user = user;
		return this;
	}
	public String getPassword() {
		return password;
	}
	public NtripClientValue setPassword(String password) {
		if(password == null) throw new NullPointerException();
		this.password = password;
		return this;
	}

	public boolean getIsUseManual() {
		return bNtripUseManual;
	}

	/**
	 * Sets only the manual flag read by getIsUseManual; the coordinates themselves go through
	 * setNtripRepLat and setNtripRepLon.
	 */
	public NtripClientValue setNtripRepLocation(boolean isManual) {
		this.bNtripUseManual = isManual;
		return this;
	}
	public String getNtripRepLat() {
		return ntripRepLat;
	}

	public NtripClientValue setNtripRepLat(String ntripRepLat) {
		if(ntripRepLat == null) throw new NullPointerException();
		this.ntripRepLat = ntripRepLat;
		return this;
	}
	public String getNtripRepLon() {
		return ntripRepLon;
	}

	public NtripClientValue setNtripRepLon(String ntripRepLong) {
		if(ntripRepLong == null) throw new NullPointerException();
		this.ntripRepLon = ntripRepLong;
		return this;
	}
	
	public int GetGGAInterval()
	{
		return SendGGAInterval;
	}
	
	/**
	 * No range check, so zero or negative intervals are stored as given.
	 */
	public NtripClientValue setSendGGAInterval(int SendGGAInterval)
	{
		this.SendGGAInterval = SendGGAInterval;
		return this;
	}
	

	/**
	 * Object.clone copies each field, and since they are primitives and immutable Strings the copy
	 * can be changed without touching the original. CloneNotSupportedException cannot occur
	 * because the class implements Cloneable; it is wrapped as IllegalStateException only to
	 * satisfy the checked signature.
	 */
	@Override
	protected NtripClientValue clone() {		
		try {
			
			return (NtripClientValue) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
