/*
 * Converts between byte arrays and space-separated hex text, and joins strings with a separator.
 * The hex parser strips spaces first, so it accepts the dump format's own output, for example "0a
 * ff " round-trips to {0x0A, (byte)0xFF}.
 */
package com.tallalia.rfid.utils;

import java.util.List;

public class DataTransfer {

    /**
     * Each byte becomes two lowercase hex digits and a space, and Formatter treats a negative byte
     * as unsigned, so {0x0A, -1} gives "0a ff " with a trailing space. A null array yields the
     * four-letter text "null", not a null reference.
     */
    public static String xGetString(byte[] bytes) {
        String StrData = null;
        if (null != bytes) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < bytes.length; i++) {
                sb.append(String.format("%02x ", bytes[i]));
            }
            StrData = sb.toString();
        } else {
            StrData = "null";
        }
        return StrData;
    }


    /**
     * Only spaces are removed, so tabs or newlines stay in and break the pair parsing. An odd
     * digit count returns null, a non-hex pair throws NumberFormatException, and a null argument
     * throws on replaceAll. For "ff", valueOf gives 255 and the byte cast stores -1.
     */
    public static byte[] getBytesByHexString(String hexstring) {
        String HexString = hexstring.replaceAll(" ", "");
        int length = HexString.length();
        if (length % 2 == 1) {
            return null;
        }
        byte[] ret = new byte[length / 2];
        for (int i = 0; i < ret.length; i++) {
            ret[i] = (byte) (Integer.valueOf(
                    HexString.substring(2 * i, 2 * i + 2), 16).intValue() & 0xff);
        }
        return ret;
    }

    /**
     * A separator goes before an item only once the result is non-empty, so leading empty strings
     * add nothing: ["", "a"] joined with "," gives "a", not ",a", and an empty list gives "".
     */
    public static String Joiner(List<String> list,String splite)
    {
        String result = "";
        for (String item:list) {
            if (result.length()>0)
                result += splite;
            result += item;
        }
        return result;
    }
}
