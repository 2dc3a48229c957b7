/*
 * Wraps a native record that pairs one constellation with an enable flag, so callers can read or
 * change each field through the native bridge. The public constructor allocates the record and
 * owns it; the protected one wraps an existing address and owns it only when told to. delete()
 * frees an owned record once and zeroes the address, and finalize calls delete when the object is
 * collected.
 */
package com.velviro.gnss.sdk;

public class CHC_SatelliteConstControl {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected CHC_SatelliteConstControl(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CHC_SatelliteConstControl obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CHC_ReceiverJNI.delete_CHC_SatelliteConstControl(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setConstellation(CHC_SATELLITE_CONSTELLAION value) {
    CHC_ReceiverJNI.CHC_SatelliteConstControl_constellation_set(swigCPtr, this, value.swigValue());
  }

  public CHC_SATELLITE_CONSTELLAION getConstellation() {
    return CHC_SATELLITE_CONSTELLAION.swigToEnum(CHC_ReceiverJNI.CHC_SatelliteConstControl_constellation_get(swigCPtr, this));
  }

  public void setEnable(boolean value) {
    CHC_ReceiverJNI.CHC_SatelliteConstControl_enable_set(swigCPtr, this, value);
  }

  public boolean getEnable() {
    return CHC_ReceiverJNI.CHC_SatelliteConstControl_enable_get(swigCPtr, this);
  }

  public CHC_SatelliteConstControl() {
    this(CHC_ReceiverJNI.new_CHC_SatelliteConstControl(), true);
  }

}
