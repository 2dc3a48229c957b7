/*
 * Divides metres by the unit's size in metres, e.g. 3.048 m gives 10 feet; other units return
 * metres unchanged.
 */
package Albert.storage;

import Albert.Constant.LengthUnit;

/**
 * 将以米为单位的长度换算为指定的长度单位
 */
public class LengthConverter {

	public static double convert(double meters, LengthUnit unit)
	{
		switch (unit)
		{
		case LU_KM:
			return meters / 1000.0;
		case LU_INCH:
			return meters / 0.0254;
		case LU_FEET:
			return meters / 0.3048;
		default:
			return meters;
		}
	}
}
