/*
 * Carries a GPS week, a seconds value and a latitude/longitude/height triple as plain primitives.
 * They are written to a Parcel as one long followed by four doubles. Because every field is
 * primitive, no null marker is needed. PpkStartInfo and PpkStopInfo nest this object through
 * writeParcelable.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 基本信息
 */

public class PpkBasicInfo implements Parcelable
{
	/**
	 * Stored as a long, so it occupies a readLong/writeLong slot; narrowing it to int on only one
	 * side would shift every double that follows.
	 */
	private long mGpsWeek;
	private double mSecond;
	private double mLatitude;
	private double mLongitude;
	private double mHeight;

	public long getGpsWeek()
	{
		return mGpsWeek;
	}

	public void setGpsWeek(long gpsWeek)
	{
		mGpsWeek = gpsWeek;
	}

	public double getSecond()
	{
		return mSecond;
	}

	public void setSecond(double second)
	{
		mSecond = second;
	}

	public double getLatitude()
	{
		return mLatitude;
	}

	public void setLatitude(double latitude)
	{
		mLatitude = latitude;
	}

	public double getLongitude()
	{
		return mLongitude;
	}

	public void setLongitude(double longitude)
	{
		mLongitude = longitude;
	}

	public double getHeight()
	{
		return mHeight;
	}

	public void setHeight(double height)
	{
		mHeight = height;
	}

	/**
	 * Every field keeps its Java default of 0, so an unset instance parcels as week 0 at
	 * coordinates 0, 0, 0.
	 */
	public PpkBasicInfo()
	{
	}

	public PpkBasicInfo(long gpsWeek, double second, double latitude, double longitude, double height)
	{
		this.mGpsWeek = gpsWeek;
		this.mSecond = second;
		this.mLatitude = latitude;
		this.mLongitude = longitude;
		this.mHeight = height;
	}

	protected PpkBasicInfo(Parcel in)
	{
		readFromParcel(in);

	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Parcel data carries no field tags, so the order must be week, second, latitude, longitude,
	 * height exactly as written; swapping latitude and longitude here would silently exchange
	 * them.
	 */
	public void readFromParcel(Parcel in)
	{
		this.mGpsWeek = in.readLong();
		this.mSecond = in.readDouble();

		this.mLatitude = in.readDouble();
		this.mLongitude = in.readDouble();
		this.mHeight = in.readDouble();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeLong(this.mGpsWeek);
		dest.writeDouble(this.mSecond);

		dest.writeDouble(this.mLatitude);
		dest.writeDouble(this.mLongitude);
		dest.writeDouble(this.mHeight);
	}

	public static final Creator<PpkBasicInfo> CREATOR = new Creator<PpkBasicInfo>()
	{
		@Override
		public PpkBasicInfo createFromParcel(Parcel in)
		{
			return new PpkBasicInfo(in);
		}

		@Override
		public PpkBasicInfo[] newArray(int size)
		{
			return new PpkBasicInfo[size];
		}
	};
}
