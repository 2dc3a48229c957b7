/*
 * Wraps a native record that holds a 3D position and a solve status. getPos returns a non-owning
 * view of the native position, and the status crosses the bridge as its integer value through
 * CHC_SOLVE_STATUS.
 */
package com.velviro.gnss.sdk;

public class CHC_SatellitePosition {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected CHC_SatellitePosition(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CHC_SatellitePosition obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CHC_ReceiverJNI.delete_CHC_SatellitePosition(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setPos(CHC_Position3D value) {
    CHC_ReceiverJNI.CHC_SatellitePosition_pos_set(swigCPtr, this, CHC_Position3D.getCPtr(value), value);
  }

  public CHC_Position3D getPos() {
    // A zero address becomes null. Otherwise the returned wrapper does not own the memory, so
    // deleting it never frees the position.
    long cPtr = CHC_ReceiverJNI.CHC_SatellitePosition_pos_get(swigCPtr, this);
    return (cPtr == 0) ? null : new CHC_Position3D(cPtr, false);
  }

  /**
   * A null status throws NullPointerException at swigValue() before any native call is made.
   */
  public void setSolveStatus(CHC_SOLVE_STATUS value) {
    CHC_ReceiverJNI.CHC_SatellitePosition_solveStatus_set(swigCPtr, this, value.swigValue());
  }

  public CHC_SOLVE_STATUS getSolveStatus() {
    return CHC_SOLVE_STATUS.swigToEnum(CHC_ReceiverJNI.CHC_SatellitePosition_solveStatus_get(swigCPtr, this));
  }

  public CHC_SatellitePosition() {
    this(CHC_ReceiverJNI.new_CHC_SatellitePosition(), true);
  }

}
