/*
 * Feeds NMEA text built by nmea() into NmeaDecoder in fixed-size pieces and checks the
 * GnssSatStatusSet it fills: position, fix status, DOPs, GST accuracy, speed, time and the
 * per-system satellite tables. Other tests cover counting used satellites from GSA, rejecting bad
 * checksums and mapping the GGA quality field.
 */
package Albert.gnss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Albert.Constant.NavigationSystem;
import Albert.Constant.SatStatus;
import Albert.Constant.SolutionStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/** NMEA sentences from a receiver decoded into a solution. */
@RunWith(RobolectricTestRunner.class)
public class NmeaDecoderTest {

    /** Appends "*hh" (XOR of the body) and CRLF, as a receiver does. */
    static String nmea(String body) {
        // XOR of every body character; for the body "A" the result is "$A*41\r\n".
        int cs = 0;
        for (char c : body.toCharArray()) {
            cs ^= c;
        }
        return "$" + body + String.format(Locale.US, "*%02X\r\n", cs);
    }

    private static void feed(NmeaDecoder decoder, String text, int pieceLength) {
        byte[] bytes = text.getBytes(StandardCharsets.US_ASCII);
        // Cutting the text into pieceLength chunks makes sentences straddle calls, so the decoder
        // has to carry partial lines from one parseData call to the next.
        for (int i = 0; i < bytes.length; i += pieceLength) {
            int len = Math.min(pieceLength, bytes.length - i);
            byte[] piece = new byte[len];
            System.arraycopy(bytes, i, piece, 0, len);
            decoder.parseData(piece, len);
        }
    }

    @Test
    public void decodesAnEpochIntoPositionStatusDopsAndSatellites() {
        GnssSatStatusSet solution = new GnssSatStatusSet();
        NmeaDecoder decoder = new NmeaDecoder(solution);
        // Leading text with no $ is expected to be skipped without spoiling the first GGA.
        String epoch1 = "noise before the first sentence"
                + nmea("GPGGA,081512.00,3112.3456,N,12128.1234,E,4,12,0.8,12.50,M,9.50,M,1.0,0000")
                + nmea("GPGSV,1,1,03,05,45,120,44,12,30,250,40,25,60,010,47")
                + nmea("BDGSV,1,1,02,161,50,100,41,162,20,300,35")
                + nmea("GPGSA,A,3,05,12,,,,,,,,,,,1.6,0.9,1.3")
                + nmea("GPRMC,081512.00,A,3112.3456,N,12128.1234,E,1.944,90.5,150324,,,D")
                + nmea("GPGST,081512.00,0.5,0.02,0.01,45.0,0.03,0.04,0.05");
        // the second epoch, 3 s later, refreshes the satellite tables
        String epoch2 = nmea("GPGGA,081515.00,3112.3456,N,12128.1234,E,4,12,0.8,12.50,M,9.50,M,1.0,0000");
        // With 17-byte pieces, nearly every sentence is split across calls.
        feed(decoder, epoch1 + epoch2, 17);

        // ddmm.mmmm to degrees: 3112.3456 becomes 31 + 12.3456/60, about 31.20576.
        assertEquals(31 + 12.3456 / 60, solution.getPosition().getLat(), 1e-9);
        assertEquals(121 + 28.1234 / 60, solution.getPosition().getLon(), 1e-9);
        // Height is the GGA altitude plus the geoid separation: 12.50 + 9.50 = 22.0.
        assertEquals(12.50 + 9.50, solution.getPosition().getHeight(), 1e-6);
        // GGA quality 4 maps to FIX.
        assertEquals(SolutionStatus.FIX, solution.getStatus());
        // The differential age field "1.0" is read as 1.
        assertEquals(1, solution.getDiffAge());
        assertEquals(1.6, solution.getDops().getPdop(), 1e-9);
        assertEquals(0.9, solution.getDops().getHdop(), 1e-9);
        assertEquals(1.3, solution.getDops().getVdop(), 1e-9);
        // From GST, the horizontal rms is sqrt(0.03² + 0.04²) = 0.05 from the latitude and
        // longitude errors, and the vertical rms is the altitude error, 0.05.
        assertEquals(0.05, solution.getRms().getHrms(), 1e-9);
        assertEquals(0.05, solution.getRms().getVrms(), 1e-9);
        // RMC speed in knots times 0.514: 1.944 × 0.514 ≈ 0.999 m/s.
        assertEquals(1.944f * 0.514f, solution.getSpeed(), 1e-4);
        // Expected from the RMC course field 90.5.
        assertEquals(90, solution.getIndexId());
        // The date comes from RMC ddmmyy 150324; the time comes from the later GGA at 081515,
        // which replaces the first epoch's time.
        assertEquals("2024-03-15", solution.getTime().getDateString());
        assertEquals("08:15:15", solution.getTime().getTimeString());

        // Three GPS and two BeiDou satellites from the GSV lines.
        assertEquals(5, solution.getSatCount());
        assertEquals(3, solution.getGpsStatus().size());
        assertEquals(2, solution.getBeidouStatus().size());
        // Index 1 is PRN 12, the second of 05, 12 and 25, with elevation 30, azimuth 250 and SNR
        // 40 taken from its GSV group.
        SatStatus gps12 = solution.getGpsStatus().valueAt(1);
        assertEquals(12, gps12.getSatNumber());
        assertEquals(250.0, gps12.getAzimuth(), 0);
        assertEquals(30.0, gps12.getElevation(), 0);
        assertEquals(40, gps12.getFreq1Snr());
        assertEquals(NavigationSystem.GPS, gps12.getNavigationType());
        // A BDGSV talker fills the BeiDou table, typed CMP.
        assertEquals(NavigationSystem.CMP, solution.getBeidouStatus().valueAt(0).getNavigationType());
    }

    @Test
    public void aSatelliteLeftOutOfTheNextGsaIsNoLongerCountedAsUsed() {
        GnssSatStatusSet solution = new GnssSatStatusSet();
        NmeaDecoder decoder = new NmeaDecoder(solution);
        String gsv = nmea("GPGSV,1,1,02,05,45,120,44,12,30,250,40");
        // After a GSA listing 05 and 12 and a following GGA, both satellites count as used.
        feed(decoder, nmea("GPGGA,081512.00,3112.3456,N,12128.1234,E,1,08,0.8,12.50,M,9.50,M,,")
                + gsv + nmea("GPGSA,A,3,05,12,,,,,,,,,,,1.6,0.9,1.3")
                + nmea("GPGGA,081515.00,3112.3456,N,12128.1234,E,1,08,0.8,12.50,M,9.50,M,,"), 64);
        assertEquals(2, solution.getValidCount());

        // 12 is still in view but no longer used
        feed(decoder, gsv + nmea("GPGSA,A,3,05,,,,,,,,,,,,1.6,0.9,1.3")
                + nmea("GPGGA,081518.00,3112.3456,N,12128.1234,E,1,08,0.8,12.50,M,9.50,M,,"), 64);
        // Both satellites stay in view, but only 05 appears in the new GSA.
        assertEquals(2, solution.getSatCount());
        assertEquals(1, solution.getValidCount());
    }

    @Test
    public void dropsSentencesWhoseChecksumDoesNotMatch() {
        String good = nmea("GNGGA,081512.00,3112.3456,N,12128.1234,E,1,08,1.2,10.0,M,0.0,M,,").trim();
        assertTrue(NmeaDecoder.isChecksumValid(good));
        int star = good.indexOf('*');
        // Lower-case hex digits after the * are accepted.
        assertTrue(NmeaDecoder.isChecksumValid(good.substring(0, star + 1) + good.substring(star + 1).toLowerCase(Locale.US)));
        // A changed digit breaks the checksum, and a sentence cut off at the * has no checksum, so
        // both fail.
        assertFalse(NmeaDecoder.isChecksumValid(good.replace("3112.3456", "3112.3457")));
        assertFalse(NmeaDecoder.isChecksumValid(good.substring(0, star)));

        GnssSatStatusSet solution = new GnssSatStatusSet();
        // A rejected sentence must leave the solution untouched: status NONE and latitude 0.
        new NmeaDecoder(solution).parseData((good.replace("3112.3456", "3112.3457") + "\r\n").getBytes(), good.length() + 2);
        assertEquals(SolutionStatus.NONE, solution.getStatus());
        assertEquals(0.0, solution.getPosition().getLat(), 0);
    }

    @Test
    public void mapsTheGgaFixQuality() {
        // Expected status for each GGA quality from 0 to 9; qualities 6 and 8 give NONE, and 7
        // gives SINGLE.
        SolutionStatus[] expected = {
                SolutionStatus.NONE, SolutionStatus.SINGLE, SolutionStatus.DGPS, SolutionStatus.SBAS,
                SolutionStatus.FIX, SolutionStatus.FLOAT, SolutionStatus.NONE, SolutionStatus.SINGLE,
                SolutionStatus.NONE, SolutionStatus.SBAS};
        for (int q = 0; q < expected.length; q++) {
            GnssSatStatusSet solution = new GnssSatStatusSet();
            new NmeaDecoder(solution).parseGga(
                    "GPGGA,081512.00,3112.3456,S,12128.1234,W," + q + ",08,1.2,10.0,M,0.0,M,,", solution);
            assertEquals("quality " + q, expected[q], solution.getStatus());
            // The S and W hemispheres make both coordinates negative for every quality.
            assertTrue(solution.getPosition().getLat() < 0 && solution.getPosition().getLon() < 0);
        }
    }
}
