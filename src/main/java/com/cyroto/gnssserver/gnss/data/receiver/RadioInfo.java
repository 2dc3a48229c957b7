/*
 * Holds a short-range radio's settings and capability lists as public fields and carries them
 * across Android process boundaries in a Parcel. writeToParcel and readFromParcel must keep the
 * same field order, because a Parcel stores values by position only. The protocol travels as its
 * enum ordinal, with -1 standing for null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 短距电台信息类
 */

public class RadioInfo implements Parcelable {

	public int id;
	public float minFreq;
	public float maxFreq;
	public int stepper;
	public EnumRadioProtocol protocol = EnumRadioProtocol.RADIO_PROTOCOL_NONE;
	public float frequency;
	public int power;
	public int baudrate;
	public int operationList;
	public int protocolList;
	/**
	 * The starting array lengths are only defaults. readFromParcel replaces each array with one of
	 * whatever length was written.
	 */
	public int[] baudrateList = new int[3];
	public int[] powerList = new int[4];
	public int[] stepperList = new int[3];
	public RadioAdvanceProperty satelProperty=new RadioAdvanceProperty();

	public RadioInfo() {
	}

	protected RadioInfo(Parcel in) {
		readFromParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeFloat(minFreq);
		dest.writeFloat(maxFreq);
		dest.writeInt(stepper);
		if(protocol==null){
			dest.writeInt(-1);
		}else {
			dest.writeInt(protocol.ordinal());
		}
		dest.writeFloat(frequency);
		dest.writeInt(power);
		dest.writeInt(baudrate);
		dest.writeInt(operationList);
		dest.writeInt(protocolList);
		dest.writeIntArray(baudrateList);
		dest.writeIntArray(powerList);
		dest.writeIntArray(stepperList);
		dest.writeParcelable(satelProperty,flags);
	}

	/**
	 * The Parcel constructor also uses this method. It overwrites every field in place, so an
	 * existing object can be refilled from a Parcel.
	 */
	public void readFromParcel(Parcel in) {
		id = in.readInt();
		minFreq = in.readFloat();
		maxFreq = in.readFloat();
		stepper = in.readInt();
		int pro = in.readInt();
		if(pro==-1){
			protocol = null;
		}else {
			// Decoding by ordinal ties the stored value to the declaration order of
			// EnumRadioProtocol, so reordering its constants changes what a stored value means.
			protocol = EnumRadioProtocol.values()[pro];
		}
		frequency = in.readFloat();
		power = in.readInt();
		baudrate = in.readInt();
		operationList = in.readInt();
		protocolList = in.readInt();
		baudrateList = in.createIntArray();
		powerList = in.createIntArray();
		stepperList = in.createIntArray();
		satelProperty=in.readParcelable(RadioAdvanceProperty.class.getClassLoader());
	}

	public static final Creator<RadioInfo> CREATOR = new Creator<RadioInfo>() {
		@Override
		public RadioInfo createFromParcel(Parcel in) {
			return new RadioInfo(in);
		}

		@Override
		public RadioInfo[] newArray(int size) {
			return new RadioInfo[size];
		}
	};
}
