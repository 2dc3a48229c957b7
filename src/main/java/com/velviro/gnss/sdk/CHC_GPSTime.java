/*
 * Holds a week count and a seconds value in a native record reached through a long handle, with
 * each accessor forwarding to a CHC_ReceiverJNI call.
 */
package com.velviro.gnss.sdk;

public class CHC_GPSTime {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected CHC_GPSTime(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CHC_GPSTime obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the record only when this wrapper owns it, then zeroes the handle, so finalize after an
   * explicit delete frees nothing more.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CHC_ReceiverJNI.delete_CHC_GPSTime(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setWeek(long value) {
    CHC_ReceiverJNI.CHC_GPSTime_week_set(swigCPtr, this, value);
  }

  public long getWeek() {
    return CHC_ReceiverJNI.CHC_GPSTime_week_get(swigCPtr, this);
  }

  public void setSec(long value) {
    CHC_ReceiverJNI.CHC_GPSTime_sec_set(swigCPtr, this, value);
  }

  public long getSec() {
    return CHC_ReceiverJNI.CHC_GPSTime_sec_get(swigCPtr, this);
  }

  public CHC_GPSTime() {
    this(CHC_ReceiverJNI.new_CHC_GPSTime(), true);
  }

}
