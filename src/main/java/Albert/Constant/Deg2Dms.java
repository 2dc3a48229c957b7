package Albert.Constant;

import java.util.Locale;

/**
 * Splits decimal degrees into whole degrees, minutes and seconds; the sign is kept on the degree
 * part only (the degree-minute-second sibling of Deg2Dm).
 */
public class Deg2Dms {
	public final double degree;
	public final double minute;
	public final double second;

	public Deg2Dms(double deg)
	{
		double[] dms = {0.0, 0.0, 0.0};
		_deg2dms(deg, dms);
		degree = dms[0];
		minute = dms[1];
		second = dms[2];
	}

	/**
	 * 转换为 Xdd:mm:ss.sssss 格式文本, X 为方向字母
	 */
	public String toString(double deg, boolean bLat)
	{
		// 与 Deg2Dm 相同, 按符号方向加上 1E-12 的微小偏移后再拆分
		double signum = Math.signum(deg);
		deg += signum*1E-12;
		double[] dms = {0.0, 0.0, 0.0};
		_deg2dms(deg, dms);
		String strDir = (deg >= 0.0 ?
						(bLat ? "N" : "E") :
						(bLat ? "S" : "W"));
		return String.format(Locale.US, "%s%02.0f:%02.0f:%08.5f", strDir, Math.abs(dms[0]), dms[1], dms[2]);
	}

	/**
	 * 将度转换为度分秒格式, 符号保留在度上
	 */
	private void _deg2dms(double degree, double[] dms)
	{
		// Works on the magnitude so floor rounds toward zero for negatives: -12.5 gives -12, 30, 0
		// rather than -13.
		double sign = (degree < 0.0 ? -1.0 : 1.0);
		degree = Math.abs(degree);
		dms[0] = Math.floor(degree);
		double minutes = (degree - dms[0])*60.0;
		dms[1] = Math.floor(minutes);
		// Worked example: 12.5125 gives 12 degrees, 0.5125*60 = 30.75 so 30 minutes, then 0.75*60
		// = 45 seconds.
		dms[2] = (minutes - dms[1])*60.0;
		// For -0.5 this yields -0.0, so the sign still rides on the degree part when whole degrees
		// are zero.
		dms[0] = sign*dms[0];
	}
}
