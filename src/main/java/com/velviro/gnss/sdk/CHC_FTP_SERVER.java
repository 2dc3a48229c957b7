/*
 * Single-constant enum for FTP server 1, whose native code is 0 from the SwigNext counter;
 * swigValue and swigToEnum convert in each direction.
 */
package com.velviro.gnss.sdk;

public enum CHC_FTP_SERVER {
  CHC_FTP_SERVER_1;

  public final int swigValue() {
    return swigValue;
  }

  public static CHC_FTP_SERVER swigToEnum(int swigValue) {
    CHC_FTP_SERVER[] swigValues = CHC_FTP_SERVER.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CHC_FTP_SERVER swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // The message names the enum class and the rejected code, for example "with value 5".
    throw new IllegalArgumentException("No enum " + CHC_FTP_SERVER.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CHC_FTP_SERVER() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CHC_FTP_SERVER(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CHC_FTP_SERVER(CHC_FTP_SERVER swigEnum) {
    // Reuses another constant's code and moves the counter past it.
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
