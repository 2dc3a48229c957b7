/*
 * Names receiver IO channels as integer-backed constants for native calls. CURRENT is 0 and every
 * other constant has its own power of two, from COM_1 at 1 up to GSM at 131072, with each value
 * given explicitly rather than counted. swigToEnum turns a native integer back into exactly one
 * constant.
 */
package com.velviro.gnss.sdk;

public enum CHC_GNSS_IO_ID {
  CHC_GNSS_IO_ID_CURRENT(0),
  CHC_GNSS_IO_ID_COM_1(1),
  CHC_GNSS_IO_ID_COM_2(2),
  CHC_GNSS_IO_ID_COM_3(4),
  CHC_GNSS_IO_ID_BT(8),
  CHC_GNSS_IO_ID_RADIO(16),
  CHC_GNSS_IO_ID_NETLINK_ROVER(32),
  CHC_GNSS_IO_ID_NETLINK_1(64),
  CHC_GNSS_IO_ID_NETLINK_2(128),
  CHC_GNSS_IO_ID_NETLINK_3(256),
  CHC_GNSS_IO_ID_NETLINK_4(512),
  CHC_GNSS_IO_ID_NETLINK_5(1024),
  CHC_GNSS_IO_ID_NETLINK_6(2048),
  CHC_GNSS_IO_ID_NETSERVER_1(4096),
  CHC_GNSS_IO_ID_NETSERVER_2(8192),
  CHC_GNSS_IO_ID_NETSERVER_3(16384),
  CHC_GNSS_IO_ID_NETSERVER_4(32768),
  CHC_GNSS_IO_ID_WIFI(65536),
  CHC_GNSS_IO_ID_GSM(131072);

  public final int swigValue() {
    return swigValue;
  }

  public static CHC_GNSS_IO_ID swigToEnum(int swigValue) {
    CHC_GNSS_IO_ID[] swigValues = CHC_GNSS_IO_ID.class.getEnumConstants();
    // The indexed shortcut matches only 0, 1 and 2, where value equals position; 4 misses (index 4
    // holds BT with 8) and the loop returns COM_3, while a combined value such as 3 matches no
    // constant and throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CHC_GNSS_IO_ID swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CHC_GNSS_IO_ID.class + " with value " + swigValue);
  }

  private CHC_GNSS_IO_ID() {
    this.swigValue = SwigNext.next++;
  }

  private CHC_GNSS_IO_ID(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private CHC_GNSS_IO_ID(CHC_GNSS_IO_ID swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Nested so enum constructors can write it, since they may not touch the enum's own static
   * fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
