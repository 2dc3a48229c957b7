/*
 * Wraps a native record of float values (rms, the xx to zz terms and unitVariance) plus an int
 * epochNum. Every getter and setter reads or writes that native memory through CHC_ReceiverJNI
 * rather than Java fields. The public constructor allocates a record and owns it, while the
 * protected one wraps an existing address with whatever ownership flag it is given. Owned memory
 * is freed once, either by an explicit delete() or by finalize() at garbage collection.
 */
package com.velviro.gnss.sdk;

public class CHC_MatrixInfo {
  /**
   * Native address of the record; 0 means there is none, either because it was never set or
   * because delete() already released it.
   */
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the native record; delete() clears it before freeing, so
   * the free happens at most once.
   */
  protected transient boolean swigCMemOwn;

  protected CHC_MatrixInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, so an absent wrapper becomes address 0 instead of throwing.
   */
  protected static long getCPtr(CHC_MatrixInfo obj) {
    return (obj == null) ? 0 :obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that two threads, or a thread and the finalizer, cannot both see the pointer
   * set and free it twice. A wrapper that does not own its record only drops its address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CHC_ReceiverJNI.delete_CHC_MatrixInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setRms(float value) {
    CHC_ReceiverJNI.CHC_MatrixInfo_rms_set(swigCPtr, this, value);
  }

  public float getRms() {
    return CHC_ReceiverJNI.CHC_MatrixInfo_rms_get(swigCPtr, this);
  }

  public void setXx(float value) {
    CHC_ReceiverJNI.CHC_MatrixInfo_xx_set(swigCPtr, this, value);
  }

  public float getXx() {
    return CHC_ReceiverJNI.CHC_MatrixInfo_xx_get(swigCPtr, this);
  }

  public void setXy(float value) {
    CHC_ReceiverJNI.CHC_MatrixInfo_xy_set(swigCPtr, this, value);
  }

  public float getXy() {
    return CHC_ReceiverJNI.CHC_MatrixInfo_xy_get(swigCPtr, this);
  }

  public void setXz(float value) {
    CHC_ReceiverJNI.CHC_MatrixInfo_xz_set(swigCPtr, this, value);
  }

  public float getXz() {
    return CHC_ReceiverJNI.CHC_MatrixInfo_xz_get(swigCPtr, this);
  }

  public void setYy(float value) {
    CHC_ReceiverJNI.CHC_MatrixInfo_yy_set(swigCPtr, this, value);
  }

  public float getYy() {
    return CHC_ReceiverJNI.CHC_MatrixInfo_yy_get(swigCPtr, this);
  }

  public void setYz(float value) {
    CHC_ReceiverJNI.CHC_MatrixInfo_yz_set(swigCPtr, this, value);
  }

  public float getYz() {
    return CHC_ReceiverJNI.CHC_MatrixInfo_yz_get(swigCPtr, this);
  }

  public void setZz(float value) {
    CHC_ReceiverJNI.CHC_MatrixInfo_zz_set(swigCPtr, this, value);
  }

  public float getZz() {
    return CHC_ReceiverJNI.CHC_MatrixInfo_zz_get(swigCPtr, this);
  }

  public void setUnitVariance(float value) {
    CHC_ReceiverJNI.CHC_MatrixInfo_unitVariance_set(swigCPtr, this, value);
  }

  public float getUnitVariance() {
    return CHC_ReceiverJNI.CHC_MatrixInfo_unitVariance_get(swigCPtr, this);
  }

  public void setEpochNum(int value) {
    CHC_ReceiverJNI.CHC_MatrixInfo_epochNum_set(swigCPtr, this, value);
  }

  public int getEpochNum() {
    return CHC_ReceiverJNI.CHC_MatrixInfo_epochNum_get(swigCPtr, this);
  }

  /**
   * Allocates a fresh native record and takes ownership, so delete() or finalize() will free it.
   */
  public CHC_MatrixInfo() {
    this(CHC_ReceiverJNI.new_CHC_MatrixInfo(), true);
  }

}
