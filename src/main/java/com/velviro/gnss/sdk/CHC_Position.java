/*
 * Groups a time, a GPS time, a satellite position, a precision record and a differential age in
 * one native record. Nested records are exchanged as addresses: setters pass the argument's
 * address from getCPtr, and getters wrap the address of the field inside this record in a new
 * non-owning object.
 */
package com.velviro.gnss.sdk;

public class CHC_Position {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected CHC_Position(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CHC_Position obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CHC_ReceiverJNI.delete_CHC_Position(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * A null value reaches the native side as address 0, because getCPtr maps null to 0. The wrapper
   * itself is also passed, which keeps it reachable until the call returns.
   */
  public void setTime(CHC_Time value) {
    CHC_ReceiverJNI.CHC_Position_time_set(swigCPtr, this, CHC_Time.getCPtr(value), value);
  }

  public CHC_Time getTime() {
    // Each call creates a new wrapper with cMemoryOwn false, so deleting it frees nothing. The
    // field's memory belongs to this position's record, and an address of 0 yields null.
    long cPtr = CHC_ReceiverJNI.CHC_Position_time_get(swigCPtr, this);
    return (cPtr == 0) ? null : new CHC_Time(cPtr, false);
  }

  public void setGpsTime(CHC_GPSTime value) {
    CHC_ReceiverJNI.CHC_Position_gpsTime_set(swigCPtr, this, CHC_GPSTime.getCPtr(value), value);
  }

  public CHC_GPSTime getGpsTime() {
    long cPtr = CHC_ReceiverJNI.CHC_Position_gpsTime_get(swigCPtr, this);
    return (cPtr == 0) ? null : new CHC_GPSTime(cPtr, false);
  }

  public void setPos(CHC_SatellitePosition value) {
    CHC_ReceiverJNI.CHC_Position_pos_set(swigCPtr, this, CHC_SatellitePosition.getCPtr(value), value);
  }

  public CHC_SatellitePosition getPos() {
    long cPtr = CHC_ReceiverJNI.CHC_Position_pos_get(swigCPtr, this);
    return (cPtr == 0) ? null : new CHC_SatellitePosition(cPtr, false);
  }

  public void setPrecision(CHC_SatellitePrecision value) {
    CHC_ReceiverJNI.CHC_Position_precision_set(swigCPtr, this, CHC_SatellitePrecision.getCPtr(value), value);
  }

  public CHC_SatellitePrecision getPrecision() {
    long cPtr = CHC_ReceiverJNI.CHC_Position_precision_get(swigCPtr, this);
    return (cPtr == 0) ? null : new CHC_SatellitePrecision(cPtr, false);
  }

  public void setDiffAge(double value) {
    CHC_ReceiverJNI.CHC_Position_diffAge_set(swigCPtr, this, value);
  }

  public double getDiffAge() {
    return CHC_ReceiverJNI.CHC_Position_diffAge_get(swigCPtr, this);
  }

  public CHC_Position() {
    this(CHC_ReceiverJNI.new_CHC_Position(), true);
  }

}
