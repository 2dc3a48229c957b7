/*
 * Wraps a native work mode parameter struct by handle. It holds a software data link, a hardware
 * data link and a station mode, which cross to CHC_ReceiverJNI as integer codes, plus three
 * doubles X, Y and Z. The public constructor allocates a struct that this object owns. delete
 * frees it at most once, and every accessor needs a live handle.
 */
package com.velviro.gnss.sdk;

public class CHC_WorkModeParams {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected CHC_WorkModeParams(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CHC_WorkModeParams obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The flag is cleared before the free and the handle is zeroed after it, so a later finalize or
   * repeated delete skips the native release.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CHC_ReceiverJNI.delete_CHC_WorkModeParams(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setSDataLink(CHC_WORK_MODE_SOFTWARE_DATALINK value) {
    // A null argument throws NullPointerException on value.swigValue() before any native call is
    // made.
    CHC_ReceiverJNI.CHC_WorkModeParams_sDataLink_set(swigCPtr, this, value.swigValue());
  }

  public CHC_WORK_MODE_SOFTWARE_DATALINK getSDataLink() {
    // Throws IllegalArgumentException when the native field holds a code with no constant.
    return CHC_WORK_MODE_SOFTWARE_DATALINK.swigToEnum(CHC_ReceiverJNI.CHC_WorkModeParams_sDataLink_get(swigCPtr, this));
  }

  public void setHDataLink(CHC_WORK_MODE_HARDWARE_DATALINK value) {
    CHC_ReceiverJNI.CHC_WorkModeParams_hDataLink_set(swigCPtr, this, value.swigValue());
  }

  public CHC_WORK_MODE_HARDWARE_DATALINK getHDataLink() {
    // A combined flag value such as 3 (1 plus 2) has no CHC_WORK_MODE_HARDWARE_DATALINK constant,
    // so reading it makes swigToEnum throw IllegalArgumentException.
    return CHC_WORK_MODE_HARDWARE_DATALINK.swigToEnum(CHC_ReceiverJNI.CHC_WorkModeParams_hDataLink_get(swigCPtr, this));
  }

  public void setMode(CHC_STATION_MODE value) {
    CHC_ReceiverJNI.CHC_WorkModeParams_mode_set(swigCPtr, this, value.swigValue());
  }

  public CHC_STATION_MODE getMode() {
    return CHC_STATION_MODE.swigToEnum(CHC_ReceiverJNI.CHC_WorkModeParams_mode_get(swigCPtr, this));
  }

  /**
   * The double passes to the native field unchanged.
   */
  public void setX(double value) {
    CHC_ReceiverJNI.CHC_WorkModeParams_X_set(swigCPtr, this, value);
  }

  public double getX() {
    return CHC_ReceiverJNI.CHC_WorkModeParams_X_get(swigCPtr, this);
  }

  public void setY(double value) {
    CHC_ReceiverJNI.CHC_WorkModeParams_Y_set(swigCPtr, this, value);
  }

  public double getY() {
    return CHC_ReceiverJNI.CHC_WorkModeParams_Y_get(swigCPtr, this);
  }

  public void setZ(double value) {
    CHC_ReceiverJNI.CHC_WorkModeParams_Z_set(swigCPtr, this, value);
  }

  public double getZ() {
    return CHC_ReceiverJNI.CHC_WorkModeParams_Z_get(swigCPtr, this);
  }

  /**
   * The constructor passes true, so delete or finalize frees the allocated struct.
   */
  public CHC_WorkModeParams() {
    this(CHC_ReceiverJNI.new_CHC_WorkModeParams(), true);
  }

}
