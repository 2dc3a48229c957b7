/*
 * Wraps a native record holding four double values (dx, dy, dh, tiltAngle) behind a Java object
 * that stores only a native pointer and an ownership flag. The public constructor allocates the
 * record through CHC_ReceiverJNI and owns it. Each getter and setter forwards the pointer to a
 * matching JNI call, and delete or finalization releases owned memory once.
 */
package com.velviro.gnss.sdk;

public class CHC_Compensationinfo {
  /**
   * True only when this wrapper must free the native record. It is cleared in delete before the
   * free call, so a second delete cannot free it again.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected CHC_Compensationinfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CHC_Compensationinfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CHC_ReceiverJNI.delete_CHC_Compensationinfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setDx(double value) {
    CHC_ReceiverJNI.CHC_Compensationinfo_dx_set(swigCPtr, this, value);
  }

  public double getDx() {
    return CHC_ReceiverJNI.CHC_Compensationinfo_dx_get(swigCPtr, this);
  }

  public void setDy(double value) {
    CHC_ReceiverJNI.CHC_Compensationinfo_dy_set(swigCPtr, this, value);
  }

  public double getDy() {
    return CHC_ReceiverJNI.CHC_Compensationinfo_dy_get(swigCPtr, this);
  }

  public void setDh(double value) {
    CHC_ReceiverJNI.CHC_Compensationinfo_dh_set(swigCPtr, this, value);
  }

  public double getDh() {
    return CHC_ReceiverJNI.CHC_Compensationinfo_dh_get(swigCPtr, this);
  }

  public void setTiltAngle(double value) {
    CHC_ReceiverJNI.CHC_Compensationinfo_tiltAngle_set(swigCPtr, this, value);
  }

  public double getTiltAngle() {
    return CHC_ReceiverJNI.CHC_Compensationinfo_tiltAngle_get(swigCPtr, this);
  }

  public CHC_Compensationinfo() {
    this(CHC_ReceiverJNI.new_CHC_Compensationinfo(), true);
  }

}
