package com.tallalia.rfid;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.melroza.manager.RTCMManager;
import com.melroza.service.NotifyManagerService;
import com.melroza.service.RTCMService;
import com.melroza.utils.HttpUtil;
import com.melroza.utils.PreferenceUtils;
import com.tallalia.rfid.activity.BlueToothActivity;
import com.tallalia.rfid.activity.RTKInfoActivity;
import com.tallalia.rfid.activity.RTKInfoSerialActivity;
import com.tallalia.rfid.activity.TreeLocationActivity;
import com.tallalia.rfid.activity.fragment.HomeFragment;
import com.tallalia.rfid.model.Menu;
import com.tallalia.rfid.model.TreeLocation;
import com.tallalia.rfid.stubs.BackendServer;
import com.tallalia.rfid.stubs.BluetoothReceiver;
import com.tallalia.rfid.stubs.NtripCaster;
import com.tallalia.rfid.stubs.SerialReceiver;
import com.tallalia.rfid.stubs.ShadowGNSSManager;
import com.teltelio.gnss.FrameTemplates;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.GPSUtils;
import com.tallalia.rfid.utils.cors.NetWorkService4Serial;

import rfid.tallalia.com.enriquebranches.GGAReceiver;
import rfid.tallalia.com.enriquebranches.NMEAParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The RTK screens, receivers over Bluetooth or a serial line, corrections from a caster; the RTCM service. */
@RunWith(RobolectricTestRunner.class)
public class RtkJobsTest {
    /**
     * One NTRIP source-table STR line; its second field, RTCM32, is the mount point that
     * configureCaster expects as the first entry of the settings screen's mount spinner.
     */
    static final String STR = "STR;RTCM32;Shanghai;RTCM 3.2;1004(1),1005(10),1012(1);2;GPS+GLO+BDS;"
            + "SHCORS;CHN;31.10;121.47;1;1;sNTRIP;none;B;N;9600;";
    private BackendServer server;
    /**
     * Recreated in setUp for every test, so the GGA lines it records start empty in each test.
     */
    private NtripCaster caster;
    /**
     * Set only by the Bluetooth tests; tearDown closes it when non-null, and the serial tests
     * close their own receivers in finally blocks.
     */
    private BluetoothReceiver receiver;
    /**
     * Filled in setUp and served by the caster; tests check delivery by comparing prefixes of it
     * with what a receiver got.
     */
    private byte[] corrections;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.startAsProxy();
        corrections = new byte[200];
        // Each byte is 0xD3 + 11·i cut to its low 8 bits, so the values wrap. For example, i = 4
        // gives 211 + 44 = 255, and i = 5 gives 266, stored as 10.
        for (int i = 0; i < corrections.length; i++) {
            corrections[i] = (byte) (0xD3 + i * 11);
        }
        // The user name and password given here are what the settings screen must enter to log in;
        // casterRefusalIsShown relies on "wrong" being refused.
        caster = new NtripCaster().addMount(STR, "rover", "secret", corrections);
        caster.start();
        // the person allows Bluetooth for the app
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN);
    }

    @After
    public void tearDown() throws Exception {
        // Receivers are closed before the caster and the server, so no receiver is still linked
        // when they go away.
        if (receiver != null) {
            receiver.close();
        }
        caster.close();
        server.stop();
    }

    /** EC-1 over Bluetooth, set up on the settings screen; the fix goes back to the tree-location screen. */
    @Test
    public void ec1ReceiverGivesTheTreeItsRtkFix() {
        receiver = new BluetoothReceiver("EC-1 RTK", "00:11:22:33:44:55");
        Activity locate = configure("EC-1", "EC-1 RTK");
        final Activity info = openRtk(locate);
        // The fix fields are filled asynchronously; waiting for both horErr and lat avoids reading
        // a screen that is only partly updated.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(info, R.id.horErr).length() > 0 && text(info, R.id.lat).length() > 0;
            }
        });
        // For this model the screen shows decimal degrees, so a plain parse must match the
        // receiver's value within 1e-7.
        assertEquals(receiver.latitude, Double.parseDouble(text(info, R.id.lat)), 1e-7);
        assertEquals(receiver.longitude, Double.parseDouble(text(info, R.id.lng)), 1e-7);
        // These exact strings fix the EC-1 display format: two-place altitude and error, and a
        // bare satellite count.
        assertEquals("18.25", text(info, R.id.alt));
        assertEquals("固定", text(info, R.id.quality));
        assertEquals("10", text(info, R.id.cnt));
        assertEquals("0.02", text(info, R.id.horErr));
        assertEquals("已连接：EC-1 RTK", text(info, R.id.tv_bluetooth_status));
        receivesCorrectionsAndSendsGga(info);
        chooseFix(locate, info);
    }

    /** X360M over Bluetooth; CORS through difflib, the receiver's answers as broadcasts. */
    @Test
    public void x360mReceiverGivesTheTreeItsRtkFix() {
        // The device name must match what configure picks from the Bluetooth list, since
        // pickDevice checks the first row starts with it.
        receiver = new BluetoothReceiver("X360M-0042", "00:11:22:33:44:66");
        Activity locate = configure("X360M", "X360M-0042");
        final Activity info = openRtk(locate);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(info, R.id.horErr).length() > 0 && text(info, R.id.cnt).equals("10/12");
            }
        });
        // This model shows coordinates in another form, so they are turned to degrees with
        // GPSUtils.convertToDegree before comparing.
        assertEquals(receiver.latitude, GPSUtils.convertToDegree(text(info, R.id.lat)), 1e-7);
        assertEquals(receiver.longitude, GPSUtils.convertToDegree(text(info, R.id.lng)), 1e-7);
        // Three-place altitude and error and the used/visible count separate the X360M format from
        // the EC-1 one.
        assertEquals("18.250", text(info, R.id.alt));
        assertEquals("固定", text(info, R.id.quality));
        assertEquals("10/12", text(info, R.id.cnt));
        assertEquals("0.019", text(info, R.id.horErr));
        receivesCorrectionsAndSendsGga(info);
        chooseFix(locate, info);
    }

    /** MM1 over Bluetooth: the NovAtel decoder set up on the stream, NTRIP with the stream's GGA. */
    @Test
    public void mm1ReceiverGivesTheTreeItsRtkFix() {
        // The wait below also needs diffAge to be neither empty nor "N/A", so it only passes once
        // a correction age has been parsed.
        receiver = new BluetoothReceiver("MM1-7", "00:11:22:33:44:77");
        Activity locate = configure("MM1", "MM1-7");
        final Activity info = openRtk(locate);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(info, R.id.horErr).length() > 0 && !text(info, R.id.diffAge).equals("N/A")
                        && text(info, R.id.diffAge).length() > 0 && text(info, R.id.cnt).equals("10/12");
            }
        });
        // The receiver must have been sent this exact command block, in this order, as one
        // contiguous run of text.
        assertTrue(receiver.receivedText().contains("unlogall\r\nlog gpgsa ontime 3\r\nlog gpgsv ontime 3\r\n"
                + "log gpggartk ontime 1\r\nlog gprmc ontime 1\r\nlog gpgst ontime 1\r\nsaveconfig\r\n"));
        // The latitude is compared as text formatted to 8 decimal places, so rounding in the
        // display must match String.format.
        assertEquals(String.format("%.8f", receiver.latitude), text(info, R.id.lat));
        assertEquals("18.25", text(info, R.id.alt));
        // The quality label comes from a string resource rather than a literal, so a translated
        // resource still matches.
        assertEquals(info.getString(Albert.gnss.R.string.solq_fix), text(info, R.id.quality));
        // in use: the 10 satellites GSA names of the 12 GSV lists
        assertEquals("10/12", text(info, R.id.cnt));
        assertEquals("0.02", text(info, R.id.horErr));
        receivesCorrectionsAndSendsGga(info);
        chooseFix(locate, info);
    }

    /**
     * A receiver on a serial line; its screen is HomeFragment's 验收定位 entry, which no role's menu lists, so
     * the test calls that entry of the contractor's home.
     */
    @Test
    public void serialReceiverShowsItsRtkFix() throws Exception {
        // Closed in the finally block, because no field holds it for tearDown.
        SerialReceiver serial = new SerialReceiver();
        try {
            Activity home = login("shigong");
            AppSetting.getAppSetting(RuntimeEnvironment.getApplication()).SERIAL_PATH.set(serial.path());
            ActivityController<?> screen = openHomeEntry(home, R.string.menu_ysdw);
            assertTrue(screen.get() instanceof RTKInfoSerialActivity);
            AppDriver.tap(screen.get().findViewById(R.id.btn_setting));
            // btn_setting starts the settings screen; follow launches it so configureCaster can
            // fill it in.
            ActivityController<?> settings = follow();
            configureCaster(settings.get(), "EC-1");
            // Both screens are destroyed before the entry is opened again, so the checks below run
            // on a fresh screen started after the caster was configured.
            settings.pause().stop().destroy();
            screen.get().finish();
            screen.pause().stop().destroy();

            final Activity info = openHomeEntry(home, R.string.menu_ysdw).get();
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return text(info, R.id.horErr).length() > 0 && text(info, R.id.lat).length() > 0
                            && text(info, R.id.tv_cors_status).equals("登录差分服务器成功");
                }
            });
            assertEquals(serial.latitude, Double.parseDouble(text(info, R.id.lat)), 1e-7);
            assertEquals(serial.longitude, Double.parseDouble(text(info, R.id.lng)), 1e-7);
            assertEquals("18.25", text(info, R.id.alt));
            assertEquals("固定", text(info, R.id.quality));
            assertEquals("10", text(info, R.id.cnt));
            // Unlike the Bluetooth tests, this one also pins the correction age, shown as "1.0".
            assertEquals("1.0", text(info, R.id.diffAge));
            assertEquals("0.02", text(info, R.id.horErr));
            final SerialReceiver receiver = serial;
            // Polling covers three separate conditions: the setup commands written to the serial
            // line, the first 64 correction bytes, and at least one GGA at the caster.
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return receiver.receivedText().contains("UNLOGALL\r\nLOG GPGGA ONTIME 1\r\nLOG GPGST ONTIME 1\r\n"
                            + "SAVECONFIG\r\n") && receiver.hasReceived(Arrays.copyOf(corrections, 64))
                            && !caster.getGgaLines().isEmpty();
                }
            });
            // The caster's first GGA must carry the receiver's position in NMEA ddmm.mmmm form,
            // with quality 4 and 10 satellites. For example, 3112.3427380 is 31 + 12.342738/60 ≈
            // 31.2057123 degrees.
            assertTrue(caster.getGgaLines().get(0).contains(",3112.3427380,N,12128.1187360,E,4,10,"));
            // The serial screen confirms with R.id.sure, not btn_ok, and its result extra
            // "LOCATION" is a TreeLocation with X as longitude and Y as latitude.
            AppDriver.tap(info.findViewById(R.id.sure));
            assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
            TreeLocation fix = (TreeLocation) shadowOf(info).getResultIntent().getSerializableExtra("LOCATION");
            assertEquals(serial.longitude, fix.getX(), 1e-7);
            assertEquals(serial.latitude, fix.getY(), 1e-7);
        } finally {
            serial.close();
        }
    }

    /**
     * The background RTCM service over the on-board receiver (un-gnss). Nothing in the app sends the vendor's
     * broadcasts, and its caster settings are saved only for a model (UG905) the settings screen doesn't offer: the
     * test is the broadcaster and saves them. The settings screen marks the service open on such a device.
     */
    @Test
    public void rtcmServiceForwardsCorrectionsToTheOnBoardReceiver() throws Exception {
        // 100-byte chunks: the service hands them to the board in 64-byte blocks and a remainder
        NtripCaster rtcmCaster = new NtripCaster(100, 100).addMount(STR, "rover", "secret", corrections);
        // Stands in for the on-board board's device file, mapped to it below via
        // ShadowGNSSManager.
        SerialReceiver board = new SerialReceiver();
        try {
            rtcmCaster.start();
            ShadowGNSSManager.setDevice("/dev/ttyHSL2", board.path());
            ShadowBuild.setModel("TELTELIO TL-10");
            // The settings screen is opened and closed only for what it stores. The assertion
            // below requires the open-service flag to be set once it has run on this model.
            Activity locate = openMenu(login("shigong"), R.string.menu_mmdw).get();
            AppDriver.tap(locate.findViewById(R.id.btn_location));
            ActivityController<?> rtk = follow();
            AppDriver.tap(rtk.get().findViewById(R.id.toSettingBtn));
            follow().pause().stop().destroy();
            Context app = RuntimeEnvironment.getApplication();
            PreferenceUtils prefs = new PreferenceUtils(app);
            assertTrue(prefs.getOpenOrCloseRTCMServiceTag());
            prefs.saveIP("127.0.0.1");
            prefs.savePort(String.valueOf(rtcmCaster.getPort()));
            prefs.saveUserName("rover");
            prefs.savePassword("secret");
            prefs.saveMountPoint("RTCM32");

            // Acts as the vendor broadcaster; the app's receiver for this action should start
            // RTCMService.
            app.sendBroadcast(new Intent("com.melroza.OPEN_RTCM_SERVICE_MESSAGE"));
            final ShadowApplication shadowApp = shadowOf((Application) app);
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return shadowApp.peekNextStartedService() != null;
                }
            });
            assertTrue(ShadowToast.showedToast("正在打开RTCM服务，请等待……"));
            Intent start = shadowApp.getNextStartedService();
            assertEquals(RTCMService.class.getName(), start.getComponent().getClassName());
            // Robolectric records the start but does not run the service, so it is built and
            // started here by hand with the recorded intent.
            Robolectric.buildService(RTCMService.class, start).create().startCommand(0, 1);
            final SerialReceiver receiver = board;
            final NtripCaster ntrip = rtcmCaster;
            // 150 bytes is more than one 100-byte caster chunk, so this wait also needs a second
            // chunk to have been forwarded to the board.
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return receiver.hasReceived(Arrays.copyOf(corrections, 150)) && !ntrip.getGgaLines().isEmpty();
                }
            });
            // Besides corrections, the board must have been sent the FrameTemplates.frame1 bytes.
            assertTrue(receiver.hasReceived(FrameTemplates.frame1));
            assertTrue(ntrip.getGgaLines().get(0).contains(",3112.3427380,N,12128.1187360,E,4,10,"));

            // All other recorded service starts are drained and the last one is kept; it must be
            // the notification service's intent.
            Intent notify = null;
            for (Intent next; (next = shadowApp.getNextStartedService()) != null; ) {
                notify = next;
            }
            assertEquals("com.melroza.service.NotifyManagerService", notify.getAction());
            // Started by hand for the same reason as RTCMService; the notification is then read
            // back from the shadow NotificationManager.
            Robolectric.buildService(NotifyManagerService.class, notify).create().startCommand(0, 2);
            Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                    .getNotification(111);
            assertEquals("正在接收RTCM数据", shadowOf(shown).getContentText());

            // opened again while it runs: the running service is not started a second time
            assertTrue(prefs.getIsRTCMServiceRunning());
            // A second open broadcast while the running flag is set. The poll consumes each
            // started-service intent it sees and fails the test only if one targets RTCMService
            // within the limit of 1000.
            app.sendBroadcast(new Intent("com.melroza.OPEN_RTCM_SERVICE_MESSAGE"));
            assertFalse(AppDriver.waitUntil(new Callable<Boolean>() {
                public Boolean call() {
                    Intent next = shadowApp.getNextStartedService();
                    return next != null && new ComponentName(app, RTCMService.class).equals(next.getComponent());
                }
            }, 1000));

            app.sendBroadcast(new Intent("com.melroza.CLOSE_RTCM_SERVICE_MESSAGE"));
            // Idling the main looper lets the close broadcast's handling run before the stopped
            // service is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(RTCMService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
            assertFalse(prefs.getIsRTCMServiceRunning());
        } finally {
            rtcmCaster.close();
            board.close();
        }
    }

    /** Started while the phone has no network: the service asks for one and waits, it does not fail. */
    @Test
    public void rtcmServiceWithoutNetworkAsksForOne() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Both Wi-Fi and mobile report DISCONNECTED, so the phone has no network at all.
        setNetwork(app, NetworkInfo.State.DISCONNECTED, NetworkInfo.State.DISCONNECTED);
        // the first start in this process: no manager made yet
        Field manager = RTCMService.class.getDeclaredField("rtcmManager");
        manager.setAccessible(true);
        // A static field, so null is passed as the target both to set it and to read it back.
        manager.set(null, null);

        Robolectric.buildService(RTCMService.class).create().startCommand(0, 1);

        assertTrue(ShadowToast.showedToast("需要网络连接，请检查网络设置"));
        // The manager stays unset, showing the service made no connection attempt without a
        // network.
        assertNull(manager.get(null));
    }

    /** With Wi-Fi and mobile data up together the phone has a network, so the RTCM service may start. */
    @Test
    public void wifiAndMobileTogetherAreANetwork() {
        Context app = RuntimeEnvironment.getApplication();
        // With both types connected, checkNetwork must report WIFI rather than treat the pair as
        // no network.
        setNetwork(app, NetworkInfo.State.CONNECTED, NetworkInfo.State.CONNECTED);
        assertEquals(HttpUtil.NetworkState.WIFI, HttpUtil.checkNetwork(app));
    }

    /**
     * Started before a mount point is saved: no caster settings are set, so the first GGA (from the board or
     * the 15 s timer) has nowhere to go and is not sent, instead of failing on the main thread.
     */
    @Test
    public void ggaBeforeCasterSettingsIsNotSent() {
        Context app = RuntimeEnvironment.getApplication();
        // A manager with a null second argument and no saved caster settings; the trailing 0 is
        // passed through as given.
        new RTCMManager(app, null).sendGGA(app, new Handler(Looper.getMainLooper()),
                "$GPGGA,023042.00,3112.3427380,N,12128.1187360,E,4,10,0.9,12.3,M,8.1,M,1.0,0000*5C\r\n", 0);
        // Idling runs whatever sendGGA posted to the main-looper handler, so the empty check comes
        // after that work.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(caster.getGgaLines().isEmpty());
    }

    private static void setNetwork(Context app, NetworkInfo.State wifi, NetworkInfo.State mobile) {
        // Replaces the Wi-Fi and mobile entries of the shadow ConnectivityManager; each is marked
        // available with subtype 0, no detailed state, and the given state.
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) app.getSystemService(
                Context.CONNECTIVITY_SERVICE));
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(null,
                ConnectivityManager.TYPE_WIFI, 0, true, wifi));
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(null,
                ConnectivityManager.TYPE_MOBILE, 0, true, mobile));
    }

    /** The device-registration check stays in force: refused by the server, the RTK screen leaves the receiver be. */
    @Test
    public void licenceRefusalLeavesTheReceiverAlone() {
        receiver = new BluetoothReceiver("EC-1 RTK", "00:11:22:33:44:55");
        Activity start = AppDriver.start();
        final AppSetting setting = AppSetting.getAppSetting(start);
        // The Bluetooth address and name are stored before login, as if a receiver were already
        // paired.
        setting.BLUETOOL_ADD.set("00:11:22:33:44:55");
        setting.BLUETOOL_NAME.set("EC-1 RTK");
        // The gate flag is set to 1 before login; the wait below shows it going back to 0 once the
        // server refuses the device.
        setting.BLUETOOL_ADD_BBC.set(1);
        AppDriver.login(start, "shigong", "123456");
        Activity home = AppDriver.followNextActivity(10000);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return setting.BLUETOOL_ADD_BBC.get() == 0;
            }
        });
        Activity locate = openMenu(home, R.string.menu_mmdw).get();
        AppDriver.tap(locate.findViewById(R.id.btn_location));
        Activity info = follow().get();
        // No connection may appear within the limit of 1500, so the screen must not open the
        // paired receiver at all.
        assertFalse(AppDriver.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return receiver.connections() > 0;
            }
        }, 1500));
        // Both fields stay empty, so nothing from a receiver reached the screen.
        assertEquals("", text(info, R.id.tv_bluetooth_status));
        assertEquals("", text(info, R.id.lat));
    }

    /** A fix whose horizontal error is 10 cm or more is not handed back. */
    @Test
    public void fixOverTenCentimetresIsRefused() throws Exception {
        SerialReceiver serial = new SerialReceiver();
        try {
            // Quality 5 with latitude and longitude errors of 0.08 and 0.07 gives a fix whose
            // combined error is too large.
            serial.quality = 5;
            serial.latError = 0.08;
            serial.lonError = 0.07;
            Activity home = login("shigong");
            AppSetting.getAppSetting(home).SERIAL_PATH.set(serial.path());
            // the person refuses the device's location
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            ActivityController<?> screen = openHomeEntry(home, R.string.menu_ysdw);
            final Activity info = screen.get();
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return text(info, R.id.horErr).length() > 0 && text(info, R.id.lat).length() > 0;
                }
            });
            // The expected 0.11 equals √(0.08² + 0.07²) = √0.0113 ≈ 0.106, rounded to two places,
            // which is over the 0.10 limit.
            assertEquals("0.11", text(info, R.id.horErr));
            AppDriver.tap(info.findViewById(R.id.sure));
            assertEquals("误差必须小于10公分!", ShadowToast.getTextOfLatestToast());
            // A refused fix leaves the screen open with no result, unlike the accepted path in
            // serialReceiverShowsItsRtkFix.
            assertFalse(info.isFinishing());
            // resumed again, the screen still asks no location updates without the permission
            screen.pause().resume();
            LocationManager locations = (LocationManager) info.getSystemService(Context.LOCATION_SERVICE);
            // The activity itself must not be among the registered location listeners after the
            // pause-resume cycle.
            assertFalse(shadowOf(locations).getRequestLocationUpdateListeners().contains(info));
        } finally {
            serial.close();
        }
    }

    /** The serial receiver's caster link, closed and opened again: the new connection reports GGA too. */
    @Test
    public void casterLinkOpenedAgainReportsGga() {
        // A GGA is parsed first, so the caster link has a position to report once it connects.
        NMEAParser.PraserGGA("$GPGGA,020000.00,3112.3427380,N,12128.1187360,E,4,10,0.8,18.25,M,0,M,1.0,0000*5C");
        // The array is address, port, user, password and mount point, in that order; the other
        // arguments are null and an empty receiver list.
        NetWorkService4Serial link = new NetWorkService4Serial(new String[]{"127.0.0.1",
                String.valueOf(caster.getPort()), "rover", "secret", "RTCM32"}, null, new ArrayList<GGAReceiver>());
        link.connect2server4data();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return caster.getGgaLines().size() == 1;
            }
        });
        // A disconnect followed by connect on the same object; the second GGA proves the new
        // connection reports again.
        link.disConnect2server4data();
        link.connect2server4data();
        try {
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return caster.getGgaLines().size() == 2;
                }
            });
        } finally {
            link.disConnect2server4data();
        }
    }

    /**
     * Wrong caster credentials on the serial screen: the refusal is shown, no corrections reach the receiver and
     * the screen's caster reader ends; for the X360M too (its own NTRIP client, difflib).
     */
    @Test
    public void casterRefusalIsShown() throws Exception {
        SerialReceiver serial = new SerialReceiver();
        try {
            Activity home = login("shigong");
            ActivityController<?> rtk = openMenu(home, R.string.menu_mmdw);
            AppDriver.tap(rtk.get().findViewById(R.id.btn_location));
            AppDriver.tap(follow().get().findViewById(R.id.toSettingBtn));
            configureCaster(follow().get(), "X360M", "wrong", "该用户未授权，请重新确认");
            // Threads live before the serial screen opens; any later AcquireDataThread not in this
            // set belongs to the new screen.
            final Set<Thread> before = Thread.getAllStackTraces().keySet();

            // The serial screen's caster settings are written directly, with the refused password,
            // instead of through its settings screen.
            AppSetting setting = AppSetting.getAppSetting(home);
            setting.SERIAL_PATH.set(serial.path());
            setting.CORS_IP.set("127.0.0.1");
            setting.CORS_PORT.set(String.valueOf(caster.getPort()));
            setting.CORS_USER_ID.set("rover");
            setting.CORS_PWD.set("wrong");
            setting.CORS_MOUNTPOINT.set("RTCM32");
            final Activity info = openHomeEntry(home, R.string.menu_ysdw).get();
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return text(info, R.id.tv_cors_status).length() > 0;
                }
            });
            assertEquals("该用户未授权，请重新确认", text(info, R.id.tv_cors_status));
            // Not even the first 16 correction bytes may reach the receiver after a refused login.
            assertFalse(serial.hasReceived(Arrays.copyOf(corrections, 16)));
            // Thread.getAllStackTraces lists only live threads, so the wait ends once no new
            // AcquireDataThread is still running.
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    for (Thread reader : Thread.getAllStackTraces().keySet()) {
                        if (reader instanceof NetWorkService4Serial.AcquireDataThread && !before.contains(reader)) {
                            return false;
                        }
                    }
                    return true;
                }
            });
        } finally {
            serial.close();
        }
    }

    /** Calls an entry of the logged-in home's menu (HomeFragment.doAction) and follows the screen it opens. */
    private ActivityController<?> openHomeEntry(Activity home, int title) throws Exception {
        // The home screen is a FragmentActivity; its HomeFragment is found among the support
        // fragments.
        for (Fragment fragment : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                // doAction is private and takes a menu title resource; reflection calls it, and
                // any exception it throws surfaces wrapped from invoke.
                Method doAction = HomeFragment.class.getDeclaredMethod("doAction", int.class);
                doAction.setAccessible(true);
                doAction.invoke(fragment, title);
                return follow();
            }
        }
        // Reached only when no HomeFragment is attached to the home screen.
        throw new AssertionError("no home");
    }

    /**
     * Logs in as the contractor, opens 苗木定位 and its RTK screen (the licence gate refused: no receiver is
     * set up), and there the settings: model, caster, source table, login, Bluetooth device. Leaves both.
     */
    private Activity configure(String model, final String deviceName) {
        // Each step asserts the screen type it expects, so a wrong launch fails at that step
        // rather than later.
        Activity home = login("shigong");
        Activity locate = openMenu(home, R.string.menu_mmdw).get();
        assertTrue(locate instanceof TreeLocationActivity);
        AppDriver.tap(locate.findViewById(R.id.btn_location));
        ActivityController<?> rtk = follow();
        assertTrue(rtk.get() instanceof RTKInfoActivity);
        AppDriver.tap(rtk.get().findViewById(R.id.toSettingBtn));
        final ActivityController<?> settings = follow();
        configureCaster(settings.get(), model);
        // btn_connect opens the Bluetooth picker, which pickDevice completes.
        AppDriver.tap(settings.get().findViewById(R.id.btn_connect));
        pickDevice(follow().get(), settings.get(), deviceName);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(settings.get(), R.id.tv_status).contains(deviceName) && receiver.connections() == 1;
            }
        });
        // Settings are torn down first, then the RTK screen is finished and torn down; the
        // tree-location screen stays alive for openRtk and chooseFix.
        settings.pause().stop().destroy();
        rtk.get().finish();
        rtk.pause().stop().destroy();
        return locate;
    }

    /** Opens the licence gate (as the test's own setting) and the RTK screen from the tree-location screen. */
    private Activity openRtk(Activity locate) {
        // Set after login, because login's licence check leaves this flag at 0, as
        // licenceRefusalLeavesTheReceiverAlone shows.
        AppSetting.getAppSetting(RuntimeEnvironment.getApplication()).BLUETOOL_ADD_BBC.set(1);
        AppDriver.tap(locate.findViewById(R.id.btn_location));
        return follow().get();
    }

    /** The caster's corrections reach the receiver, the receiver's GGA reaches the caster. */
    private void receivesCorrectionsAndSendsGga(final Activity info) {
        // Uses the receiver field, so only the Bluetooth tests call it.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(info, R.id.tv_cors_status).equals("登录差分服务器成功")
                        && receiver.hasReceived(Arrays.copyOf(corrections, 64)) && !caster.getGgaLines().isEmpty();
            }
        });
        // The line itself is the failure message, so a mismatch shows what the caster got.
        assertTrue(caster.getGgaLines().get(0), caster.getGgaLines().get(0).startsWith("$GPGGA,")
                && caster.getGgaLines().get(0).contains(",3112.3427380,N,12128.1187360,E,4,10,"));
    }

    /** 确定 hands the fix back to the tree-location screen, which shows it as "x,y". */
    private void chooseFix(Activity locate, Activity info) {
        // The Bluetooth screen confirms with btn_ok and must finish with RESULT_OK.
        AppDriver.tap(info.findViewById(R.id.btn_ok));
        assertTrue(info.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        // Robolectric does not pass results between separately built activities, so the result is
        // delivered to the tree-location screen by hand.
        shadowOf(locate).receiveResult(new Intent(locate, RTKInfoActivity.class), shadowOf(info).getResultCode(),
                shadowOf(info).getResultIntent());
        // The field holds "x,y": part 0 is compared with longitude and part 1 with latitude.
        String[] xy = text(locate, R.id.et_location).split(",");
        assertEquals(receiver.longitude, Double.parseDouble(xy[0]), 1e-7);
        assertEquals(receiver.latitude, Double.parseDouble(xy[1]), 1e-7);
    }

    /**
     * Fails at once when login does not reach a home screen, rather than failing later on a null.
     */
    private Activity login(String account) {
        Activity home = AppDriver.logIn(account);
        assertNotNull(home);
        return home;
    }

    /** Taps the home menu tile with this title. */
    private ActivityController<?> openMenu(Activity home, int title) {
        GridView menus = (GridView) home.findViewById(R.id.gv_menus);
        // Scans the adapter rather than the views, since getTitle holds the tile's title resource
        // compared with the given id.
        for (int i = 0; i < menus.getAdapter().getCount(); i++) {
            // On a match, the child at the same index is clicked, with the position also passed as
            // the item id.
            if (((Menu) menus.getAdapter().getItem(i)).getTitle() == title) {
                menus.performItemClick(menus.getChildAt(i), i, i);
                return follow();
            }
        }
        // Reached when no tile has that title, such as a menu entry the role's menu does not list.
        throw new AssertionError("no menu tile " + title);
    }

    /** On the settings screen: model, caster address, source table into the mount spinner, login. */
    private void configureCaster(final Activity settings, String model) {
        // Uses the caster's real password and waits for the login-success toast.
        configureCaster(settings, model, "secret", "登录差分服务器成功");
    }

    /** The same with this password; the caster's answer is shown as this toast. */
    private void configureCaster(final Activity settings, String model, String password, final String answer) {
        Spinner models = (Spinner) settings.findViewById(R.id.spinner_model);
        // Every item is checked; the last match is selected, and with no match the current
        // selection stays.
        for (int i = 0; i < models.getCount(); i++) {
            if (models.getItemAtPosition(i).equals(model)) {
                models.setSelection(i);
            }
        }
        ((EditText) settings.findViewById(R.id.ip1)).setText("127.0.0.1");
        ((EditText) settings.findViewById(R.id.port)).setText(String.valueOf(caster.getPort()));
        // start fetches the source table, which fills the mount spinner asynchronously.
        AppDriver.tap(settings.findViewById(R.id.start));
        final Spinner mounts = (Spinner) settings.findViewById(R.id.mp_spinner);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return mounts.getCount() > 0;
            }
        });
        // The first mount must be RTCM32, taken from the STR line the caster serves.
        assertEquals("RTCM32", mounts.getItemAtPosition(0));
        ((EditText) settings.findViewById(R.id.userID)).setText("rover");
        ((EditText) settings.findViewById(R.id.password)).setText(password);
        // post sends the login; the wait then matches the latest toast exactly against the
        // expected answer.
        AppDriver.tap(settings.findViewById(R.id.post));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return answer.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** The Bluetooth picker: taps the paired device and hands the result back to the settings screen. */
    private void pickDevice(Activity picker, Activity settings, String name) {
        assertTrue(picker instanceof BlueToothActivity);
        ListView devices = (ListView) picker.findViewById(R.id.lv_devices);
        assertTrue(devices.getAdapter().getItem(0).toString().startsWith(name));
        try {
            Thread.sleep(310); // xUtils' @Event drops a click within 300 ms of the one before
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        // The click must finish the picker; its result is then passed to the settings screen the
        // same way chooseFix does.
        devices.performItemClick(devices.getChildAt(0), 0, 0);
        ShadowActivity shadow = shadowOf(picker);
        assertTrue(picker.isFinishing());
        shadowOf(settings).receiveResult(new Intent(settings, BlueToothActivity.class), shadow.getResultCode(),
                shadow.getResultIntent());
    }

    /** Launches the next screen the app started, as Android would, and keeps its controller. */
    private ActivityController<?> follow() {
        // Intents without a component are skipped until one naming an activity class is found.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("no screen started", next);
        try {
            // setup runs the activity through create, start and resume, and the controller is
            // returned so callers can later pause, stop and destroy it.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            // Idling runs work posted during startup, so callers see the screen after that work
            // has run.
            shadowOf(Looper.getMainLooper()).idle();
            return controller;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Casts to TextView, which also covers EditText fields such as et_location.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Fails the test unless the condition turns true within the limit of 10000 passed to
     * AppDriver.waitUntil.
     */
    private static void waitFor(Callable<Boolean> condition) {
        assertTrue(AppDriver.waitUntil(condition, 10000));
    }
}
