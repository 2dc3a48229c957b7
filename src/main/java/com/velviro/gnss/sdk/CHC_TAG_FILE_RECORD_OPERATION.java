/*
 * Gives each file-record operation a distinct int with exactly one bit set, from 0x00000001 up to
 * 0x40000000, with 0x00080000 left unused. swigValue() turns a constant into its int, and
 * swigToEnum turns an int back into a constant. Because the values are single bits, a combined int
 * such as 3 (SWITCH plus FILE_NAME) has no constant of its own, and swigToEnum rejects it.
 */
package com.velviro.gnss.sdk;

public enum CHC_TAG_FILE_RECORD_OPERATION {
  CHC_FILE_RECORD_OPERATION_SWITCH(0x00000001),
  CHC_FILE_RECORD_OPERATION_FILE_NAME(0x00000002),
  CHC_FILE_RECORD_OPERATION_SAMPLE_INTERVAL(0x00000004),
  CHC_FILE_RECORD_OPERATION_STORAGE_METHOD(0x00000008),
  CHC_FILE_RECORD_OPERATION_START_TIME(0x00000010),
  CHC_FILE_RECORD_OPERATION_START_TIME_SWITCH(0x00000020),
  CHC_FILE_RECORD_OPERATION_RECORD_TIME(0x00000040),
  CHC_FILE_RECORD_OPERATION_RECORD_TIME_PERIOD(0x00000080),
  CHC_FILE_RECORD_OPERATION_CYCLE_STORAGE(0x00000100),
  CHC_FILE_RECORD_OPERATION_FILE_FORMAT_HCN(0x00000200),
  CHC_FILE_RECORD_OPERATION_FILE_FORMAT_RINEX(0x00000400),
  CHC_FILE_RECORD_OPERATION_FTP(0x00000800),
  CHC_FILE_RECORD_OPERATION_ELEVMASK(0x00001000),
  CHC_FILE_RECORD_OPERATION_TOTAL_MEMORY_READONLY(0x00002000),
  CHC_FILE_RECORD_OPERATION_POINT_NAME(0x00004000),
  CHC_FILE_RECORD_OPERATION_ANTE_TYPE(0x00008000),
  CHC_FILE_RECORD_OPERATION_ANTE_HEIGHT(0x00010000),
  CHC_FILE_RECORD_OPERATION_SURVEY_METHOD(0x00020000),
  CHC_FILE_RECORD_OPERATION_AUTO_RECORD(0x00040000),
  CHC_FILE_RECORD_OPERATION_METHOD(0x00100000),
  CHC_FILE_RECORD_OPERATION_MEMORY_SIZE(0x00200000),
  CHC_FILE_RECORD_OPERATION_FILE_FORMAT_HCM(0x00400000),
  CHC_FILE_RECORD_OPERATION_FILE_FORMAT_HRC(0x00800000),
  CHC_FILE_RECORD_OPERATION_OBSERVER_INFO(0x01000000),
  CHC_FILE_RECORD_OPERATION_FILE_FORMAT_RINEXD(0x02000000),
  CHC_FILE_RECORD_OPERATION_FILE_FORMAT_BINEX(0x04000000),
  CHC_FILE_RECORD_OPERATION_START_DATE_SWITCH(0x08000000),
  CHC_FILE_RECORD_OPERATION_START_DATE(0x10000000),
  CHC_FILE_RECORD_OPERATION_CLOCK_SHARP(0x20000000),
  CHC_FILE_RECORD_OPERATION_SINGLE_TIME(0x40000000);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the int as a position in the constant array first, and falls back to a linear scan only
   * when that fails.
   */
  public static CHC_TAG_FILE_RECORD_OPERATION swigToEnum(int swigValue) {
    CHC_TAG_FILE_RECORD_OPERATION[] swigValues = CHC_TAG_FILE_RECORD_OPERATION.class.getEnumConstants();
    // This shortcut only hits when the constant at that position carries that same value. Here it
    // never does: an input of 1 lands on FILE_NAME, whose value is 2, so the loop has to find
    // SWITCH.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CHC_TAG_FILE_RECORD_OPERATION swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Reached for 0, for any combination of bits, and for any other int that no constant carries.
    throw new IllegalArgumentException("No enum " + CHC_TAG_FILE_RECORD_OPERATION.class + " with value " + swigValue);
  }

  /**
   * Assigns the next free counter value and advances it. Every constant here passes an explicit
   * value, so this constructor never runs.
   */
  @SuppressWarnings("unused")
  private CHC_TAG_FILE_RECORD_OPERATION() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CHC_TAG_FILE_RECORD_OPERATION(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CHC_TAG_FILE_RECORD_OPERATION(CHC_TAG_FILE_RECORD_OPERATION swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because an enum constructor may not read its own enum's
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
