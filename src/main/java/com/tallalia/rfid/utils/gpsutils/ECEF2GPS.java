/*
 * Converts WGS84 latitude, longitude and height to ECEF, turns ddmm.mmmm values into decimal
 * degrees and measures a plane distance. The conversion returns nothing; it writes the static X, Y
 * and Z, which callers read afterwards and which the next call overwrites.
 */
package com.tallalia.rfid.utils.gpsutils;

/**
 * ECEF coordinate conversion helpers
 *
 */
public class ECEF2GPS {

    public static double X = 0;
    public static double Y = 0;
    public static double Z = 0;


    // WGS84 latitude/longitude/height to ECEF X/Y/Z
    public static void FBLH842XYZ84(double B, double L, double H) {
        // Semi-major and semi-minor axes in metres; ee is the first eccentricity squared.
        double m_da = 6378137;
        double m_db = 6356752.3142451800169650778535426282811164855957031250000000000000;
        double ee = (m_da * m_da - m_db * m_db) / (m_da * m_da);
        try {
            double N, a = B / 180 * Math.PI, b = L / 180 * Math.PI;
            // N is the prime vertical radius of curvature at latitude a; with B, L and H all 0 it
            // equals m_da, giving X = 6378137, Y = 0 and Z = 0.
            N = m_da / Math.sqrt(1 - ee * Math.sin(a) * Math.sin(a));
            ECEF2GPS.X = (N + H) * Math.cos(a) * Math.cos(b);
            ECEF2GPS.Y = (N + H) * Math.cos(a) * Math.sin(b);
            ECEF2GPS.Z = (N * (1 - ee) + H) * Math.sin(a);
        } catch (Exception e) {

        }
    }


    public static Double getLatitude(Double latitude) {
        try {
            if (latitude.equals(""))
                return 0.000000d;
            else {
                String a = String.valueOf(latitude);
                while (a.indexOf('.') >= 0 && a.indexOf('.') < 4) a = "0" + a;
                String subStrface = a.substring(0, 2);
                String subStrlater = a.substring(2, a.length());
                double y = Double.parseDouble(subStrlater) / 60;
                double z = Double.valueOf(subStrface) + y;//纬度
                return z;

            }
        } catch (Exception e) {
            return 0.000000d;
        }

    }

    public static Double getLongitude(Double longitude) {
        try {
            if (longitude.equals(""))
                return 0.000000d;
            else {
                String a = String.valueOf(longitude);
                while (a.indexOf('.') >= 0 && a.indexOf('.') < 5) a = "0" + a;
                String subStrface = a.substring(0, 3);
                String subStrlater = a.substring(3, a
                        .length());
                double y = Double.parseDouble(subStrlater) / 60;
                double z = Double.valueOf(subStrface) + y;//经度
                return z;
            }
        } catch (NumberFormatException e) {
            return 0.000000d;
        }
    }


    /**
     * Straight-line distance in the plane: (0, 0) to (3, 4) gives 5.
     */
    public static double ABDistance(double x1, double y1, double x2,double y2) {
        double distance = Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2)
                * (y1 - y2));
        return distance;
    }

}
