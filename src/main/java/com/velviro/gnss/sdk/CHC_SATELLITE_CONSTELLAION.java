/*
 * Lists satellite constellations and gives each a fixed integer, so numbers from the native layer
 * convert to and from Java constants. The no-arg constructor numbers the constants 0 to 6 in
 * declaration order through the counter in SwigNext. swigValue() reads a constant's number, and
 * swigToEnum maps a number back to its constant.
 */
package com.velviro.gnss.sdk;

public enum CHC_SATELLITE_CONSTELLAION {
  CHC_SATELLITE_CONSTELLAION_GPS,
  CHC_SATELLITE_CONSTELLAION_GLONASS,
  CHC_SATELLITE_CONSTELLAION_CAMPASE,
  CHC_SATELLITE_CONSTELLAION_SBAS,
  CHC_SATELLITE_CONSTELLAION_GALILEO,
  CHC_SATELLITE_CONSTELLAION_BEIDOU,
  CHC_SATELLITE_CONSTELLAION_QZSS;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the value as an array index first, then scans every constant, and throws when nothing
   * matches. For example, 5 returns CHC_SATELLITE_CONSTELLAION_BEIDOU at once, while 7 or -1 fails
   * both steps and reaches the exception.
   */
  public static CHC_SATELLITE_CONSTELLAION swigToEnum(int swigValue) {
    CHC_SATELLITE_CONSTELLAION[] swigValues = CHC_SATELLITE_CONSTELLAION.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CHC_SATELLITE_CONSTELLAION swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CHC_SATELLITE_CONSTELLAION.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CHC_SATELLITE_CONSTELLAION() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CHC_SATELLITE_CONSTELLAION(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CHC_SATELLITE_CONSTELLAION(CHC_SATELLITE_CONSTELLAION swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
