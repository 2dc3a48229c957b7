/*
 * Assigns four start and cancel constants the codes 0 to 3, and converts between a constant and
 * its code for values passed to and from CHC_ReceiverJNI.
 */
package com.velviro.gnss.sdk;

public enum CHC_GSENSOR_CALIBRATE_TYPE {
  CHC_GSENSOR_CALIBRATE_TYPE_TILT_START(0),
  CHC_GSENSOR_CALIBRATE_TYPE_TILT_CANCEL(1),
  CHC_GSENSOR_CALIBRATE_TYPE_ORIENTATION_START(2),
  CHC_GSENSOR_CALIBRATE_TYPE_ORIENTATION_CANCEL(3);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * With codes matching positions, lookup is one array read: 3 gives
   * CHC_GSENSOR_CALIBRATE_TYPE_ORIENTATION_CANCEL. A code of 4 is past the array, the fallback
   * scan finds no match and IllegalArgumentException is raised.
   */
  public static CHC_GSENSOR_CALIBRATE_TYPE swigToEnum(int swigValue) {
    CHC_GSENSOR_CALIBRATE_TYPE[] swigValues = CHC_GSENSOR_CALIBRATE_TYPE.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CHC_GSENSOR_CALIBRATE_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CHC_GSENSOR_CALIBRATE_TYPE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CHC_GSENSOR_CALIBRATE_TYPE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CHC_GSENSOR_CALIBRATE_TYPE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CHC_GSENSOR_CALIBRATE_TYPE(CHC_GSENSOR_CALIBRATE_TYPE swigEnum) {
    // Copies another constant's code and moves the counter past it.
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
