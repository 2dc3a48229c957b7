/*
 * Eight quality levels, each tied to a code from 0 to 7, with swigValue giving a constant's code
 * and swigToEnum returning the constant for a code.
 */
package com.velviro.gnss.sdk;

public enum CHC_HELMERT_MOLODEMSKI_QUALITY {
  CHC_HELMERT_MOLODEMSKI_QUALITY_UNKNOWN(0),
  CHC_HELMERT_MOLODEMSKI_QUALITY_0(1),
  CHC_HELMERT_MOLODEMSKI_QUALITY_20(2),
  CHC_HELMERT_MOLODEMSKI_QUALITY_50(3),
  CHC_HELMERT_MOLODEMSKI_QUALITY_200(4),
  CHC_HELMERT_MOLODEMSKI_QUALITY_500(5),
  CHC_HELMERT_MOLODEMSKI_QUALITY_2000(6),
  CHC_HELMERT_MOLODEMSKI_QUALITY_5000(7);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * The direct path depends on each code equalling the constant's position; if a constant were
   * placed out of order, the fallback loop would still find codes by comparison. Code 6 gives
   * CHC_HELMERT_MOLODEMSKI_QUALITY_2000, and 8 throws IllegalArgumentException.
   */
  public static CHC_HELMERT_MOLODEMSKI_QUALITY swigToEnum(int swigValue) {
    CHC_HELMERT_MOLODEMSKI_QUALITY[] swigValues = CHC_HELMERT_MOLODEMSKI_QUALITY.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CHC_HELMERT_MOLODEMSKI_QUALITY swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CHC_HELMERT_MOLODEMSKI_QUALITY.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CHC_HELMERT_MOLODEMSKI_QUALITY() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CHC_HELMERT_MOLODEMSKI_QUALITY(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CHC_HELMERT_MOLODEMSKI_QUALITY(CHC_HELMERT_MOLODEMSKI_QUALITY swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  /**
   * Fixed per constant; this, not ordinal(), is what swigValue returns for native calls.
   */
  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
