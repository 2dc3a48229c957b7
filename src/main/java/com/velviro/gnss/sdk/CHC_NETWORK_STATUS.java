/*
 * Names the connection states UNCONNECTED, CONNECTING, LOGGING and LOG_ON with native codes 0 to 3
 * in that order, converting both ways through swigValue and swigToEnum.
 */
package com.velviro.gnss.sdk;

public enum CHC_NETWORK_STATUS {
  CHC_NETWORK_STATUS_UNCONNECTED(0),
  CHC_NETWORK_STATUS_CONNECTING,
  CHC_NETWORK_STATUS_LOGGING,
  CHC_NETWORK_STATUS_LOG_ON;

  public final int swigValue() {
    return swigValue;
  }

  public static CHC_NETWORK_STATUS swigToEnum(int swigValue) {
    CHC_NETWORK_STATUS[] swigValues = CHC_NETWORK_STATUS.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CHC_NETWORK_STATUS swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Reached only when no constant has the value, for example 4 or -1.
    throw new IllegalArgumentException("No enum " + CHC_NETWORK_STATUS.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CHC_NETWORK_STATUS() {
    // Implicit constants take the counter and advance it: UNCONNECTED(0) sets it to 1, then
    // CONNECTING gets 1, LOGGING gets 2 and LOG_ON gets 3.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CHC_NETWORK_STATUS(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CHC_NETWORK_STATUS(CHC_NETWORK_STATUS swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
