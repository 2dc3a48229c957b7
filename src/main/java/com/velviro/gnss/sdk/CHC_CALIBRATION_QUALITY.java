/*
 * Maps calibration-quality levels to their native ints, using the same lookup and value-numbering
 * scheme as CHC_CALIBRATION_METHOD.
 */
package com.velviro.gnss.sdk;

public enum CHC_CALIBRATION_QUALITY {
  CHC_CALIBRATION_QUALITY_NONE(0),
  CHC_CALIBRATION_QUALITY_GOOD(1),
  CHC_CALIBRATION_QUALITY_NORMAL(2),
  CHC_CALIBRATION_QUALITY_BAD(3);
  
  public final int swigValue() {
    return swigValue;
  }
  
  public static CHC_CALIBRATION_QUALITY swigToEnum(int swigValue) {
    CHC_CALIBRATION_QUALITY[] swigValues = CHC_CALIBRATION_QUALITY.class.getEnumConstants();
    // swigToEnum(3) reaches swigValues[3], BAD, directly. A value of -1 fails the range check,
    // finds no match in the scan and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CHC_CALIBRATION_QUALITY swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CHC_CALIBRATION_QUALITY.class + " with value " + swigValue);
  }
  
  @SuppressWarnings("unused")
  private CHC_CALIBRATION_QUALITY() {
    this.swigValue = SwigNext.next++;
  }
  
  @SuppressWarnings("unused")
  private CHC_CALIBRATION_QUALITY(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }
  
  @SuppressWarnings("unused")
  private CHC_CALIBRATION_QUALITY(CHC_CALIBRATION_QUALITY swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }
  
  private final int swigValue;
  
  /**
   * The counter lives in a nested class because an enum constructor may not read a non-constant
   * static field of its own enum.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
