/*
 * Holds base-station settings in a native struct that Java reaches only through CHC_ReceiverJNI.
 * Every accessor passes the raw pointer together with this, and enum fields cross the boundary as
 * ints via swigValue and swigToEnum. Ownership follows the flag given at construction: the public
 * constructor allocates a fresh struct and owns it. delete(), which finalize also runs, frees the
 * struct at most once.
 */
package com.velviro.gnss.sdk;

public class CHC_BaseParams {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected CHC_BaseParams(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(CHC_BaseParams obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  /**
   * Clearing the ownership flag before the native free and zeroing the pointer afterwards makes a
   * second call a no-op, for example finalize after an explicit delete. Being synchronized keeps
   * two threads from both freeing the struct.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CHC_ReceiverJNI.delete_CHC_BaseParams(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Port is a long here but an int in CHC_AddressPort. Values pass straight to native code with no
   * range check in Java.
   */
  public void setPort(long value) {
    CHC_ReceiverJNI.CHC_BaseParams_port_set(swigCPtr, this, value);
  }
  
  public long getPort() {
    return CHC_ReceiverJNI.CHC_BaseParams_port_get(swigCPtr, this);
  }
  
  /**
   * value must be non-null, since swigValue() is called on it. The int it returns is what the
   * native field stores.
   */
  public void setDiffType(CHC_GNSS_DIFF_TYPE value) {
    CHC_ReceiverJNI.CHC_BaseParams_diffType_set(swigCPtr, this, value.swigValue());
  }
  
  public CHC_GNSS_DIFF_TYPE getDiffType() {
    return CHC_GNSS_DIFF_TYPE.swigToEnum(CHC_ReceiverJNI.CHC_BaseParams_diffType_get(swigCPtr, this));
  }
  
  public void setElevMask(long value) {
    CHC_ReceiverJNI.CHC_BaseParams_elevMask_set(swigCPtr, this, value);
  }
  
  public long getElevMask() {
    return CHC_ReceiverJNI.CHC_BaseParams_elevMask_get(swigCPtr, this);
  }
  
  public void setPdopMask(long value) {
    CHC_ReceiverJNI.CHC_BaseParams_pdopMask_set(swigCPtr, this, value);
  }
  
  public long getPdopMask() {
    return CHC_ReceiverJNI.CHC_BaseParams_pdopMask_get(swigCPtr, this);
  }
  
  public void setLat(double value) {
    CHC_ReceiverJNI.CHC_BaseParams_lat_set(swigCPtr, this, value);
  }
  
  public double getLat() {
    return CHC_ReceiverJNI.CHC_BaseParams_lat_get(swigCPtr, this);
  }
  
  public void setLon(double value) {
    CHC_ReceiverJNI.CHC_BaseParams_lon_set(swigCPtr, this, value);
  }
  
  public double getLon() {
    return CHC_ReceiverJNI.CHC_BaseParams_lon_get(swigCPtr, this);
  }
  
  public void setHeight(double value) {
    CHC_ReceiverJNI.CHC_BaseParams_height_set(swigCPtr, this, value);
  }
  
  public double getHeight() {
    return CHC_ReceiverJNI.CHC_BaseParams_height_get(swigCPtr, this);
  }
  
  public void setBaudRate(long value) {
    CHC_ReceiverJNI.CHC_BaseParams_baudRate_set(swigCPtr, this, value);
  }
  
  public long getBaudRate() {
    return CHC_ReceiverJNI.CHC_BaseParams_baudRate_get(swigCPtr, this);
  }
  
  public void setAutoStart(short value) {
    CHC_ReceiverJNI.CHC_BaseParams_autoStart_set(swigCPtr, this, value);
  }
  
  public short getAutoStart() {
    return CHC_ReceiverJNI.CHC_BaseParams_autoStart_get(swigCPtr, this);
  }
  
  /**
   * value must be non-null as well. The native side receives only the constant's swigValue int,
   * not the enum.
   */
  public void setFrequency(CHC_DATA_FREQUENCY value) {
    CHC_ReceiverJNI.CHC_BaseParams_frequency_set(swigCPtr, this, value.swigValue());
  }
  
  public CHC_DATA_FREQUENCY getFrequency() {
    return CHC_DATA_FREQUENCY.swigToEnum(CHC_ReceiverJNI.CHC_BaseParams_frequency_get(swigCPtr, this));
  }
  
  /**
   * Allocates a new native struct and takes ownership of it, so delete() or finalize will free it.
   */
  public CHC_BaseParams() {
    this(CHC_ReceiverJNI.new_CHC_BaseParams(), true);
  }
  
}
