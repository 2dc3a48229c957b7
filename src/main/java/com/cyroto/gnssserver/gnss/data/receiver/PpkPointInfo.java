/*
 * Holds a point name and a point description, each paired with an int length. They are parcelled
 * as string, int, string, int. Each length is stored as given and is never derived from or checked
 * against its string.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 点信息
 */

public class PpkPointInfo implements Parcelable
{
	private String mPointName;
	/**
	 * Set only through the constructor or setter and not computed from mPointName, so a name "P1"
	 * with a length of 0 stays exactly that way.
	 */
	private int mPointNameLength;

	private String mPointDescription;
	private int mPointDescriptionLength;

	public String getPointName()
	{
		return mPointName;
	}

	public void setPointName(String pointName)
	{
		mPointName = pointName;
	}

	public int getPointNameLength()
	{
		return mPointNameLength;
	}

	public void setPointNameLength(int pointNameLength)
	{
		mPointNameLength = pointNameLength;
	}

	public String getPointDescription()
	{
		return mPointDescription;
	}

	public void setPointDescription(String pointDescription)
	{
		mPointDescription = pointDescription;
	}

	public int getPointDescriptionLength()
	{
		return mPointDescriptionLength;
	}

	public void setPointDescriptionLength(int pointDescriptionLength)
	{
		mPointDescriptionLength = pointDescriptionLength;
	}

	/**
	 * Both strings start null and both lengths start 0; a null string written with writeString
	 * comes back as null from readString.
	 */
	public PpkPointInfo()
	{
	}

	public PpkPointInfo(String pointName, int pointNameLength, String pointDescription, int pointDescriptionLength)
	{
		this.mPointName = pointName;
		this.mPointNameLength = pointNameLength;
		this.mPointDescription = pointDescription;
		this.mPointDescriptionLength = pointDescriptionLength;
	}

	protected PpkPointInfo(Parcel in)
	{
		readFromParcel(in);

	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Each string is followed by its length int, matching writeToParcel; reading both strings
	 * first would take the name's length as the start of the description.
	 */
	public void readFromParcel(Parcel in)
	{
		this.mPointName = in.readString();
		this.mPointNameLength = in.readInt();
		this.mPointDescription = in.readString();

		this.mPointDescriptionLength = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(this.mPointName);
		dest.writeInt(this.mPointNameLength);
		dest.writeString(this.mPointDescription);
		dest.writeInt(this.mPointDescriptionLength);
	}

	public static final Creator<PpkPointInfo> CREATOR = new Creator<PpkPointInfo>()
	{
		@Override
		public PpkPointInfo createFromParcel(Parcel in)
		{
			return new PpkPointInfo(in);
		}

		@Override
		public PpkPointInfo[] newArray(int size)
		{
			return new PpkPointInfo[size];
		}
	};
}
