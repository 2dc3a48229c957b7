/*
 * Wraps a native record holding a message type and an ulmsg value, with accessors going through
 * CHC_ReceiverJNI. delete() or finalize() frees the record only when this wrapper owns it.
 */
package com.velviro.gnss.sdk;

public class CHC_MessageInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected CHC_MessageInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CHC_MessageInfo obj) {
    return (obj == null) ? 0 :obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CHC_ReceiverJNI.delete_CHC_MessageInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Stores the enum's swigValue integer; a null value throws NullPointerException before any
   * native call.
   */
  public void setMsgType(CHC_MESSAGE_TYPE value) {
    CHC_ReceiverJNI.CHC_MessageInfo_msgType_set(swigCPtr, this, value.swigValue());
  }

  /**
   * Converts the stored integer back with swigToEnum, which throws IllegalArgumentException if it
   * matches no CHC_MESSAGE_TYPE constant.
   */
  public CHC_MESSAGE_TYPE getMsgType() {
    return CHC_MESSAGE_TYPE.swigToEnum(CHC_ReceiverJNI.CHC_MessageInfo_msgType_get(swigCPtr, this));
  }

  public void setUlmsg(long value) {
    CHC_ReceiverJNI.CHC_MessageInfo_ulmsg_set(swigCPtr, this, value);
  }

  public long getUlmsg() {
    return CHC_ReceiverJNI.CHC_MessageInfo_ulmsg_get(swigCPtr, this);
  }

  public CHC_MessageInfo() {
    this(CHC_ReceiverJNI.new_CHC_MessageInfo(), true);
  }

}
