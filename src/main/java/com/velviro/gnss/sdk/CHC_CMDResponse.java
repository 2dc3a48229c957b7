/*
 * Wraps a native struct, reached through the address in swigCPtr, that holds a command id, a
 * response code and an error value. Every getter and setter passes that address and this wrapper
 * to a CHC_ReceiverJNI native call, and delete() asks CHC_ReceiverJNI to release the struct only
 * when this wrapper owns it.
 */
package com.velviro.gnss.sdk;

public class CHC_CMDResponse {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected CHC_CMDResponse(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CHC_CMDResponse obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The ownership flag is cleared before the native delete and the pointer is zeroed after it, so
   * a second call does nothing, including the one from finalize().
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CHC_ReceiverJNI.delete_CHC_CMDResponse(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setCmd_id(int value) {
    CHC_ReceiverJNI.CHC_CMDResponse_cmd_id_set(swigCPtr, this, value);
  }

  public int getCmd_id() {
    return CHC_ReceiverJNI.CHC_CMDResponse_cmd_id_get(swigCPtr, this);
  }

  public void setResponse(int value) {
    CHC_ReceiverJNI.CHC_CMDResponse_response_set(swigCPtr, this, value);
  }

  public int getResponse() {
    return CHC_ReceiverJNI.CHC_CMDResponse_response_get(swigCPtr, this);
  }

  public void setErr(long value) {
    CHC_ReceiverJNI.CHC_CMDResponse_err_set(swigCPtr, this, value);
  }

  public long getErr() {
    return CHC_ReceiverJNI.CHC_CMDResponse_err_get(swigCPtr, this);
  }

  public CHC_CMDResponse() {
    this(CHC_ReceiverJNI.new_CHC_CMDResponse(), true);
  }

}
