/*
 * Enum of input stream kinds, each with an integer id and a label resource. It follows the same
 * lookup and list-building pattern as the solution status enum, and its ids 0 to 2 currently match
 * the declaration order.
 */
package Albert.Constant;

import Albert.gnss.R;

import android.content.res.Resources;

public enum StreamType implements IEnum {
	INTERNAL(0, R.string.str_internalService), 
	SERIAL(1, R.string.str_serial), 
	BLUETOOTH(2, R.string.str_bluetooth);

	private final int mRtklibId;
	private final int mNameResId;

	private StreamType(int rtklibId, int nameResId) {
		mRtklibId = rtklibId;
		mNameResId = nameResId;
	}

	public int getIndexId() {
		return mRtklibId;
	}

	public int getNameResId() {
		return mNameResId;
	}

	/**
	 * Linear search by id. For example, 2 returns BLUETOOTH, while 3 throws
	 * IllegalArgumentException.
	 */
	public static StreamType valueOf(int rtklibId) {
		for (StreamType val : values()) {
			if (val.mRtklibId == rtklibId) {
				return val;
			}
		}
		throw new IllegalArgumentException();
	}

	/**
	 * Labels come in declaration order, parallel to getEntryValues.
	 */
	public static CharSequence[] getEntries(Resources res) {
		StreamType[] values = values();
		CharSequence[] entries = new CharSequence[values.length];
		for (int i = 0; i < values.length; i++) {
			entries[i] = res.getString(values[i].mNameResId);
		}
		return entries;
	}

	public static CharSequence[] getEntryValues() {
		StreamType[] values = values();
		CharSequence[] entryValues = new CharSequence[values.length];
		for (int i = 0; i < values.length; i++) {
			// Stores the constant name, such as "SERIAL", so a caller converts it back with the
			// generated valueOf(String), not valueOf(int).
			entryValues[i] = values[i].toString();
		}
		return entryValues;
	}
}
