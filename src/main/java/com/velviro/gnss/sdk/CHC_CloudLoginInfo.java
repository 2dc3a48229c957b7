/*
 * Wraps a native login record. The account, password, serial number, registration code and
 * reserved field are each exchanged as a CHC_StringStruct. The registration date is split into an
 * int year and a short month and day. Every accessor forwards swigCPtr and this wrapper to
 * CHC_ReceiverJNI. The string getters return wrappers built with ownership false, or null when the
 * native side returns a zero pointer.
 */
package com.velviro.gnss.sdk;

public class CHC_CloudLoginInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected CHC_CloudLoginInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CHC_CloudLoginInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Because finalize() also calls this method, an owned record is released at most once. The flag
   * is cleared before the native delete and the pointer is zeroed after it, and synchronized keeps
   * two threads from both passing the checks.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CHC_ReceiverJNI.delete_CHC_CloudLoginInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setAccount(CHC_StringStruct value) {
    CHC_ReceiverJNI.CHC_CloudLoginInfo_account_set(swigCPtr, this, CHC_StringStruct.getCPtr(value), value);
  }

  public CHC_StringStruct getAccount() {
    // Each string getter allocates a fresh wrapper on every call, so two calls never return the
    // same Java object.
    long cPtr = CHC_ReceiverJNI.CHC_CloudLoginInfo_account_get(swigCPtr, this);
    return (cPtr == 0) ? null : new CHC_StringStruct(cPtr, false);
  }

  public void setPassword(CHC_StringStruct value) {
    CHC_ReceiverJNI.CHC_CloudLoginInfo_password_set(swigCPtr, this, CHC_StringStruct.getCPtr(value), value);
  }

  public CHC_StringStruct getPassword() {
    long cPtr = CHC_ReceiverJNI.CHC_CloudLoginInfo_password_get(swigCPtr, this);
    return (cPtr == 0) ? null : new CHC_StringStruct(cPtr, false);
  }

  public void setSn(CHC_StringStruct value) {
    CHC_ReceiverJNI.CHC_CloudLoginInfo_sn_set(swigCPtr, this, CHC_StringStruct.getCPtr(value), value);
  }

  public CHC_StringStruct getSn() {
    long cPtr = CHC_ReceiverJNI.CHC_CloudLoginInfo_sn_get(swigCPtr, this);
    return (cPtr == 0) ? null : new CHC_StringStruct(cPtr, false);
  }

  public void setRegCode(CHC_StringStruct value) {
    CHC_ReceiverJNI.CHC_CloudLoginInfo_regCode_set(swigCPtr, this, CHC_StringStruct.getCPtr(value), value);
  }

  public CHC_StringStruct getRegCode() {
    long cPtr = CHC_ReceiverJNI.CHC_CloudLoginInfo_regCode_get(swigCPtr, this);
    return (cPtr == 0) ? null : new CHC_StringStruct(cPtr, false);
  }

  /**
   * Year, month and day are stored as separate fields, and nothing here checks that they form a
   * valid date. Month and day travel as Java short.
   */
  public void setRegYear(int value) {
    CHC_ReceiverJNI.CHC_CloudLoginInfo_regYear_set(swigCPtr, this, value);
  }

  public int getRegYear() {
    return CHC_ReceiverJNI.CHC_CloudLoginInfo_regYear_get(swigCPtr, this);
  }

  public void setRegMonth(short value) {
    CHC_ReceiverJNI.CHC_CloudLoginInfo_regMonth_set(swigCPtr, this, value);
  }

  public short getRegMonth() {
    return CHC_ReceiverJNI.CHC_CloudLoginInfo_regMonth_get(swigCPtr, this);
  }

  public void setRegDay(short value) {
    CHC_ReceiverJNI.CHC_CloudLoginInfo_regDay_set(swigCPtr, this, value);
  }

  public short getRegDay() {
    return CHC_ReceiverJNI.CHC_CloudLoginInfo_regDay_get(swigCPtr, this);
  }

  public void setReserved(CHC_StringStruct value) {
    CHC_ReceiverJNI.CHC_CloudLoginInfo_reserved_set(swigCPtr, this, CHC_StringStruct.getCPtr(value), value);
  }

  public CHC_StringStruct getReserved() {
    long cPtr = CHC_ReceiverJNI.CHC_CloudLoginInfo_reserved_get(swigCPtr, this);
    return (cPtr == 0) ? null : new CHC_StringStruct(cPtr, false);
  }

  /**
   * Creates a new native record owned by this wrapper, so delete() or finalization releases it.
   */
  public CHC_CloudLoginInfo() {
    this(CHC_ReceiverJNI.new_CHC_CloudLoginInfo(), true);
  }

}
