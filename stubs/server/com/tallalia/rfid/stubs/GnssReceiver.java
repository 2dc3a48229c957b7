package com.tallalia.rfid.stubs;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Stands in for a GNSS/RTK receiver (a device). Each epoch it sends NMEA 0183 sentences with valid
 * checksums (GGA, GST, GSA, GSV, RMC) for its position and solution, its UTC clock going on one
 * second an epoch; it keeps every byte the app writes to it (set-up commands, RTCM corrections).
 * The transports are {@link BluetoothReceiver} (SPP socket) and {@link SerialReceiver} (a pty), and
 * the on-board UART behind the un-gnss library ({@link ShadowGNSSManager}) opens a SerialReceiver.
 */
public class GnssReceiver implements Closeable {
    /** Position in decimal degrees (south and west negative) and height above the ellipsoid in metres. */
    public volatile double latitude = 31.2057123;
    public volatile double longitude = 121.4686456;
    public volatile double height = 18.25;
    /** GGA fix quality: 0 none, 1 single, 2 DGPS, 4 RTK fixed, 5 RTK float. */
    public volatile int quality = 4;
    /** 1-sigma latitude, longitude and height errors in metres (GST). */
    public volatile double latError = 0.012;
    public volatile double lonError = 0.015;
    public volatile double heightError = 0.021;
    public volatile long epochMillis = 250;

    private static final double GEOID_SEPARATION = 9.75;
    private static final int[] USED = {2, 5, 6, 12, 13, 15, 19, 24, 25, 29};
    private static final int[] IN_VIEW = {2, 5, 6, 12, 13, 15, 19, 24, 25, 29, 31, 32};

    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private final Calendar clock = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US);
    protected volatile boolean closed = false;

    /** Everything the app has written to the receiver so far. */
    public byte[] received() {
        synchronized (received) {
            return received.toByteArray();
        }
    }

    public String receivedText() {
        return new String(received(), StandardCharsets.ISO_8859_1);
    }

    /** True once the app has written these bytes, in this order, to the receiver. */
    public boolean hasReceived(byte[] part) {
        byte[] all = received();
        for (int i = 0; i + part.length <= all.length; i++) {
            int j = 0;
            while (j < part.length && all[i + j] == part[j]) {
                j++;
            }
            if (j == part.length) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void close() throws IOException {
        closed = true;
    }

    /**
     * Serves one link until it drops or the receiver is closed: sends an epoch every
     * {@link #epochMillis} and keeps what arrives.
     */
    protected void serve(InputStream fromApp, OutputStream toApp, Link link) throws IOException {
        long next = 0;
        byte[] buffer = new byte[4096];
        while (!closed && link.isUp()) {
            int n = fromApp.available();
            if (n > 0) {
                n = fromApp.read(buffer, 0, Math.min(n, buffer.length));
                synchronized (received) {
                    received.write(buffer, 0, n);
                }
            }
            if (System.currentTimeMillis() >= next) {
                toApp.write(epoch().getBytes(StandardCharsets.US_ASCII));
                toApp.flush();
                next = System.currentTimeMillis() + epochMillis;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    protected interface Link {
        boolean isUp();
    }

    /** One epoch of NMEA output. */
    String epoch() {
        // The clock starts at the JVM's current UTC time and gains one second per epoch, whereas a
        // real receiver's fix time follows real seconds. At the default 250 ms epochs it therefore
        // runs four times fast.
        clock.add(Calendar.SECOND, 1);
        String time = String.format(Locale.US, "%1$tH%1$tM%1$tS.00", clock);
        String date = String.format(Locale.US, "%1$td%1$tm%1$ty", clock);
        String lat = degreesMinutes(Math.abs(latitude), 2) + (latitude < 0 ? ",S" : ",N");
        String lon = degreesMinutes(Math.abs(longitude), 3) + (longitude < 0 ? ",W" : ",E");
        StringBuilder out = new StringBuilder();
        // Satellite count, HDOP 0.7 and differential age 1.0 s are fixed here, where a real
        // receiver reports what it tracks.
        out.append(nmea(String.format(Locale.US, "GPGGA,%s,%s,%s,%d,%02d,0.7,%.3f,M,%.3f,M,%s,0000", time, lat, lon,
                quality, quality == 0 ? 0 : USED.length, height - GEOID_SEPARATION, GEOID_SEPARATION,
                quality >= 2 ? "1.0" : "")));
        out.append(nmea(String.format(Locale.US, "GPGST,%s,0.8,0.02,0.01,35.0,%.3f,%.3f,%.3f", time, latError,
                lonError, heightError)));
        StringBuilder gsa = new StringBuilder("GPGSA,A,").append(quality == 0 ? 1 : 3);
        for (int i = 0; i < 12; i++) {
            gsa.append(',').append(i < USED.length && quality != 0 ? String.format(Locale.US, "%02d", USED[i]) : "");
        }
        out.append(nmea(gsa.append(",1.3,0.7,1.1").toString()));
        int sentences = (IN_VIEW.length + 3) / 4;
        for (int s = 0; s < sentences; s++) {
            StringBuilder gsv = new StringBuilder(String.format(Locale.US, "GPGSV,%d,%d,%02d", sentences, s + 1,
                    IN_VIEW.length));
            for (int i = s * 4; i < Math.min(IN_VIEW.length, s * 4 + 4); i++) {
                gsv.append(String.format(Locale.US, ",%02d,%02d,%03d,%02d", IN_VIEW[i], 20 + i * 5, i * 30,
                        38 + i % 7));
            }
            out.append(nmea(gsv.toString()));
        }
        out.append(nmea(String.format(Locale.US, "GPRMC,%s,%s,%s,%s,0.02,0.0,%s,,,%s", time, quality == 0 ? "V" : "A",
                lat, lon, date, quality >= 2 ? "D" : "A")));
        return out.toString();
    }

    /** "$body*hh\r\n", hh being the XOR of the body's characters. */
    public static String nmea(String body) {
        int cs = 0;
        for (int i = 0; i < body.length(); i++) {
            cs ^= body.charAt(i);
        }
        return "$" + body + String.format(Locale.US, "*%02X\r\n", cs);
    }

    private static String degreesMinutes(double degrees, int width) {
        int d = (int) degrees;
        return String.format(Locale.US, "%0" + width + "d%010.7f", d, (degrees - d) * 60);
    }
}
