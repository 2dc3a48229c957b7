/*
 * Holds an expiry date as separate year, month and day numbers plus an expired flag, and passes it
 * between Android components as a Parcelable. writeToParcel and readFromParcel must keep the same
 * field order. CREATOR rebuilds instances through the private Parcel constructor.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class ExpireDate implements Parcelable
{
	
	private long mYear;
	private long mMonth;
	private long mDay;
	/**
	 * Nothing ties this flag to the date fields; it holds whatever the setter or the parcel
	 * supplied.
	 */
	private boolean mExpire;
	
	public ExpireDate() {;}
	
	private ExpireDate(Parcel in) {
		readFromParcel(in);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Writes three longs and then one byte, so a new field must go at the same position in
	 * readFromParcel.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(mYear);
		dest.writeLong(mMonth);
		dest.writeLong(mDay);
		dest.writeByte((byte)(mExpire ? 1 : 0));
	}
	
	/**
	 * Public so an existing object can be refilled. Reads must follow the write order, or values
	 * land in the wrong fields.
	 */
	public void readFromParcel(Parcel in) {
		mYear = in.readLong();
		mMonth = in.readLong();
		mDay = in.readLong();
		// Any nonzero byte counts as true, which matches the 1 or 0 written above.
		mExpire = in.readByte() !=0 ? true : false;
	}
	
	public static final Parcelable.Creator<ExpireDate> CREATOR = new Parcelable.Creator<ExpireDate>()
	{
		
		@Override
		public ExpireDate createFromParcel(Parcel source) {
			return new ExpireDate(source);
		}
		
		@Override
		public ExpireDate[] newArray(int size) {
			return new ExpireDate[size];
		}
	};
	

	public long getYear() {
		return mYear;
	}

	public void setYear(long mYear) {
		this.mYear = mYear;
	}

	public long getMonth() {
		return mMonth;
	}

	public void setMonth(long mMonth) {
		this.mMonth = mMonth;
	}

	public long getDay() {
		return mDay;
	}

	public void setDay(long mDay) {
		this.mDay = mDay;
	}

	public boolean getExpire() {
		return mExpire;
	}

	public void setExpire(boolean mExpire) {
		this.mExpire = mExpire;
	}	
	

}
