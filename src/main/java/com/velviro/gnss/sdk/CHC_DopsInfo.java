/*
 * Exposes a native record of five double values (pDop, hDop, vDop, tDop and gDop) as getter and
 * setter pairs that each pass the stored pointer and this wrapper to CHC_ReceiverJNI. The object
 * holds no values itself and every read goes to native memory, so a value set through one wrapper
 * is seen by any other wrapper sharing the same pointer.
 */
package com.velviro.gnss.sdk;

public class CHC_DopsInfo {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected CHC_DopsInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CHC_DopsInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CHC_ReceiverJNI.delete_CHC_DopsInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setPDop(double value) {
    // Passing this alongside the pointer keeps the wrapper reachable during the native call, so
    // its finalizer cannot free the record midway.
    CHC_ReceiverJNI.CHC_DopsInfo_pDop_set(swigCPtr, this, value);
  }

  public double getPDop() {
    return CHC_ReceiverJNI.CHC_DopsInfo_pDop_get(swigCPtr, this);
  }

  public void setHDop(double value) {
    CHC_ReceiverJNI.CHC_DopsInfo_hDop_set(swigCPtr, this, value);
  }

  public double getHDop() {
    return CHC_ReceiverJNI.CHC_DopsInfo_hDop_get(swigCPtr, this);
  }

  public void setVDop(double value) {
    CHC_ReceiverJNI.CHC_DopsInfo_vDop_set(swigCPtr, this, value);
  }

  public double getVDop() {
    return CHC_ReceiverJNI.CHC_DopsInfo_vDop_get(swigCPtr, this);
  }

  public void setTDop(double value) {
    CHC_ReceiverJNI.CHC_DopsInfo_tDop_set(swigCPtr, this, value);
  }

  public double getTDop() {
    return CHC_ReceiverJNI.CHC_DopsInfo_tDop_get(swigCPtr, this);
  }

  public void setGDop(double value) {
    CHC_ReceiverJNI.CHC_DopsInfo_gDop_set(swigCPtr, this, value);
  }

  public double getGDop() {
    return CHC_ReceiverJNI.CHC_DopsInfo_gDop_get(swigCPtr, this);
  }

  public CHC_DopsInfo() {
    this(CHC_ReceiverJNI.new_CHC_DopsInfo(), true);
  }

}
