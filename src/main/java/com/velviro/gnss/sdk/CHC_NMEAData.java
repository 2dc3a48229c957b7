/*
 * Wraps a native record pairing one NMEA sentence type with an output frequency, both stored as
 * enum integers through CHC_ReceiverJNI. CHC_NMEADataArray builds these with ownership false, so
 * delete() on such an item only drops its address and the native side keeps the memory.
 */
package com.velviro.gnss.sdk;

public class CHC_NMEAData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected CHC_NMEAData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CHC_NMEAData obj) {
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
        CHC_ReceiverJNI.delete_CHC_NMEAData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setData(CHC_NMEA_TYPE value) {
    CHC_ReceiverJNI.CHC_NMEAData_data_set(swigCPtr, this, value.swigValue());
  }

  /**
   * Throws IllegalArgumentException if the native integer equals no single CHC_NMEA_TYPE value,
   * such as the combined 0x3.
   */
  public CHC_NMEA_TYPE getData() {
    return CHC_NMEA_TYPE.swigToEnum(CHC_ReceiverJNI.CHC_NMEAData_data_get(swigCPtr, this));
  }

  public void setFreq(CHC_DATA_FREQUENCY value) {
    CHC_ReceiverJNI.CHC_NMEAData_freq_set(swigCPtr, this, value.swigValue());
  }

  public CHC_DATA_FREQUENCY getFreq() {
    return CHC_DATA_FREQUENCY.swigToEnum(CHC_ReceiverJNI.CHC_NMEAData_freq_get(swigCPtr, this));
  }

  public CHC_NMEAData() {
    this(CHC_ReceiverJNI.new_CHC_NMEAData(), true);
  }

}
