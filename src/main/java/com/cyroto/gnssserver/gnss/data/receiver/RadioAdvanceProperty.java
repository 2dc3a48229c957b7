/*
 * Collects advanced radio settings into a Parcelable: a sensitivity enum, an FEC flag, a callsign
 * object and four arrays. The wire order is the sensitivity ordinal (or -1 for null), the FEC
 * byte, the nested callsign, then byte, long, int and long arrays. Each array is written with its
 * own length prefix, so the receiver rebuilds arrays of whatever size was sent.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 电台高级属性
 */

public class RadioAdvanceProperty implements Parcelable
{
	/**接收asi灵敏度*/
	public EnumSensitivity sensitivity;

	/**fec true使能*/
	public boolean fecEnable;

	/**识别串*/
	public DataRadioCallsign callsign;

	/**支持协议*/
	public byte[] supported;

	/**电台步进*/
	public long[] stepper;

	/**电台协议*/
	public int[] protocol;

	/**波特率*/
	public long[] baudrate;

	/**
	 * Sensitivity defaults to the NONE constant rather than null, and each array is allocated with
	 * 12 zeroed entries. Setters are absent, so callers assign these public fields directly, and
	 * any length survives a parcel round trip.
	 */
	public RadioAdvanceProperty()
	{
		super();
		this.sensitivity = EnumSensitivity.RADIO_SENSITIVITY_NONE;
		this.callsign = new DataRadioCallsign();
		this.supported = new byte[12];
		this.stepper = new long[12];
		this.protocol = new int[12];
		this.baudrate = new long[12];
	}
	protected RadioAdvanceProperty(Parcel in)
	{
		readFromParcel(in);

	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * The enum int must be read before the FEC byte, because writeToParcel emits them in that
	 * order.
	 */
	public void readFromParcel(Parcel in)
	{
		int sens = in.readInt();
		if (sens == -1)
		{
			sensitivity = null;
		} else
		{
			sensitivity = EnumSensitivity.values()[sens];
		}
		this.fecEnable = in.readByte() != 0;

		// Resolves the callsign's CREATOR through its class loader; a null callsign written by
		// writeParcelable comes back as null.
		this.callsign = in.readParcelable(DataRadioCallsign.class.getClassLoader());
		// Each create call allocates a fresh array sized from the prefix that its matching write
		// call stored; a null array is written as length -1 and returns null.
		this.supported = in.createByteArray();
		this.stepper = in.createLongArray();
		this.protocol = in.createIntArray();
		this.baudrate = in.createLongArray();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		if (this.sensitivity == null)
		{
			dest.writeInt(-1);
		} else
		{
			dest.writeInt(this.sensitivity.ordinal());
		}
		dest.writeByte((byte) (this.fecEnable ? 1 : 0));

		dest.writeParcelable(this.callsign, flags);
		dest.writeByteArray(this.supported);
		dest.writeLongArray(this.stepper);
		dest.writeIntArray(this.protocol);
		dest.writeLongArray(this.baudrate);
	}

	public static final Creator<RadioAdvanceProperty> CREATOR = new Creator<RadioAdvanceProperty>()
	{
		@Override
		public RadioAdvanceProperty createFromParcel(Parcel in)
		{
			return new RadioAdvanceProperty(in);
		}

		@Override
		public RadioAdvanceProperty[] newArray(int size)
		{
			return new RadioAdvanceProperty[size];
		}
	};
}
