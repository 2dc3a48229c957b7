/*
 * Maps native integer codes to enum constants and back. The codes are explicit and jump from 9 to
 * 20, so they equal the ordinals only up to CHC_OEM_TYPE_B380.
 */
package com.velviro.gnss.sdk;

public enum CHC_OEM_TYPE {
  CHC_OEM_TYPE_UNKNOWN(0),
  CHC_OEM_TYPE_NOVATEL(1),
  CHC_OEM_TYPE_TRIMBLE(2),
  CHC_OEM_TYPE_UNICORE(3),
  CHC_OEM_TYPE_HEMISPHERE_103(4),
  CHC_OEM_TYPE_HEMISPHERE_207(5),
  CHC_OEM_TYPE_HEMISPHERE_307(6),
  CHC_OEM_TYPE_UBLOX_6T(7),
  CHC_OEM_TYPE_UBLOX_8T(8),
  CHC_OEM_TYPE_B380(9),
  CHC_OEM_TYPE_AUTO(20),
  CHC_OEM_TYPE_AUTO_UNPACKEGE(21);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the code as an array index first, then scans. For 9, index 9 holds B380 with code 9 and
   * is returned at once. For 20, the check 20 < 12 fails and the scan finds CHC_OEM_TYPE_AUTO at
   * index 10. For 15 nothing matches and IllegalArgumentException is thrown.
   */
  public static CHC_OEM_TYPE swigToEnum(int swigValue) {
    CHC_OEM_TYPE[] swigValues = CHC_OEM_TYPE.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CHC_OEM_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CHC_OEM_TYPE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CHC_OEM_TYPE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CHC_OEM_TYPE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CHC_OEM_TYPE(CHC_OEM_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * A separate holder class is needed because enum constructors may not read the enum's own static
   * fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
