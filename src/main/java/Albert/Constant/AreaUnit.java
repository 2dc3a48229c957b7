/*
 * Lists area units, each with a fixed index and a string resource for its label, and converts
 * between stored indices, constants and the parallel label and value arrays a choice list uses.
 */
package Albert.Constant;

import Albert.gnss.R;

import android.content.res.Resources;

public enum AreaUnit implements IEnum
{
	AU_MU(0, R.string.au_mu),
	AU_SQUARE_KM(1, R.string.au_square_km),
	AU_SQUARE_M(2, R.string.au_square_m),
    AU_HECTARE(3, R.string.au_hectare),
	AU_ACRE(4, R.string.au_acre);
	
	private AreaUnit(int i, int resid) 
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
	 * Searches by the stored index, not the ordinal; an index with no match, such as 5, throws
	 * IllegalArgumentException.
	 */
	public static AreaUnit valueOf(int index) 
    {
		for (AreaUnit ct : values()) 
        {
			if (ct.getIndexId() == index) 
				return ct;
		}
		throw new IllegalArgumentException();
     }
	
	 /**
	  * Labels come out in declaration order, so entry i pairs with getEntryValues()[i].
	  */
	 public static CharSequence[] getEntries(Resources res) {
	        AreaUnit[] vs = values();
	        CharSequence[] ret = new CharSequence[vs.length];
	        for (int i = 0; i < ret.length; ++i) {
	            ret[i] = res.getString(vs[i].getNameResId());
	        }
	        return ret;
	    }

	    /**
	     * Values are constant names such as "AU_MU", which Enum.valueOf(String) turns back into
	     * constants.
	     */
	    public static CharSequence[] getEntryValues() {
	        AreaUnit[] vs = values();
	        CharSequence[] ret = new CharSequence[vs.length];
	        for (int i = 0; i < ret.length; ++i) {
	            ret[i] = vs[i].toString();
	        }
	        return ret;
	    }
}
