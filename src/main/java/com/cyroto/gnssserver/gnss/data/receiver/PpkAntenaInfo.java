/*
 * Holds an antenna height and a survey method and flattens them into a Parcel. The layout is a
 * float height followed by an int method ordinal, with -1 meaning null. The read and write methods
 * must keep that exact order. PpkStartInfo nests this object inside its own parcel.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 天线信息
 */

public class PpkAntenaInfo implements Parcelable
{
	private float mHeight;
	private EnumFileRecordSurveyMethod mSurveyMethod;

	public float getHeight()
	{
		return mHeight;
	}

	public void setHeight(float height)
	{
		mHeight = height;
	}

	public EnumFileRecordSurveyMethod getSurveyMethod()
	{
		return mSurveyMethod;
	}

	public void setSurveyMethod(EnumFileRecordSurveyMethod surveyMethod)
	{
		mSurveyMethod = surveyMethod;
	}

	/**
	 * Height stays 0.0f, but the method defaults to the bottom constant, so a fresh instance
	 * writes a real ordinal rather than -1.
	 */
	public PpkAntenaInfo()
	{
		this.mSurveyMethod = EnumFileRecordSurveyMethod.FILE_RECORD_SURVEY_METHOD_BOTTOM;
	}

	public PpkAntenaInfo(float height, EnumFileRecordSurveyMethod surveyMethod)
	{
		this.mHeight = height;
		this.mSurveyMethod = surveyMethod;
	}

	protected PpkAntenaInfo(Parcel in)
	{
		readFromParcel(in);

	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * The float is consumed before the int because that is the order writeToParcel emits them;
	 * reading the int first would misinterpret the float's bits.
	 */
	public void readFromParcel(Parcel in)
	{
		this.mHeight = in.readFloat();

		int method = in.readInt();
		if (method == -1)
		{
			this.mSurveyMethod = null;
		} else
		{
			this.mSurveyMethod = EnumFileRecordSurveyMethod.values()[method];
		}

	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeFloat(this.mHeight);

		if (this.mSurveyMethod == null)
		{
			dest.writeInt(-1);
		} else
		{
			dest.writeInt(mSurveyMethod.ordinal());
		}
	}

	public static final Creator<PpkAntenaInfo> CREATOR = new Creator<PpkAntenaInfo>()
	{
		@Override
		public PpkAntenaInfo createFromParcel(Parcel in)
		{
			return new PpkAntenaInfo(in);
		}

		@Override
		public PpkAntenaInfo[] newArray(int size)
		{
			return new PpkAntenaInfo[size];
		}
	};
}
