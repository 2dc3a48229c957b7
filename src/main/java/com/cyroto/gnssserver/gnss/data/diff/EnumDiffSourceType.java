/*
 * Enumerates the four sources that differential data can come from. Each constant carries a fixed
 * integer code, and valueOf(int) maps a code back to its constant.
 */
package com.cyroto.gnssserver.gnss.data.diff;

// 差分来源
public enum  EnumDiffSourceType {
    DIFF_SOURCE_TYPE_CORS(0),
    DIFF_SOURCE_TYPE_APIS(1),
    DIFF_SOURCE_TYPE_TCP(2),
    DIFF_SOURCE_TYPE_QX(3);

    int val;
    EnumDiffSourceType(int val) { this.val = val; }
    public int getValue() { return val; }
    public static EnumDiffSourceType valueOf(int dest) {
        for ( EnumDiffSourceType Value: EnumDiffSourceType.values()) {
            if (dest == Value.getValue()) {
                return Value;
            }
        }

        // Any code that matches no constant, such as 7, falls back to the CORS source rather than
        // throwing or returning null.
        return DIFF_SOURCE_TYPE_CORS;
    }
}
