/*
 * Wraps a native record of a count plus a dial status and a dial error. Both enums are stored
 * natively as integers and converted with swigValue and swigToEnum. Accessors go through
 * CHC_ReceiverJNI, and the record is freed once by delete() or finalize(), only if this wrapper
 * owns it.
 */
package com.velviro.gnss.sdk;

public class CHC_ModemDialStatus {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected CHC_ModemDialStatus(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CHC_ModemDialStatus obj) {
    return (obj == null) ? 0 :obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CHC_ReceiverJNI.delete_CHC_ModemDialStatus(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setCount(long value) {
    CHC_ReceiverJNI.CHC_ModemDialStatus_count_set(swigCPtr, this, value);
  }

  public long getCount() {
    return CHC_ReceiverJNI.CHC_ModemDialStatus_count_get(swigCPtr, this);
  }

  /**
   * A null status throws NullPointerException when swigValue() is called on it.
   */
  public void setStatus(CHC_MODEM_DIAL_STATUS value) {
    CHC_ReceiverJNI.CHC_ModemDialStatus_status_set(swigCPtr, this, value.swigValue());
  }

  /**
   * swigToEnum throws IllegalArgumentException when the native integer matches none of the
   * CHC_MODEM_DIAL_STATUS constants; getError behaves the same way for its own enum.
   */
  public CHC_MODEM_DIAL_STATUS getStatus() {
    return CHC_MODEM_DIAL_STATUS.swigToEnum(CHC_ReceiverJNI.CHC_ModemDialStatus_status_get(swigCPtr, this));
  }

  public void setError(CHC_MODEM_DIAL_ERROR value) {
    CHC_ReceiverJNI.CHC_ModemDialStatus_error_set(swigCPtr, this, value.swigValue());
  }

  public CHC_MODEM_DIAL_ERROR getError() {
    return CHC_MODEM_DIAL_ERROR.swigToEnum(CHC_ReceiverJNI.CHC_ModemDialStatus_error_get(swigCPtr, this));
  }

  public CHC_ModemDialStatus() {
    this(CHC_ReceiverJNI.new_CHC_ModemDialStatus(), true);
  }

}
