/*
 * Maps native integer codes to projection type constants. The codes run from 0 to 11 with no gaps,
 * and each equals its constant's ordinal.
 */
package com.velviro.gnss.sdk;

public enum CHC_PROJECTION_TYPE {
  CHC_PROJECTION_TYPE_UNKNOWN(0),
  CHC_PROJECTION_TYPE_TM(1),
  CHC_PROJECTION_TYPE_TMS(2),
  CHC_PROJECTION_TYPE_LCC1SP(3),
  CHC_PROJECTION_TYPE_LCC2SP(4),
  CHC_PROJECTION_TYPE_LCCW(5),
  CHC_PROJECTION_TYPE_CS(6),
  CHC_PROJECTION_TYPE_OM(7),
  CHC_PROJECTION_TYPE_OS(8),
  CHC_PROJECTION_TYPE_MC(9),
  CHC_PROJECTION_TYPE_PS(10),
  CHC_PROJECTION_TYPE_DS(11);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Because codes equal ordinals, any code from 0 to 11 returns from the direct index; for
   * example, 7 gives CHC_PROJECTION_TYPE_OM. The scan runs only for codes outside that range and
   * always ends in IllegalArgumentException.
   */
  public static CHC_PROJECTION_TYPE swigToEnum(int swigValue) {
    CHC_PROJECTION_TYPE[] swigValues = CHC_PROJECTION_TYPE.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CHC_PROJECTION_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CHC_PROJECTION_TYPE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CHC_PROJECTION_TYPE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CHC_PROJECTION_TYPE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CHC_PROJECTION_TYPE(CHC_PROJECTION_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
