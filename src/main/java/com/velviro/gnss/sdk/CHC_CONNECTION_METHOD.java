/*
 * Enumerates four connection methods with the native codes 0 to 3 and converts between each
 * constant and its code.
 */
package com.velviro.gnss.sdk;

public enum CHC_CONNECTION_METHOD {
  CHC_CONNECTION_METHOD_PORT(0),
  CHC_CONNECTION_METHOD_BT(1),
  CHC_CONNECTION_METHOD_GNSS(2),
  CHC_CONNECTION_METHOD_WIFI(3);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * The index lookup handles codes 0 to 3 directly because each code equals its position. The
   * linear scan matters only if codes stop matching positions, and a code with no match throws
   * IllegalArgumentException.
   */
  public static CHC_CONNECTION_METHOD swigToEnum(int swigValue) {
    CHC_CONNECTION_METHOD[] swigValues = CHC_CONNECTION_METHOD.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CHC_CONNECTION_METHOD swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CHC_CONNECTION_METHOD.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CHC_CONNECTION_METHOD() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Each declared constant passes its code explicitly, so the counter update here changes none of
   * the shown values.
   */
  @SuppressWarnings("unused")
  private CHC_CONNECTION_METHOD(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CHC_CONNECTION_METHOD(CHC_CONNECTION_METHOD swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
