/*
 * Holds a UTC date and time as plain integers, filled in two halves by setYMD and setHMS, and
 * formats either half as text. GetTimeout compares two instances by turning each into whole
 * seconds since the epoch through a UTC Calendar.
 */
package Albert.Constant;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * UTC 日期和时间 (年月日来自 RMC/ZDA, 时分秒来自 GGA)
 */
public class GTime {
	private int mYear;
	private int mMonth;
	private int mDay;
	private int mHour;
	private int mMinute;
	private int mSecond;

	public void setHMS(int h, int m, int s)
	{
		mHour = h;
		mMinute = m;
		mSecond = s;
	}

	public void setYMD(int y, int mo, int d)
	{
		mYear = y;
		mMonth = mo;
		mDay = d;
	}

	/**
	 * 与 other 相差的秒数 (绝对值)
	 */
	public long GetTimeout(GTime other)
	{
		// Example: 11:59:58 and 12:00:05 on the same date give 7, whichever instance is the
		// receiver.
		return Math.abs(toSeconds() - other.toSeconds());
	}

	public void copyTo(GTime dest)
	{
		dest.setYMD(mYear, mMonth, mDay);
		dest.setHMS(mHour, mMinute, mSecond);
	}

	/**
	 * yyyy-MM-dd
	 */
	public String getDateString()
	{
		return String.format(Locale.US, "%04d-%02d-%02d", mYear, mMonth, mDay);
	}

	/**
	 * HH:mm:ss
	 */
	public String getTimeString()
	{
		return String.format(Locale.US, "%02d:%02d:%02d", mHour, mMinute, mSecond);
	}

	private long toSeconds()
	{
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		cal.clear();
		// Calendar months start at zero, hence mMonth - 1; clear() above zeroes the milliseconds
		// and all other fields, so the division yields a whole second count.
		cal.set(mYear, mMonth - 1, mDay, mHour, mMinute, mSecond);
		return cal.getTimeInMillis() / 1000;
	}
}
