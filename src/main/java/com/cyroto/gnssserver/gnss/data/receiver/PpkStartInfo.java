/*
 * Groups basic, antenna and point information into one Parcelable. Each part is written as a
 * nested Parcelable in the fixed order basic, antenna, point. The no-arg constructor builds empty
 * parts, so the getters return non-null objects. The three-argument constructor stores whatever
 * references it is given, null included, and writeParcelable writes a null part that reads back as
 * null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * start
 */

public class PpkStartInfo implements Parcelable
{
	private PpkBasicInfo mBasicInfo;
	private PpkAntenaInfo mAntenaInfo;
	private PpkPointInfo mPointInfo;

	public PpkBasicInfo getBasicInfo()
	{
		return mBasicInfo;
	}

	public void setBasicInfo(PpkBasicInfo basicInfo)
	{
		mBasicInfo = basicInfo;
	}

	public PpkAntenaInfo getAntenaInfo()
	{
		return mAntenaInfo;
	}

	public void setAntenaInfo(PpkAntenaInfo antenaInfo)
	{
		mAntenaInfo = antenaInfo;
	}

	public PpkPointInfo getPointInfo()
	{
		return mPointInfo;
	}

	public void setPointInfo(PpkPointInfo pointInfo)
	{
		mPointInfo = pointInfo;
	}

	/**
	 * The antenna part gets its bottom-method default from its own constructor; the basic and
	 * point parts start zeroed or null inside.
	 */
	public PpkStartInfo()
	{
		this.mBasicInfo = new PpkBasicInfo();
		this.mAntenaInfo = new PpkAntenaInfo();
		this.mPointInfo = new PpkPointInfo();
	}

	public PpkStartInfo(PpkBasicInfo basicInfo, PpkAntenaInfo antenaInfo, PpkPointInfo pointInfo)
	{
		this.mBasicInfo = basicInfo;
		this.mAntenaInfo = antenaInfo;
		this.mPointInfo = pointInfo;
	}

	protected PpkStartInfo(Parcel in)
	{
		readFromParcel(in);

	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Each readParcelable needs the nested type's class loader to resolve the CREATOR named in the
	 * stream; the order must mirror writeToParcel.
	 */
	public void readFromParcel(Parcel in)
	{
		this.mBasicInfo = in.readParcelable(PpkBasicInfo.class.getClassLoader());
		this.mAntenaInfo = in.readParcelable(PpkAntenaInfo.class.getClassLoader());

		this.mPointInfo = in.readParcelable(PpkPointInfo.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeParcelable(this.mBasicInfo, flags);
		dest.writeParcelable(this.mAntenaInfo, flags);

		dest.writeParcelable(this.mPointInfo, flags);
	}

	public static final Creator<PpkStartInfo> CREATOR = new Creator<PpkStartInfo>()
	{
		@Override
		public PpkStartInfo createFromParcel(Parcel in)
		{
			return new PpkStartInfo(in);
		}

		@Override
		public PpkStartInfo[] newArray(int size)
		{
			return new PpkStartInfo[size];
		}
	};
}
