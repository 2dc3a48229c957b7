package com.tallalia.rfid.utils;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Coordinate helpers. AMap gives positions in GCJ-02 (the offset Chinese datum); delta turns them
 * into WGS-84, the datum of the GNSS receivers and of the maps the app draws on.
 */
public class GPSUtils {
    /**
     * Equal to Math.PI once rounded to a double.
     */
    private static final double PI = 3.14159265358979324;
    /**
     * Krasovsky 1940 ellipsoid, as used by GCJ-02.
     */
    private static final double A = 6378245.0;
    /**
     * First eccentricity squared of that ellipsoid.
     */
    private static final double EE = 0.00669342162296594323;

    /**
     * Group 1 is degrees, with sign and decimals; group 2 is minutes; group 3 is seconds, marked
     * by ", ″ or two apostrophes.
     */
    private static final Pattern DMS = Pattern.compile(
            "(-?\\d+(?:\\.\\d+)?)\\s*°\\s*(?:(\\d+(?:\\.\\d+)?)\\s*['′]\\s*)?(?:(\\d+(?:\\.\\d+)?)\\s*(?:\"|″|'')\\s*)?");

    /**
     * The WGS-84 position of a GCJ-02 position, keys "lat" and "lon". Outside China GCJ-02 equals
     * WGS-84 and the position comes back unchanged.
     */
    public static HashMap<String, Double> delta(double lat, double lon) {
        HashMap<String, Double> map = new HashMap<String, Double>();
        double wgsLat = lat;
        double wgsLon = lon;
        // The China test is a plain latitude/longitude box, so points inside the box but outside
        // the border are shifted too.
        if (!outOfChina(lat, lon)) {
            // Invert the GCJ-02 offset: start from the GCJ point and move the guess until its
            // GCJ-02 image meets the given point.
            for (int i = 0; i < 10; i++) {
                // Each round moves the guess by the remaining error; it stops at 1e-10 degrees,
                // about 0.01 mm, or after 10 rounds.
                double[] gcj = wgsToGcj(wgsLat, wgsLon);
                double dLat = gcj[0] - lat;
                double dLon = gcj[1] - lon;
                wgsLat -= dLat;
                wgsLon -= dLon;
                if (Math.abs(dLat) < 1e-10 && Math.abs(dLon) < 1e-10) {
                    break;
                }
            }
        }
        map.put("lat", wgsLat);
        map.put("lon", wgsLon);
        return map;
    }

    /**
     * Degrees of a latitude/longitude text: plain decimal degrees ("  39.12345678") or degrees,
     * minutes and seconds as StringUtil.trandu2m writes them (39°7'24.44441"N). S and W (or a minus
     * sign) give a negative value. Text that is neither gives 0.
     */
    public static double convertToDegree(String text) {
        if (text == null) {
            return 0;
        }
        String s = text.trim().toUpperCase();
        int sign = 1;
        // A letter at either end counts; a leading minus below flips the sign again, so "-39.5S"
        // gives 39.5.
        if (s.endsWith("S") || s.endsWith("W") || s.startsWith("S") || s.startsWith("W")) {
            sign = -1;
        }
        s = s.replaceAll("^[NSEW]\\s*|\\s*[NSEW]$", "");
        if (s.startsWith("-")) {
            sign = -sign;
            s = s.substring(1).trim();
        }
        double value;
        Matcher m = DMS.matcher(s);
        // Example: 39°7'24.44441" is 39 + 7/60 + 24.44441/3600 = 39.12345678.
        if (s.indexOf('°') >= 0 && m.matches()) {
            value = Double.parseDouble(m.group(1));
            if (m.group(2) != null) {
                value += Double.parseDouble(m.group(2)) / 60;
            }
            if (m.group(3) != null) {
                value += Double.parseDouble(m.group(3)) / 3600;
            }
        } else {
            try {
                value = Double.parseDouble(s);
            } catch (NumberFormatException e) {
                // Unreadable text gives 0, the same as null, though 0 is also a real coordinate.
                return 0;
            }
        }
        return sign * value;
    }

    private static double[] wgsToGcj(double lat, double lon) {
        // Both offsets are polynomials around 105°E, 35°N.
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // Offsets become degrees through the meridian radius a(1−e²)/(1−e²·sin²φ)^1.5 and the
        // parallel radius a·cosφ/√(1−e²·sin²φ).
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * PI);
        return new double[]{lat + dLat, lon + dLon};
    }

    private static boolean outOfChina(double lat, double lon) {
        // Longitude 72.004 to 137.8347 and latitude 0.8293 to 55.8271 count as inside.
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * PI) + 320 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return ret;
    }
}
