/*
 * Java handle on a native file-record header struct. Each accessor passes the held native pointer,
 * plus this object, to a CHC_ReceiverJNI call. Enum fields cross as integer codes through
 * swigValue and swigToEnum, and the time field crosses as a CHC_Time pointer. The public
 * constructor allocates the struct and owns it, and delete, called directly or from finalize,
 * frees it once.
 */
package com.velviro.gnss.sdk;

public class CHC_FileRecordFileHeader {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected CHC_FileRecordFileHeader(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CHC_FileRecordFileHeader obj) {
    // A null header is passed to native code as pointer 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared before the native delete and the pointer is zeroed afterwards, so a
        // second delete or a later finalize frees nothing more.
        swigCMemOwn = false;
        CHC_ReceiverJNI.delete_CHC_FileRecordFileHeader(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setAntHeight(float value) {
    CHC_ReceiverJNI.CHC_FileRecordFileHeader_antHeight_set(swigCPtr, this, value);
  }

  public float getAntHeight() {
    return CHC_ReceiverJNI.CHC_FileRecordFileHeader_antHeight_get(swigCPtr, this);
  }

  public void setAnteType(String value) {
    CHC_ReceiverJNI.CHC_FileRecordFileHeader_anteType_set(swigCPtr, this, value);
  }

  public String getAnteType() {
    return CHC_ReceiverJNI.CHC_FileRecordFileHeader_anteType_get(swigCPtr, this);
  }

  public void setDeviceId(String value) {
    CHC_ReceiverJNI.CHC_FileRecordFileHeader_deviceId_set(swigCPtr, this, value);
  }

  public String getDeviceId() {
    return CHC_ReceiverJNI.CHC_FileRecordFileHeader_deviceId_get(swigCPtr, this);
  }

  public void setModel(String value) {
    CHC_ReceiverJNI.CHC_FileRecordFileHeader_model_set(swigCPtr, this, value);
  }

  public String getModel() {
    return CHC_ReceiverJNI.CHC_FileRecordFileHeader_model_get(swigCPtr, this);
  }

  public void setOemType(CHC_OEM_TYPE value) {
    // A null enum throws NullPointerException here, before any native call is made.
    CHC_ReceiverJNI.CHC_FileRecordFileHeader_oemType_set(swigCPtr, this, value.swigValue());
  }

  public CHC_OEM_TYPE getOemType() {
    return CHC_OEM_TYPE.swigToEnum(CHC_ReceiverJNI.CHC_FileRecordFileHeader_oemType_get(swigCPtr, this));
  }

  public void setSurveyMethod(CHC_FILE_RECORD_SURVEY_METHOD value) {
    CHC_ReceiverJNI.CHC_FileRecordFileHeader_surveyMethod_set(swigCPtr, this, value.swigValue());
  }

  public CHC_FILE_RECORD_SURVEY_METHOD getSurveyMethod() {
    return CHC_FILE_RECORD_SURVEY_METHOD.swigToEnum(CHC_ReceiverJNI.CHC_FileRecordFileHeader_surveyMethod_get(swigCPtr, this));
  }

  public void setTime(CHC_Time value) {
    CHC_ReceiverJNI.CHC_FileRecordFileHeader_time_set(swigCPtr, this, CHC_Time.getCPtr(value), value);
  }

  public CHC_Time getTime() {
    long cPtr = CHC_ReceiverJNI.CHC_FileRecordFileHeader_time_get(swigCPtr, this);
    // A zero pointer gives null; otherwise the wrapper is built without ownership of the memory it
    // points to.
    return (cPtr == 0) ? null : new CHC_Time(cPtr, false);
  }

  public CHC_FileRecordFileHeader() {
    // Allocates a new native struct and marks this wrapper as its owner.
    this(CHC_ReceiverJNI.new_CHC_FileRecordFileHeader(), true);
  }

}
