/*
 * Nine record-period options, each given the next SwigNext code in declaration order, so MANUAL is
 * 0 and 1WEEK is 8. swigValue passes a code to native calls, and swigToEnum maps a code back to
 * its constant.
 */
package com.velviro.gnss.sdk;

public enum CHC_FILE_RECORD_RECORD_TIME_PERIOD {
  CHC_FILE_RECORD_RECORD_TIME_PERIOD_MANUAL,
  CHC_FILE_RECORD_RECORD_TIME_PERIOD_1H,
  CHC_FILE_RECORD_RECORD_TIME_PERIOD_2H,
  CHC_FILE_RECORD_RECORD_TIME_PERIOD_3H,
  CHC_FILE_RECORD_RECORD_TIME_PERIOD_6H,
  CHC_FILE_RECORD_RECORD_TIME_PERIOD_12H,
  CHC_FILE_RECORD_RECORD_TIME_PERIOD_1DAY,
  CHC_FILE_RECORD_RECORD_TIME_PERIOD_2DAY,
  CHC_FILE_RECORD_RECORD_TIME_PERIOD_1WEEK;

  public final int swigValue() {
    return swigValue;
  }

  public static CHC_FILE_RECORD_RECORD_TIME_PERIOD swigToEnum(int swigValue) {
    CHC_FILE_RECORD_RECORD_TIME_PERIOD[] swigValues = CHC_FILE_RECORD_RECORD_TIME_PERIOD.class.getEnumConstants();
    // Because codes equal ordinals, swigToEnum(3) finds 3H by index without scanning, while
    // swigToEnum(9) or any negative code misses both lookups and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CHC_FILE_RECORD_RECORD_TIME_PERIOD swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CHC_FILE_RECORD_RECORD_TIME_PERIOD.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CHC_FILE_RECORD_RECORD_TIME_PERIOD() {
    // Reordering or inserting constants shifts the code of every constant after the change.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CHC_FILE_RECORD_RECORD_TIME_PERIOD(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CHC_FILE_RECORD_RECORD_TIME_PERIOD(CHC_FILE_RECORD_RECORD_TIME_PERIOD swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
