/*
 * Java handle on a native magnetometer record. Its fields (good sample count, per-axis magnetic
 * readings, per-axis offsets and progress) are read and written on each call through
 * CHC_ReceiverJNI using the held pointer. Ownership decides whether delete() frees the record: the
 * public constructor owns it, while wrappers built with cMemoryOwn false only point at it.
 */
package com.velviro.gnss.sdk;

public class CHC_MagnetometerInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Keeps the pointer and ownership flag it is given and makes no native call.
   */
  protected CHC_MagnetometerInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CHC_MagnetometerInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete() at garbage collection for wrappers that were never deleted explicitly.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Frees only owned memory, and only once; after this every accessor passes a zero pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CHC_ReceiverJNI.delete_CHC_MagnetometerInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setGoodSample(short value) {
    CHC_ReceiverJNI.CHC_MagnetometerInfo_goodSample_set(swigCPtr, this, value);
  }

  public short getGoodSample() {
    return CHC_ReceiverJNI.CHC_MagnetometerInfo_goodSample_get(swigCPtr, this);
  }

  /**
   * Axis values use the Java short type, so they are signed and limited to the range -32768 to
   * 32767.
   */
  public void setXMag(short value) {
    CHC_ReceiverJNI.CHC_MagnetometerInfo_xMag_set(swigCPtr, this, value);
  }

  public short getXMag() {
    return CHC_ReceiverJNI.CHC_MagnetometerInfo_xMag_get(swigCPtr, this);
  }

  public void setYMag(short value) {
    CHC_ReceiverJNI.CHC_MagnetometerInfo_yMag_set(swigCPtr, this, value);
  }

  public short getYMag() {
    return CHC_ReceiverJNI.CHC_MagnetometerInfo_yMag_get(swigCPtr, this);
  }

  public void setZMag(short value) {
    CHC_ReceiverJNI.CHC_MagnetometerInfo_zMag_set(swigCPtr, this, value);
  }

  public short getZMag() {
    return CHC_ReceiverJNI.CHC_MagnetometerInfo_zMag_get(swigCPtr, this);
  }

  public void setXOffset(short value) {
    CHC_ReceiverJNI.CHC_MagnetometerInfo_xOffset_set(swigCPtr, this, value);
  }

  public short getXOffset() {
    return CHC_ReceiverJNI.CHC_MagnetometerInfo_xOffset_get(swigCPtr, this);
  }

  public void setYOffset(short value) {
    CHC_ReceiverJNI.CHC_MagnetometerInfo_yOffset_set(swigCPtr, this, value);
  }

  public short getYOffset() {
    return CHC_ReceiverJNI.CHC_MagnetometerInfo_yOffset_get(swigCPtr, this);
  }

  public void setZOffset(short value) {
    CHC_ReceiverJNI.CHC_MagnetometerInfo_zOffset_set(swigCPtr, this, value);
  }

  public short getZOffset() {
    return CHC_ReceiverJNI.CHC_MagnetometerInfo_zOffset_get(swigCPtr, this);
  }

  public void setProgress(short value) {
    CHC_ReceiverJNI.CHC_MagnetometerInfo_progress_set(swigCPtr, this, value);
  }

  public short getProgress() {
    return CHC_ReceiverJNI.CHC_MagnetometerInfo_progress_get(swigCPtr, this);
  }

  /**
   * Creates a fresh native record and owns it.
   */
  public CHC_MagnetometerInfo() {
    this(CHC_ReceiverJNI.new_CHC_MagnetometerInfo(), true);
  }

}
