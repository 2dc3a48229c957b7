/*
 * Maps network error codes to the integers the native layer uses. NONE is pinned to 0 and each
 * later constant takes the next integer, so SOURCE is 5. swigToEnum turns a native integer back
 * into a constant and throws for unknown codes.
 */
package com.velviro.gnss.sdk;

public enum CHC_NETWORK_ERROR {
  CHC_NETWORK_ERROR_NONE(0),
  CHC_NETWORK_ERROR_CONNECTION,
  CHC_NETWORK_ERROR_UNAUTHORIZED,
  CHC_NETWORK_ERROR_GPGGA,
  CHC_NETWORK_ERROR_SERVER,
  CHC_NETWORK_ERROR_SOURCE;

  public final int swigValue() {
    return swigValue;
  }

  public static CHC_NETWORK_ERROR swigToEnum(int swigValue) {
    CHC_NETWORK_ERROR[] swigValues = CHC_NETWORK_ERROR.class.getEnumConstants();
    // Fast path: here each constant's value equals its index, so swigToEnum(2) returns
    // swigValues[2], which is UNAUTHORIZED, without scanning. Values such as 6 or -1 fail every
    // check and reach the exception.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CHC_NETWORK_ERROR swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CHC_NETWORK_ERROR.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CHC_NETWORK_ERROR() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CHC_NETWORK_ERROR(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CHC_NETWORK_ERROR(CHC_NETWORK_ERROR swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
