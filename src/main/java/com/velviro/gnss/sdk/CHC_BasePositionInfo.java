/*
 * Wraps a native struct with two double fields, b and l, and one float field, h, read and written
 * through CHC_ReceiverJNI calls on the held pointer. delete() uses the same
 * release-once-when-owned logic as the other wrappers.
 */
package com.velviro.gnss.sdk;

public class CHC_BasePositionInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected CHC_BasePositionInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(CHC_BasePositionInfo obj) {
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
        CHC_ReceiverJNI.delete_CHC_BasePositionInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setB(double value) {
    CHC_ReceiverJNI.CHC_BasePositionInfo_b_set(swigCPtr, this, value);
  }
  
  public double getB() {
    return CHC_ReceiverJNI.CHC_BasePositionInfo_b_get(swigCPtr, this);
  }
  
  public void setL(double value) {
    CHC_ReceiverJNI.CHC_BasePositionInfo_l_set(swigCPtr, this, value);
  }
  
  public double getL() {
    return CHC_ReceiverJNI.CHC_BasePositionInfo_l_get(swigCPtr, this);
  }
  
  /**
   * h crosses the boundary as a float, so a double must be narrowed by the caller and loses
   * precision past about seven significant digits.
   */
  public void setH(float value) {
    CHC_ReceiverJNI.CHC_BasePositionInfo_h_set(swigCPtr, this, value);
  }
  
  public float getH() {
    return CHC_ReceiverJNI.CHC_BasePositionInfo_h_get(swigCPtr, this);
  }
  
  /**
   * Owning constructor. Instances made by CHC_BasePositionInfoArray.put do not own their memory.
   */
  public CHC_BasePositionInfo() {
    this(CHC_ReceiverJNI.new_CHC_BasePositionInfo(), true);
  }
  
}
