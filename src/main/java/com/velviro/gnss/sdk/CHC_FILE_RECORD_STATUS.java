/*
 * Three file-record states mapped to native integer codes, converted in each direction by
 * swigValue and swigToEnum.
 */
package com.velviro.gnss.sdk;

public enum CHC_FILE_RECORD_STATUS {
  /**
   * The int constructor sets ON to 0 and moves SwigNext to 1, so OFF takes 1 and ERR takes 2 from
   * the counter.
   */
  CHC_FILE_RECORD_STATUS_ON(0),
  CHC_FILE_RECORD_STATUS_OFF,
  CHC_FILE_RECORD_STATUS_ERR;

  public final int swigValue() {
    return swigValue;
  }

  public static CHC_FILE_RECORD_STATUS swigToEnum(int swigValue) {
    CHC_FILE_RECORD_STATUS[] swigValues = CHC_FILE_RECORD_STATUS.class.getEnumConstants();
    // A code of 3 or -1 matches no constant and throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CHC_FILE_RECORD_STATUS swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CHC_FILE_RECORD_STATUS.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CHC_FILE_RECORD_STATUS() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CHC_FILE_RECORD_STATUS(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CHC_FILE_RECORD_STATUS(CHC_FILE_RECORD_STATUS swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
