/*
 * Wraps a native routing record of four enum fields (source IO, target IO, data kind and
 * frequency) stored natively as integer codes. Setters send each constant's swigValue() through
 * CHC_ReceiverJNI. Getters map the returned code back with the matching swigToEnum, so the Java
 * enums and the native side must agree on codes.
 */
package com.velviro.gnss.sdk;

public class CHC_DataRoutingInfo {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected CHC_DataRoutingInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CHC_DataRoutingInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CHC_ReceiverJNI.delete_CHC_DataRoutingInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setSrcIO(CHC_GNSS_IO_ID value) {
    // A null argument throws NullPointerException here, before any native call, because
    // swigValue() is invoked on it.
    CHC_ReceiverJNI.CHC_DataRoutingInfo_srcIO_set(swigCPtr, this, value.swigValue());
  }

  public CHC_GNSS_IO_ID getSrcIO() {
    return CHC_GNSS_IO_ID.swigToEnum(CHC_ReceiverJNI.CHC_DataRoutingInfo_srcIO_get(swigCPtr, this));
  }

  public void setTgtIO(CHC_GNSS_IO_ID value) {
    CHC_ReceiverJNI.CHC_DataRoutingInfo_tgtIO_set(swigCPtr, this, value.swigValue());
  }

  public CHC_GNSS_IO_ID getTgtIO() {
    return CHC_GNSS_IO_ID.swigToEnum(CHC_ReceiverJNI.CHC_DataRoutingInfo_tgtIO_get(swigCPtr, this));
  }

  public void setData(CHC_GNSS_DATA value) {
    CHC_ReceiverJNI.CHC_DataRoutingInfo_data_set(swigCPtr, this, value.swigValue());
  }

  public CHC_GNSS_DATA getData() {
    return CHC_GNSS_DATA.swigToEnum(CHC_ReceiverJNI.CHC_DataRoutingInfo_data_get(swigCPtr, this));
  }

  public void setFrequency(CHC_DATA_FREQUENCY value) {
    CHC_ReceiverJNI.CHC_DataRoutingInfo_frequency_set(swigCPtr, this, value.swigValue());
  }

  public CHC_DATA_FREQUENCY getFrequency() {
    // A native code outside 0 to 18 makes CHC_DATA_FREQUENCY.swigToEnum throw
    // IllegalArgumentException rather than return null.
    return CHC_DATA_FREQUENCY.swigToEnum(CHC_ReceiverJNI.CHC_DataRoutingInfo_frequency_get(swigCPtr, this));
  }

  public CHC_DataRoutingInfo() {
    this(CHC_ReceiverJNI.new_CHC_DataRoutingInfo(), true);
  }

}
