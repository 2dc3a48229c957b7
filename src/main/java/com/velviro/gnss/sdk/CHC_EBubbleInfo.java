/*
 * Wraps a native record combining a sensor status, a nested dip-angle record, an int remainTime
 * and a calibration quality. Enum fields cross JNI as integer codes converted with swigValue() and
 * swigToEnum. The nested angle is passed and returned by native pointer wrapped in
 * CHC_EBubbleDipAngle.
 */
package com.velviro.gnss.sdk;

public class CHC_EBubbleInfo {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected CHC_EBubbleInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CHC_EBubbleInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CHC_ReceiverJNI.delete_CHC_EBubbleInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setStatus(CHC_EBUBBLE_SENSOR_STATUS value) {
    CHC_ReceiverJNI.CHC_EBubbleInfo_status_set(swigCPtr, this, value.swigValue());
  }

  public CHC_EBUBBLE_SENSOR_STATUS getStatus() {
    return CHC_EBUBBLE_SENSOR_STATUS.swigToEnum(CHC_ReceiverJNI.CHC_EBubbleInfo_status_get(swigCPtr, this));
  }

  public void setAngle(CHC_EBubbleDipAngle value) {
    // getCPtr turns a null argument into pointer 0 before the call. The argument object is passed
    // as well, so it stays reachable while native code reads it.
    CHC_ReceiverJNI.CHC_EBubbleInfo_angle_set(swigCPtr, this, CHC_EBubbleDipAngle.getCPtr(value), value);
  }

  public CHC_EBubbleDipAngle getAngle() {
    long cPtr = CHC_ReceiverJNI.CHC_EBubbleInfo_angle_get(swigCPtr, this);
    // The wrapper is created with ownership false, so deleting or finalizing it never calls
    // delete_CHC_EBubbleDipAngle; a 0 pointer yields null.
    return (cPtr == 0) ? null : new CHC_EBubbleDipAngle(cPtr, false);
  }

  public void setRemainTime(int value) {
    CHC_ReceiverJNI.CHC_EBubbleInfo_remainTime_set(swigCPtr, this, value);
  }

  public int getRemainTime() {
    return CHC_ReceiverJNI.CHC_EBubbleInfo_remainTime_get(swigCPtr, this);
  }

  public void setQuality(CHC_CALIBRATION_QUALITY value) {
    CHC_ReceiverJNI.CHC_EBubbleInfo_quality_set(swigCPtr, this, value.swigValue());
  }

  public CHC_CALIBRATION_QUALITY getQuality() {
    return CHC_CALIBRATION_QUALITY.swigToEnum(CHC_ReceiverJNI.CHC_EBubbleInfo_quality_get(swigCPtr, this));
  }

  public CHC_EBubbleInfo() {
    this(CHC_ReceiverJNI.new_CHC_EBubbleInfo(), true);
  }

}
