/*
 * Wraps a native record that holds a string and an int length, each set and read by its own native
 * call. The record is owned when built through the public constructor. delete() frees it once, and
 * the zeroed address makes later calls and finalize skip the free.
 */
package com.velviro.gnss.sdk;

public class CHC_StringStruct {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected CHC_StringStruct(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CHC_StringStruct obj) {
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
        CHC_ReceiverJNI.delete_CHC_StringStruct(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setLength(int value) {
    CHC_ReceiverJNI.CHC_StringStruct_length_set(swigCPtr, this, value);
  }

  public int getLength() {
    return CHC_ReceiverJNI.CHC_StringStruct_length_get(swigCPtr, this);
  }

  /**
   * This call sets only the data field; the length is changed by the separate setLength call.
   */
  public void setData(String value) {
    CHC_ReceiverJNI.CHC_StringStruct_data_set(swigCPtr, this, value);
  }

  public String getData() {
    return CHC_ReceiverJNI.CHC_StringStruct_data_get(swigCPtr, this);
  }

  public CHC_StringStruct() {
    this(CHC_ReceiverJNI.new_CHC_StringStruct(), true);
  }

}
