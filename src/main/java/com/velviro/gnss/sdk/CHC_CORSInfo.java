/*
 * Wraps a native struct that holds a user name, a password and a source as strings. Each accessor
 * hands swigCPtr and this wrapper to a CHC_ReceiverJNI native call, so the data lives on the
 * native side rather than in Java fields.
 */
package com.velviro.gnss.sdk;

public class CHC_CORSInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing native address, and cMemoryOwn decides whether delete() may release it.
   */
  protected CHC_CORSInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CHC_CORSInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CHC_ReceiverJNI.delete_CHC_CORSInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setUserName(String value) {
    CHC_ReceiverJNI.CHC_CORSInfo_userName_set(swigCPtr, this, value);
  }

  public String getUserName() {
    return CHC_ReceiverJNI.CHC_CORSInfo_userName_get(swigCPtr, this);
  }

  public void setPassword(String value) {
    CHC_ReceiverJNI.CHC_CORSInfo_password_set(swigCPtr, this, value);
  }

  public String getPassword() {
    return CHC_ReceiverJNI.CHC_CORSInfo_password_get(swigCPtr, this);
  }

  public void setSource(String value) {
    CHC_ReceiverJNI.CHC_CORSInfo_source_set(swigCPtr, this, value);
  }

  public String getSource() {
    return CHC_ReceiverJNI.CHC_CORSInfo_source_get(swigCPtr, this);
  }

  /**
   * Allocates a new native struct and takes ownership of it, so delete() or finalize() releases
   * it.
   */
  public CHC_CORSInfo() {
    this(CHC_ReceiverJNI.new_CHC_CORSInfo(), true);
  }

}
