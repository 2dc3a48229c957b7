/*
 * Numbers the modem dial error constants from 0 for NONE up to 5 for DIAL, and turns native
 * integer codes back into these constants.
 */
package com.velviro.gnss.sdk;

public enum CHC_MODEM_DIAL_ERROR {
  CHC_MODEM_DIAL_ERROR_NONE(0),
  CHC_MODEM_DIAL_ERROR_UNKNOWN,
  CHC_MODEM_DIAL_ERROR_LOW_SIGNAL,
  CHC_MODEM_DIAL_ERROR_SIM_CARD,
  CHC_MODEM_DIAL_ERROR_REGISTRATION,
  CHC_MODEM_DIAL_ERROR_DIAL;

  public final int swigValue() {
    return swigValue;
  }

  public static CHC_MODEM_DIAL_ERROR swigToEnum(int swigValue) {
    CHC_MODEM_DIAL_ERROR[] swigValues = CHC_MODEM_DIAL_ERROR.class.getEnumConstants();
    // Bounds are checked before indexing, so a negative or too-large code skips to the search
    // instead of throwing ArrayIndexOutOfBoundsException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CHC_MODEM_DIAL_ERROR swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CHC_MODEM_DIAL_ERROR.class + " with value " + swigValue);
  }

  /**
   * Each constant without an argument takes the counter's current value and then increments it;
   * LOW_SIGNAL gets 2 because UNKNOWN took 1.
   */
  @SuppressWarnings("unused")
  private CHC_MODEM_DIAL_ERROR() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CHC_MODEM_DIAL_ERROR(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CHC_MODEM_DIAL_ERROR(CHC_MODEM_DIAL_ERROR swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
