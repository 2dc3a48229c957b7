/*
 * Maps calibration-method constants to the ints stored in native code, and swigToEnum converts
 * those ints back. The private constructors record each constant's value, while SwigNext tracks
 * the next value for any constant declared without one.
 */
package com.velviro.gnss.sdk;

public enum CHC_CALIBRATION_METHOD {
  CHC_CALIBRATION_METHOD_NONE(0),
  CHC_CALIBRATION_METHOD_TO_FACE(1),
  CHC_CALIBRATION_METHOD_TO_RIGHT(2),
  CHC_CALIBRATION_METHOD_TO_LEFT(3),
  CHC_CALIBRATION_METHOD_TO_BACK(4);
  
  public final int swigValue() {
    return swigValue;
  }
  
  public static CHC_CALIBRATION_METHOD swigToEnum(int swigValue) {
    CHC_CALIBRATION_METHOD[] swigValues = CHC_CALIBRATION_METHOD.class.getEnumConstants();
    // This fast path works when the value also serves as an index, as it does for all five
    // constants: swigToEnum(2) returns swigValues[2], TO_RIGHT. Otherwise a scan runs, and a value
    // such as 7 matches nothing and ends in IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CHC_CALIBRATION_METHOD swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CHC_CALIBRATION_METHOD.class + " with value " + swigValue);
  }
  
  @SuppressWarnings("unused")
  private CHC_CALIBRATION_METHOD() {
    this.swigValue = SwigNext.next++;
  }
  
  @SuppressWarnings("unused")
  private CHC_CALIBRATION_METHOD(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }
  
  @SuppressWarnings("unused")
  private CHC_CALIBRATION_METHOD(CHC_CALIBRATION_METHOD swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }
  
  private final int swigValue;
  
  private static class SwigNext {
    private static int next = 0;
  }
}
