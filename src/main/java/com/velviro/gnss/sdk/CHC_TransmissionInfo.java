/*
 * Wraps a native record holding a command id, a length, a byte array and a CHC_TRANSMISSION_TYPE.
 * Each accessor reads or writes the record through CHC_ReceiverJNI using its address. The type
 * crosses the boundary as its int, 0, 1 or 2.
 */
package com.velviro.gnss.sdk;

public class CHC_TransmissionInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected CHC_TransmissionInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CHC_TransmissionInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CHC_ReceiverJNI.delete_CHC_TransmissionInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setCmdId(long value) {
    CHC_ReceiverJNI.CHC_TransmissionInfo_cmdId_set(swigCPtr, this, value);
  }

  public long getCmdId() {
    return CHC_ReceiverJNI.CHC_TransmissionInfo_cmdId_get(swigCPtr, this);
  }

  /**
   * The length is set on its own. No Java code derives it from the byte array given to setData, so
   * keeping the two consistent is up to the caller.
   */
  public void setLength(long value) {
    CHC_ReceiverJNI.CHC_TransmissionInfo_length_set(swigCPtr, this, value);
  }

  public long getLength() {
    return CHC_ReceiverJNI.CHC_TransmissionInfo_length_get(swigCPtr, this);
  }

  /**
   * The array goes straight to the native call. How its contents are stored is decided on the
   * native side.
   */
  public void setData(byte[] value) {
    CHC_ReceiverJNI.CHC_TransmissionInfo_data_set(swigCPtr, this, value);
  }

  public byte[] getData() {
    return CHC_ReceiverJNI.CHC_TransmissionInfo_data_get(swigCPtr, this);
  }

  /**
   * A null type throws NullPointerException before anything reaches native code.
   */
  public void setDataType(CHC_TRANSMISSION_TYPE value) {
    CHC_ReceiverJNI.CHC_TransmissionInfo_dataType_set(swigCPtr, this, value.swigValue());
  }

  /**
   * An int other than 0, 1 or 2 in the native field makes CHC_TRANSMISSION_TYPE.swigToEnum throw
   * IllegalArgumentException.
   */
  public CHC_TRANSMISSION_TYPE getDataType() {
    return CHC_TRANSMISSION_TYPE.swigToEnum(CHC_ReceiverJNI.CHC_TransmissionInfo_dataType_get(swigCPtr, this));
  }

  /**
   * Allocates and owns a fresh native record, freed once by delete or finalize.
   */
  public CHC_TransmissionInfo() {
    this(CHC_ReceiverJNI.new_CHC_TransmissionInfo(), true);
  }

}
