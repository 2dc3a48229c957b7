/*
 * Holds one native record that pairs a GNSS data type with a frequency bit mask, converting the
 * type between CHC_GNSS_DATA constants and native integer codes on every access.
 */
package com.velviro.gnss.sdk;

public class CHC_MainBoardDataFeature {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected CHC_MainBoardDataFeature(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CHC_MainBoardDataFeature obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CHC_ReceiverJNI.delete_CHC_MainBoardDataFeature(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setDataType(CHC_GNSS_DATA value) {
    // value.swigValue() needs a non-null constant; passing null throws NullPointerException before
    // any native call is made.
    CHC_ReceiverJNI.CHC_MainBoardDataFeature_dataType_set(swigCPtr, this, value.swigValue());
  }

  public CHC_GNSS_DATA getDataType() {
    // The native integer is turned back into a constant by CHC_GNSS_DATA.swigToEnum each time it
    // is read.
    return CHC_GNSS_DATA.swigToEnum(CHC_ReceiverJNI.CHC_MainBoardDataFeature_dataType_get(swigCPtr, this));
  }

  public void setFrequencyMask(long value) {
    CHC_ReceiverJNI.CHC_MainBoardDataFeature_frequencyMask_set(swigCPtr, this, value);
  }

  public long getFrequencyMask() {
    return CHC_ReceiverJNI.CHC_MainBoardDataFeature_frequencyMask_get(swigCPtr, this);
  }

  public CHC_MainBoardDataFeature() {
    this(CHC_ReceiverJNI.new_CHC_MainBoardDataFeature(), true);
  }

}
