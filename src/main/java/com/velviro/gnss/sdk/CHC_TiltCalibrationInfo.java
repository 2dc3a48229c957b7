/*
 * Exposes a native record with a status, a progress value and two reserved chars. Its getters and
 * setters read and write the fields by address through CHC_ReceiverJNI. The no-argument
 * constructor allocates and owns the record, and delete frees it only if owned, and at most once.
 */
package com.velviro.gnss.sdk;

public class CHC_TiltCalibrationInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Takes over an existing native address. Ownership decides whether delete later frees it.
   */
  protected CHC_TiltCalibrationInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CHC_TiltCalibrationInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * After the first call swigCPtr is 0, so repeated calls and the call from finalize do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CHC_ReceiverJNI.delete_CHC_TiltCalibrationInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setStatus(short value) {
    CHC_ReceiverJNI.CHC_TiltCalibrationInfo_status_set(swigCPtr, this, value);
  }

  public short getStatus() {
    return CHC_ReceiverJNI.CHC_TiltCalibrationInfo_status_get(swigCPtr, this);
  }

  /**
   * The reserved fields cross as Java char, a 16-bit unsigned value. Values are passed as given,
   * with no checks on the Java side.
   */
  public void setReserved1(char value) {
    CHC_ReceiverJNI.CHC_TiltCalibrationInfo_reserved1_set(swigCPtr, this, value);
  }

  public char getReserved1() {
    return CHC_ReceiverJNI.CHC_TiltCalibrationInfo_reserved1_get(swigCPtr, this);
  }

  public void setReserved2(char value) {
    CHC_ReceiverJNI.CHC_TiltCalibrationInfo_reserved2_set(swigCPtr, this, value);
  }

  public char getReserved2() {
    return CHC_ReceiverJNI.CHC_TiltCalibrationInfo_reserved2_get(swigCPtr, this);
  }

  /**
   * Progress is a short, so Java accepts anything from -32768 to 32767 without checking its range.
   */
  public void setProgress(short value) {
    CHC_ReceiverJNI.CHC_TiltCalibrationInfo_progress_set(swigCPtr, this, value);
  }

  public short getProgress() {
    return CHC_ReceiverJNI.CHC_TiltCalibrationInfo_progress_get(swigCPtr, this);
  }

  /**
   * Allocates a fresh native record and marks it owned, so delete or finalize will free it.
   */
  public CHC_TiltCalibrationInfo() {
    this(CHC_ReceiverJNI.new_CHC_TiltCalibrationInfo(), true);
  }

}
