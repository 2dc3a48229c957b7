/*
 * Wraps a native address-and-port struct held by pointer: each getter and setter forwards that
 * pointer to one CHC_ReceiverJNI call that reads or writes a single field. delete() releases the
 * struct only when this object owns it, and only once.
 */
package com.velviro.gnss.sdk;

public class CHC_AddressPort {
  /**
   * Address of the native struct. It is 0 once delete() has run, and getCPtr also yields 0 for a
   * null wrapper.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  /**
   * Wraps an existing pointer. With cMemoryOwn false, freeing the struct is left to whoever
   * allocated it.
   */
  protected CHC_AddressPort(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(CHC_AddressPort obj) {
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
        CHC_ReceiverJNI.delete_CHC_AddressPort(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setPort(int value) {
    CHC_ReceiverJNI.CHC_AddressPort_port_set(swigCPtr, this, value);
  }
  
  public int getPort() {
    return CHC_ReceiverJNI.CHC_AddressPort_port_get(swigCPtr, this);
  }
  
  public void setUseDoMain(short value) {
    CHC_ReceiverJNI.CHC_AddressPort_useDoMain_set(swigCPtr, this, value);
  }
  
  public short getUseDoMain() {
    return CHC_ReceiverJNI.CHC_AddressPort_useDoMain_get(swigCPtr, this);
  }
  
  public void setAddress(String value) {
    CHC_ReceiverJNI.CHC_AddressPort_address_set(swigCPtr, this, value);
  }
  
  public String getAddress() {
    return CHC_ReceiverJNI.CHC_AddressPort_address_get(swigCPtr, this);
  }
  
  public CHC_AddressPort() {
    this(CHC_ReceiverJNI.new_CHC_AddressPort(), true);
  }
  
}
