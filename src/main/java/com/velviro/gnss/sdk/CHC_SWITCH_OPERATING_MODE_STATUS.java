/*
 * Numbers the five progress states of an operating-mode switch from 0 (START) to 4 (END) in
 * declaration order. It converts those numbers to and from constants through swigValue() and
 * swigToEnum.
 */
package com.velviro.gnss.sdk;

public enum CHC_SWITCH_OPERATING_MODE_STATUS {
  SWITCH_OPERATING_MODE_STATUS_START,
  SWITCH_OPERATING_MODE_STATUS_DOING,
  SWITCH_OPERATING_MODE_STATUS_SUCCESS,
  SWITCH_OPERATING_MODE_STATUS_FAILURE,
  SWITCH_OPERATING_MODE_STATUS_END;

  public final int swigValue() {
    return swigValue;
  }

  public static CHC_SWITCH_OPERATING_MODE_STATUS swigToEnum(int swigValue) {
    CHC_SWITCH_OPERATING_MODE_STATUS[] swigValues = CHC_SWITCH_OPERATING_MODE_STATUS.class.getEnumConstants();
    // This shortcut works when constants are numbered by their position, as all five here are. For
    // example, 2 indexes straight to SWITCH_OPERATING_MODE_STATUS_SUCCESS.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // The scan is reached only when the shortcut fails; a value like 5 matches nothing here and
    // falls through to the exception.
    for (CHC_SWITCH_OPERATING_MODE_STATUS swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CHC_SWITCH_OPERATING_MODE_STATUS.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CHC_SWITCH_OPERATING_MODE_STATUS() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CHC_SWITCH_OPERATING_MODE_STATUS(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CHC_SWITCH_OPERATING_MODE_STATUS(CHC_SWITCH_OPERATING_MODE_STATUS swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
