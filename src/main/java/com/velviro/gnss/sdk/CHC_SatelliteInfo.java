/*
 * Wraps a native record for one tracked satellite: float values named L1, L2 and L5, plus prn,
 * elevation, azimuth, locked and the constellation. Every getter and setter crosses the native
 * bridge on each call, so the Java object caches nothing. Ownership depends on the constructor:
 * the public one allocates and owns the record, while the protected one is told whether it owns
 * it. delete() frees owned memory once; when finalize calls it later, the address is already zero
 * and nothing happens.
 */
package com.velviro.gnss.sdk;

public class CHC_SatelliteInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Used for records held elsewhere, such as the items in CHC_SatelliteInfoArray. Those pass
   * false, so this object never frees the record.
   */
  protected CHC_SatelliteInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CHC_SatelliteInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Clears ownership before the native free and zeroes the address after it. A second call, or
   * finalize after an explicit call, therefore does nothing, and synchronized keeps two threads
   * from freeing the record twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CHC_ReceiverJNI.delete_CHC_SatelliteInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setL1(float value) {
    CHC_ReceiverJNI.CHC_SatelliteInfo_L1_set(swigCPtr, this, value);
  }

  public float getL1() {
    return CHC_ReceiverJNI.CHC_SatelliteInfo_L1_get(swigCPtr, this);
  }

  public void setL2(float value) {
    CHC_ReceiverJNI.CHC_SatelliteInfo_L2_set(swigCPtr, this, value);
  }

  public float getL2() {
    return CHC_ReceiverJNI.CHC_SatelliteInfo_L2_get(swigCPtr, this);
  }

  public void setL5(float value) {
    CHC_ReceiverJNI.CHC_SatelliteInfo_L5_set(swigCPtr, this, value);
  }

  public float getL5() {
    return CHC_ReceiverJNI.CHC_SatelliteInfo_L5_get(swigCPtr, this);
  }

  public void setPrn(short value) {
    CHC_ReceiverJNI.CHC_SatelliteInfo_prn_set(swigCPtr, this, value);
  }

  public short getPrn() {
    return CHC_ReceiverJNI.CHC_SatelliteInfo_prn_get(swigCPtr, this);
  }

  public void setElevation(short value) {
    CHC_ReceiverJNI.CHC_SatelliteInfo_elevation_set(swigCPtr, this, value);
  }

  public short getElevation() {
    return CHC_ReceiverJNI.CHC_SatelliteInfo_elevation_get(swigCPtr, this);
  }

  public void setAzimuth(int value) {
    CHC_ReceiverJNI.CHC_SatelliteInfo_azimuth_set(swigCPtr, this, value);
  }

  public int getAzimuth() {
    return CHC_ReceiverJNI.CHC_SatelliteInfo_azimuth_get(swigCPtr, this);
  }

  public void setLocked(short value) {
    CHC_ReceiverJNI.CHC_SatelliteInfo_locked_set(swigCPtr, this, value);
  }

  public short getLocked() {
    return CHC_ReceiverJNI.CHC_SatelliteInfo_locked_get(swigCPtr, this);
  }

  public void setConstellation(CHC_SATELLITE_CONSTELLAION value) {
    CHC_ReceiverJNI.CHC_SatelliteInfo_constellation_set(swigCPtr, this, value.swigValue());
  }

  public CHC_SATELLITE_CONSTELLAION getConstellation() {
    return CHC_SATELLITE_CONSTELLAION.swigToEnum(CHC_ReceiverJNI.CHC_SatelliteInfo_constellation_get(swigCPtr, this));
  }

  public CHC_SatelliteInfo() {
    this(CHC_ReceiverJNI.new_CHC_SatelliteInfo(), true);
  }

}
