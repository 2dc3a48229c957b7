/*
 * Wraps a native record of five double values named hpre, vpre, xpre, ypre and rms, each read and
 * written directly through the native bridge with no copy kept in Java. The public constructor
 * allocates and owns the record; the protected one wraps an address and owns it only when told to.
 * delete() frees an owned record exactly once: it clears the flag before the call and zeroes the
 * address after it. finalize calls delete when the object is collected.
 */
package com.velviro.gnss.sdk;

public class CHC_SatellitePrecision {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected CHC_SatellitePrecision(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, which lets callers pass a missing object as a null address.
   */
  protected static long getCPtr(CHC_SatellitePrecision obj) {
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
        CHC_ReceiverJNI.delete_CHC_SatellitePrecision(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setHpre(double value) {
    CHC_ReceiverJNI.CHC_SatellitePrecision_hpre_set(swigCPtr, this, value);
  }

  public double getHpre() {
    return CHC_ReceiverJNI.CHC_SatellitePrecision_hpre_get(swigCPtr, this);
  }

  public void setVpre(double value) {
    CHC_ReceiverJNI.CHC_SatellitePrecision_vpre_set(swigCPtr, this, value);
  }

  public double getVpre() {
    return CHC_ReceiverJNI.CHC_SatellitePrecision_vpre_get(swigCPtr, this);
  }

  public void setXpre(double value) {
    CHC_ReceiverJNI.CHC_SatellitePrecision_xpre_set(swigCPtr, this, value);
  }

  public double getXpre() {
    return CHC_ReceiverJNI.CHC_SatellitePrecision_xpre_get(swigCPtr, this);
  }

  public void setYpre(double value) {
    CHC_ReceiverJNI.CHC_SatellitePrecision_ypre_set(swigCPtr, this, value);
  }

  public double getYpre() {
    return CHC_ReceiverJNI.CHC_SatellitePrecision_ypre_get(swigCPtr, this);
  }

  public void setRms(double value) {
    CHC_ReceiverJNI.CHC_SatellitePrecision_rms_set(swigCPtr, this, value);
  }

  public double getRms() {
    return CHC_ReceiverJNI.CHC_SatellitePrecision_rms_get(swigCPtr, this);
  }

  public CHC_SatellitePrecision() {
    this(CHC_ReceiverJNI.new_CHC_SatellitePrecision(), true);
  }

}
