/*
 * Wraps a native client WIFI parameter struct holding two length fields and two unsigned char
 * pointer fields, accessed by handle through CHC_ReceiverJNI. The public constructor allocates a
 * struct that this object owns, and delete frees it once.
 */
package com.velviro.gnss.sdk;

public class CHC_WIFI_PARA_CL {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected CHC_WIFI_PARA_CL(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CHC_WIFI_PARA_CL obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the free and the handle is zeroed after it, so later calls,
   * including the one from finalize, do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CHC_ReceiverJNI.delete_CHC_WIFI_PARA_CL(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setIdLen(long value) {
    CHC_ReceiverJNI.CHC_WIFI_PARA_CL_idLen_set(swigCPtr, this, value);
  }

  public long getIdLen() {
    return CHC_ReceiverJNI.CHC_WIFI_PARA_CL_idLen_get(swigCPtr, this);
  }

  /**
   * A null wrapper stores a pointer of 0, through getCPtr.
   */
  public void setUsrName(SWIGTYPE_p_unsigned_char value) {
    CHC_ReceiverJNI.CHC_WIFI_PARA_CL_UsrName_set(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(value));
  }

  /**
   * A stored pointer of 0 comes back as null. Otherwise the pointer comes back as a fresh
   * SWIGTYPE_p_unsigned_char, and that class has no delete.
   */
  public SWIGTYPE_p_unsigned_char getUsrName() {
    long cPtr = CHC_ReceiverJNI.CHC_WIFI_PARA_CL_UsrName_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  /**
   * The length setters and the pointer setters are separate calls, and nothing in this class
   * checks one against the other.
   */
  public void setPassLen(long value) {
    CHC_ReceiverJNI.CHC_WIFI_PARA_CL_passLen_set(swigCPtr, this, value);
  }

  public long getPassLen() {
    return CHC_ReceiverJNI.CHC_WIFI_PARA_CL_passLen_get(swigCPtr, this);
  }

  public void setPasswd(SWIGTYPE_p_unsigned_char value) {
    CHC_ReceiverJNI.CHC_WIFI_PARA_CL_Passwd_set(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_unsigned_char getPasswd() {
    long cPtr = CHC_ReceiverJNI.CHC_WIFI_PARA_CL_Passwd_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  public CHC_WIFI_PARA_CL() {
    this(CHC_ReceiverJNI.new_CHC_WIFI_PARA_CL(), true);
  }

}
