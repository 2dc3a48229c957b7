/*
 * Maps the two communication types to the native integer codes 0 and 1, converting one way with
 * swigValue() and the other with swigToEnum().
 */
package com.velviro.gnss.sdk;

public enum CHC_COMMUNICATION_TYPE {
  CHC_COMMUNICATION_TYPE_DIRECT(0),
  CHC_COMMUNICATION_TYPE_INDIRECT(1);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the code as an array index first, which works whenever codes match declaration order, as
   * they do here. Otherwise it scans every constant. It throws IllegalArgumentException if none
   * matches, for example for 2 or -1.
   */
  public static CHC_COMMUNICATION_TYPE swigToEnum(int swigValue) {
    CHC_COMMUNICATION_TYPE[] swigValues = CHC_COMMUNICATION_TYPE.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CHC_COMMUNICATION_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CHC_COMMUNICATION_TYPE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CHC_COMMUNICATION_TYPE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CHC_COMMUNICATION_TYPE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CHC_COMMUNICATION_TYPE(CHC_COMMUNICATION_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
