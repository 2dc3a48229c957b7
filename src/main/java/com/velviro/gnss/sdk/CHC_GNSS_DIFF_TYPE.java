/*
 * Lists differential correction formats as integer-backed constants for native calls, numbered
 * from 1 in declaration order: CMR is 1, CMR_PLUS is 2, and so on through NOVATELX at 11.
 * swigToEnum maps a native integer back to its constant.
 */
package com.velviro.gnss.sdk;

public enum CHC_GNSS_DIFF_TYPE {
  CHC_GNSS_DIFF_TYPE_CMR(1),
  CHC_GNSS_DIFF_TYPE_CMR_PLUS,
  CHC_GNSS_DIFF_TYPE_SCMR,
  CHC_GNSS_DIFF_TYPE_RTCM,
  CHC_GNSS_DIFF_TYPE_RTCMV3,
  CHC_GNSS_DIFF_TYPE_RTCMV32,
  CHC_GNSS_DIFF_TYPE_RTCA,
  CHC_GNSS_DIFF_TYPE_RTCMV2,
  CHC_GNSS_DIFF_TYPE_RTD,
  CHC_GNSS_DIFF_TYPE_AUTO,
  CHC_GNSS_DIFF_TYPE_NOVATELX;

  public final int swigValue() {
    return swigValue;
  }

  public static CHC_GNSS_DIFF_TYPE swigToEnum(int swigValue) {
    CHC_GNSS_DIFF_TYPE[] swigValues = CHC_GNSS_DIFF_TYPE.class.getEnumConstants();
    // Because each value is position plus one, the indexed check never matches and the loop finds
    // the constant; values outside 1 to 11, including 0, throw IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CHC_GNSS_DIFF_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CHC_GNSS_DIFF_TYPE.class + " with value " + swigValue);
  }

  private CHC_GNSS_DIFF_TYPE() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Sets the counter to the value after the explicit one, which is how CMR(1) makes CMR_PLUS
   * receive 2.
   */
  private CHC_GNSS_DIFF_TYPE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private CHC_GNSS_DIFF_TYPE(CHC_GNSS_DIFF_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Nested so enum constructors can update it, since they may not touch the enum's own static
   * fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
