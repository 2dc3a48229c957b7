/*
 * Holds a native record of an antenna height and a CHC_FILE_RECORD_SURVEY_METHOD, reached through
 * the address in swigCPtr. Accessors forward that address to CHC_ReceiverJNI, and delete frees the
 * record only when swigCMemOwn is set.
 */
package com.velviro.gnss.sdk;

public class CHC_PPKAntenaInfo {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected CHC_PPKAntenaInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CHC_PPKAntenaInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CHC_ReceiverJNI.delete_CHC_PPKAntenaInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setHeight(float value) {
    CHC_ReceiverJNI.CHC_PPKAntenaInfo_height_set(swigCPtr, this, value);
  }

  public float getHeight() {
    return CHC_ReceiverJNI.CHC_PPKAntenaInfo_height_get(swigCPtr, this);
  }

  /**
   * Passing null throws NullPointerException from swigValue() before any native call.
   */
  public void setSurveyMethod(CHC_FILE_RECORD_SURVEY_METHOD value) {
    CHC_ReceiverJNI.CHC_PPKAntenaInfo_surveyMethod_set(swigCPtr, this, value.swigValue());
  }

  /**
   * Throws IllegalArgumentException if the native field holds a code that no constant defines.
   */
  public CHC_FILE_RECORD_SURVEY_METHOD getSurveyMethod() {
    return CHC_FILE_RECORD_SURVEY_METHOD.swigToEnum(CHC_ReceiverJNI.CHC_PPKAntenaInfo_surveyMethod_get(swigCPtr, this));
  }

  public CHC_PPKAntenaInfo() {
    this(CHC_ReceiverJNI.new_CHC_PPKAntenaInfo(), true);
  }

}
