/*
 * Stores three error figures, overall, horizontal and vertical RMS, in a fixed array and copies
 * them between instances.
 */
package Albert.Constant;

public class Rms implements Cloneable
{
	private final double[] mRms = new double[3];
	
	public Rms()
	{
	}
	
	public Rms(double gpsp_rms, double gpsp_hrms, double gpsp_vrms)
	{
		this();
		setRms(gpsp_rms, gpsp_hrms, gpsp_vrms);
	}
	
	public void copyTo(Rms outVal)
	{
		if (outVal == null)
			throw new IllegalArgumentException();
		// Copies into the target's own array, so both stay independent; a null target throws
		// IllegalArgumentException.
		System.arraycopy(mRms, 0, outVal.mRms, 0, mRms.length);
	}
	
	public void setRms(double gpsp_rms, double gpsp_hrms, double gpsp_vrms)
	{
		mRms[0] = gpsp_rms;
		mRms[1] = gpsp_hrms;
		mRms[2] = gpsp_vrms;
	}
	
	public double getRms()
	{
		return mRms[0];
	}

	public double getHrms()
	{
		return mRms[1];
	}

	public double getVrms()
	{
		return mRms[2];
	}

	@Override
	public Rms clone()
	{
		// Cloning goes through copyTo, so the copy never shares the array.
		Rms rms = new Rms();
		copyTo(rms);
		return rms;
	}
}
