/*
 * Pairs each constant with a stored numeric index and a display-name string resource id.
 */
package Albert.Constant;

public interface IEnum {
	public int getIndexId();
	
	public int getNameResId();
}
