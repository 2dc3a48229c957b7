/*
 * Wraps a native network-status record behind a Java object that holds its address in swigCPtr.
 * Every accessor forwards that address to CHC_ReceiverJNI, and the status and error enums cross
 * the boundary as their integer codes. The record is freed by delete, called explicitly or from
 * finalize, and only when swigCMemOwn is set.
 */
package com.velviro.gnss.sdk;

public class CHC_NetworkStatus {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected CHC_NetworkStatus(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CHC_NetworkStatus obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so an explicit call and the finalizer cannot both free the record. Clearing the
   * flag and zeroing the pointer make any repeat call do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CHC_ReceiverJNI.delete_CHC_NetworkStatus(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setCount(long value) {
    CHC_ReceiverJNI.CHC_NetworkStatus_count_set(swigCPtr, this, value);
  }

  public long getCount() {
    return CHC_ReceiverJNI.CHC_NetworkStatus_count_get(swigCPtr, this);
  }

  public void setStatus(CHC_NETWORK_STATUS value) {
    CHC_ReceiverJNI.CHC_NetworkStatus_status_set(swigCPtr, this, value.swigValue());
  }

  public CHC_NETWORK_STATUS getStatus() {
    return CHC_NETWORK_STATUS.swigToEnum(CHC_ReceiverJNI.CHC_NetworkStatus_status_get(swigCPtr, this));
  }

  public void setError(CHC_NETWORK_ERROR value) {
    CHC_ReceiverJNI.CHC_NetworkStatus_error_set(swigCPtr, this, value.swigValue());
  }

  public CHC_NETWORK_ERROR getError() {
    return CHC_NETWORK_ERROR.swigToEnum(CHC_ReceiverJNI.CHC_NetworkStatus_error_get(swigCPtr, this));
  }

  public CHC_NetworkStatus() {
    this(CHC_ReceiverJNI.new_CHC_NetworkStatus(), true);
  }

}
