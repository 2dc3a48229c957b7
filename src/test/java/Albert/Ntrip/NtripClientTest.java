/*
 * Exercises the NtripClient singleton against a local NtripCaster stub that serves two mount
 * points. Handler messages are collected into a list and looked up by their what code: 10 carries
 * the raw source table and 13 a refusal text. The tests drive login, GGA upload and correction
 * forwarding into a RecordingStream, then poll with waitFor, which also drains the main looper so
 * handler callbacks run.
 */
package Albert.Ntrip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Albert.Constant.IGpsStream;
import Albert.Constant.STSourceTable;
import Albert.Constant.StreamType;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tallalia.rfid.stubs.NtripCaster;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** Through Albert.Ntrip.NtripClient: source table, mount-point login, corrections, refusal. */
@RunWith(RobolectricTestRunner.class)
public class NtripClientTest {
    /**
     * Sourcetable STR line whose NMEA flag, field 11, is 1 and whose carrier, field 5, is 2.
     */
    static final String STR_RTCM32 = "STR;RTCM32;Shanghai;RTCM 3.2;1004(1),1005(10),1012(1);2;GPS+GLO+BDS;"
            + "SHCORS;CHN;31.10;121.47;1;1;sNTRIP;none;B;N;9600;";
    /**
     * Second mount, with NMEA flag 0, so the parsed table holds two entries in this order.
     */
    static final String STR_RTCM30 = "STR;RTCM30_GG;Suzhou;RTCM 3.0;1004(1),1006(10);2;GPS+GLO;"
            + "SHCORS;CHN;31.30;120.62;0;0;sNTRIP;none;B;N;4800;";
    /**
     * The GGA line the client should upload; the tests only check that it reaches the caster
     * verbatim.
     */
    static final String GGA = "$GPGGA,081512.00,3106.0000,N,12128.2000,E,1,08,1.2,10.0,M,0.0,M,,*67";

    private NtripCaster caster;
    private byte[] corrections;
    /**
     * Filled on the main looper by the handler below and searched by message().
     */
    private final List<Message> messages = new ArrayList<Message>();
    private Handler callback;

    @Before
    public void setUp() throws Exception {
        corrections = new byte[300];
        for (int i = 0; i < corrections.length; i++) {
            // Each byte is derived from its index, so any dropped, repeated or reordered byte
            // shows up in the array comparison.
            corrections[i] = (byte) (i * 7 + 0xD3);
        }
        // Both mounts accept rover/secret; only RTCM32 serves the 300 pattern bytes.
        caster = new NtripCaster()
                .addMount(STR_RTCM32, "rover", "secret", corrections)
                .addMount(STR_RTCM30, "rover", "secret", new byte[]{1, 2, 3});
        caster.start();
        callback = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Copied because the looper recycles a Message after handleMessage returns, which
                // would wipe what and obj before the test reads them.
                Message copy = new Message();
                copy.copyFrom(msg);
                messages.add(copy);
            }
        };
    }

    @After
    public void tearDown() throws Exception {
        // NtripClient is a shared singleton, so each test must drop its link here or the next test
        // would start already connected.
        NtripClient.getInstance().disconnect(callback, true);
        caster.close();
    }

    @Test
    public void fetchesTheSourceTableThenLogsInAndForwardsCorrections() throws Exception {
        NtripClient client = NtripClient.getInstance();
        // A plain connect with no mount fetches the source table, which arrives as what 10 with
        // the raw bytes in obj.
        assertTrue(client.connect(callback, "127.0.0.1", caster.getPort()));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return message(10) != null;
            }
        });
        ArrayList<STSourceTable> table = client.getSourceTable(new String((byte[]) message(10).obj));
        assertEquals(2, table.size());
        assertEquals("RTCM32", table.get(0).getMountPoint());
        assertEquals("RTCM 3.2", table.get(0).getFormat());
        assertEquals("GPS+GLO+BDS", table.get(0).getNavSystem());
        assertEquals(1, table.get(0).getIsNeedNMEA());
        // The latitude field "31.10" is parsed to a float and compared within 1e-6.
        assertEquals(31.10f, table.get(0).dLat, 1e-6);
        assertEquals("RTCM30_GG", table.get(1).getMountPoint());

        final RecordingStream receiver = new RecordingStream();
        client.setGpsStream(receiver);
        client.setGgaString(GGA);
        client.setGgaInterval(5);
        // The stream, GGA line and interval are all set before this login.
        assertTrue(client.connectWithCredentials(callback, "127.0.0.1", caster.getPort(), "RTCM32", "rover", "secret"));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return receiver.bytes.size() >= 200;
            }
        });
        byte[] got = receiver.bytes.toByteArray();
        // Forwarding must be byte-exact: the received bytes, 200 or more, equal the same-length
        // prefix of the pattern.
        assertArrayEquals(Arrays.copyOf(corrections, got.length), got);
        assertTrue(client.isConnected());
        // getTotalBytes counts exactly the bytes that reached the receiver stream.
        assertEquals(got.length, client.getTotalBytes());
        assertTrue(message(12) != null);
        assertTrue(caster.getGgaLines().contains(GGA));
    }

    @Test
    public void fetchesTheSourceTableWhileACorrectionStreamIsConnected() throws Exception {
        NtripClient client = NtripClient.getInstance();
        final RecordingStream receiver = new RecordingStream();
        client.setGpsStream(receiver);
        client.setGgaString(GGA);
        assertTrue(client.connectWithCredentials(callback, "127.0.0.1", caster.getPort(), "RTCM32", "rover", "secret"));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return receiver.bytes.size() > 0;
            }
        });

        // A source-table request on the same singleton must succeed while the correction link
        // stays up.
        assertTrue(client.connect(callback, "127.0.0.1", caster.getPort()));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return message(10) != null;
            }
        });
        assertEquals("RTCM32", client.getSourceTable(new String((byte[]) message(10).obj)).get(0).getMountPoint());
    }

    @Test
    public void sendsTheGgaEverySecondWhenTheIntervalIsOne() throws Exception {
        NtripClient client = NtripClient.getInstance();
        client.setGpsStream(new RecordingStream());
        client.setGgaString(GGA);
        client.setGgaInterval(1);
        assertTrue(client.connectWithCredentials(callback, "127.0.0.1", caster.getPort(), "RTCM32", "rover", "secret"));
        // one GGA at login, then one each second
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // At interval 1 this takes about two seconds, well inside waitFor's 15-second
                // limit.
                return caster.getGgaLines().size() >= 3;
            }
        });
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        NtripClient client = NtripClient.getInstance();
        RecordingStream receiver = new RecordingStream();
        client.setGpsStream(receiver);
        client.connectWithCredentials(callback, "127.0.0.1", caster.getPort(), "RTCM32", "rover", "wrong");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return message(13) != null;
            }
        });
        // The raw caster reply is reported as what 13, while getErrorMessage returns the localized
        // text.
        assertEquals("Ntrip Err: Unauthorized", message(13).obj);
        assertEquals("未授权用户!", client.getErrorMessage());
        assertFalse(client.isConnected());
        // After a refusal nothing is forwarded to the receiver and no GGA reaches the caster.
        assertEquals(0, receiver.bytes.size());
        assertTrue(caster.getGgaLines().isEmpty());
    }

    @Test
    public void keepsOnlyStrLinesWithFourteenValidFields() {
        // Line endings mix CRLF and LF; the header, CAS and ENDSOURCETABLE lines are not STR
        // lines, SHORT has only 12 fields and BADCARRIER has the non-numeric carrier L1, so only
        // RTCM32 and MIN14 are kept.
        String text = "Server: NTRIP Caster\r\nContent-Type: text/plain\r\n\r\n"
                + "CAS;caster.example;2101;Caster;Op;0;CHN;31.00;121.00;0.0.0.0;0;http://x\r\n"
                + STR_RTCM32 + "\r\n"
                + "STR;SHORT;Id;RTCM 3.2;1004;2;GPS;NET;CHN;31.0;121.0;1\r\n"
                + "STR;BADCARRIER;Id;RTCM 3.2;1004;L1;GPS;NET;CHN;31.0;121.0;1;0;gen\n"
                + "STR;MIN14;Id;CMR;;0;GPS;NET;CHN;30.5;-120.25;0;0;gen\n"
                + "ENDSOURCETABLE\r\n";
        ArrayList<STSourceTable> table = NtripClient.getInstance().getSourceTable(text);
        assertEquals(2, table.size());
        assertEquals("RTCM32", table.get(0).getMountPoint());
        assertEquals(2, table.get(0).iCarrier);
        assertEquals("MIN14", table.get(1).getMountPoint());
        // MIN14's empty format-detail field comes back as null, not as an empty string.
        assertEquals(null, table.get(1).getFormatDetail());
        assertEquals(-120.25f, table.get(1).dLon, 0);
        assertEquals(0, table.get(1).getIsNeedNMEA());
    }

    /**
     * Returns the first collected message with that what code, or null if none has arrived yet.
     */
    private Message message(int what) {
        for (Message m : messages) {
            if (m.what == what) {
                return m;
            }
        }
        return null;
    }

    /**
     * Polls every 20 ms for up to 15 s and throws AssertionError on timeout; each pass idles the
     * Robolectric main looper so messages posted to the handler get handled.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The receiver side of the link: keeps what NtripClient writes to it. */
    static class RecordingStream implements IGpsStream {
        /**
         * Every byte written through WriteData or through the returned OutputStream ends up here.
         */
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        /**
         * Always reports open and succeeds on open and close, so the client never sees a closed
         * link.
         */
        public boolean OpenGps() { return true; }
        public boolean CloseGps() { return true; }
        public boolean IsOpen() { return true; }
        public StreamType GetStreamType() { return StreamType.BLUETOOTH; }
        /**
         * Yields no data, so the client reads nothing from the receiver side.
         */
        public int GetData(byte[] data, int maxByte) { return 0; }
        public boolean WriteData(byte[] data, int toWriteByte) {
            // Keeps only the first toWriteByte bytes of data.
            bytes.write(data, 0, toWriteByte);
            return true;
        }
        public InputStream GetInputStream() { return null; }
        public OutputStream GetOutputStream() { return bytes; }
        public int GetCurrentLnkState() { return 0; }
    }
}
