/*
 * Wraps a native magnetic calibration record behind a pointer, reading and writing each field
 * through static CHC_ReceiverJNI accessors rather than keeping Java copies. A wrapper either owns
 * its native memory, as when built with the public constructor, or only points at memory owned
 * elsewhere. delete() frees owned memory once and then zeroes the pointer, and finalize() calls it
 * for wrappers that were never deleted. Every accessor passes the current pointer, so calls made
 * after delete() hand native code a zero pointer.
 */
package com.velviro.gnss.sdk;

public class CHC_MagneticCalibrationInfo {
  /**
   * Address of the native record; it is 0 once deleted.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native record, false when it only points at memory owned
   * by someone else.
   */
  protected transient boolean swigCMemOwn;

  protected CHC_MagneticCalibrationInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Supplies native calls with the pointer of an argument that may be null, giving 0 for null.
   */
  protected static long getCPtr(CHC_MagneticCalibrationInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so the finalizer thread and a caller cannot both free the record. Clearing the
   * owner flag before the native call and zeroing the pointer afterwards make any second call do
   * nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CHC_ReceiverJNI.delete_CHC_MagneticCalibrationInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setStatus(short value) {
    CHC_ReceiverJNI.CHC_MagneticCalibrationInfo_status_set(swigCPtr, this, value);
  }

  public short getStatus() {
    return CHC_ReceiverJNI.CHC_MagneticCalibrationInfo_status_get(swigCPtr, this);
  }

  /**
   * Stored as a Java char, which is an unsigned 16-bit value, so readings come back in the range 0
   * to 65535 with no sign.
   */
  public void setRoleAngle(char value) {
    CHC_ReceiverJNI.CHC_MagneticCalibrationInfo_roleAngle_set(swigCPtr, this, value);
  }

  public char getRoleAngle() {
    return CHC_ReceiverJNI.CHC_MagneticCalibrationInfo_roleAngle_get(swigCPtr, this);
  }

  public void setRoleAngeEroRange(char value) {
    CHC_ReceiverJNI.CHC_MagneticCalibrationInfo_roleAngeEroRange_set(swigCPtr, this, value);
  }

  public char getRoleAngeEroRange() {
    return CHC_ReceiverJNI.CHC_MagneticCalibrationInfo_roleAngeEroRange_get(swigCPtr, this);
  }

  public void setPitchAngle(char value) {
    CHC_ReceiverJNI.CHC_MagneticCalibrationInfo_pitchAngle_set(swigCPtr, this, value);
  }

  public char getPitchAngle() {
    return CHC_ReceiverJNI.CHC_MagneticCalibrationInfo_pitchAngle_get(swigCPtr, this);
  }

  public void setPitchAngleEroRange(char value) {
    CHC_ReceiverJNI.CHC_MagneticCalibrationInfo_pitchAngleEroRange_set(swigCPtr, this, value);
  }

  public char getPitchAngleEroRange() {
    return CHC_ReceiverJNI.CHC_MagneticCalibrationInfo_pitchAngleEroRange_get(swigCPtr, this);
  }

  public void setHeadingAngle(int value) {
    CHC_ReceiverJNI.CHC_MagneticCalibrationInfo_headingAngle_set(swigCPtr, this, value);
  }

  public int getHeadingAngle() {
    return CHC_ReceiverJNI.CHC_MagneticCalibrationInfo_headingAngle_get(swigCPtr, this);
  }

  public void setHeadingAngleEroRange(char value) {
    CHC_ReceiverJNI.CHC_MagneticCalibrationInfo_headingAngleEroRange_set(swigCPtr, this, value);
  }

  public char getHeadingAngleEroRange() {
    return CHC_ReceiverJNI.CHC_MagneticCalibrationInfo_headingAngleEroRange_get(swigCPtr, this);
  }

  public void setTiltAngle(char value) {
    CHC_ReceiverJNI.CHC_MagneticCalibrationInfo_tiltAngle_set(swigCPtr, this, value);
  }

  public char getTiltAngle() {
    return CHC_ReceiverJNI.CHC_MagneticCalibrationInfo_tiltAngle_get(swigCPtr, this);
  }

  public void setTiltAngleEroRange(char value) {
    CHC_ReceiverJNI.CHC_MagneticCalibrationInfo_tiltAngleEroRange_set(swigCPtr, this, value);
  }

  public char getTiltAngleEroRange() {
    return CHC_ReceiverJNI.CHC_MagneticCalibrationInfo_tiltAngleEroRange_get(swigCPtr, this);
  }

  public void setTotal(short value) {
    CHC_ReceiverJNI.CHC_MagneticCalibrationInfo_total_set(swigCPtr, this, value);
  }

  public short getTotal() {
    return CHC_ReceiverJNI.CHC_MagneticCalibrationInfo_total_get(swigCPtr, this);
  }

  public void setSamples(short value) {
    CHC_ReceiverJNI.CHC_MagneticCalibrationInfo_samples_set(swigCPtr, this, value);
  }

  public short getSamples() {
    return CHC_ReceiverJNI.CHC_MagneticCalibrationInfo_samples_get(swigCPtr, this);
  }

  public void setProgess(short value) {
    CHC_ReceiverJNI.CHC_MagneticCalibrationInfo_progess_set(swigCPtr, this, value);
  }

  public short getProgess() {
    return CHC_ReceiverJNI.CHC_MagneticCalibrationInfo_progess_get(swigCPtr, this);
  }

  /**
   * Allocates a new native record and takes ownership of it, so delete() or finalization frees it.
   */
  public CHC_MagneticCalibrationInfo() {
    this(CHC_ReceiverJNI.new_CHC_MagneticCalibrationInfo(), true);
  }

}
