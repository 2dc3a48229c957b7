/*
 * Wraps a native work mode status struct with a mode switch status code and a numeric error code.
 * Both are read and written by handle through CHC_ReceiverJNI. The public constructor allocates a
 * struct that this object owns, and delete frees it once and then zeroes the handle.
 */
package com.velviro.gnss.sdk;

public class CHC_WorkModeStatus {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected CHC_WorkModeStatus(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CHC_WorkModeStatus obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Because ownership is cleared before the free, repeated calls and the call from finalize
   * release the struct at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CHC_ReceiverJNI.delete_CHC_WorkModeStatus(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setModeStatus(CHC_SWITCH_OPERATING_MODE_STATUS value) {
    CHC_ReceiverJNI.CHC_WorkModeStatus_modeStatus_set(swigCPtr, this, value.swigValue());
  }

  public CHC_SWITCH_OPERATING_MODE_STATUS getModeStatus() {
    // The stored code is decoded by CHC_SWITCH_OPERATING_MODE_STATUS.swigToEnum, and a code that
    // matches no constant makes that call throw.
    return CHC_SWITCH_OPERATING_MODE_STATUS.swigToEnum(CHC_ReceiverJNI.CHC_WorkModeStatus_modeStatus_get(swigCPtr, this));
  }

  /**
   * The error code is held in a Java long.
   */
  public void setErrorCode(long value) {
    CHC_ReceiverJNI.CHC_WorkModeStatus_errorCode_set(swigCPtr, this, value);
  }

  public long getErrorCode() {
    return CHC_ReceiverJNI.CHC_WorkModeStatus_errorCode_get(swigCPtr, this);
  }

  public CHC_WorkModeStatus() {
    this(CHC_ReceiverJNI.new_CHC_WorkModeStatus(), true);
  }

}
