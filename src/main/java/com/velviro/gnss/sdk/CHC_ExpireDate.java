/*
 * Wraps a native record with a short expire field and long year, month and day fields, accessed
 * only through CHC_ReceiverJNI with the stored pointer. The public constructor allocates and owns
 * the record; the protected one adopts an existing pointer with ownership chosen by the caller.
 */
package com.velviro.gnss.sdk;

public class CHC_ExpireDate {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  /**
   * When cMemoryOwn is false, delete and finalize leave the native record alone and only zero the
   * pointer.
   */
  protected CHC_ExpireDate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CHC_ExpireDate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CHC_ReceiverJNI.delete_CHC_ExpireDate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setExpire(short value) {
    CHC_ReceiverJNI.CHC_ExpireDate_expire_set(swigCPtr, this, value);
  }

  public short getExpire() {
    return CHC_ReceiverJNI.CHC_ExpireDate_expire_get(swigCPtr, this);
  }

  /**
   * The value is sent as given; no check on the Java side limits its range.
   */
  public void setYear(long value) {
    CHC_ReceiverJNI.CHC_ExpireDate_year_set(swigCPtr, this, value);
  }

  public long getYear() {
    return CHC_ReceiverJNI.CHC_ExpireDate_year_get(swigCPtr, this);
  }

  public void setMonth(long value) {
    CHC_ReceiverJNI.CHC_ExpireDate_month_set(swigCPtr, this, value);
  }

  public long getMonth() {
    return CHC_ReceiverJNI.CHC_ExpireDate_month_get(swigCPtr, this);
  }

  public void setDay(long value) {
    CHC_ReceiverJNI.CHC_ExpireDate_day_set(swigCPtr, this, value);
  }

  public long getDay() {
    return CHC_ReceiverJNI.CHC_ExpireDate_day_get(swigCPtr, this);
  }

  public CHC_ExpireDate() {
    this(CHC_ReceiverJNI.new_CHC_ExpireDate(), true);
  }

}
