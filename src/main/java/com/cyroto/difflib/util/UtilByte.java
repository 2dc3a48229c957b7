package com.cyroto.difflib.util;

import java.util.Arrays;

public class UtilByte {
    /**
     * 取 src 中从 offset 开始的 len 个字节
     */
    public static byte[] get(byte[] src, int offset, int len) {
        // Throws when offset is outside src. If offset + len runs past the end, the extra bytes
        // are zeros.
        return Arrays.copyOfRange(src, offset, offset + len);
    }
}
