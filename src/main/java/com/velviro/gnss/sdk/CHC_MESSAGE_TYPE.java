/*
 * Numbers the message type constants for native use and resolves an integer code back to its
 * constant, failing on any code that no constant holds.
 */
package com.velviro.gnss.sdk;

public enum CHC_MESSAGE_TYPE {
  CHC_MESSAGE_TYPE_UNKNOWN(0),
  CHC_MESSAGE_TYPE_GNSS,
  CHC_MESSAGE_TYPE_SYSTEM,
  CHC_MESSAGE_TYPE_PDA,
  CHC_MESSAGE_TYPE_DATALINK;

  public final int swigValue() {
    return swigValue;
  }

  public static CHC_MESSAGE_TYPE swigToEnum(int swigValue) {
    CHC_MESSAGE_TYPE[] swigValues = CHC_MESSAGE_TYPE.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CHC_MESSAGE_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CHC_MESSAGE_TYPE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CHC_MESSAGE_TYPE() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Sets the code explicitly and moves the counter past it, so the next constant without an
   * argument continues from here.
   */
  @SuppressWarnings("unused")
  private CHC_MESSAGE_TYPE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CHC_MESSAGE_TYPE(CHC_MESSAGE_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because an enum constructor may not read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
