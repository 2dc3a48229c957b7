/*
 * Holds three doubles that serve either as latitude, longitude and height or as plane X, Y and
 * height, and formats or parses them as text. The latitude and longitude accessors and formatters
 * check [-90, 90] or [-180, 180] on each read rather than on set, so any values can be stored and
 * the check fires only when they are read as geographic. Unit conversion goes through
 * LengthConverter and unit labels through Android string resources, so the Context-taking
 * formatters need a usable Context.
 */
package Albert.Constant;

import Albert.storage.LengthConverter;

import android.content.Context;
import android.text.TextUtils;

import java.security.InvalidParameterException;
import java.util.Arrays;

public class Position3d implements Cloneable
{
	private static final long serialVersionUID = 7204813187475904892L;
	/**
	 * Order is fixed: index 0 is latitude or X, 1 is longitude or Y, 2 is height; every setter and
	 * formatter relies on it.
	 */
	protected final double[] mPos = new double[3];
	
	public Position3d()
	{
		mPos[0] = mPos[1] = mPos[2] = 0.0;
	}

	public Position3d(double[] pos)
	{
		this();
		setValues(pos);
	}
	public Position3d(double x, double y, double z)
	{
		this();
		setValues(x, y, z);
	}
	
	/**
	 * Copies the values, so later changes to pos do not affect this object.
	 */
	public Position3d(Position3d pos)
	{
		this();
		setValues(pos);
	}
	
	/**
	 * 纬度 (度), 超出 [-90, 90] 时抛出 InvalidParameterException
	 * @return
	 */	
	public double getLat()
	{
		if (mPos[0] > 90.0 || mPos[0] < -90.0)
			throw new InvalidParameterException();
		return mPos[0];
	}
	
	/**
	 * 经度 (度), 超出 [-180, 180] 时抛出 InvalidParameterException
	 * @return
	 */	
	public double getLon()
	{
		if (mPos[1] > 180.0 || mPos[1] < -180.0)
			throw new InvalidParameterException();
		return mPos[1];
	}

	/**
	 * 高程
	 * @return
	 */
	public double getHeight()
	{
		return mPos[2];
	}

	public double getX()
	{
		return mPos[0];
	}
	
	public double getY()
	{
		return mPos[1];
	}

	public double getZ()
	{
		return mPos[2];
	}
	
	public Position3d setValues(double x, double y, double z)
	{
		mPos[0] = x;
		mPos[1] = y;
		mPos[2] = z;
		return this;
	}
	
	/**
	 * Rejects arrays whose length is not exactly 3 with IllegalArgumentException before copying; a
	 * null array throws NullPointerException at the length read.
	 */
	public Position3d setValues(double[] pos)
	{
		if (pos.length != mPos.length)
			throw new IllegalArgumentException();
		System.arraycopy(pos, 0, mPos, 0, mPos.length);
		return this;
	}
	
	public Position3d setValues(Position3d pos)
	{
		this.setValues(pos.mPos);
		return this;
	}
	
	/**
	 * Returns a fresh copy so callers cannot change the internal array.
	 */
	public double[] getValues()
	{
		return Arrays.copyOf(mPos, mPos.length);
	}

	/**
	 * Fills the caller's array instead of allocating; the same length-3 rule applies.
	 */
	public void getValues(double[] pos)
	{
		if (pos.length != mPos.length)
			throw new IllegalArgumentException();
		System.arraycopy(mPos, 0, pos, 0, mPos.length);
	}
	
	
	/**
	 * 以 N/S 加 8 位小数的度格式输出纬度
	 * @return
	 */	
	public String Lat2String()
	{		
		if (mPos[0] > 90.0 || mPos[0] < -90.0)
			throw new InvalidParameterException();
		
		// Zero counts as north; -12.5 gives "S12.50000000".
		double latVal = mPos[0];
		if(latVal >= 0.0)
			return String.format("N%.8f", Math.abs(latVal));
		else
			return String.format("S%.8f", Math.abs(latVal));
								
	}
	
	/**
	 * 按指定坐标格式输出纬度
	 * @return
	 */	
	public String Lat2String(CoordFormat coordFormat)
	{	
		if (mPos[0] > 90.0 || mPos[0] < -90.0)
			throw new InvalidParameterException();
	
		String strLat = null;
		double latVal = mPos[0];
		// CF_D falls to the plain decimal form; CF_DM goes through Deg2Dm, so 31.5 gives
		// "N31:30.00000"; CF_DMS goes to Deg2Dms with the latitude flag.
		switch (coordFormat) 
		{
		case CF_DM:
			strLat = new Deg2Dm(latVal).toString(latVal,true);
			break;
			
		case CF_DMS:
			strLat = new Deg2Dms(latVal).toString(latVal,true);
			break;
			
		default:			
			strLat = Lat2String();
			break;
		}
		
		return strLat;
	}
	
	/**
	 * 以米为单位输出 X 的绝对值
	 * @return
	 */
	public String X2String()
	{		
		// The sign is dropped in both branches, so 12.3456 and -12.3456 both print "12.346m".
		double xVal = mPos[0];
		if(xVal >= 0.0)
			return String.format("%.3fm", Math.abs(xVal));
		else
			return String.format("%.3fm", Math.abs(xVal));
								
	}
	
	/**
	 * 以指定长度单位输出 X 的绝对值
	 * @return
	 */	
	public String X2String(LengthUnit length_unit, Context context)
	{	
		double xVal = mPos[0];
		
		// The unit label from the resource is appended right after the number, with no space.
		String unit = context.getString(length_unit.getNameResId());
		
		if(xVal >= 0.0)
			return String.format("%.3f", LengthConverter.convert(Math.abs(xVal), length_unit)) + unit;
		else
			return String.format("%.3f", LengthConverter.convert(Math.abs(xVal), length_unit)) + unit;
					
	}
	
	/**
	 * 以 E/W 加 8 位小数的度格式输出经度
	 * @return
	 */	
	public String Lon2String()
	{		
		if (mPos[1] > 180.0 || mPos[1] < -180.0)
			throw new InvalidParameterException();
		
		double lonVal = mPos[1];
		if(lonVal >= 0.0)
			return String.format("E%.8f", Math.abs(lonVal));
		else
			return String.format("W%.8f", Math.abs(lonVal));
								
	}
	
	/**
	 * 按指定坐标格式输出经度
	 * @return
	 */	
	public String Lon2String(CoordFormat coordFormat)
	{	
		if (mPos[1] > 180.0 || mPos[1] < -180.0)
			throw new InvalidParameterException();
	
		String strLon = null;
		double lonVal = mPos[1];
		switch (coordFormat) 
		{
		case CF_DM:
			strLon = new Deg2Dm(lonVal).toString(lonVal,false);
			break;
			
		case CF_DMS:
			strLon = new Deg2Dms(lonVal).toString(lonVal,false);
			break;
			
		default:			
			strLon = Lon2String();
			break;
		}
		
		return strLon;
	}
	
	/**
	 * 以米为单位输出 Y 的绝对值
	 * @return
	 */
	public String Y2String()
	{		
		double yVal = mPos[1];
		if(yVal >= 0.0)
			return String.format("%.3fm", Math.abs(yVal));
		else
			return String.format("%.3fm", Math.abs(yVal));
								
	}
	
	/**
	 * 以指定长度单位输出 Y 的绝对值
	 * @return
	 */	
	public String Y2String(LengthUnit length_unit, Context context)
	{	
		double yVal = mPos[1];
		
		String unit = context.getString(length_unit.getNameResId());
		
		// As with X, only the magnitude is converted and printed.
		if(yVal >= 0.0)
			return String.format("%.3f", LengthConverter.convert(Math.abs(yVal), length_unit)) + unit;
		else
			return String.format("%.3f", LengthConverter.convert(Math.abs(yVal), length_unit)) + unit;
					
	}
	
	/**
	 * 以米为单位输出高程
	 * @return
	 */
	public String Height2String()
	{		
		// Unlike X and Y, height keeps its sign, e.g. -3.2 prints "-3.200m".
		return String.format("%.3fm", mPos[2]);											
	}
	
	/**
	 * 以指定长度单位输出高程
	 * @return
	 */	
	public String Height2String(LengthUnit length_unit, Context context)
	{	
		double hVal = mPos[2];
		
		String unit = context.getString(length_unit.getNameResId());
		
		return String.format("%.3f",  LengthConverter.convert(hVal, length_unit)) + unit;
					
	}
	
	/**
	 * Blank or null input yields 0.0; otherwise the letter becomes a sign and Double.valueOf
	 * parses the rest, throwing NumberFormatException if anything else is left.
	 */
	public Double strLat2Double(String strLat)
	{
		Double Lat = 0.0;
		
		if(!TextUtils.isEmpty(strLat))
		{	
			String dLat = latLetterToSign(strLat);
			Lat = Double.valueOf(dLat);
		}		
		return Lat;
	}
	
	/**
	 * N is checked first and simply removed; an S at the end moves to the front as a minus
	 * ("31.5S" becomes "-31.5"), and an S elsewhere is replaced in place ("S31.5" becomes
	 * "-31.5"). Empty or null input returns "0.0".
	 */
	public String latLetterToSign(String Lat)
	{
		String strLat = Lat;
		if(!TextUtils.isEmpty(Lat))
		{			
			if(Lat.contains("N"))														// 包含“N”
			{				
				strLat = Lat.replace("N", "");	
			}
			else if(Lat.contains("S"))													// 包含“S”	
			{	
				if(Lat.indexOf("S") == Lat.length() - 1)		
					strLat = "-" + Lat.replace("S","");								// “S”在末尾时在前面加“-”			
				else
					strLat = Lat.replace("S", "-");
			}			
		}
		else
			strLat = "0.0";
		
		return strLat;
	}
	public Double strLon2Double(String strLon)
	{
		Double Lon = 0.0;
		
		if(!TextUtils.isEmpty(strLon))
		{				
			String dLon = lonLetterToSign(strLon);
			Lon = Double.valueOf(dLon);
		}		
		return Lon;
	}
	
	/**
	 * Mirrors latLetterToSign with E as positive and W as negative, e.g. "121.0W" becomes
	 * "-121.0".
	 */
	public String lonLetterToSign(String Lon)
	{
		String strLon = Lon;
		if(!TextUtils.isEmpty(Lon))
		{			
			if(Lon.contains("E"))														// 包含“E”
			{				
				strLon = Lon.replace("E", "");	
				
			}
			else if(Lon.contains("W"))													// 包含“W”	
			{	
				if(Lon.indexOf("W") == Lon.length() - 1)
					strLon = "-" + Lon.replace("W","");								// “W”在末尾时在前面加“-”
				else
					strLon = Lon.replace("W", "-");
			}			
		}
		else
			strLon = "0.0";
		
		return strLon;
		
	} 

	/**
	 * Built through the copy constructor, so the clone gets its own array instead of sharing mPos.
	 */
	@Override
	public Position3d clone()
	{
		return new Position3d(this);
	}
	
	@Override
	public String toString()
	{
		// No range check here, so out-of-range values still print, e.g.
		// "[31.00000000,121.00000000,5.00]".
		return String.format("[%.8f,%.8f,%.2f]", mPos[0], mPos[1], mPos[2]);
	}


}
