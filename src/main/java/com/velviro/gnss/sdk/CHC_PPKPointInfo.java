/*
 * Wraps a native point record that holds a name and a description, each with a separate length
 * field of type short. Strings pass to and from CHC_ReceiverJNI on every call, and how they are
 * stored natively is decided there.
 */
package com.velviro.gnss.sdk;

public class CHC_PPKPointInfo {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected CHC_PPKPointInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CHC_PPKPointInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CHC_ReceiverJNI.delete_CHC_PPKPointInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setPointName(String value) {
    CHC_ReceiverJNI.CHC_PPKPointInfo_pointName_set(swigCPtr, this, value);
  }

  public String getPointName() {
    return CHC_ReceiverJNI.CHC_PPKPointInfo_pointName_get(swigCPtr, this);
  }

  /**
   * Nothing in this class links this value to setPointName, so a caller that changes the name must
   * set the length as well.
   */
  public void setPointNameLength(short value) {
    CHC_ReceiverJNI.CHC_PPKPointInfo_pointNameLength_set(swigCPtr, this, value);
  }

  public short getPointNameLength() {
    return CHC_ReceiverJNI.CHC_PPKPointInfo_pointNameLength_get(swigCPtr, this);
  }

  public void setPointDescription(String value) {
    CHC_ReceiverJNI.CHC_PPKPointInfo_pointDescription_set(swigCPtr, this, value);
  }

  public String getPointDescription() {
    return CHC_ReceiverJNI.CHC_PPKPointInfo_pointDescription_get(swigCPtr, this);
  }

  /**
   * Set independently of setPointDescription, in the same way as the name length.
   */
  public void setPointDescriptionLength(short value) {
    CHC_ReceiverJNI.CHC_PPKPointInfo_pointDescriptionLength_set(swigCPtr, this, value);
  }

  public short getPointDescriptionLength() {
    return CHC_ReceiverJNI.CHC_PPKPointInfo_pointDescriptionLength_get(swigCPtr, this);
  }

  /**
   * The new record is owned by this wrapper and freed by delete.
   */
  public CHC_PPKPointInfo() {
    this(CHC_ReceiverJNI.new_CHC_PPKPointInfo(), true);
  }

}
