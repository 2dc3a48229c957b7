/*
 * Mutable per-satellite record holding a number, azimuth, elevation, three SNR values, a validity
 * flag and a navigation system. Values are set through the full constructor or setValues. copyTo
 * writes all of them into another existing instance, and SatClear resets everything except the
 * navigation system.
 */
package Albert.Constant;

public class SatStatus {

	private int mSatNumber;
	private double mAz;
	private double mEl;
	private int mFreq1Snr;
	private int mFreq2Snr;
	private int mFreq3Snr;
	private boolean mValid;
	private NavigationSystem mSatType;

	public SatStatus() {

	}

	public SatStatus(int satnumb, double satazimuth,
			double satelevation, int freq1snr, int freq2snr,int freq3snr, 
			boolean valid, NavigationSystem satType) {
		this();
		setValues(satnumb, satazimuth, satelevation, freq1snr, freq2snr,freq3snr,
				valid, satType);

	}

	public void setValues(int satnumb, double satazimuth,
			double satelevation, int freq1snr, int freq2snr, int freq3snr, 
			boolean valid, NavigationSystem satType) {
 
		this.mSatNumber = satnumb;
		this.mAz = satazimuth;
		this.mEl = satelevation;
		this.mFreq1Snr = freq1snr;
		this.mFreq2Snr = freq2snr;
		this.mFreq3Snr = freq3snr;		
		this.mValid = valid;
		this.mSatType = satType;
 
	}

	/**
	 * Overwrites every field of shadow, including the satellite type. shadow must not be null.
	 */
	public void copyTo(SatStatus shadow) {
		shadow.setValues(mSatNumber, mAz, mEl, mFreq1Snr, mFreq2Snr, mFreq3Snr, mValid,
				mSatType);
		shadow.SetValid(mValid);

	}

	/**
	 * mSatType is left unchanged, so a cleared entry still reports its previous navigation system
	 * from getNavigationType.
	 */
	public void SatClear() {
		mSatNumber = 0;
		mAz = 0.0;
		mEl = 0.0;
		mFreq1Snr = 0;
		mFreq2Snr = 0;
		mFreq3Snr = 0;
		mValid = false;

	}

	public int getSatNumber() {
		return (mSatNumber);
	}


	/**
	 * Returns the number as decimal text, so satellite 7 gives "7".
	 */
	public String getSatId() {
		return (mSatNumber + "");
	}
	
	public NavigationSystem getNavigationType() {
		return mSatType;
	}

	public boolean isValid() {
		return mValid;
	}

	public double getAzimuth() {
		return mAz;
	}

	public double getElevation() {
		return mEl;
	}

	public int getFreq1Snr() {
		return mFreq1Snr;
	}

	public int getFreq2Snr() {
		return mFreq2Snr;
	}

	public int getFreq3Snr() {
		return mFreq3Snr;
	}	
	public void SetValid(boolean valid) {
		this.mValid = valid;
	}
}
