/*
 * Keeps one table of satellite status per satellite system (GPS, GLONASS, BeiDou, Galileo, SBAS)
 * and rebuilds the readable tables from public input tables. Outside code fills the five `*Input`
 * arrays and then calls `refresh`. `refresh` copies each input's non-null entries into the
 * matching protected status array and counts the valid ones, holding that array's monitor while it
 * rebuilds it. Readers then use the getters and the counts, which reflect the last `refresh`. A
 * reader that synchronizes on a returned array will not see a half-built table.
 */
package Albert.gnss;

import Albert.Constant.SatStatus;

import android.util.Log;
import android.util.SparseArray;

public class GnssSatStatusSet extends GnssSolution {
	/**
	 * Per-system counts, each set from its status array's size at the end of that system's
	 * `refresh` block and summed by `getSatCount`.
	 */
	private int gpsCount = 0;
	private int beidouCount = 0;
	private int glonassCount = 0;
	private int galileoCount = 0;
	private int sbasCount = 0;
	/**
	 * Number of entries whose `isValid()` was true during the last `refresh`, across all five
	 * systems.
	 */
	private int validCount = 0;

	/**
	 * Rebuilt by `refresh` and read through the getters; `refresh` locks on these arrays.
	 */
	protected  SparseArray<SatStatus> beidouStatus = new SparseArray<SatStatus>();
	protected SparseArray<SatStatus> glonassStatus = new SparseArray<SatStatus>();
	protected SparseArray<SatStatus> gpsStatus = new SparseArray<SatStatus>();
    protected SparseArray<SatStatus> galileoStatus = new SparseArray<SatStatus>();
    protected SparseArray<SatStatus> sbasStatus = new SparseArray<SatStatus>();
	
	/**
	 * Filled by outside code; `refresh` only reads these arrays and never changes them.
	 */
	public  SparseArray<SatStatus> gpsInput = new SparseArray<SatStatus>();
	public  SparseArray<SatStatus> glonassInput = new  SparseArray<SatStatus>();
	public  SparseArray<SatStatus> beidouInput = new  SparseArray<SatStatus>();
	public  SparseArray<SatStatus> galileoInput = new  SparseArray<SatStatus>();
	public  SparseArray<SatStatus> sbasInput = new  SparseArray<SatStatus>();
    
	/**
	 * Each getter returns the live array rather than a copy, so later calls to `refresh` or
	 * `clearAll` change what a caller holds.
	 */
	public SparseArray<SatStatus> getGpsStatus(){
		return gpsStatus;
	}
	
	public SparseArray<SatStatus> getGlonassStatus(){
		return glonassStatus;
	}
	
	public SparseArray<SatStatus> getBeidouStatus(){
		return beidouStatus;
	}
	
	public SparseArray<SatStatus> getGalileoStatus(){
		return galileoStatus;
	}
	
	public SparseArray<SatStatus> getSbasStatus(){
		return sbasStatus;
	}

	/**
	 * Counts entries kept after nulls were skipped, e.g. 5 GPS + 3 BeiDou + 0 others gives 8.
	 */
	public int getSatCount(){
		return this.gpsCount+this.beidouCount+this.glonassCount+this.galileoCount+this.sbasCount;
	}

	public int getValidCount(){
		return this.validCount;
	}
	/**
	 * Runs the same copy-and-count step for GPS, GLONASS, BeiDou, Galileo and SBAS, in that order.
	 */
	public void refresh(){
	   // Reset once here because each block below only increments it, so the total covers all five
	   // systems.
	   this.validCount=0;
    	synchronized (this.gpsStatus) {
    	    this.gpsStatus.clear();
		    for(int i=0;i<this.gpsInput.size();i++){
		        SatStatus tmp=this.gpsInput.valueAt(i);
				// Null entries are neither copied nor counted, e.g. 4 GPS inputs with 1 null and 2
				// valid give `gpsCount` 3 and add 2 to `validCount`.
				if(tmp!=null){
					this.gpsStatus.append(i,tmp);
					if (tmp.isValid()){
						this.validCount++;
					}
				}
		    }
		    this.gpsCount = this.gpsStatus.size();
			Log.d("Test","GPSNum: "+this.gpsCount);
        }

        // The GLONASS, BeiDou, Galileo and SBAS blocks repeat the GPS steps, and `validCount`
        // keeps accumulating.
        synchronized (this.glonassStatus){
		    this.glonassStatus.clear();
		    for(int i=0;i<this.glonassInput.size();i++){
		        SatStatus tmp=this.glonassInput.valueAt(i);
				if(tmp!=null){
					this.glonassStatus.append(i,tmp);
					if (tmp.isValid()){
						this.validCount++;
					}
				}
		    }
            this.glonassCount = this.glonassStatus.size();
        }

		synchronized (this.beidouStatus){
			this.beidouStatus.clear();
			for(int i=0;i<this.beidouInput.size();i++){
				SatStatus tmp=this.beidouInput.valueAt(i);
				if(tmp!=null){
					this.beidouStatus.append(i,tmp);
					if (tmp.isValid()){
						this.validCount++;
					}
				}
			}
			this.beidouCount = this.beidouStatus.size();
		}

		synchronized (this.galileoStatus){
			this.galileoStatus.clear();
			for(int i=0;i<this.galileoInput.size();i++){
				SatStatus tmp=this.galileoInput.valueAt(i);
				if(tmp!=null){
					this.galileoStatus.append(i,tmp);
					if (tmp.isValid()){
						this.validCount++;
					}
				}
			}
			this.galileoCount = this.galileoStatus.size();
		}

		synchronized (this.sbasStatus){
			this.sbasStatus.clear();
			for(int i=0;i<this.sbasInput.size();i++){
				SatStatus tmp=this.sbasInput.valueAt(i);
				if(tmp!=null){
					this.sbasStatus.append(i,tmp);
					if (tmp.isValid()){
						this.validCount++;
					}
				}
			}
			this.sbasCount = this.sbasStatus.size();
		}
	}

	@Override
	public void reset(){
		super.reset();
	}

	/**
	 * Empties only the status arrays; the input arrays and all counters keep their values until
	 * the next `refresh`.
	 */
	public void clearAll(){
		this.gpsStatus.clear();
	    this.glonassStatus.clear();
	    this.beidouStatus.clear();
	    this.galileoStatus.clear();
		this.sbasStatus.clear();
	}
}
