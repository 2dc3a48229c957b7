/*
 * Wraps a native WIFI settings struct by handle, with SSID, password and password type fields.
 * Each getter and setter passes the handle and this object to CHC_ReceiverJNI. The password type
 * crosses the boundary as its integer code. The public constructor allocates a struct that this
 * object owns, and delete frees it only when it is owned.
 */
package com.velviro.gnss.sdk;

public class CHC_WIFIInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected CHC_WIFIInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CHC_WIFIInfo obj) {
    // A null object maps to handle 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clearing the ownership flag before the free and zeroing the handle afterwards make repeated
   * calls, including the one from finalize, free the struct at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CHC_ReceiverJNI.delete_CHC_WIFIInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setSsid(String value) {
    CHC_ReceiverJNI.CHC_WIFIInfo_ssid_set(swigCPtr, this, value);
  }

  public String getSsid() {
    return CHC_ReceiverJNI.CHC_WIFIInfo_ssid_get(swigCPtr, this);
  }

  public void setPassword(String value) {
    CHC_ReceiverJNI.CHC_WIFIInfo_password_set(swigCPtr, this, value);
  }

  public String getPassword() {
    return CHC_ReceiverJNI.CHC_WIFIInfo_password_get(swigCPtr, this);
  }

  public void setPasswordType(CHC_WIFI_PASSWORD_TYPE value) {
    // Passing null throws NullPointerException when swigValue() is called on it.
    CHC_ReceiverJNI.CHC_WIFIInfo_passwordType_set(swigCPtr, this, value.swigValue());
  }

  public CHC_WIFI_PASSWORD_TYPE getPasswordType() {
    return CHC_WIFI_PASSWORD_TYPE.swigToEnum(CHC_ReceiverJNI.CHC_WIFIInfo_passwordType_get(swigCPtr, this));
  }

  public CHC_WIFIInfo() {
    this(CHC_ReceiverJNI.new_CHC_WIFIInfo(), true);
  }

}
