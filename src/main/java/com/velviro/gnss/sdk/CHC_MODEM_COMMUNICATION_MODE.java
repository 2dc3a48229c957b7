/*
 * Maps modem communication modes to the integer codes 0, 1 and 2 and back, with a counter that
 * advances as each constant is built.
 */
package com.velviro.gnss.sdk;

public enum CHC_MODEM_COMMUNICATION_MODE {
  CHC_MODEM_COMMUNICATION_MODE_NONE(0),
  CHC_MODEM_COMMUNICATION_MODE_GPRS,
  CHC_MODEM_COMMUNICATION_MODE_CSD;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Returns the constant with this code: 2 passes the bounds check and swigValues[2] holds 2, so
   * CHC_MODEM_COMMUNICATION_MODE_CSD comes back.
   */
  public static CHC_MODEM_COMMUNICATION_MODE swigToEnum(int swigValue) {
    CHC_MODEM_COMMUNICATION_MODE[] swigValues = CHC_MODEM_COMMUNICATION_MODE.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CHC_MODEM_COMMUNICATION_MODE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CHC_MODEM_COMMUNICATION_MODE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CHC_MODEM_COMMUNICATION_MODE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CHC_MODEM_COMMUNICATION_MODE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  /**
   * Copies another constant's code and continues numbering after it, so a later constant without
   * an argument would take that code plus one.
   */
  @SuppressWarnings("unused")
  private CHC_MODEM_COMMUNICATION_MODE(CHC_MODEM_COMMUNICATION_MODE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
