/*
 * Lists length units, each with a fixed index and a label resource; Position3d appends that label
 * to values converted through LengthConverter.
 */
package Albert.Constant;

import Albert.gnss.R;

import android.content.res.Resources;

public enum LengthUnit implements IEnum
{
	LU_KM(0, R.string.lu_km),
	LU_M(1, R.string.lu_m),
	LU_INCH(2, R.string.lu_inch),
    LU_FEET(3, R.string.lu_feet);
	  
	private LengthUnit(int i, int resid) 
	{
		this.mIndexNo = i;
		this.mResid = resid;
	}
	public int getIndexId(){
		return mIndexNo;
	}
	public int getNameResId(){
		return mResid;
	}

	private final int mIndexNo;
	private final int mResid;

	/**
	 * Matches the stored index, not the ordinal; an index with no match, such as 4, throws
	 * IllegalArgumentException.
	 */
	public static LengthUnit valueOf(int index) 
    {
		for (LengthUnit ct : values()) 
        {
			if (ct.getIndexId() == index) 
				return ct;
		}
		throw new IllegalArgumentException();
     }
	
	 /**
	  * Labels follow declaration order, so entry i pairs with getEntryValues()[i].
	  */
	 public static CharSequence[] getEntries(Resources res) {
	        LengthUnit[] vs = values();
	        CharSequence[] ret = new CharSequence[vs.length];
	        for (int i = 0; i < ret.length; ++i) {
	            ret[i] = res.getString(vs[i].getNameResId());
	        }
	        return ret;
	    }

	    /**
	     * Values are constant names such as "LU_M", reversible with Enum.valueOf(String).
	     */
	    public static CharSequence[] getEntryValues() {
	    	LengthUnit[] vs = values();
	        CharSequence[] ret = new CharSequence[vs.length];
	        for (int i = 0; i < ret.length; ++i) {
	            ret[i] = vs[i].toString();
	        }
	        return ret;
	    }
}
