/*
 * Wraps a native struct holding a serial number string, a version, a solve status, and int network
 * signal and satellite statuses. The plain int fields go straight through CHC_ReceiverJNI, and the
 * solve status is converted through CHC_SOLVE_STATUS codes. The serial number is exchanged as a
 * CHC_StringStruct wrapper.
 */
package com.velviro.gnss.sdk;

public class CHC_CloudHeartBeatStatus {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected CHC_CloudHeartBeatStatus(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CHC_CloudHeartBeatStatus obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CHC_ReceiverJNI.delete_CHC_CloudHeartBeatStatus(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Passes both the raw pointer of value and value itself. The Java reference keeps the wrapper
   * reachable for the whole native call.
   */
  public void setSn(CHC_StringStruct value) {
    CHC_ReceiverJNI.CHC_CloudHeartBeatStatus_sn_set(swigCPtr, this, CHC_StringStruct.getCPtr(value), value);
  }

  public CHC_StringStruct getSn() {
    // A zero pointer from the native side becomes null. Otherwise the result is wrapped with the
    // ownership flag false, which in these classes stops delete() from releasing native memory.
    long cPtr = CHC_ReceiverJNI.CHC_CloudHeartBeatStatus_sn_get(swigCPtr, this);
    return (cPtr == 0) ? null : new CHC_StringStruct(cPtr, false);
  }

  public void setVersion(int value) {
    CHC_ReceiverJNI.CHC_CloudHeartBeatStatus_version_set(swigCPtr, this, value);
  }

  public int getVersion() {
    return CHC_ReceiverJNI.CHC_CloudHeartBeatStatus_version_get(swigCPtr, this);
  }

  public void setSolveStatus(CHC_SOLVE_STATUS value) {
    CHC_ReceiverJNI.CHC_CloudHeartBeatStatus_solveStatus_set(swigCPtr, this, value.swigValue());
  }

  public CHC_SOLVE_STATUS getSolveStatus() {
    return CHC_SOLVE_STATUS.swigToEnum(CHC_ReceiverJNI.CHC_CloudHeartBeatStatus_solveStatus_get(swigCPtr, this));
  }

  public void setNetSignalStatus(int value) {
    CHC_ReceiverJNI.CHC_CloudHeartBeatStatus_netSignalStatus_set(swigCPtr, this, value);
  }

  public int getNetSignalStatus() {
    return CHC_ReceiverJNI.CHC_CloudHeartBeatStatus_netSignalStatus_get(swigCPtr, this);
  }

  public void setSatStatus(int value) {
    CHC_ReceiverJNI.CHC_CloudHeartBeatStatus_satStatus_set(swigCPtr, this, value);
  }

  public int getSatStatus() {
    return CHC_ReceiverJNI.CHC_CloudHeartBeatStatus_satStatus_get(swigCPtr, this);
  }

  public CHC_CloudHeartBeatStatus() {
    this(CHC_ReceiverJNI.new_CHC_CloudHeartBeatStatus(), true);
  }

}
