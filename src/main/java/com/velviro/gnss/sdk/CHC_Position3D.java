/*
 * Stores three doubles, x, y and z, in a native record addressed by swigCPtr and read or written
 * through CHC_ReceiverJNI on every call.
 */
package com.velviro.gnss.sdk;

public class CHC_Position3D {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected CHC_Position3D(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CHC_Position3D obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete when the collector reclaims the wrapper, so an owned record that was not deleted
   * explicitly is freed then.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Frees the record only if this wrapper owns it. The pointer is zeroed either way, so later
   * calls to delete do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CHC_ReceiverJNI.delete_CHC_Position3D(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setX(double value) {
    CHC_ReceiverJNI.CHC_Position3D_x_set(swigCPtr, this, value);
  }

  public double getX() {
    return CHC_ReceiverJNI.CHC_Position3D_x_get(swigCPtr, this);
  }

  public void setY(double value) {
    CHC_ReceiverJNI.CHC_Position3D_y_set(swigCPtr, this, value);
  }

  public double getY() {
    return CHC_ReceiverJNI.CHC_Position3D_y_get(swigCPtr, this);
  }

  public void setZ(double value) {
    CHC_ReceiverJNI.CHC_Position3D_z_set(swigCPtr, this, value);
  }

  public double getZ() {
    return CHC_ReceiverJNI.CHC_Position3D_z_get(swigCPtr, this);
  }

  /**
   * Allocates the record natively and marks it as owned.
   */
  public CHC_Position3D() {
    this(CHC_ReceiverJNI.new_CHC_Position3D(), true);
  }

}
