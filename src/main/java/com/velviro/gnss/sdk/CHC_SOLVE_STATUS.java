/*
 * Names the solution states a position can carry, numbered 0 to 11 in declaration order, and
 * converts between those numbers and the constants. CHC_SatellitePosition uses it for its solve
 * status.
 */
package com.velviro.gnss.sdk;

public enum CHC_SOLVE_STATUS {
  CHC_SOLVE_STATUS_NONE,                         //No solution
  CHC_SOLVE_STATUS_BASE_RIGHT,					 //Base correct
  CHC_SOLVE_STATUS_BASE_WRONG,					 //Base error
  CHC_SOLVE_STATUS_SEARCH_SAT,					 //Search satellites
  CHC_SOLVE_STATUS_SINGLE,						 //Single point solution
  CHC_SOLVE_STATUS_RTD,							 //RTD solution
  CHC_SOLVE_STATUS_FLOAT,						 //Floating solution
  CHC_SOLVE_STATUS_WAAS,							 //WAAS difference
  CHC_SOLVE_STATUS_WIDE,                         //Wide lane
  CHC_SOLVE_STATUS_COS,							 //COS difference
  CHC_SOLVE_STATUS_DIFF,							 //Ordinary difference
  CHC_SOLVE_STATUS_FIX;							 //Fixed solution
  public final int swigValue() {
    return swigValue;
  }

  /**
   * Maps a native number back to a constant. For example, 11 hits the index shortcut and returns
   * CHC_SOLVE_STATUS_FIX, while 12 fails both the shortcut and the scan and throws
   * IllegalArgumentException, so any new native state must be added here before it can be read.
   */
  public static CHC_SOLVE_STATUS swigToEnum(int swigValue) {
    CHC_SOLVE_STATUS[] swigValues = CHC_SOLVE_STATUS.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CHC_SOLVE_STATUS swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CHC_SOLVE_STATUS.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CHC_SOLVE_STATUS() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CHC_SOLVE_STATUS(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CHC_SOLVE_STATUS(CHC_SOLVE_STATUS swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because Java does not let enum constructors read the
   * enum's own non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
