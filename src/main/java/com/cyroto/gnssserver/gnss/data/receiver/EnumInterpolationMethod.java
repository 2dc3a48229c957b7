package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * Sent by ordinal (values()[i]), so the constant order follows CHC_INTERPOLATION_METHOD.
 */
public enum EnumInterpolationMethod {
    /**
     * Ordinal 0. values()[i] throws for any i past the last constant.
     */
    INTERPOLATION_METHOD_UNKNOWN,
    INTERPOLATION_METHOD_BI_LINEAR,
    INTERPOLATION_METHOD_BI_QUADRATIC,
    INTERPOLATION_METHOD_BI_SPLINE
}
