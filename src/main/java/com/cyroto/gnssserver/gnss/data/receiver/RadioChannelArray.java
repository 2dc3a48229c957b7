/*
 * Wraps an array of RadioChannel objects plus a separate length count. They are parcelled as a
 * typed array followed by an int. The length field is stored and transferred independently and is
 * never set from the array's size.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 电台频率数组
 */

public class RadioChannelArray implements Parcelable
{
	/**
	 * Null by default; writeTypedArray writes a -1 length for a null array, and createTypedArray
	 * then returns null.
	 */
	private RadioChannel[] mItems = null;
	private int length;

	protected RadioChannelArray(Parcel in)
	{
		readFromParcel(in);
	}

	public RadioChannelArray()
	{
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * createTypedArray rebuilds each element through RadioChannel.CREATOR, and each null element
	 * comes back null. The length int follows the array because writeToParcel writes it last.
	 */
	public void readFromParcel(Parcel in)
	{
		this.mItems = in.createTypedArray(RadioChannel.CREATOR);
		this.length = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeTypedArray(mItems, flags);
		dest.writeInt(length);
	}


	/**
	 * Returns the internal array itself, so changes made to its elements by a caller are visible
	 * here.
	 */
	public RadioChannel[] getmItems() {
		return mItems;
	}

	public void setmItems(RadioChannel[] mItems) {
		this.mItems = mItems;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public static final Creator<RadioChannelArray> CREATOR = new Creator<RadioChannelArray>()
	{
		@Override
		public RadioChannelArray createFromParcel(Parcel in)
		{
			return new RadioChannelArray(in);
		}

		@Override
		public RadioChannelArray[] newArray(int size)
		{
			return new RadioChannelArray[size];
		}
	};
}
