/*
 * Maps the hardware data link codes, one power of two from 1 to 128 per constant, between native
 * integers and Java constants.
 */
package com.velviro.gnss.sdk;

public enum CHC_WORK_MODE_HARDWARE_DATALINK {
  HARDWARE_DATALINK_INLAYRADIOMODE(1),
  HARDWARE_DATALINK_3GNETMODE(2),
  HARDWARE_DATALINK_GSMMODE(4),
  HARDWARE_DATALINK_OUTLAYRADIOMODE(8),
  HARDWARE_DATALINK_PDAMODE(16),
  HARDWARE_DATALINK_WIFIMODE(32),
  HARDWARE_DATALINK_ETHERNETMODE(64),
  HARDWARE_DATALINK_STARNETWORKMODE(128);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Because the codes are not indexes, the fast path rarely hits. For 1, slot 1 holds
   * HARDWARE_DATALINK_3GNETMODE with code 2, so the scan returns HARDWARE_DATALINK_INLAYRADIOMODE.
   * A sum of flags such as 3 matches no constant and throws IllegalArgumentException.
   */
  public static CHC_WORK_MODE_HARDWARE_DATALINK swigToEnum(int swigValue) {
    CHC_WORK_MODE_HARDWARE_DATALINK[] swigValues = CHC_WORK_MODE_HARDWARE_DATALINK.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CHC_WORK_MODE_HARDWARE_DATALINK swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CHC_WORK_MODE_HARDWARE_DATALINK.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CHC_WORK_MODE_HARDWARE_DATALINK() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CHC_WORK_MODE_HARDWARE_DATALINK(int swigValue) {
    // Code 128 leaves the counter at 129.
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CHC_WORK_MODE_HARDWARE_DATALINK(CHC_WORK_MODE_HARDWARE_DATALINK swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
