/*
 * Runs com.cyroto.difflib against a local NtripCaster stub with one RTCM32 mount that accepts
 * rover/secret. SourceList fetches and parses the mount list asynchronously, and the
 * DiffConnectManager singleton logs in with the DiffDataInfo from an ICallback, reporting states
 * and correction bytes back through it. Each test waits with waitFor, which also drains the
 * Robolectric main looper.
 */
package com.cyroto.difflib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyroto.difflib.cors.SourceList;
import com.cyroto.difflib.datas.AddressInfo;
import com.cyroto.difflib.datas.DiffDataInfo;
import com.cyroto.difflib.datas.Ntriprecord;
import com.cyroto.difflib.interfaces.ICallback;
import com.tallalia.rfid.stubs.NtripCaster;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** Through com.cyroto.difflib: SourceList, then DiffConnectManager + CorsConnect login. */
@RunWith(RobolectricTestRunner.class)
public class DiffConnectManagerTest {
    /**
     * A single STR line whose fields come back as Ntriprecord strings, for example latitude
     * "31.10" and NMEA flag "1".
     */
    static final String STR_RTCM32 = "STR;RTCM32;Shanghai;RTCM 3.2;1004(1),1005(10),1012(1);2;GPS+GLO+BDS;"
            + "SHCORS;CHN;31.10;121.47;1;1;sNTRIP;none;B;N;9600;";

    private NtripCaster caster;
    private byte[] corrections;
    /**
     * Every state passed to onState, in order; read and written only under its own lock.
     */
    private final List<EnumDiffStatus> states = new ArrayList<EnumDiffStatus>();
    /**
     * Correction bytes from onDiffData, also read and written under its own lock.
     */
    private final ByteArrayOutputStream diffData = new ByteArrayOutputStream();

    @Before
    public void setUp() throws Exception {
        corrections = new byte[300];
        for (int i = 0; i < corrections.length; i++) {
            // Each byte is derived from its index, so the comparison catches dropped, repeated or
            // reordered bytes.
            corrections[i] = (byte) (i * 5 + 0xD3);
        }
        caster = new NtripCaster().addMount(STR_RTCM32, "rover", "secret", corrections);
        caster.start();
    }

    @After
    public void tearDown() throws Exception {
        // The manager is a singleton, so the link is closed after each test to keep the tests
        // independent.
        DiffConnectManager.getInstance().disConnect();
        caster.close();
    }

    @Test
    public void listsTheSourcePointsThenLogsInAndReceivesCorrections() throws Exception {
        final List<List<Ntriprecord>> lists = new ArrayList<List<Ntriprecord>>();
        new SourceList(address()).getSorceList(new SourceList.SourceListListener() {
            public void onStatus(EnumGetSourceListStatus status) {
            }

            public void onList(List<Ntriprecord> list) {
                synchronized (lists) {
                    // A copy is kept, so later changes to the passed list cannot affect the
                    // assertions.
                    lists.add(new ArrayList<Ntriprecord>(list));
                }
            }
        });
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                synchronized (lists) {
                    return !lists.isEmpty();
                }
            }
        });
        Ntriprecord record = lists.get(0).get(0);
        assertEquals(1, lists.get(0).size());
        assertEquals("RTCM32", record.getStrMountpoint());
        assertEquals("RTCM 3.2", record.getStrFormat());
        // Fields stay as text: the latitude is kept as "31.10" and not parsed.
        assertEquals("31.10", record.getStrLatitude());
        assertEquals("1", record.getStrSendNMEA());

        // Logs in to the listed mount as rover with the correct password; the wait then needs 200
        // bytes before the status is checked.
        DiffConnectManager.getInstance().connect(EnumDiffOperate.CORS, callback(record.getStrMountpoint(), "secret"));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                synchronized (diffData) {
                    return diffData.size() >= 200;
                }
            }
        });
        assertEquals(EnumDiffStatus.LOGIN_SUCCESED, DiffConnectManager.getInstance().getStatus());
        byte[] got;
        synchronized (diffData) {
            got = diffData.toByteArray();
        }
        // The received bytes must be an exact prefix of the 300 served.
        assertArrayEquals(Arrays.copyOf(corrections, got.length), got);
    }

    @Test
    public void deliversTheSourceListOnceOnTheMainThread() throws Exception {
        final List<Thread> calls = new ArrayList<Thread>();
        new SourceList(address()).getSorceList(new SourceList.SourceListListener() {
            public void onStatus(EnumGetSourceListStatus status) {
            }

            public void onList(List<Ntriprecord> list) {
                synchronized (calls) {
                    calls.add(Thread.currentThread());
                }
            }
        });
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                synchronized (calls) {
                    return !calls.isEmpty();
                }
            }
        });
        // Waits and idles once more so that a late second delivery would be caught before the list
        // is compared.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        synchronized (calls) {
            // Exactly one call, and it ran on the main looper's thread.
            assertEquals(Arrays.asList(Looper.getMainLooper().getThread()), calls);
        }
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        DiffConnectManager.getInstance().connect(EnumDiffOperate.CORS, callback("RTCM32", "wrong"));
        // the first DIS_LOGIN comes from closing the previous link at connect time
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                synchronized (states) {
                    // True once a second DIS_LOGIN arrives, because the last index then lies past
                    // the first.
                    return states.lastIndexOf(EnumDiffStatus.DIS_LOGIN) > states.indexOf(EnumDiffStatus.DIS_LOGIN);
                }
            }
        });
        synchronized (states) {
            // A refused login must never pass through LOGIN_SUCCESED.
            assertFalse(states.contains(EnumDiffStatus.LOGIN_SUCCESED));
        }
        assertEquals(0, diffData.size());
        assertTrue(DiffConnectManager.getInstance().getStatus() != EnumDiffStatus.LOGIN_SUCCESED);
    }

    /**
     * Points at the local stub on its assigned port.
     */
    private AddressInfo address() {
        AddressInfo address = new AddressInfo();
        address.setIp("127.0.0.1");
        address.setPort(caster.getPort());
        return address;
    }

    /**
     * Builds a callback for the given mount and password with user rover; it records each state
     * and each data chunk for the assertions.
     */
    private ICallback callback(String sourcePoint, String password) {
        final DiffDataInfo info = new DiffDataInfo();
        info.setAddressInfo(address());
        info.setSourcePoint(sourcePoint);
        info.setUserName("rover");
        info.setPassWord(password);
        return new ICallback() {
            public void onState(EnumDiffStatus state) {
                synchronized (states) {
                    states.add(state);
                }
            }

            public void onDiffData(byte[] data) {
                synchronized (diffData) {
                    diffData.write(data, 0, data.length);
                }
            }

            public DiffDataInfo getDiffDataInfo() {
                return info;
            }
        };
    }

    /**
     * Polls every 20 ms for up to 15 s and throws AssertionError on timeout; each pass idles the
     * main looper so that work posted there runs.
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
}
