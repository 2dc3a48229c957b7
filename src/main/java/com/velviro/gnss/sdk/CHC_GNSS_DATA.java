/*
 * Lists GNSS data kinds as integer-backed constants whose swigValue is what crosses to native
 * code, with swigToEnum mapping integers back. Numbering starts at 1 with CHC_GNSS_DATA_NONE and
 * each later constant takes the previous value plus one, so CHC_GNSS_DATA_COUNT ends at 50.
 */
package com.velviro.gnss.sdk;

public enum CHC_GNSS_DATA {
  CHC_GNSS_DATA_NONE(1),
  CHC_GNSS_DATA_CMR,
  CHC_GNSS_DATA_CMR_PLUS,
  CHC_GNSS_DATA_SCMR,
  CHC_GNSS_DATA_RTCM,
  CHC_GNSS_DATA_RTCMV3,
  CHC_GNSS_DATA_RTCMV32,
  CHC_GNSS_DATA_RTD,
  CHC_GNSS_DATA_RTCA,
  CHC_GNSS_DATA_RAW,
  CHC_GNSS_DATA_EPH,
  CHC_GNSS_DATA_GGA,
  CHC_GNSS_DATA_GSV,
  CHC_GNSS_DATA_BLH,
  CHC_GNSS_DATA_TIME,
  CHC_GNSS_DATA_DOP,
  CHC_GNSS_DATA_SV_TRACK,
  CHC_GNSS_DATA_BASE_POSITION,
  CHC_GNSS_DATA_VOLT,
  CHC_GNSS_DATA_PRE,
  CHC_GNSS_DATA_POSINFO,
  CHC_GNSS_DATA_GSENSOR,
  CHC_GNSS_DATA_RAW2,
  CHC_GNSS_DATA_EPH2,
  CHC_GNSS_DATA_GSA,
  CHC_GNSS_DATA_GST,
  CHC_GNSS_DATA_RMC,
  CHC_GNSS_DATA_GLL,
  CHC_GNSS_DATA_VTG,
  CHC_GNSS_DATA_ZDA,
  CHC_GNSS_DATA_GRS,
  CHC_GNSS_DATA_PJK,
  CHC_GNSS_DATA_PJT,
  CHC_GNSS_DATA_MAGNETOMETER,
  CHC_GNSS_DATA_ADV,
  CHC_GNSS_DATA_GBS,
  CHC_GNSS_DATA_HDT,
  CHC_GNSS_DATA_AVR,
  CHC_GNSS_DATA_BPQ,
  CHC_GNSS_DATA_GGK,
  CHC_GNSS_DATA_VGK,
  CHC_GNSS_DATA_VHD,
  CHC_GNSS_DATA_ROT,
  CHC_GNSS_DATA_ALM,
  CHC_GNSS_DATA_RMB,
  CHC_GNSS_DATA_GNS,
  CHC_GNSS_DATA_RRE,
  CHC_GNSS_DATA_NOVATELX,
  CHC_GNSS_NMEA_ALL,
  CHC_GNSS_DATA_COUNT;

  public final int swigValue() {
    return swigValue;
  }

  public static CHC_GNSS_DATA swigToEnum(int swigValue) {
    CHC_GNSS_DATA[] swigValues = CHC_GNSS_DATA.class.getEnumConstants();
    // The indexed shortcut assumes a value equals its position, but here each value is position
    // plus one (CMR sits at index 1 with value 2), so the check fails and the loop does the
    // lookup; 0 or anything above 50 throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CHC_GNSS_DATA swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CHC_GNSS_DATA.class + " with value " + swigValue);
  }

  private CHC_GNSS_DATA() {
    // Implicit numbering: takes the running counter, then advances it for the next constant.
    this.swigValue = SwigNext.next++;
  }

  private CHC_GNSS_DATA(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private CHC_GNSS_DATA(CHC_GNSS_DATA swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because enum constructors may not read the enum's own
   * static fields, and this class is initialized when the first constructor touches it.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
