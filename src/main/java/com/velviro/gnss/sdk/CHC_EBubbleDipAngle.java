/*
 * Wraps a native record of three int angles (roll, pitch and azimuth) plus the floats magVar and
 * magDis. The public constructor allocates and owns the record. CHC_EBubbleInfo.getAngle builds an
 * instance with ownership false, so delete on it only clears the pointer. getCPtr lets
 * CHC_EBubbleInfo.setAngle pass the record's pointer, with 0 for null.
 */
package com.velviro.gnss.sdk;

public class CHC_EBubbleDipAngle {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected CHC_EBubbleDipAngle(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CHC_EBubbleDipAngle obj) {
    // Returns 0 for a null wrapper and also for one already deleted, since delete sets the pointer
    // to 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CHC_ReceiverJNI.delete_CHC_EBubbleDipAngle(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * No range check is made on the Java side; the int goes straight to native code.
   */
  public void setRollAngle(int value) {
    CHC_ReceiverJNI.CHC_EBubbleDipAngle_rollAngle_set(swigCPtr, this, value);
  }

  public int getRollAngle() {
    return CHC_ReceiverJNI.CHC_EBubbleDipAngle_rollAngle_get(swigCPtr, this);
  }

  public void setPitchAngle(int value) {
    CHC_ReceiverJNI.CHC_EBubbleDipAngle_pitchAngle_set(swigCPtr, this, value);
  }

  public int getPitchAngle() {
    return CHC_ReceiverJNI.CHC_EBubbleDipAngle_pitchAngle_get(swigCPtr, this);
  }

  public void setAzimuthAngle(int value) {
    CHC_ReceiverJNI.CHC_EBubbleDipAngle_azimuthAngle_set(swigCPtr, this, value);
  }

  public int getAzimuthAngle() {
    return CHC_ReceiverJNI.CHC_EBubbleDipAngle_azimuthAngle_get(swigCPtr, this);
  }

  public void setMagVar(float value) {
    CHC_ReceiverJNI.CHC_EBubbleDipAngle_magVar_set(swigCPtr, this, value);
  }

  public float getMagVar() {
    return CHC_ReceiverJNI.CHC_EBubbleDipAngle_magVar_get(swigCPtr, this);
  }

  public void setMagDis(float value) {
    CHC_ReceiverJNI.CHC_EBubbleDipAngle_magDis_set(swigCPtr, this, value);
  }

  public float getMagDis() {
    return CHC_ReceiverJNI.CHC_EBubbleDipAngle_magDis_get(swigCPtr, this);
  }

  public CHC_EBubbleDipAngle() {
    this(CHC_ReceiverJNI.new_CHC_EBubbleDipAngle(), true);
  }

}
