/*
 * Plain record for one source-table entry whose public fields are filled by callers. Strings start
 * null and numbers start at zero until assigned, and the getters expose five of the fields.
 */
package Albert.Constant;

public class STSourceTable {
	public String strMountPoint;
	public String strIdentifier;	
	public String strFormat;
	public String strFormatDetails;
	public int iCarrier;
	public String strNavSystem;
	public String strNetwork;
	public String strCountry;
	public float dLat;
	public float dLon;
	/**
	 * Kept as an int rather than a boolean; getIsNeedNMEA returns it unchanged.
	 */
	public int IsNMEA;
	public int iSolution;
	public String strGenerator;
	public String strCompression;
	public String strType;
	
	public String getMountPoint(){
		return strMountPoint;
	}
	
	public String getFormat(){
		return strFormat;
	}
	
	public String getFormatDetail(){
		return strFormatDetails;
	}
	
	public String getNavSystem(){
		return strNavSystem;
	}
	
	public int getIsNeedNMEA(){
		return IsNMEA;
	}
}
