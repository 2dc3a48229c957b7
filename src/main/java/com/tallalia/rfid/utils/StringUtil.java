package com.tallalia.rfid.utils;

import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Small text helpers shared by the screens.
 */
public class StringUtil {
    private static final Charset ISO_8859_1 = Charset.forName("ISO-8859-1");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * True for null or "".
     */
    public static boolean empty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * A scanned QR text that was decoded as ISO-8859-1 although its bytes are UTF-8 is decoded
     * again as UTF-8; any other text comes back unchanged.
     */
    public static String getUTF8(String s) {
        if (empty(s)) {
            return s;
        }
        // Text holding any character outside ISO-8859-1 cannot come from a Latin-1 misreading, so
        // it is kept as it is.
        if (!ISO_8859_1.newEncoder().canEncode(s)) {
            return s;
        }
        // Each character maps back to exactly one byte, which gives back the bytes as scanned.
        byte[] bytes = s.getBytes(ISO_8859_1);
        try {
            // The strict decoder throws on bytes that are not valid UTF-8. Real Latin-1 text such
            // as a lone "é" (byte E9) is therefore kept, and pure ASCII decodes to itself.
            String utf8 = UTF_8.newDecoder().decode(java.nio.ByteBuffer.wrap(bytes)).toString();
            return utf8;
        } catch (java.nio.charset.CharacterCodingException e) {
            return s;
        }
    }

    /**
     * Calendar of a "yyyy-MM-dd" date; today when the text does not parse.
     */
    public static Calendar getCalendar(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            // The format is lenient: "2021-13-01" rolls over to January of the next year instead
            // of failing.
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * The value rounded half up to the given number of decimals.
     */
    public static double myround(double value, int digits) {
        // Double.toString keeps the short decimal form, so myround(2.675, 2) gives 2.68. new
        // BigDecimal(2.675) would hold 2.67499… and give 2.67.
        return new BigDecimal(Double.toString(value)).setScale(digits, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Decimal degrees as degrees, minutes and seconds text, e.g. 39°1'23.45678"N; a negative value
     * takes the opposite hemisphere (N→S, E→W). GPSUtils.convertToDegree reads it back.
     */
    public static String trandu2m(double degrees, String hemisphere) {
        // A null hemisphere gives no letter. Any letter other than N, S, E or W stays unchanged,
        // even for a negative value.
        String h = hemisphere == null ? "" : hemisphere;
        if (degrees < 0) {
            degrees = -degrees;
            if ("N".equals(h)) {
                h = "S";
            } else if ("E".equals(h)) {
                h = "W";
            } else if ("S".equals(h)) {
                h = "N";
            } else if ("W".equals(h)) {
                h = "E";
            }
        }
        // Example: -120.5 with "E" gives 120°30'0.00000"W.
        int d = (int) degrees;
        double minutes = (degrees - d) * 60;
        int m = (int) minutes;
        double s = (minutes - m) * 60;
        // Rounding the seconds may reach 60: carry it into the minutes and degrees.
        s = new BigDecimal(Double.toString(s)).setScale(5, BigDecimal.ROUND_HALF_UP).doubleValue();
        // Example: 0.99999999999 gives 59 minutes and 59.999999964 seconds, which rounds to
        // 60.00000. The carry then turns it into 1°0'0.00000".
        if (s >= 60) {
            s -= 60;
            m++;
        }
        if (m >= 60) {
            m -= 60;
            d++;
        }
        // Locale.US keeps a dot as the decimal mark whatever the device locale, which the reading
        // side relies on.
        return String.format(Locale.US, "%d°%d'%.5f\"%s", d, m, s, h);
    }
}
