/*
 * Maps grid-quality levels to the integer codes exchanged with native calls: swigValue gives a
 * constant's code and swigToEnum turns a code back into a constant.
 */
package com.velviro.gnss.sdk;

public enum CHC_GRID_QUALITY {
  CHC_GRID_QUALITY_UNKNOWN(0),
  CHC_GRID_QUALITY_0(1),
  CHC_GRID_QUALITY_10(2),
  CHC_GRID_QUALITY_20(3),
  CHC_GRID_QUALITY_50(4),
  CHC_GRID_QUALITY_100(5),
  CHC_GRID_QUALITY_200(6),
  CHC_GRID_QUALITY_500(7);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Codes here equal declaration order, so swigToEnum(4) indexes directly to CHC_GRID_QUALITY_50;
   * a code such as 8 fails the bounds check and the search, throwing IllegalArgumentException.
   */
  public static CHC_GRID_QUALITY swigToEnum(int swigValue) {
    CHC_GRID_QUALITY[] swigValues = CHC_GRID_QUALITY.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CHC_GRID_QUALITY swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CHC_GRID_QUALITY.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CHC_GRID_QUALITY() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CHC_GRID_QUALITY(int swigValue) {
    this.swigValue = swigValue;
    // Setting next to the code plus one lets a later constant without a code continue the
    // sequence.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CHC_GRID_QUALITY(CHC_GRID_QUALITY swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
