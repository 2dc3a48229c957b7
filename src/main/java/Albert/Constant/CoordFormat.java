/*
 * Lists the coordinate text formats that Position3d switches on, each with a fixed index and a
 * label resource, and maps between indices, constants and choice-list arrays.
 */
package Albert.Constant;

import Albert.gnss.R;

import android.content.res.Resources;

public enum CoordFormat implements IEnum
{
	CF_D(0, R.string.cf_d),
	CF_DM(1, R.string.cf_dm),
	CF_DMS(2, R.string.cf_dms);
	
	private CoordFormat(int i, int resid) 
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
	 * Looks up by stored index; any index outside 0 to 2 throws IllegalArgumentException.
	 */
	public static CoordFormat valueOf(int index) 
    {
		for (CoordFormat ct : values()) 
        {
			if (ct.getIndexId() == index) 
				return ct;
		}
		throw new IllegalArgumentException();
     }
	
	 /**
	  * Builds labels in declaration order so they line up one-to-one with getEntryValues().
	  */
	 public static CharSequence[] getEntries(Resources res) {
	        CoordFormat[] vs = values();
	        CharSequence[] ret = new CharSequence[vs.length];
	        for (int i = 0; i < ret.length; ++i) {
	            ret[i] = res.getString(vs[i].getNameResId());
	        }
	        return ret;
	    }

	    /**
	     * Values are the constant names, e.g. "CF_DM".
	     */
	    public static CharSequence[] getEntryValues() {
	        CoordFormat[] vs = values();
	        CharSequence[] ret = new CharSequence[vs.length];
	        for (int i = 0; i < ret.length; ++i) {
	            ret[i] = vs[i].toString();
	        }
	        return ret;
	    }
}
