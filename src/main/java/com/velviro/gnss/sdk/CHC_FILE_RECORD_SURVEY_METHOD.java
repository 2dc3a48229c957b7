/*
 * Single-constant enum for the record survey method. BOTTOM takes code 0 from the SwigNext
 * counter, and swigValue and swigToEnum convert between the constant and its native code.
 */
package com.velviro.gnss.sdk;

public enum CHC_FILE_RECORD_SURVEY_METHOD {
  CHC_FILE_RECORD_SURVEY_METHOD_BOTTOM;

  public final int swigValue() {
    return swigValue;
  }

  public static CHC_FILE_RECORD_SURVEY_METHOD swigToEnum(int swigValue) {
    CHC_FILE_RECORD_SURVEY_METHOD[] swigValues = CHC_FILE_RECORD_SURVEY_METHOD.class.getEnumConstants();
    // Only code 0 resolves; any other value fails the index check, finds nothing in the loop and
    // throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CHC_FILE_RECORD_SURVEY_METHOD swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CHC_FILE_RECORD_SURVEY_METHOD.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CHC_FILE_RECORD_SURVEY_METHOD() {
    // All constants of this enum share SwigNext.next, so each no-argument constant takes the value
    // after the last one assigned.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CHC_FILE_RECORD_SURVEY_METHOD(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CHC_FILE_RECORD_SURVEY_METHOD(CHC_FILE_RECORD_SURVEY_METHOD swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
