/*
 * Lists the network protocol choices with the integer codes passed to native code. APIS_BASE is 0
 * and the rest count up by one in declaration order, ending with UDP at 5. swigValue gives the
 * code and swigToEnum maps it back.
 */
package com.velviro.gnss.sdk;

public enum CHC_NETWORK_PROTOCOL {
  CHC_NETWORK_PROTOCOL_APIS_BASE(0),
  CHC_NETWORK_PROTOCOL_APIS_ROVER,
  CHC_NETWORK_PROTOCOL_NTRIP_BASE,
  CHC_NETWORK_PROTOCOL_NTRIP_ROVER,
  CHC_NETWORK_PROTOCOL_TCP,
  CHC_NETWORK_PROTOCOL_UDP;

  public final int swigValue() {
    return swigValue;
  }

  public static CHC_NETWORK_PROTOCOL swigToEnum(int swigValue) {
    CHC_NETWORK_PROTOCOL[] swigValues = CHC_NETWORK_PROTOCOL.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CHC_NETWORK_PROTOCOL swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CHC_NETWORK_PROTOCOL.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CHC_NETWORK_PROTOCOL() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CHC_NETWORK_PROTOCOL(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CHC_NETWORK_PROTOCOL(CHC_NETWORK_PROTOCOL swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Holds the running counter outside the enum because Java forbids an enum constructor from
   * reading the enum's own non-constant static fields. APIS_BASE(0) sets it to 1, and each
   * implicit constant then takes it and increments it.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
