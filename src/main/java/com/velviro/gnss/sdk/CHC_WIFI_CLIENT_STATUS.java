/*
 * Maps the WIFI client status codes 0 to 3 between native integers and Java constants.
 */
package com.velviro.gnss.sdk;

public enum CHC_WIFI_CLIENT_STATUS {
  CHC_WIFI_STATUS_NONE(0),
  CHC_WIFI_STATUS_ING(1),
  CHC_WIFI_STATUS_SUCESS(2),
  CHC_WIFI_STATUS_FAILED(3);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * The value is first tried as an array index, which matches for these dense codes: 2 returns
   * CHC_WIFI_STATUS_SUCESS directly. Any other value is checked against every constant, and a
   * value such as -1 or 4 throws IllegalArgumentException.
   */
  public static CHC_WIFI_CLIENT_STATUS swigToEnum(int swigValue) {
    CHC_WIFI_CLIENT_STATUS[] swigValues = CHC_WIFI_CLIENT_STATUS.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CHC_WIFI_CLIENT_STATUS swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CHC_WIFI_CLIENT_STATUS.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CHC_WIFI_CLIENT_STATUS() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CHC_WIFI_CLIENT_STATUS(int swigValue) {
    // Setting SwigNext.next to value+1 means a constant declared without a value would take the
    // next code.
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CHC_WIFI_CLIENT_STATUS(CHC_WIFI_CLIENT_STATUS swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter sits in a nested class because an enum constructor may not read the enum's own
   * static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
