/*
 * Wraps a native record holding an int snr and a short grade, reached only through
 * CHC_ReceiverJNI. The no-argument constructor allocates and owns the record, and delete() or
 * finalize() frees it at most once.
 */
package com.velviro.gnss.sdk;

public class CHC_ModemSignal {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing native address. Passing false leaves the freeing to whoever allocated it,
   * and delete() then only forgets the address.
   */
  protected CHC_ModemSignal(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CHC_ModemSignal obj) {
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
        CHC_ReceiverJNI.delete_CHC_ModemSignal(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setSnr(int value) {
    CHC_ReceiverJNI.CHC_ModemSignal_snr_set(swigCPtr, this, value);
  }

  public int getSnr() {
    return CHC_ReceiverJNI.CHC_ModemSignal_snr_get(swigCPtr, this);
  }

  public void setGrade(short value) {
    CHC_ReceiverJNI.CHC_ModemSignal_grade_set(swigCPtr, this, value);
  }

  public short getGrade() {
    return CHC_ReceiverJNI.CHC_ModemSignal_grade_get(swigCPtr, this);
  }

  public CHC_ModemSignal() {
    this(CHC_ReceiverJNI.new_CHC_ModemSignal(), true);
  }

}
