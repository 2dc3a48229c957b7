/*
 * Holds one radio channel frequency as a double together with a property enum. They are parcelled
 * as the double followed by the enum ordinal, with -1 for null. RadioChannelArray uses CREATOR to
 * rebuild arrays of these objects.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 电台频率信息
 */

public class RadioChannel implements Parcelable
{
	private double channelFrq;

	private EnumRadioChannelPropery propery;

	public double getChannelFrq()
	{
		return channelFrq;
	}

	public void setChannelFrq(double channelFrq)
	{
		this.channelFrq = channelFrq;
	}

	public EnumRadioChannelPropery getPropery()
	{
		return propery;
	}

	public void setPropery(EnumRadioChannelPropery propery)
	{
		this.propery = propery;
	}

	protected RadioChannel(Parcel in)
	{
		readFromParcel(in);
	}

	/**
	 * The frequency starts at 0.0 and the property starts null, so a fresh instance writes -1 for
	 * its enum slot.
	 */
	public RadioChannel()
	{
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Here the double precedes the enum int, the reverse of ProjectionInfo's layout; each class's
	 * read only has to mirror its own write.
	 */
	public void readFromParcel(Parcel in)
	{
		this.channelFrq = in.readDouble();
		int pro = in.readInt();
		if (pro == -1)
		{
			this.propery = null;
		} else
		{
			this.propery = EnumRadioChannelPropery.values()[pro];
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeDouble(this.channelFrq);
		if (this.propery == null)
		{
			dest.writeInt(-1);
		} else
		{
			dest.writeInt(this.propery.ordinal());
		}
	}

	public static final Creator<RadioChannel> CREATOR = new Creator<RadioChannel>()
	{
		@Override
		public RadioChannel createFromParcel(Parcel in)
		{
			return new RadioChannel(in);
		}

		@Override
		public RadioChannel[] newArray(int size)
		{
			return new RadioChannel[size];
		}
	};
}
