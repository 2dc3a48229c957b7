/*
 * Pairs each modem band mode with an integer code, numbered 0 through 5 in declaration order, and
 * maps a code back to its constant by position first and by search second.
 */
package com.velviro.gnss.sdk;

public enum CHC_MODEM_BAND_MODE {
  CHC_MODEM_BAND_MODE_NONE(0),
  CHC_MODEM_BAND_MODE_2G,
  CHC_MODEM_BAND_MODE_3G,
  CHC_MODEM_BAND_MODE_2G_3G_AUTO,
  CHC_MODEM_BAND_MODE_4G,
  CHC_MODEM_BAND_MODE_2G_3G_4G_AUTO;

  public final int swigValue() {
    return swigValue;
  }

  public static CHC_MODEM_BAND_MODE swigToEnum(int swigValue) {
    CHC_MODEM_BAND_MODE[] swigValues = CHC_MODEM_BAND_MODE.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // The fallback search compares the code of every constant, so lookup stays correct even if
    // codes stop matching declaration positions.
    for (CHC_MODEM_BAND_MODE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CHC_MODEM_BAND_MODE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CHC_MODEM_BAND_MODE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CHC_MODEM_BAND_MODE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CHC_MODEM_BAND_MODE(CHC_MODEM_BAND_MODE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  /**
   * Fixed at construction; swigValue() exposes it and swigToEnum matches against it.
   */
  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
