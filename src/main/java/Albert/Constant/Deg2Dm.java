package Albert.Constant;

import java.util.Locale;

/**
 * Splits decimal degrees into whole degrees and minutes; the sign is kept on the degree part only.
 */
public class Deg2Dm {
	public final double degree;
	public final double minute;
	
	public Deg2Dm(double deg)
	{
		double[] dms = {0.0, 0.0};
		_deg2dm(deg, dms);
		degree = dms[0];
		minute = dms[1];
	}
	
	/**
	 * 转换为 Xdd:mm.mmmmm 格式文本, X 为方向字母
	 */
	public String toString(double deg, boolean bLat) 
	{
		// 按符号方向加上 1E-12 的微小偏移后再拆分
		double signum = Math.signum(deg);
		// Nudges the value away from zero so minutes just below 60 from rounding error do not
		// print as 60, e.g. 30.9999999999999 degrees.
		deg += signum*1E-12;
		double[] dms = {0.0, 0.0};
		_deg2dm(deg, dms);
		return formatString(dms[0], dms[1], bLat);
	}

	/**
	 * 转换为 Xdd:mm.mmmmm 格式文本, 正为北, 负为南
	 */
	@Override
	public String toString() 
	{
		return formatString(degree, minute, true);
	}
	
	///////////////////////////////////////////////////////////
	// 以下是私有函数
	///////////////////////////////////////////////////////////
	

	/**
	 * 将度转换为度分格式, 符号保留在度上
	 */
	private void _deg2dm(double degree, double[] dms) 
	{
		// Splits the absolute value so minutes are never negative; e.g. -30.5 gives -30 degrees
		// and 30 minutes.
		double sign = (degree < 0.0 ? -1.0 : 1.0);
		degree = Math.abs(degree);
		dms[0] = Math.floor(degree);					// degree
		dms[1] = (degree - dms[0])*60.0;				// dm
		// 恢复度的符号
		dms[0] = sign*dms[0];
	}
	
	/**
	 * 格式化度分为 Xdd:mm.mmmmm 格式, X: 方向字母 (N/S 或 E/W), dd: 度的绝对值, mm: 分
	 */
	private static String formatString(double degree, double mm, boolean bLat) 
	{
		
		// The direction letter comes from the sign of the degree part, so -0.5 gives degree -0.0,
		// whose negative sign prints S or W.
		String strDir = (Double.compare(degree, 0.0) >= 0 ? 
						(bLat ? "N" : "E") : 
						(bLat ? "S" : "W"));
		return String.format(Locale.US, "%s%02.0f:%08.5f", strDir, Math.abs(degree), mm); 
	}


}
