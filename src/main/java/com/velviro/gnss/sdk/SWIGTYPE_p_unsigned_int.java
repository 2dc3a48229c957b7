package com.velviro.gnss.sdk;

/**
 * Opaque holder for a native unsigned int pointer. It has no delete, so it never releases memory.
 */
public class SWIGTYPE_p_unsigned_int {
  private transient long swigCPtr;

  protected SWIGTYPE_p_unsigned_int(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_unsigned_int() {
    swigCPtr = 0;
  }

  /**
   * A null holder passes pointer 0 to native calls.
   */
  protected static long getCPtr(SWIGTYPE_p_unsigned_int obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
