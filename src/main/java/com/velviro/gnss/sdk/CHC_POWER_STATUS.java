/*
 * Converts the power state between native integer codes 0 to 3 and enum constants.
 */
package com.velviro.gnss.sdk;

public enum CHC_POWER_STATUS {
  CHC_POWER_STATUS_NONE(0),
  CHC_POWER_STATUS_INIT_ING(1),
  CHC_POWER_STATUS_ON(2),
  CHC_POWER_STATUS_OFF(3);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Codes 0 to 3 equal the ordinals, so they are found by direct index. For -1 the range check
   * fails and the scan finds no match, so IllegalArgumentException is thrown; the same happens for
   * 4.
   */
  public static CHC_POWER_STATUS swigToEnum(int swigValue) {
    CHC_POWER_STATUS[] swigValues = CHC_POWER_STATUS.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CHC_POWER_STATUS swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CHC_POWER_STATUS.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CHC_POWER_STATUS() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CHC_POWER_STATUS(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CHC_POWER_STATUS(CHC_POWER_STATUS swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
