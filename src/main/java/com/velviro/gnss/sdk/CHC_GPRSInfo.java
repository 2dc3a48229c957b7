/*
 * Wraps a native record of a network protocol, an address-and-port record and a base-id string,
 * reached through a long handle; every getter and setter passes that handle and this object to a
 * matching CHC_ReceiverJNI call. The public constructor allocates a record and owns it, while the
 * protected one adopts an existing handle. After delete the handle is 0, and later accessors pass
 * 0.
 */
package com.velviro.gnss.sdk;

public class CHC_GPRSInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected CHC_GPRSInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CHC_GPRSInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so an explicit call and finalize cannot both free the record; a second call sees
   * a zero handle and does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CHC_ReceiverJNI.delete_CHC_GPRSInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setProtocol(CHC_NETWORK_PROTOCOL value) {
    CHC_ReceiverJNI.CHC_GPRSInfo_protocol_set(swigCPtr, this, value.swigValue());
  }

  public CHC_NETWORK_PROTOCOL getProtocol() {
    return CHC_NETWORK_PROTOCOL.swigToEnum(CHC_ReceiverJNI.CHC_GPRSInfo_protocol_get(swigCPtr, this));
  }

  public void setAddressPort(CHC_AddressPort value) {
    CHC_ReceiverJNI.CHC_GPRSInfo_addressPort_set(swigCPtr, this, CHC_AddressPort.getCPtr(value), value);
  }

  public CHC_AddressPort getAddressPort() {
    long cPtr = CHC_ReceiverJNI.CHC_GPRSInfo_addressPort_get(swigCPtr, this);
    return (cPtr == 0) ? null : new CHC_AddressPort(cPtr, false);
  }

  public void setBaseId(String value) {
    CHC_ReceiverJNI.CHC_GPRSInfo_baseId_set(swigCPtr, this, value);
  }

  public String getBaseId() {
    return CHC_ReceiverJNI.CHC_GPRSInfo_baseId_get(swigCPtr, this);
  }

  public CHC_GPRSInfo() {
    this(CHC_ReceiverJNI.new_CHC_GPRSInfo(), true);
  }

}
