/*
 * Wraps a native struct with a phone number string and a short isBaseMode value, each read and
 * written through CHC_ReceiverJNI calls keyed by swigCPtr.
 */
package com.velviro.gnss.sdk;

public class CHC_CSDInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected CHC_CSDInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CHC_CSDInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * A wrapper built with cMemoryOwn false only forgets its pointer here and leaves the native
   * struct to its owner.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CHC_ReceiverJNI.delete_CHC_CSDInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setPhoneNumber(String value) {
    CHC_ReceiverJNI.CHC_CSDInfo_phoneNumber_set(swigCPtr, this, value);
  }

  public String getPhoneNumber() {
    return CHC_ReceiverJNI.CHC_CSDInfo_phoneNumber_get(swigCPtr, this);
  }

  /**
   * The value travels as a Java short, and nothing here limits its range.
   */
  public void setIsBaseMode(short value) {
    CHC_ReceiverJNI.CHC_CSDInfo_isBaseMode_set(swigCPtr, this, value);
  }

  public short getIsBaseMode() {
    return CHC_ReceiverJNI.CHC_CSDInfo_isBaseMode_get(swigCPtr, this);
  }

  public CHC_CSDInfo() {
    this(CHC_ReceiverJNI.new_CHC_CSDInfo(), true);
  }

}
