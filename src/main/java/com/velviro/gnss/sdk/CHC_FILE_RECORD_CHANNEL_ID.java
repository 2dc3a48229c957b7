/*
 * Names channels 1 to 8, each tied to its integer code for native calls; swigToEnum maps a code
 * back to a constant.
 */
package com.velviro.gnss.sdk;

public enum CHC_FILE_RECORD_CHANNEL_ID {
  CHC_FILE_RECORD_CHANNEL_ID_1(1),
  CHC_FILE_RECORD_CHANNEL_ID_2(2),
  CHC_FILE_RECORD_CHANNEL_ID_3(3),
  CHC_FILE_RECORD_CHANNEL_ID_4(4),
  CHC_FILE_RECORD_CHANNEL_ID_5(5),
  CHC_FILE_RECORD_CHANNEL_ID_6(6),
  CHC_FILE_RECORD_CHANNEL_ID_7(7),
  CHC_FILE_RECORD_CHANNEL_ID_8(8);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Codes start at 1 while array positions start at 0, so the direct lookup never matches. For 3,
   * swigValues[3] carries code 4, so the scan runs and returns CHC_FILE_RECORD_CHANNEL_ID_3. Code
   * 8 fails the bounds test and is found by the scan; code 0 matches nothing and throws
   * IllegalArgumentException.
   */
  public static CHC_FILE_RECORD_CHANNEL_ID swigToEnum(int swigValue) {
    CHC_FILE_RECORD_CHANNEL_ID[] swigValues = CHC_FILE_RECORD_CHANNEL_ID.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CHC_FILE_RECORD_CHANNEL_ID swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CHC_FILE_RECORD_CHANNEL_ID.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CHC_FILE_RECORD_CHANNEL_ID() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CHC_FILE_RECORD_CHANNEL_ID(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CHC_FILE_RECORD_CHANNEL_ID(CHC_FILE_RECORD_CHANNEL_ID swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
