/*
 * Gives the three station modes the numbers 0, 1 and 2 in declaration order and converts them to
 * and from the native integers.
 */
package com.velviro.gnss.sdk;

public enum CHC_STATION_MODE {
  CHC_STATION_MODE_ROVER,							 //Mobile station
  CHC_STATION_MODE_MANUAL_BASE,					 //Fixed station
  CHC_STATION_MODE_AUTO_BASE;					 //Free station
  public final int swigValue() {
    return swigValue;
  }

  /**
   * A number outside 0 to 2, such as 3, misses both lookups and throws IllegalArgumentException.
   */
  public static CHC_STATION_MODE swigToEnum(int swigValue) {
    CHC_STATION_MODE[] swigValues = CHC_STATION_MODE.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CHC_STATION_MODE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CHC_STATION_MODE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CHC_STATION_MODE() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Pins a constant to an explicit number and sets the counter to the number after it, so any
   * later no-arg constant continues from there.
   */
  @SuppressWarnings("unused")
  private CHC_STATION_MODE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CHC_STATION_MODE(CHC_STATION_MODE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
