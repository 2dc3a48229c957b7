/*
 * Enum of solution quality levels, each paired with an integer id and a string resource for its
 * label. valueOf(int) maps an id back to its constant, and the static helpers turn the constants
 * into label or name arrays for display.
 */
package Albert.Constant;

import Albert.gnss.R;

import android.content.res.Resources;

public enum SolutionStatus implements IEnum {
    NONE   (0, R.string.solq_none),
    SINGLE (1, R.string.solq_single),
    DGPS   (2, R.string.solq_dgps),
    SBAS   (3, R.string.solq_sbas),
    FLOAT  (4, R.string.solq_float),
    FIX    (5, R.string.solq_fix);

    private int mRtklibId;
    private int mNameResId;

    private SolutionStatus(int rtklibId, int nameResId) {
        mRtklibId = rtklibId;
        mNameResId = nameResId;
    }

    /**
     * Overloads the generated valueOf(String) and searches linearly by id. For example, 4 returns
     * FLOAT, while 6 or -1 throws IllegalArgumentException.
     */
    public static SolutionStatus valueOf(int rtklibId) {
        for (SolutionStatus val : values()) {
            if (val.mRtklibId == rtklibId) {
                return val;
            }
        }
        throw new IllegalArgumentException();
    }

    public int getIndexId() {
        return mRtklibId;
    }

    public int getNameResId() {
        return mNameResId;
    }
    
    /**
     * Returns labels only for SINGLE, DGPS, FLOAT and FIX, in that order. Positions here match
     * neither ids nor getEntries positions: index 2 is FLOAT, whose id is 4.
     */
    public static CharSequence[] getLimitedEntries(Resources res) {
        return new CharSequence[] {
                res.getString(SINGLE.mNameResId),
                res.getString(DGPS.mNameResId),
                res.getString(FLOAT.mNameResId),
                res.getString(FIX.mNameResId)
                };
    }

    /**
     * Entries follow declaration order, so index i lines up with index i of getEntryValues.
     */
    public static CharSequence[] getEntries(Resources res) {
        SolutionStatus[] values = values();
        CharSequence[] entries = new CharSequence[values.length];
        for (int i = 0; i < values.length; i++) {
            entries[i] = res.getString(values[i].mNameResId);
        }
        return entries;
    }

    public static CharSequence[] getEntryValues() {
        SolutionStatus[] values = values();
        CharSequence[] entryValues = new CharSequence[values.length];
        for (int i = 0; i < values.length; i++) {
            // toString gives the constant name, for example "FIX", not the numeric id.
            entryValues[i] = values[i].toString();
        }
        return entryValues;
    }
}
