/*
 * Maps the software data link codes 1, 2, 4 and 8 between native integers and Java constants.
 */
package com.velviro.gnss.sdk;

public enum CHC_WORK_MODE_SOFTWARE_DATALINK {
  SOFTWARE_DATALINK_NETWORK_NTRIP(1),
  SOFTWARE_DATALINK_NETWORK_APIS(2),
  SOFTWARE_DATALINK_NETWORK_TCP(4),
  SOFTWARE_DATALINK_GENERAL(8);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * For 4 the index check fails because there are only four constants, and the scan returns
   * SOFTWARE_DATALINK_NETWORK_TCP. For 1, slot 1 holds code 2, so the scan returns
   * SOFTWARE_DATALINK_NETWORK_NTRIP. A combined value such as 3 throws IllegalArgumentException.
   */
  public static CHC_WORK_MODE_SOFTWARE_DATALINK swigToEnum(int swigValue) {
    CHC_WORK_MODE_SOFTWARE_DATALINK[] swigValues = CHC_WORK_MODE_SOFTWARE_DATALINK.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CHC_WORK_MODE_SOFTWARE_DATALINK swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CHC_WORK_MODE_SOFTWARE_DATALINK.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CHC_WORK_MODE_SOFTWARE_DATALINK() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CHC_WORK_MODE_SOFTWARE_DATALINK(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CHC_WORK_MODE_SOFTWARE_DATALINK(CHC_WORK_MODE_SOFTWARE_DATALINK swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
