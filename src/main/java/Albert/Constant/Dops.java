/*
 * Adds one call that stores all four dilution-of-precision values through the inherited setters.
 */
package Albert.Constant;

import com.cyroto.gnssserver.gnss.data.receiver.DopsInfo;

/**
 * 精度因子, 在 DopsInfo 上加一次写入四个值的方法
 */
public class Dops extends DopsInfo {

	public void setDops(double gdop, double pdop, double hdop, double vdop)
	{
		setGdop(gdop);
		setPdop(pdop);
		setHdop(hdop);
		setVdop(vdop);
	}
}
