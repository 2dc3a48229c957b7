/*
 * Gives three constants the codes 0, 1 and 2 and converts between constant and code in both
 * directions.
 */
package com.velviro.gnss.sdk;

public enum CHC_GSENSOR_TYPE {
  CHC_GSENSOR_TYPE_NONE(0),
  CHC_GSENSOR_TYPE_EBUBBLE_ONLY(1),
  CHC_GSENSOR_TYPE_EBUBBLE_COMPENSATION(2);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * getEnumConstants returns constants in declaration order, so swigToEnum(1) reads index 1 and
   * returns CHC_GSENSOR_TYPE_EBUBBLE_ONLY; an unmatched code ends in IllegalArgumentException
   * naming the class and the value.
   */
  public static CHC_GSENSOR_TYPE swigToEnum(int swigValue) {
    CHC_GSENSOR_TYPE[] swigValues = CHC_GSENSOR_TYPE.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CHC_GSENSOR_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CHC_GSENSOR_TYPE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CHC_GSENSOR_TYPE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CHC_GSENSOR_TYPE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CHC_GSENSOR_TYPE(CHC_GSENSOR_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    /**
     * Kept in a nested class because enum constructors may not read the enum's own non-constant
     * static fields, and this counter must exist while the constants are built.
     */
    private static int next = 0;
  }
}
