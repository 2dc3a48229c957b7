/*
 * Gives the three modem dial states the integer codes 0, 1 and 2 for exchange with native code,
 * and resolves codes back, throwing IllegalArgumentException when none matches.
 */
package com.velviro.gnss.sdk;

public enum CHC_MODEM_DIAL_STATUS {
  CHC_MODEM_DIAL_STATUS_INIT(0),
  CHC_MODEM_DIAL_STATUS_DIALING,
  CHC_MODEM_DIAL_STATUS_DIAL_ON;

  public final int swigValue() {
    return swigValue;
  }

  public static CHC_MODEM_DIAL_STATUS swigToEnum(int swigValue) {
    CHC_MODEM_DIAL_STATUS[] swigValues = CHC_MODEM_DIAL_STATUS.class.getEnumConstants();
    // The equality check guards the fast path, so an index only wins when the constant at that
    // position really holds that code.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CHC_MODEM_DIAL_STATUS swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CHC_MODEM_DIAL_STATUS.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CHC_MODEM_DIAL_STATUS() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CHC_MODEM_DIAL_STATUS(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CHC_MODEM_DIAL_STATUS(CHC_MODEM_DIAL_STATUS swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Static counter, touched only by the constructors while the constants are built, that supplies
   * the next automatic code.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
