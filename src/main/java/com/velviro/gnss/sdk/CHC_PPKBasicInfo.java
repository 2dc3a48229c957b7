/*
 * Exposes a native record with a GPS week, a seconds value, latitude, longitude and height through
 * plain getters and setters. Each one forwards swigCPtr and this to CHC_ReceiverJNI. The Java
 * object keeps no copy of the fields, so every read goes to native memory and sees any change made
 * there.
 */
package com.velviro.gnss.sdk;

public class CHC_PPKBasicInfo {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  /**
   * A wrapper built with cMemoryOwn false only borrows the record, so delete clears the pointer
   * without freeing it.
   */
  protected CHC_PPKBasicInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CHC_PPKBasicInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CHC_ReceiverJNI.delete_CHC_PPKBasicInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setGpsWeek(int value) {
    CHC_ReceiverJNI.CHC_PPKBasicInfo_gpsWeek_set(swigCPtr, this, value);
  }

  public int getGpsWeek() {
    return CHC_ReceiverJNI.CHC_PPKBasicInfo_gpsWeek_get(swigCPtr, this);
  }

  public void setSecs(double value) {
    CHC_ReceiverJNI.CHC_PPKBasicInfo_secs_set(swigCPtr, this, value);
  }

  public double getSecs() {
    return CHC_ReceiverJNI.CHC_PPKBasicInfo_secs_get(swigCPtr, this);
  }

  public void setLatitude(double value) {
    CHC_ReceiverJNI.CHC_PPKBasicInfo_latitude_set(swigCPtr, this, value);
  }

  public double getLatitude() {
    return CHC_ReceiverJNI.CHC_PPKBasicInfo_latitude_get(swigCPtr, this);
  }

  public void setLongitude(double value) {
    CHC_ReceiverJNI.CHC_PPKBasicInfo_longitude_set(swigCPtr, this, value);
  }

  public double getLongitude() {
    return CHC_ReceiverJNI.CHC_PPKBasicInfo_longitude_get(swigCPtr, this);
  }

  public void setHeight(double value) {
    CHC_ReceiverJNI.CHC_PPKBasicInfo_height_set(swigCPtr, this, value);
  }

  public double getHeight() {
    return CHC_ReceiverJNI.CHC_PPKBasicInfo_height_get(swigCPtr, this);
  }

  /**
   * Allocates a fresh native record and takes ownership of it, so delete or finalization frees it.
   */
  public CHC_PPKBasicInfo() {
    this(CHC_ReceiverJNI.new_CHC_PPKBasicInfo(), true);
  }

}
