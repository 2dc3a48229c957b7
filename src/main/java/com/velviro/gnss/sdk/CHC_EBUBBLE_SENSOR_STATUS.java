/*
 * Lists sensor status constants, each bound to the integer code used when CHC_EBubbleInfo reads or
 * writes its status natively; swigValue() and swigToEnum convert between the two.
 */
package com.velviro.gnss.sdk;

public enum CHC_EBUBBLE_SENSOR_STATUS {
  CHC_EBUBBLE_SENSOR_STATUS_EFFECTIVE(0),
  CHC_EBUBBLE_SENSOR_STATUS_NONEEFFECTIVE(1),
  CHC_EBUBBLE_SENSOR_STATUS_CALIBRATING(2),
  CHC_EBUBBLE_SENSOR_STATUS_CALIBRATED_FAILED(3),
  CHC_EBUBBLE_SENSOR_STATUS_CALIBRATING_EBUBBLE(4),
  CHC_EBUBBLE_SENSOR_STATUS_CALIBRATING_MAGNETOMETER(5),
  CHC_EBUBBLE_SENSOR_STATUS_CALIBRATING_MAGNETIC_DISTURBANCE(6);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Codes 0 to 6 equal the declaration positions, so the array lookup succeeds at once; for
   * example, 4 returns CHC_EBUBBLE_SENSOR_STATUS_CALIBRATING_EBUBBLE. The linear scan runs only
   * when that alignment fails, and an unknown code such as 7 throws IllegalArgumentException.
   */
  public static CHC_EBUBBLE_SENSOR_STATUS swigToEnum(int swigValue) {
    CHC_EBUBBLE_SENSOR_STATUS[] swigValues = CHC_EBUBBLE_SENSOR_STATUS.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CHC_EBUBBLE_SENSOR_STATUS swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CHC_EBUBBLE_SENSOR_STATUS.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CHC_EBUBBLE_SENSOR_STATUS() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CHC_EBUBBLE_SENSOR_STATUS(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CHC_EBUBBLE_SENSOR_STATUS(CHC_EBUBBLE_SENSOR_STATUS swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
