/*
 * Assigns each NMEA sentence type its own single-bit native code, from 0x1 up to 0x00800000, with
 * NONE as 0 and ALL as the top bit 0x80000000. Every constant gives its value explicitly, so the
 * auto-increment counter plays no part in the codes. swigToEnum maps a code back to exactly one
 * constant.
 */
package com.velviro.gnss.sdk;

public enum CHC_NMEA_TYPE {
  CHC_NMEA_TYPE_NONE(0x00000000),
  CHC_NMEA_TYPE_GPGGA(0x00000001),
  CHC_NMEA_TYPE_GPGSA(0x00000002),
  CHC_NMEA_TYPE_GPGLL(0x00000004),
  CHC_NMEA_TYPE_GPGST(0x00000008),
  CHC_NMEA_TYPE_GPGSV(0x00000010),
  CHC_NMEA_TYPE_GPRMC(0x00000020),
  CHC_NMEA_TYPE_GPVTG(0x00000040),
  CHC_NMEA_TYPE_GPZDA(0x00000080),
  CHC_NMEA_TYPE_GPALM(0x00000100),
  CHC_NMEA_TYPE_GPRMB(0x00000200),
  CHC_NMEA_TYPE_GPGRS(0x00000400),
  CHC_NMEA_TYPE_PTNL_PJK(0x00000800),
  CHC_NMEA_TYPE_PTNL_PJT(0x00001000),
  CHC_NMEA_TYPE_GPGNS(0x00002000),
  CHC_NMEA_TYPE_GPRRE(0x00004000),
  CHC_NMEA_TYPE_GPADV(0x00008000),
  CHC_NMEA_TYPE_GPGBS(0x00010000),
  CHC_NMEA_TYPE_GPHDT(0x00020000),
  CHC_NMEA_TYPE_PTNL_AVR(0x00040000),
  CHC_NMEA_TYPE_PTNL_BPQ(0x00080000),
  CHC_NMEA_TYPE_PTNL_GGK(0x00100000),
  CHC_NMEA_TYPE_PTNL_VGK(0x00200000),
  CHC_NMEA_TYPE_PTNL_VHD(0x00400000),
  CHC_NMEA_TYPE_GPROT(0x00800000),
  /**
   * As a Java int literal, 0x80000000 is negative (Integer.MIN_VALUE), so swigToEnum skips the
   * index check for it and finds ALL in the scan.
   */
  CHC_NMEA_TYPE_ALL(0x80000000);

  public final int swigValue() {
    return swigValue;
  }

  public static CHC_NMEA_TYPE swigToEnum(int swigValue) {
    CHC_NMEA_TYPE[] swigValues = CHC_NMEA_TYPE.class.getEnumConstants();
    // Index and value rarely match here: for swigToEnum(4), index 4 holds GPGSV (0x10), so the
    // check fails and the scan goes on to find GPGLL.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CHC_NMEA_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CHC_NMEA_TYPE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CHC_NMEA_TYPE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CHC_NMEA_TYPE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CHC_NMEA_TYPE(CHC_NMEA_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
