/*
 * Lists five computation indicators with the integer codes 0 to 4 that the native side stores, and
 * converts between a constant and its code.
 */
package com.velviro.gnss.sdk;

public enum CHC_COMPUTATION_INDICATOR {
  CHC_COMPUTATION_INDICATOR_UNKNOWN(0),
	CHC_COMPUTATION_INDICATOR_STANDARD_SEVEM_PARAM_APPROXIMATION(1),
	CHC_COMPUTATION_INDICATOR_STANDARD_SEVEN_PARAM_STRICT_FORMULA(2),
	CHC_COMPUTATION_INDICATOR_MOLODENSKI_ABRIDGED(3),
	CHC_COMPUTATION_INDICATOR_MOLODENSKI_BADEKAS(4);
	
  public final int swigValue() {
    return swigValue;
  }

  /**
   * For 3, index 3 holds CHC_COMPUTATION_INDICATOR_MOLODENSKI_ABRIDGED, whose code is 3, so it is
   * returned without a scan. For 5, the bounds test fails, the scan finds nothing and
   * IllegalArgumentException is thrown.
   */
  public static CHC_COMPUTATION_INDICATOR swigToEnum(int swigValue) {
    CHC_COMPUTATION_INDICATOR[] swigValues = CHC_COMPUTATION_INDICATOR.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CHC_COMPUTATION_INDICATOR swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CHC_COMPUTATION_INDICATOR.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CHC_COMPUTATION_INDICATOR() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CHC_COMPUTATION_INDICATOR(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CHC_COMPUTATION_INDICATOR(CHC_COMPUTATION_INDICATOR swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter sits in a nested class because an enum constructor may not read or write the
   * enum's own non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
