/*
 * Opaque holder for a native pointer to a WIFI client status value. It has no delete and never
 * frees anything.
 */
package com.velviro.gnss.sdk;

public class SWIGTYPE_p_CHC_TAG_WIFI_CLIENT_STATUS {
  private transient long swigCPtr;

  /**
   * The boolean argument is ignored.
   */
  protected SWIGTYPE_p_CHC_TAG_WIFI_CLIENT_STATUS(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_CHC_TAG_WIFI_CLIENT_STATUS() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_CHC_TAG_WIFI_CLIENT_STATUS obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
