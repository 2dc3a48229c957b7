/*
 * Wraps a native record of two satellite counts, the total and the number used, each read and
 * written directly across the native bridge. The public constructor allocates an owned record.
 * delete() frees it once, then zeroes the address so later calls and finalize skip the free.
 */
package com.velviro.gnss.sdk;

public class CHC_SatelliteNumber {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected CHC_SatelliteNumber(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, so a missing object reaches native code as a null address.
   */
  protected static long getCPtr(CHC_SatelliteNumber obj) {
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
        CHC_ReceiverJNI.delete_CHC_SatelliteNumber(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setSatNum(long value) {
    CHC_ReceiverJNI.CHC_SatelliteNumber_satNum_set(swigCPtr, this, value);
  }

  public long getSatNum() {
    return CHC_ReceiverJNI.CHC_SatelliteNumber_satNum_get(swigCPtr, this);
  }

  public void setSatUsedNum(long value) {
    CHC_ReceiverJNI.CHC_SatelliteNumber_satUsedNum_set(swigCPtr, this, value);
  }

  public long getSatUsedNum() {
    return CHC_ReceiverJNI.CHC_SatelliteNumber_satUsedNum_get(swigCPtr, this);
  }

  public CHC_SatelliteNumber() {
    this(CHC_ReceiverJNI.new_CHC_SatelliteNumber(), true);
  }

}
