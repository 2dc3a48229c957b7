/*
 * Pairs a PpkBasicInfo with an epochs count and parcels them as a nested basic-info Parcelable
 * followed by an int.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * stop
 */

public class PpkStopInfo implements Parcelable
{
	private PpkBasicInfo mBasicInfo;
	private int mEpochs;

	public PpkBasicInfo getBasicInfo()
	{
		return mBasicInfo;
	}

	public void setBasicInfo(PpkBasicInfo basicInfo)
	{
		mBasicInfo = basicInfo;
	}

	public int getEpochs()
	{
		return mEpochs;
	}

	public void setEpochs(int epochs)
	{
		mEpochs = epochs;
	}

	/**
	 * Builds an empty basic info, so getBasicInfo is non-null until a caller replaces it; epochs
	 * start at 0.
	 */
	public PpkStopInfo()
	{
		this.mBasicInfo = new PpkBasicInfo();
		this.mEpochs = 0;
	}

	/**
	 * Epochs come first in the argument list, but the parcel writes basic info first; the two
	 * orders are independent.
	 */
	public PpkStopInfo(int epochs, PpkBasicInfo basicInfo)
	{
		this.mEpochs = epochs;
		this.mBasicInfo = basicInfo;
	}

	protected PpkStopInfo(Parcel in)
	{
		readFromParcel(in);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * The nested object is read before the int, matching writeToParcel; a null basic info written
	 * there reads back as null.
	 */
	public void readFromParcel(Parcel in)
	{
		this.mBasicInfo = in.readParcelable(PpkBasicInfo.class.getClassLoader());

		this.mEpochs = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeParcelable(this.mBasicInfo, flags);

		dest.writeInt(this.mEpochs);
	}

	public static final Creator<PpkStopInfo> CREATOR = new Creator<PpkStopInfo>()
	{
		@Override
		public PpkStopInfo createFromParcel(Parcel in)
		{
			return new PpkStopInfo(in);
		}

		@Override
		public PpkStopInfo[] newArray(int size)
		{
			return new PpkStopInfo[size];
		}
	};
}
