/*
 * Gives each interpolation method constant a fixed integer code and converts codes back into
 * constants for use with native receiver calls.
 */
package com.velviro.gnss.sdk;

public enum CHC_INTERPOLATION_METHOD {
  CHC_INTERPOLATION_METHOD_UNKNOWN(0),
  CHC_INTERPOLATION_METHOD_BI_LINEAR,
  CHC_INTERPOLATION_METHOD_BI_QUADRATIC,
  CHC_INTERPOLATION_METHOD_BI_SPLINE;

  public final int swigValue() {
    return swigValue;
  }

  public static CHC_INTERPOLATION_METHOD swigToEnum(int swigValue) {
    CHC_INTERPOLATION_METHOD[] swigValues = CHC_INTERPOLATION_METHOD.class.getEnumConstants();
    // This fast path covers codes that equal their position, so 3 goes straight to
    // CHC_INTERPOLATION_METHOD_BI_SPLINE without a scan.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CHC_INTERPOLATION_METHOD swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Reached only when no constant holds the code, for example -1 or 4.
    throw new IllegalArgumentException("No enum " + CHC_INTERPOLATION_METHOD.class + " with value " + swigValue);
  }

  /**
   * Constants without an explicit code take the running counter, so after UNKNOWN(0) the others
   * get 1, 2 and 3 in declaration order.
   */
  @SuppressWarnings("unused")
  private CHC_INTERPOLATION_METHOD() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CHC_INTERPOLATION_METHOD(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CHC_INTERPOLATION_METHOD(CHC_INTERPOLATION_METHOD swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
