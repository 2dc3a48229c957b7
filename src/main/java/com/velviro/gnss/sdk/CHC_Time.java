/*
 * Holds a date and time in a native record. Year, month, day, hour and minute are ints and the
 * seconds field is a double, so 12.5 seconds is stored exactly. Each accessor forwards the stored
 * address to CHC_ReceiverJNI. No Java code checks ranges, so a month of 13 or an hour of 25 is
 * passed on unchanged.
 */
package com.velviro.gnss.sdk;

public class CHC_Time {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing address. With cMemoryOwn false, delete only drops the address and leaves the
   * record in place.
   */
  protected CHC_Time(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CHC_Time obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The owned record is freed once. The address is then zeroed, so a repeat call or finalize
   * changes nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CHC_ReceiverJNI.delete_CHC_Time(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setYear(int value) {
    CHC_ReceiverJNI.CHC_Time_year_set(swigCPtr, this, value);
  }

  public int getYear() {
    return CHC_ReceiverJNI.CHC_Time_year_get(swigCPtr, this);
  }

  public void setMonth(int value) {
    CHC_ReceiverJNI.CHC_Time_month_set(swigCPtr, this, value);
  }

  public int getMonth() {
    return CHC_ReceiverJNI.CHC_Time_month_get(swigCPtr, this);
  }

  public void setDay(int value) {
    CHC_ReceiverJNI.CHC_Time_day_set(swigCPtr, this, value);
  }

  public int getDay() {
    return CHC_ReceiverJNI.CHC_Time_day_get(swigCPtr, this);
  }

  public void setHour(int value) {
    CHC_ReceiverJNI.CHC_Time_hour_set(swigCPtr, this, value);
  }

  public int getHour() {
    return CHC_ReceiverJNI.CHC_Time_hour_get(swigCPtr, this);
  }

  public void setMin(int value) {
    CHC_ReceiverJNI.CHC_Time_min_set(swigCPtr, this, value);
  }

  public int getMin() {
    return CHC_ReceiverJNI.CHC_Time_min_get(swigCPtr, this);
  }

  /**
   * Seconds is the only field with a fractional part.
   */
  public void setSec(double value) {
    CHC_ReceiverJNI.CHC_Time_sec_set(swigCPtr, this, value);
  }

  public double getSec() {
    return CHC_ReceiverJNI.CHC_Time_sec_get(swigCPtr, this);
  }

  /**
   * Creates and owns a new native record, which stays allocated until delete or finalize runs.
   */
  public CHC_Time() {
    this(CHC_ReceiverJNI.new_CHC_Time(), true);
  }

}
