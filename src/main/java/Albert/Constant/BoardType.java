/*
 * Lists the receiver board types, each with a fixed index and a label string resource, and maps
 * between indices, constants and the label and value arrays a choice list needs.
 */
package Albert.Constant;

import Albert.gnss.R;

import android.content.res.Resources;

public enum BoardType implements IEnum
{
		NMEA(0, R.string.str_NMEA),
		NovAtel(1, R.string.str_NovAtel),
		Trimble(2, R.string.str_Trimble),
		Compass(3, R.string.str_ComNav);
		
		private BoardType(int i, int resid) 
		{
			this.mBoardTypeid = i;
			this.mBoardNameid = resid;
		}
		public int getIndexId(){
			return mBoardTypeid;
		}
		public int getNameResId(){
			return mBoardNameid;
		}

		private final int mBoardTypeid;
		private final int mBoardNameid;

		/**
		 * Matches on the stored index rather than the ordinal; an unknown index such as 4 throws
		 * IllegalArgumentException.
		 */
		public static BoardType valueOf(int index) 
	    {
			for (BoardType ct : values()) 
	        {
				if (ct.getIndexId() == index) 
					return ct;
			}
			throw new IllegalArgumentException();
	     }
		
		 /**
		  * Labels follow declaration order, so position i lines up with getEntryValues()[i].
		  */
		 public static CharSequence[] getEntries(Resources res) {
		        BoardType[] vs = values();
		        CharSequence[] ret = new CharSequence[vs.length];
		        for (int i = 0; i < ret.length; ++i) {
		            ret[i] = res.getString(vs[i].getNameResId());
		        }
		        return ret;
		    }

		    /**
		     * Each value is the constant name, e.g. "NovAtel", so Enum.valueOf(String) maps it
		     * back to the constant.
		     */
		    public static CharSequence[] getEntryValues() {
		    	BoardType[] vs = values();
		        CharSequence[] ret = new CharSequence[vs.length];
		        for (int i = 0; i < ret.length; ++i) {
		            ret[i] = vs[i].toString();
		        }
		        return ret;
		    }
	
}
