/*
 * Gives each of five result constants a fixed integer code from 0 to 4 and converts between
 * constant and code in both directions.
 */
package com.velviro.gnss.sdk;

public enum CHC_GSENSOR_CALIBRATE_RESULT {
  CHC_GSENSOR_CALIBRATE_RESULT_UNKNOWN(0),
  CHC_GSENSOR_CALIBRATE_RESULT_OK(1),
  CHC_GSENSOR_CALIBRATE_RESULT_TIMEOUT(2),
  CHC_GSENSOR_CALIBRATE_RESULT_PROCESS_CANCEL(3),
  CHC_GSENSOR_CALIBRATE_RESULT_FAIL(4);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the array slot at index swigValue first and scans only when that slot holds another
   * code; for example 2 returns CHC_GSENSOR_CALIBRATE_RESULT_TIMEOUT, while -1 skips the fast
   * path, matches nothing and throws IllegalArgumentException.
   */
  public static CHC_GSENSOR_CALIBRATE_RESULT swigToEnum(int swigValue) {
    CHC_GSENSOR_CALIBRATE_RESULT[] swigValues = CHC_GSENSOR_CALIBRATE_RESULT.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CHC_GSENSOR_CALIBRATE_RESULT swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CHC_GSENSOR_CALIBRATE_RESULT.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CHC_GSENSOR_CALIBRATE_RESULT() {
    // Draws its code from the shared SwigNext counter, which each explicitly coded constant leaves
    // at its code plus one.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CHC_GSENSOR_CALIBRATE_RESULT(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CHC_GSENSOR_CALIBRATE_RESULT(CHC_GSENSOR_CALIBRATE_RESULT swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
