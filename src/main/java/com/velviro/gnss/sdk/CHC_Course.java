/*
 * Holds a native record with float course and speed fields, reached only through CHC_ReceiverJNI
 * using the stored pointer; the no-argument constructor allocates and owns the record, and delete
 * frees it once, after which the pointer reads 0.
 */
package com.velviro.gnss.sdk;

public class CHC_Course {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected CHC_Course(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CHC_Course obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that a manual call and the finalizer cannot both pass the nonzero check and
   * free the record twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CHC_ReceiverJNI.delete_CHC_Course(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setCourse(float value) {
    CHC_ReceiverJNI.CHC_Course_course_set(swigCPtr, this, value);
  }

  public float getCourse() {
    return CHC_ReceiverJNI.CHC_Course_course_get(swigCPtr, this);
  }

  public void setSpeed(float value) {
    CHC_ReceiverJNI.CHC_Course_speed_set(swigCPtr, this, value);
  }

  public float getSpeed() {
    return CHC_ReceiverJNI.CHC_Course_speed_get(swigCPtr, this);
  }

  public CHC_Course() {
    this(CHC_ReceiverJNI.new_CHC_Course(), true);
  }

}
