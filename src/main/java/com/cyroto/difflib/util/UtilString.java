/*
 * Null-tolerant string helpers: a case-insensitive prefix test, and number parsers that log a
 * parse error and return a default instead of throwing.
 */
package com.cyroto.difflib.util;

import android.util.Log;

public class UtilString {
    /**
     * A null str gives false, and a null or empty prefix gives true for any non-null str.
     * Otherwise the first prefix.length() characters are compared, so "STR;MP1" with "str" gives
     * true. A prefix longer than str gives false.
     */
    public static boolean isStartWithIgnoreCase(String str, String prefix) {
        boolean result = false;
        if (str != null) {
            if (prefix == null || prefix.isEmpty()) {
                result = true;
            } else {
                if (prefix.length() <= str.length()) {
                    String tmp = str.substring(0, prefix.length());
                    result = tmp.equalsIgnoreCase(prefix);
                }
            }
        }
        return result;
    }

    public static int covertToInt(String string) {
        return covertToInt(string, 0);
    }

    /**
     * Integer.valueOf does not trim, so " 5" or "5.0" fail, are logged and return defaultValue. A
     * value outside the int range also falls back.
     */
    public static int covertToInt(String string, int defaultValue) {
        if (string != null) {
            try {
                return Integer.valueOf(string);
            } catch (Exception e) {
                Log.d("wrong", String.valueOf(e));
            }
        }

        return defaultValue;
    }

    public static long covertToLong(String string) {
        return covertToLong(string, 0L);
    }

    public static String valueOf(int value) {
        return String.valueOf(value);
    }

    /**
     * Same fallback rules as covertToInt, applied over the long range.
     */
    public static long covertToLong(String string, long defaultValue) {
        if (string != null) {
            try {
                return Long.valueOf(string);
            } catch (Exception e) {
                Log.d("wrong", String.valueOf(e));
            }
        }
        return defaultValue;
    }

    public static double covertToDouble(String string) {
        return covertToDouble(string, 0);
    }

    /**
     * There is no null check, but Double.valueOf(null) throws NullPointerException, which the
     * catch turns into the default. The int default is widened to double.
     */
    public static double covertToDouble(String string, int defaultValue) {
        double nRet = defaultValue;
        try {
            nRet = Double.valueOf(string);
        } catch (Exception e) {

            Log.d("wrong", String.valueOf(e));
        }
        return nRet;
    }
}
