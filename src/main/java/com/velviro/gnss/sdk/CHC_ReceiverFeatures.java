/*
 * Java handle for a native receiver-features record. The object stores only a native address and
 * an ownership flag, and every getter and setter forwards that address to CHC_ReceiverJNI, so the
 * values live on the native side. The public constructor allocates a new record and owns it, while
 * the protected constructor wraps an existing address, owned or not. delete, called directly or
 * from finalize, frees the record once if owned and then zeroes the address, so accessors called
 * afterwards pass a zero address.
 */
package com.velviro.gnss.sdk;

public class CHC_ReceiverFeatures {
  /**
   * Native address of the record; 0 means there is none or it has been released.
   */
  private transient long swigCPtr;
  /**
   * True only while this wrapper is the one that must free the native record.
   */
  protected transient boolean swigCMemOwn;
  
  /**
   * Wraps an existing native address. Pass cMemoryOwn as true only if nothing else frees it, or
   * delete would release memory another owner still uses.
   */
  protected CHC_ReceiverFeatures(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Lets other wrappers pass this record to native calls; a null wrapper maps to address 0.
   */
  protected static long getCPtr(CHC_ReceiverFeatures obj)
  {
    return obj == null ? 0L : obj.swigCPtr;
  }
  
  /**
   * Runs on the finalizer thread, and because delete is synchronized it cannot interleave with an
   * explicit delete on another thread.
   */
  protected void finalize()
  {
    delete();
  }
  
  public synchronized void delete()
  {
    // A zero address means the record was never set or was already released, so a second delete
    // does nothing.
    if (swigCPtr != 0L)
    {
      if (swigCMemOwn)
      {
        // Ownership is dropped before the native free, so no later call can free the same record
        // again.
        swigCMemOwn = false;
        CHC_ReceiverJNI.delete_CHC_ReceiverFeatures(swigCPtr);
      }
      // The address is zeroed even when the record was not owned, so this wrapper stops reaching
      // memory it never controlled.
      swigCPtr = 0L;
    }
  }
  
  /**
   * Writes straight into the native record and keeps no copy in Java, so a later get through any
   * wrapper of the same address sees it. Passing the wrapper along with its address keeps it
   * reachable, and so not finalized, while the native call runs.
   */
  public void setCsdSupported(short value)
  {
    CHC_ReceiverJNI.CHC_ReceiverFeatures_csdSupported_set(this.swigCPtr, this, value);
  }
  
  /**
   * Reads the current value from the native record on every call.
   */
  public short getCsdSupported()
  {
    return CHC_ReceiverJNI.CHC_ReceiverFeatures_csdSupported_get(this.swigCPtr, this);
  }
  
  public void setAdvancedFileRecordSupported(short value)
  {
    CHC_ReceiverJNI.CHC_ReceiverFeatures_advancedFileRecordSupported_set(this.swigCPtr, this, value);
  }
  
  public short getAdvancedFileRecordSupported()
  {
    return CHC_ReceiverJNI.CHC_ReceiverFeatures_advancedFileRecordSupported_get(this.swigCPtr, this);
  }
  
  public void setQueryRadioChannelSupported(short value)
  {
    CHC_ReceiverJNI.CHC_ReceiverFeatures_queryRadioChannelSupported_set(this.swigCPtr, this, value);
  }
  
  public short getQueryRadioChannelSupported()
  {
    return CHC_ReceiverJNI.CHC_ReceiverFeatures_queryRadioChannelSupported_get(this.swigCPtr, this);
  }
  
  public void setUpdateRadioChannelFreqSupported(short value)
  {
    CHC_ReceiverJNI.CHC_ReceiverFeatures_updateRadioChannelFreqSupported_set(this.swigCPtr, this, value);
  }
  
  public short getUpdateRadioChannelFreqSupported()
  {
    return CHC_ReceiverJNI.CHC_ReceiverFeatures_updateRadioChannelFreqSupported_get(this.swigCPtr, this);
  }
  
  public void setUpdateRadioChannelPropertySupported(short value)
  {
    CHC_ReceiverJNI.CHC_ReceiverFeatures_updateRadioChannelPropertySupported_set(this.swigCPtr, this, value);
  }
  
  public short getUpdateRadioChannelPropertySupported()
  {
    return CHC_ReceiverJNI.CHC_ReceiverFeatures_updateRadioChannelPropertySupported_get(this.swigCPtr, this);
  }
  
  public void setAdvancedBaseStationSupported(short value)
  {
    CHC_ReceiverJNI.CHC_ReceiverFeatures_advancedBaseStationSupported_set(this.swigCPtr, this, value);
  }
  
  public short getAdvancedBaseStationSupported()
  {
    return CHC_ReceiverJNI.CHC_ReceiverFeatures_advancedBaseStationSupported_get(this.swigCPtr, this);
  }
  
  public void setPpkSupported(short value)
  {
    CHC_ReceiverJNI.CHC_ReceiverFeatures_ppkSupported_set(this.swigCPtr, this, value);
  }
  
  public short getPpkSupported()
  {
    return CHC_ReceiverJNI.CHC_ReceiverFeatures_ppkSupported_get(this.swigCPtr, this);
  }
  
  public void setRtcm32PaseSupported(short value)
  {
    CHC_ReceiverJNI.CHC_ReceiverFeatures_rtcm32PaseSupported_set(this.swigCPtr, this, value);
  }
  
  public short getRtcm32PaseSupported()
  {
    return CHC_ReceiverJNI.CHC_ReceiverFeatures_rtcm32PaseSupported_get(this.swigCPtr, this);
  }
  
  public void setNmeaOutputListSupported(short value)
  {
    CHC_ReceiverJNI.CHC_ReceiverFeatures_nmeaOutputListSupported_set(this.swigCPtr, this, value);
  }
  
  public short getNmeaOutputListSupported()
  {
    return CHC_ReceiverJNI.CHC_ReceiverFeatures_nmeaOutputListSupported_get(this.swigCPtr, this);
  }
  
  public void setFileRecordingStatusSupported(short value)
  {
    CHC_ReceiverJNI.CHC_ReceiverFeatures_fileRecordingStatusSupported_set(this.swigCPtr, this, value);
  }
  
  public short getFileRecordingStatusSupported()
  {
    return CHC_ReceiverJNI.CHC_ReceiverFeatures_fileRecordingStatusSupported_get(this.swigCPtr, this);
  }
  
  public void setGetNMEASupportListSupported(short value)
  {
    CHC_ReceiverJNI.CHC_ReceiverFeatures_getNMEASupportListSupported_set(this.swigCPtr, this, value);
  }
  
  public short getGetNMEASupportListSupported()
  {
    return CHC_ReceiverJNI.CHC_ReceiverFeatures_getNMEASupportListSupported_get(this.swigCPtr, this);
  }
  
  public void setAutoDiffTypeSupported(short value)
  {
    CHC_ReceiverJNI.CHC_ReceiverFeatures_autoDiffTypeSupported_set(this.swigCPtr, this, value);
  }
  
  public short getAutoDiffTypeSupported()
  {
    return CHC_ReceiverJNI.CHC_ReceiverFeatures_autoDiffTypeSupported_get(this.swigCPtr, this);
  }
  
  public void setL2cControlSupported(short value)
  {
    CHC_ReceiverJNI.CHC_ReceiverFeatures_l2cControlSupported_set(this.swigCPtr, this, value);
  }
  
  public short getL2cControlSupported()
  {
    return CHC_ReceiverJNI.CHC_ReceiverFeatures_l2cControlSupported_get(this.swigCPtr, this);
  }
  
  public void setWifiShareSupported(short value)
  {
    CHC_ReceiverJNI.CHC_ReceiverFeatures_wifiShareSupported_set(this.swigCPtr, this, value);
  }
  
  public short getWifiShareSupported()
  {
    return CHC_ReceiverJNI.CHC_ReceiverFeatures_wifiShareSupported_get(this.swigCPtr, this);
  }
  
  public void setWifiSupported(short value)
  {
    CHC_ReceiverJNI.CHC_ReceiverFeatures_wifiSupported_set(this.swigCPtr, this, value);
  }
  
  public short getWifiSupported()
  {
    return CHC_ReceiverJNI.CHC_ReceiverFeatures_wifiSupported_get(this.swigCPtr, this);
  }
  
  public void setDataRoutingSupported(short value)
  {
    CHC_ReceiverJNI.CHC_ReceiverFeatures_dataRoutingSupported_set(this.swigCPtr, this, value);
  }
  
  public short getDataRoutingSupported()
  {
    return CHC_ReceiverJNI.CHC_ReceiverFeatures_dataRoutingSupported_get(this.swigCPtr, this);
  }
  
  /**
   * As with every accessor here, the short reaches native code unchanged; this class does no
   * checking or limiting of it.
   */
  public void setMainBoardFeaturesSupported(short value)
  {
    CHC_ReceiverJNI.CHC_ReceiverFeatures_mainBoardFeaturesSupported_set(this.swigCPtr, this, value);
  }
  
  public short getMainBoardFeaturesSupported()
  {
    return CHC_ReceiverJNI.CHC_ReceiverFeatures_mainBoardFeaturesSupported_get(this.swigCPtr, this);
  }
  
  public void setTiltCalibrationResultSupported(short value)
  {
    CHC_ReceiverJNI.CHC_ReceiverFeatures_tiltCalibrationResultSupported_set(this.swigCPtr, this, value);
  }
  
  public short getTiltCalibrationResultSupported()
  {
    return CHC_ReceiverJNI.CHC_ReceiverFeatures_tiltCalibrationResultSupported_get(this.swigCPtr, this);
  }
  
  /**
   * Allocates a fresh native record and takes ownership, so delete or finalize will free it.
   */
  public CHC_ReceiverFeatures()
  {
    this(CHC_ReceiverJNI.new_CHC_ReceiverFeatures(), true);
  }
}
