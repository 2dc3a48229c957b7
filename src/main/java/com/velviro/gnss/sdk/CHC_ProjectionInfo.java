/*
 * Carries projection parameters in a native record: a CHC_PROJECTION_TYPE, latitude and longitude,
 * a scale factor, east and north values, an azimuth, the arsg, laSp1 and laSp2 values, and a
 * rectification flag. Every accessor forwards swigCPtr and this to CHC_ReceiverJNI. The type
 * crosses as its integer code, the flag as a short, and the rest as doubles. The public
 * constructor allocates a record that this wrapper owns; the protected one takes an address and an
 * ownership flag from the caller.
 */
package com.velviro.gnss.sdk;

public class CHC_ProjectionInfo {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected CHC_ProjectionInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CHC_ProjectionInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized because finalize may call it on the finalizer thread while the owner also calls
   * it. The flag is cleared before the native free and the pointer is zeroed after it, so the
   * record is freed at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CHC_ReceiverJNI.delete_CHC_ProjectionInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * A null value throws NullPointerException from swigValue() before the native call.
   */
  public void setProjectionType(CHC_PROJECTION_TYPE value) {
    CHC_ReceiverJNI.CHC_ProjectionInfo_projectionType_set(swigCPtr, this, value.swigValue());
  }

  /**
   * The stored code is mapped back through CHC_PROJECTION_TYPE.swigToEnum, so a code outside 0 to
   * 11 throws IllegalArgumentException instead of returning a value.
   */
  public CHC_PROJECTION_TYPE getProjectionType() {
    return CHC_PROJECTION_TYPE.swigToEnum(CHC_ReceiverJNI.CHC_ProjectionInfo_projectionType_get(swigCPtr, this));
  }

  public void setLatitude(double value) {
    CHC_ReceiverJNI.CHC_ProjectionInfo_latitude_set(swigCPtr, this, value);
  }

  public double getLatitude() {
    return CHC_ReceiverJNI.CHC_ProjectionInfo_latitude_get(swigCPtr, this);
  }

  public void setLongitude(double value) {
    CHC_ReceiverJNI.CHC_ProjectionInfo_longitude_set(swigCPtr, this, value);
  }

  public double getLongitude() {
    return CHC_ReceiverJNI.CHC_ProjectionInfo_longitude_get(swigCPtr, this);
  }

  public void setScaleFactor(double value) {
    CHC_ReceiverJNI.CHC_ProjectionInfo_scaleFactor_set(swigCPtr, this, value);
  }

  public double getScaleFactor() {
    return CHC_ReceiverJNI.CHC_ProjectionInfo_scaleFactor_get(swigCPtr, this);
  }

  public void setEast(double value) {
    CHC_ReceiverJNI.CHC_ProjectionInfo_east_set(swigCPtr, this, value);
  }

  public double getEast() {
    return CHC_ReceiverJNI.CHC_ProjectionInfo_east_get(swigCPtr, this);
  }

  public void setNorth(double value) {
    CHC_ReceiverJNI.CHC_ProjectionInfo_north_set(swigCPtr, this, value);
  }

  public double getNorth() {
    return CHC_ReceiverJNI.CHC_ProjectionInfo_north_get(swigCPtr, this);
  }

  public void setAzimuth(double value) {
    CHC_ReceiverJNI.CHC_ProjectionInfo_azimuth_set(swigCPtr, this, value);
  }

  public double getAzimuth() {
    return CHC_ReceiverJNI.CHC_ProjectionInfo_azimuth_get(swigCPtr, this);
  }

  public void setArsg(double value) {
    CHC_ReceiverJNI.CHC_ProjectionInfo_arsg_set(swigCPtr, this, value);
  }

  public double getArsg() {
    return CHC_ReceiverJNI.CHC_ProjectionInfo_arsg_get(swigCPtr, this);
  }

  public void setLaSp1(double value) {
    CHC_ReceiverJNI.CHC_ProjectionInfo_laSp1_set(swigCPtr, this, value);
  }

  public double getLaSp1() {
    return CHC_ReceiverJNI.CHC_ProjectionInfo_laSp1_get(swigCPtr, this);
  }

  public void setLaSp2(double value) {
    CHC_ReceiverJNI.CHC_ProjectionInfo_laSp2_set(swigCPtr, this, value);
  }

  public double getLaSp2() {
    return CHC_ReceiverJNI.CHC_ProjectionInfo_laSp2_get(swigCPtr, this);
  }

  public void setRectificationFlag(short value) {
    CHC_ReceiverJNI.CHC_ProjectionInfo_rectificationFlag_set(swigCPtr, this, value);
  }

  public short getRectificationFlag() {
    return CHC_ReceiverJNI.CHC_ProjectionInfo_rectificationFlag_get(swigCPtr, this);
  }

  public CHC_ProjectionInfo() {
    this(CHC_ReceiverJNI.new_CHC_ProjectionInfo(), true);
  }

}
