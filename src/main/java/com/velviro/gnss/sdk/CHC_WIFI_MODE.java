/*
 * Maps the two WIFI modes, access point 0 and client 1, between native integers and Java
 * constants.
 */
package com.velviro.gnss.sdk;

public enum CHC_WIFI_MODE {
  CHC_WIFI_MODE_AP(0),
  CHC_WIFI_MODE_CLIENT(1);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Index lookup resolves 0 and 1 directly. Any other value, for example 2, falls through the scan
   * and throws IllegalArgumentException.
   */
  public static CHC_WIFI_MODE swigToEnum(int swigValue) {
    CHC_WIFI_MODE[] swigValues = CHC_WIFI_MODE.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CHC_WIFI_MODE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CHC_WIFI_MODE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CHC_WIFI_MODE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CHC_WIFI_MODE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CHC_WIFI_MODE(CHC_WIFI_MODE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Nested so that enum constructors can update the counter legally.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
