/*
 * Maps each frequency constant to the integer code exchanged with native code: swigValue() gives
 * the code that setters send, and swigToEnum turns a code from a getter back into a constant.
 */
package com.velviro.gnss.sdk;

public enum CHC_DATA_FREQUENCY {
  CHC_DATA_FREQUENCY_OFF(0),
  CHC_DATA_FREQUENCY_ONCE(1),
  CHC_DATA_FREQUENCY_AUTO(2),
  CHC_DATA_FREQUENCY_50HZ(3),
  CHC_DATA_FREQUENCY_20HZ(4),
  CHC_DATA_FREQUENCY_10HZ(5),
  CHC_DATA_FREQUENCY_5HZ(6),
  CHC_DATA_FREQUENCY_2HZ(7),
  CHC_DATA_FREQUENCY_1HZ(8),
  CHC_DATA_FREQUENCY_2S(9),
  CHC_DATA_FREQUENCY_5S(10),
  CHC_DATA_FREQUENCY_10S(11),
  CHC_DATA_FREQUENCY_15S(12),
  CHC_DATA_FREQUENCY_20S(13),
  CHC_DATA_FREQUENCY_25S(14),
  CHC_DATA_FREQUENCY_30S(15),
  CHC_DATA_FREQUENCY_1M(16),
  CHC_DATA_FREQUENCY_5M(17),
  CHC_DATA_FREQUENCY_10M(18);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Codes here run 0 to 18 in declaration order, so a code such as 5 indexes the array directly
   * and returns CHC_DATA_FREQUENCY_10HZ. A code such as 19 or -1 fails the bounds test, matches
   * nothing in the scan, and throws IllegalArgumentException.
   */
  public static CHC_DATA_FREQUENCY swigToEnum(int swigValue) {
    CHC_DATA_FREQUENCY[] swigValues = CHC_DATA_FREQUENCY.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CHC_DATA_FREQUENCY swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CHC_DATA_FREQUENCY.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CHC_DATA_FREQUENCY() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CHC_DATA_FREQUENCY(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CHC_DATA_FREQUENCY(CHC_DATA_FREQUENCY swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Holds the code a constant declared without a value would get; each constructor moves it one
   * past the code just assigned.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
