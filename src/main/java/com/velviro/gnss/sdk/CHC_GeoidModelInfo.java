/*
 * Holds one geoid grid description in a native record reached through a long handle: two short
 * shift indicators, the doubles latitude, longitude, nsExtension, ewExtension, dLat, dLon, dHeight
 * and modifiedMJDNumber, an array of CHC_ThreeShifts, and four enum indicators for interpolation
 * method and grid quality. Every accessor forwards the handle and this object to a CHC_ReceiverJNI
 * call, and enum fields cross as integer codes through swigValue and swigToEnum. The public
 * constructor allocates an owned record; delete frees it once and zeroes the handle.
 */
package com.velviro.gnss.sdk;

public class CHC_GeoidModelInfo {
  /**
   * Address of the native record; 0 once delete has run.
   */
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the record; cleared before the free so the free happens
   * at most once.
   */
  protected transient boolean swigCMemOwn;

  protected CHC_GeoidModelInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CHC_GeoidModelInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Releases an owned record at garbage collection if delete was not called earlier.
   */
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CHC_ReceiverJNI.delete_CHC_GeoidModelInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setHorShiftIndicator(short value) {
    CHC_ReceiverJNI.CHC_GeoidModelInfo_horShiftIndicator_set(swigCPtr, this, value);
  }

  public short getHorShiftIndicator() {
    return CHC_ReceiverJNI.CHC_GeoidModelInfo_horShiftIndicator_get(swigCPtr, this);
  }

  public void setVerShiftIndicator(short value) {
    CHC_ReceiverJNI.CHC_GeoidModelInfo_verShiftIndicator_set(swigCPtr, this, value);
  }

  public short getVerShiftIndicator() {
    return CHC_ReceiverJNI.CHC_GeoidModelInfo_verShiftIndicator_get(swigCPtr, this);
  }

  public void setLatitude(double value) {
    CHC_ReceiverJNI.CHC_GeoidModelInfo_latitude_set(swigCPtr, this, value);
  }

  public double getLatitude() {
    return CHC_ReceiverJNI.CHC_GeoidModelInfo_latitude_get(swigCPtr, this);
  }

  public void setLongitude(double value) {
    CHC_ReceiverJNI.CHC_GeoidModelInfo_longitude_set(swigCPtr, this, value);
  }

  public double getLongitude() {
    return CHC_ReceiverJNI.CHC_GeoidModelInfo_longitude_get(swigCPtr, this);
  }

  public void setNsExtension(double value) {
    CHC_ReceiverJNI.CHC_GeoidModelInfo_nsExtension_set(swigCPtr, this, value);
  }

  public double getNsExtension() {
    return CHC_ReceiverJNI.CHC_GeoidModelInfo_nsExtension_get(swigCPtr, this);
  }

  public void setEwExtension(double value) {
    CHC_ReceiverJNI.CHC_GeoidModelInfo_ewExtension_set(swigCPtr, this, value);
  }

  public double getEwExtension() {
    return CHC_ReceiverJNI.CHC_GeoidModelInfo_ewExtension_get(swigCPtr, this);
  }

  public void setDLat(double value) {
    CHC_ReceiverJNI.CHC_GeoidModelInfo_dLat_set(swigCPtr, this, value);
  }

  public double getDLat() {
    return CHC_ReceiverJNI.CHC_GeoidModelInfo_dLat_get(swigCPtr, this);
  }

  public void setDLon(double value) {
    CHC_ReceiverJNI.CHC_GeoidModelInfo_dLon_set(swigCPtr, this, value);
  }

  public double getDLon() {
    return CHC_ReceiverJNI.CHC_GeoidModelInfo_dLon_get(swigCPtr, this);
  }

  public void setDHeight(double value) {
    CHC_ReceiverJNI.CHC_GeoidModelInfo_dHeight_set(swigCPtr, this, value);
  }

  public double getDHeight() {
    return CHC_ReceiverJNI.CHC_GeoidModelInfo_dHeight_get(swigCPtr, this);
  }

  public void setGridPtsShifs(CHC_ThreeShifts[] value) {
    // The Java array is converted by CHC_ThreeShifts.cArrayUnwrap before the native call receives
    // it.
    CHC_ReceiverJNI.CHC_GeoidModelInfo_gridPtsShifs_set(swigCPtr, this, CHC_ThreeShifts.cArrayUnwrap(value));
  }

  public CHC_ThreeShifts[] getGridPtsShifs() {
    // Passes false to CHC_ThreeShifts.cArrayWrap, the same value that in the protected
    // constructors marks a wrapper that does not free its record.
    return CHC_ThreeShifts.cArrayWrap(CHC_ReceiverJNI.CHC_GeoidModelInfo_gridPtsShifs_get(swigCPtr, this), false);
  }

  public void setHorInterpolationIndicator(CHC_INTERPOLATION_METHOD value) {
    // A null value throws NullPointerException at swigValue before any native call is made.
    CHC_ReceiverJNI.CHC_GeoidModelInfo_horInterpolationIndicator_set(swigCPtr, this, value.swigValue());
  }

  public CHC_INTERPOLATION_METHOD getHorInterpolationIndicator() {
    // An integer code with no CHC_INTERPOLATION_METHOD constant makes swigToEnum throw
    // IllegalArgumentException rather than return null.
    return CHC_INTERPOLATION_METHOD.swigToEnum(CHC_ReceiverJNI.CHC_GeoidModelInfo_horInterpolationIndicator_get(swigCPtr, this));
  }

  public void setVerInterpolationIndicator(CHC_INTERPOLATION_METHOD value) {
    CHC_ReceiverJNI.CHC_GeoidModelInfo_verInterpolationIndicator_set(swigCPtr, this, value.swigValue());
  }

  public CHC_INTERPOLATION_METHOD getVerInterpolationIndicator() {
    return CHC_INTERPOLATION_METHOD.swigToEnum(CHC_ReceiverJNI.CHC_GeoidModelInfo_verInterpolationIndicator_get(swigCPtr, this));
  }

  public void setHorGridQualityIndicator(CHC_GRID_QUALITY value) {
    CHC_ReceiverJNI.CHC_GeoidModelInfo_horGridQualityIndicator_set(swigCPtr, this, value.swigValue());
  }

  public CHC_GRID_QUALITY getHorGridQualityIndicator() {
    // Codes 0 to 7 map to CHC_GRID_QUALITY constants; any other code from the native side throws
    // IllegalArgumentException.
    return CHC_GRID_QUALITY.swigToEnum(CHC_ReceiverJNI.CHC_GeoidModelInfo_horGridQualityIndicator_get(swigCPtr, this));
  }

  public void setVerGridQualityIndicator(CHC_GRID_QUALITY value) {
    CHC_ReceiverJNI.CHC_GeoidModelInfo_verGridQualityIndicator_set(swigCPtr, this, value.swigValue());
  }

  public CHC_GRID_QUALITY getVerGridQualityIndicator() {
    return CHC_GRID_QUALITY.swigToEnum(CHC_ReceiverJNI.CHC_GeoidModelInfo_verGridQualityIndicator_get(swigCPtr, this));
  }

  public void setModifiedMJDNumber(double value) {
    CHC_ReceiverJNI.CHC_GeoidModelInfo_modifiedMJDNumber_set(swigCPtr, this, value);
  }

  public double getModifiedMJDNumber() {
    return CHC_ReceiverJNI.CHC_GeoidModelInfo_modifiedMJDNumber_get(swigCPtr, this);
  }

  /**
   * Allocates a fresh record through new_CHC_GeoidModelInfo and marks it owned, so delete or
   * finalize frees it.
   */
  public CHC_GeoidModelInfo() {
    this(CHC_ReceiverJNI.new_CHC_GeoidModelInfo(), true);
  }

}
