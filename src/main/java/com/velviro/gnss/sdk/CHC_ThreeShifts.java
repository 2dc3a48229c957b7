/*
 * Wraps a native record of three doubles, resLat, resLon and resHeight, known only by its address.
 * Every getter and setter forwards that address to CHC_ReceiverJNI, so no value is cached in Java.
 * The public constructor allocates a new record that this wrapper owns. delete frees an owned
 * record once and zeroes the address, and finalize calls delete when the object is collected.
 */
package com.velviro.gnss.sdk;

public class CHC_ThreeShifts {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * cMemoryOwn decides whether delete frees the native record. A wrapper built with false only
   * forgets the address.
   */
  protected CHC_ThreeShifts(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CHC_ThreeShifts obj) {
    // A null wrapper becomes address 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clearing the flag and zeroing the address make any later call do nothing, including the one
   * from finalize. synchronized stops two threads from freeing the same record.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CHC_ReceiverJNI.delete_CHC_ThreeShifts(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Null entries become 0 through getCPtr, and the output array keeps the input order.
   */
  protected static long[] cArrayUnwrap(CHC_ThreeShifts[] arrayWrapper) {
    long[] cArray = new long[arrayWrapper.length];
    for (int i=0; i<arrayWrapper.length; i++)
      cArray[i] = CHC_ThreeShifts.getCPtr(arrayWrapper[i]);
    return cArray;
  }

  /**
   * Every wrapper gets the same ownership flag, so with true each element frees its own address
   * when deleted.
   */
  protected static CHC_ThreeShifts[] cArrayWrap(long[] cArray, boolean cMemoryOwn) {
    CHC_ThreeShifts[] arrayWrapper = new CHC_ThreeShifts[cArray.length];
    for (int i=0; i<cArray.length; i++)
      arrayWrapper[i] = new CHC_ThreeShifts(cArray[i], cMemoryOwn);
    return arrayWrapper;
  }

  public void setResLat(double value) {
    CHC_ReceiverJNI.CHC_ThreeShifts_resLat_set(swigCPtr, this, value);
  }

  public double getResLat() {
    return CHC_ReceiverJNI.CHC_ThreeShifts_resLat_get(swigCPtr, this);
  }

  public void setResLon(double value) {
    CHC_ReceiverJNI.CHC_ThreeShifts_resLon_set(swigCPtr, this, value);
  }

  public double getResLon() {
    return CHC_ReceiverJNI.CHC_ThreeShifts_resLon_get(swigCPtr, this);
  }

  public void setResHeight(double value) {
    CHC_ReceiverJNI.CHC_ThreeShifts_resHeight_set(swigCPtr, this, value);
  }

  public double getResHeight() {
    return CHC_ReceiverJNI.CHC_ThreeShifts_resHeight_get(swigCPtr, this);
  }

  public CHC_ThreeShifts() {
    this(CHC_ReceiverJNI.new_CHC_ThreeShifts(), true);
  }

}
