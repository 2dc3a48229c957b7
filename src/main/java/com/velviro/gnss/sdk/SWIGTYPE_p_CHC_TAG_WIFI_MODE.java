package com.velviro.gnss.sdk;

/**
 * Opaque holder for a native pointer to a WIFI mode value. It offers no release method.
 */
public class SWIGTYPE_p_CHC_TAG_WIFI_MODE {
  private transient long swigCPtr;

  protected SWIGTYPE_p_CHC_TAG_WIFI_MODE(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_CHC_TAG_WIFI_MODE() {
    swigCPtr = 0;
  }

  /**
   * A null holder yields pointer 0.
   */
  protected static long getCPtr(SWIGTYPE_p_CHC_TAG_WIFI_MODE obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
