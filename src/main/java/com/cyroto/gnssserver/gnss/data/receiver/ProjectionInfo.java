/*
 * Bundles a projection type, nine doubles and a rectification flag for transfer through a Parcel.
 * The layout is the type ordinal (-1 for null), then latitude, longitude, scale factor, east,
 * north, azimuth, arsg, laSp1 and laSp2 as doubles in that order, then the flag as one byte.
 * Parcel keeps no field names, so readFromParcel and writeToParcel must list the fields in
 * identical order. Moving or adding a field on only one side shifts every value after it. The
 * getter and setter order in the class body has no effect on the wire layout.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 投影信息
 */

public class ProjectionInfo implements Parcelable
{
	/**
	 * Can be null: the no-arg constructor leaves it unset, and the parcel then carries -1 in its
	 * place.
	 */
	private EnumProjectionType mProjectionType;
	private double mLatitude;
	private double mLongitude;
	private double mScaleFactor;
	private double mEast;
	private double mNorth;
	private double mAzimuth;
	private double mArsg;
	private double mLaSp1;
	private double mLaSp2;
	private boolean mRectificationFlag;

	public EnumProjectionType getProjectionType()
	{
		return mProjectionType;
	}

	public void setProjectionType(EnumProjectionType projectionType)
	{
		mProjectionType = projectionType;
	}

	public double getLatitude()
	{
		return mLatitude;
	}

	public void setLatitude(double latitude)
	{
		mLatitude = latitude;
	}

	public double getScaleFactor()
	{
		return mScaleFactor;
	}

	public void setScaleFactor(double scaleFactor)
	{
		mScaleFactor = scaleFactor;
	}

	public double getLongitude()
	{
		return mLongitude;
	}

	public void setLongitude(double longitude)
	{
		mLongitude = longitude;
	}

	public double getEast()
	{
		return mEast;
	}

	public void setEast(double east)
	{
		mEast = east;
	}

	public double getNorth()
	{
		return mNorth;
	}

	public void setNorth(double north)
	{
		mNorth = north;
	}

	public double getAzimuth()
	{
		return mAzimuth;
	}

	public void setAzimuth(double azimuth)
	{
		mAzimuth = azimuth;
	}

	public double getArsg()
	{
		return mArsg;
	}

	public void setArsg(double arsg)
	{
		mArsg = arsg;
	}

	public double getLaSp1()
	{
		return mLaSp1;
	}

	public void setLaSp1(double laSp1)
	{
		mLaSp1 = laSp1;
	}

	public double getLaSp2()
	{
		return mLaSp2;
	}

	public void setLaSp2(double laSp2)
	{
		mLaSp2 = laSp2;
	}

	public boolean isRectificationFlag()
	{
		return mRectificationFlag;
	}

	public void setRectificationFlag(boolean rectificationFlag)
	{
		mRectificationFlag = rectificationFlag;
	}

	/**
	 * Gives a null type, 0.0 for every double and false for the flag.
	 */
	public ProjectionInfo()
	{
	}

	/**
	 * The nine doubles are positional and follow the same sequence as the parcel layout; swapping
	 * east and north at a call site still compiles, so callers must match this order.
	 */
	public ProjectionInfo(EnumProjectionType projectionType, double latitude, double longitude, double scaleFactor, double east, double north, double azimuth, double arsg, double laSp1, double laSp2, boolean rectificationFlag)
	{
		mProjectionType = projectionType;
		mLatitude = latitude;
		mLongitude = longitude;
		mScaleFactor = scaleFactor;
		mEast = east;
		mNorth = north;
		mAzimuth = azimuth;
		mArsg = arsg;
		mLaSp1 = laSp1;
		mLaSp2 = laSp2;
		mRectificationFlag = rectificationFlag;
	}

	protected ProjectionInfo(Parcel in)
	{
		readFromParcel(in);

	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * The type int comes first: -1 restores null, and any other value indexes
	 * EnumProjectionType.values(), so 0 becomes the first declared constant.
	 */
	public void readFromParcel(Parcel in)
	{
		int type = in.readInt();
		if (type == -1)
		{
			this.mProjectionType = null;
		} else
		{
			this.mProjectionType = EnumProjectionType.values()[type];
		}
		this.mLatitude = in.readDouble();
		this.mLongitude = in.readDouble();
		this.mScaleFactor = in.readDouble();
		this.mEast = in.readDouble();
		this.mNorth = in.readDouble();
		this.mAzimuth = in.readDouble();
		this.mArsg = in.readDouble();
		this.mLaSp1 = in.readDouble();
		this.mLaSp2 = in.readDouble();
		// Any nonzero byte reads as true, although writeToParcel only ever emits 1 or 0.
		this.mRectificationFlag = in.readByte() != 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Writing -1 for null keeps the slot size fixed, so the doubles that follow stay aligned
		// with readFromParcel.
		if (this.mProjectionType == null)
		{
			dest.writeInt(-1);
		} else
		{
			dest.writeInt(this.mProjectionType.ordinal());
		}

		dest.writeDouble(this.mLatitude);
		dest.writeDouble(this.mLongitude);
		dest.writeDouble(this.mScaleFactor);
		dest.writeDouble(this.mEast);
		dest.writeDouble(this.mNorth);
		dest.writeDouble(this.mAzimuth);
		dest.writeDouble(this.mArsg);
		dest.writeDouble(this.mLaSp1);
		dest.writeDouble(this.mLaSp2);

		dest.writeByte((byte) (this.mRectificationFlag ? 1 : 0));
	}

	public static final Creator<ProjectionInfo> CREATOR = new Creator<ProjectionInfo>()
	{
		@Override
		public ProjectionInfo createFromParcel(Parcel in)
		{
			return new ProjectionInfo(in);
		}

		@Override
		public ProjectionInfo[] newArray(int size)
		{
			return new ProjectionInfo[size];
		}
	};
}
