/*
 * Wraps a native record of four strings (dialNumber, account, password and apn) that are read and
 * written through CHC_ReceiverJNI, with no copy kept in Java fields. The no-argument constructor
 * allocates and owns the record. delete() or finalize() frees it once, and a wrapper built with
 * ownership false never frees it.
 */
package com.velviro.gnss.sdk;

public class CHC_ModemDialParams {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected CHC_ModemDialParams(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CHC_ModemDialParams obj) {
    return (obj == null) ? 0 :obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native free and the address is zeroed after it, so repeated
   * delete() calls, including the later one from finalize(), do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CHC_ReceiverJNI.delete_CHC_ModemDialParams(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setDialNumber(String value) {
    CHC_ReceiverJNI.CHC_ModemDialParams_dialNumber_set(swigCPtr, this, value);
  }

  public String getDialNumber() {
    return CHC_ReceiverJNI.CHC_ModemDialParams_dialNumber_get(swigCPtr, this);
  }

  public void setAccount(String value) {
    CHC_ReceiverJNI.CHC_ModemDialParams_account_set(swigCPtr, this, value);
  }

  public String getAccount() {
    return CHC_ReceiverJNI.CHC_ModemDialParams_account_get(swigCPtr, this);
  }

  public void setPassword(String value) {
    CHC_ReceiverJNI.CHC_ModemDialParams_password_set(swigCPtr, this, value);
  }

  public String getPassword() {
    return CHC_ReceiverJNI.CHC_ModemDialParams_password_get(swigCPtr, this);
  }

  public void setApn(String value) {
    CHC_ReceiverJNI.CHC_ModemDialParams_apn_set(swigCPtr, this, value);
  }

  public String getApn() {
    return CHC_ReceiverJNI.CHC_ModemDialParams_apn_get(swigCPtr, this);
  }

  public CHC_ModemDialParams() {
    this(CHC_ReceiverJNI.new_CHC_ModemDialParams(), true);
  }

}
