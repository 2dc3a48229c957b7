/*
 * Wraps a native struct with a short type plus a calibration result and a quality. The two enum
 * fields are stored natively as integer codes, converted with swigValue() on write and with
 * swigToEnum() on read.
 */
package com.velviro.gnss.sdk;

public class CHC_CalibrationQuality {
  /**
   * transient keeps the native address and the ownership flag out of Java serialization.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected CHC_CalibrationQuality(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CHC_CalibrationQuality obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CHC_ReceiverJNI.delete_CHC_CalibrationQuality(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setType(short value) {
    CHC_ReceiverJNI.CHC_CalibrationQuality_type_set(swigCPtr, this, value);
  }

  public short getType() {
    return CHC_ReceiverJNI.CHC_CalibrationQuality_type_get(swigCPtr, this);
  }

  /**
   * A null argument throws NullPointerException from value.swigValue() before any native call is
   * made.
   */
  public void setResult(CHC_GSENSOR_CALIBRATE_RESULT value) {
    CHC_ReceiverJNI.CHC_CalibrationQuality_result_set(swigCPtr, this, value.swigValue());
  }

  /**
   * If the native field holds a code with no matching constant, swigToEnum throws
   * IllegalArgumentException instead of returning null.
   */
  public CHC_GSENSOR_CALIBRATE_RESULT getResult() {
    return CHC_GSENSOR_CALIBRATE_RESULT.swigToEnum(CHC_ReceiverJNI.CHC_CalibrationQuality_result_get(swigCPtr, this));
  }

  public void setQuality(CHC_CALIBRATION_QUALITY value) {
    CHC_ReceiverJNI.CHC_CalibrationQuality_quality_set(swigCPtr, this, value.swigValue());
  }

  public CHC_CALIBRATION_QUALITY getQuality() {
    return CHC_CALIBRATION_QUALITY.swigToEnum(CHC_ReceiverJNI.CHC_CalibrationQuality_quality_get(swigCPtr, this));
  }

  public CHC_CalibrationQuality() {
    this(CHC_ReceiverJNI.new_CHC_CalibrationQuality(), true);
  }

}
