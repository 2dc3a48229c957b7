/*
 * Turns single GGA and GST fields, already split out by the caller, into display strings: local
 * time, fix-quality label, satellite count, altitude, differential field and error estimates.
 * Empty fields become "0", "0.0" or "" depending on the method. Several methods catch parse
 * failures, log them under the tag "parser" and return a default instead of throwing.
 */
package com.tallalia.rfid.utils.gpsutils;

import android.util.Log;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NMEA {
    private static DecimalFormat dFormat2 = new DecimalFormat("##0.00");
    private static SimpleDateFormat sfDateFormat = new SimpleDateFormat(
            "yyyy-MM-dd", Locale.CHINA);
    /**
     * Formatted once when the class loads, so getDate reports that day on every call.
     */
    static String date = sfDateFormat.format(new Date());

    /**
     * Adds 8 hours to the hhmmss UTC time and wraps past midnight: "163045" gives the stored date
     * and "0:30:45".
     */
    public static String getDate(String gpggaMsg) {
        try {
            if (gpggaMsg.equals(""))
                return "";
            else {
                String temp = gpggaMsg.substring(0, 2);
                int hour = Integer.valueOf(temp) + 8;
                if (hour >= 24) {
                    hour = hour - 24;
                }
                String min = gpggaMsg.substring(2, 4);
                String sec = gpggaMsg.substring(4, 6);
                return date + " " + String.valueOf(hour) + ":" + min + ":"
                        + sec;
            }
        } catch (Exception e) {
            Log.d("parser", "getDate:" + gpggaMsg);
            return "";
        }
    }

    /**
     * Only codes 1, 2, 4 and 5 are mapped; any other code, 0 included, keeps the label of code 1.
     * A null code throws, because a switch on a String calls its methods.
     */
    public static String getQuality(String gpggaMsg) {
        String state = "单点";
        switch (gpggaMsg) {
            case "1":
                state = "单点";
                break;
            case "2":
                state = "伪距";
                break;
            case "4":
                state = "固定";
                break;
            case "5":
                state = "浮点";

                break;
        }
        return state;
    }

    /**
     * Returns the field unchanged unless it is empty; a null field throws inside the try and also
     * yields "0".
     */
    public static String getCounts(String gpggaMsg) {
        try {
            if (gpggaMsg.equals(""))
                return "0";
        } catch (Exception e) {
            Log.d("parser", "getCounts:" + gpggaMsg);
            return "0";
        }
        return gpggaMsg;
    }

    /**
     * Adds the two altitude parts, counting an empty part as 0.0: "10.5" and "2.25" give "12.75".
     * A zero sum gives "0.0", while a parse error gives "0".
     */
    public static String getAltitude(String gpggaMsg, String gpggaMsg1) {
        try {
            if (gpggaMsg.equals("")) {
                gpggaMsg = "0.0";
            }
            if (gpggaMsg1.equals("")) {
                gpggaMsg1 = "0.0";
            }
            double st_altitude1 = Double.parseDouble(gpggaMsg);
            double st_altitude2 = Double.parseDouble(gpggaMsg1);
            Double st_altitude = st_altitude1 + st_altitude2;
            if (st_altitude == 0)
                return "0.0";
            else {
                return dFormat2.format(st_altitude);
            }
        } catch (Exception e) {
            Log.d("parser", "getAltitude:" + gpggaMsg + gpggaMsg1);
            return "0";
        }
    }

    public static String getDgps(String gpggaMsg) {
        if (gpggaMsg.equals(""))
            return "0";
        else
            return gpggaMsg;
    }

    // 水平误差
    public static String getHorizontalError(String gpgstMsg2, String gpgstMsg3) {
        try {
            if (gpgstMsg2.equals(""))
                gpgstMsg2 = "0.0";
            if (gpgstMsg3.equals(""))
                gpgstMsg3 = "0.0";
            double latierror = Double.valueOf(gpgstMsg2);
            double longierror = Double.valueOf(gpgstMsg3);
            // Square root of the sum of squares: errors of 0.03 and 0.04 give "0.05".
            double horizontalError = Math.sqrt(Math.pow(latierror, 2)
                    + Math.pow(longierror, 2));
            return dFormat2.format(horizontalError);
        } catch (Exception e) {
            Log.d("parser", "getHorizontalError:" + gpgstMsg2 + gpgstMsg3);
            return "0";
        }
    }

    // RMS
    public static String getHdop(String gpgstMsg) {
        if (gpgstMsg.equals(""))
            return "";
        else
            return gpgstMsg;
    }

    // 天向误差
    public static String getAltitudeError(String gpgstMsg) {
        // Keeps the text before the checksum marker, so "0.025*xx" gives "0.025". A field with no
        // '*' makes indexOf return -1, and substring then throws.
        if (gpgstMsg != null) {
            String temp = gpgstMsg.substring(0, gpgstMsg.indexOf("*"));
            return temp;
        } else {
            return null;
        }
    }

}
