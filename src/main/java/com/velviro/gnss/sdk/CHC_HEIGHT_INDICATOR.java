/*
 * Names four height-result cases with codes 0 to 3 and converts between each constant and its code
 * for native calls.
 */
package com.velviro.gnss.sdk;

public enum CHC_HEIGHT_INDICATOR {
  CHC_HEIGHT_INDICATOR_UNKNOWN(0),
  CHC_HEIGHT_INDICATOR_GEOMETRIC_HEIGHTS_RESULT(1),
  CHC_HEIGHT_INDICATOR_PHYSICAL_HEIGHTS_RESULT_TAEGET_SYSTEM(2),
  CHC_HEIGHT_INDICATOR_PHYSICAL_HEIGHTS_RESULT_SOURCE_SYSTEM(3);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Example: 2 passes the bounds check and slot 2 holds code 2, returning
   * CHC_HEIGHT_INDICATOR_PHYSICAL_HEIGHTS_RESULT_TAEGET_SYSTEM; 5 fails the check, the loop finds
   * nothing and IllegalArgumentException follows.
   */
  public static CHC_HEIGHT_INDICATOR swigToEnum(int swigValue) {
    CHC_HEIGHT_INDICATOR[] swigValues = CHC_HEIGHT_INDICATOR.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CHC_HEIGHT_INDICATOR swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CHC_HEIGHT_INDICATOR.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CHC_HEIGHT_INDICATOR() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CHC_HEIGHT_INDICATOR(int swigValue) {
    // Records the explicit code and sets the shared counter one past it, for any constant declared
    // without a code.
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CHC_HEIGHT_INDICATOR(CHC_HEIGHT_INDICATOR swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
