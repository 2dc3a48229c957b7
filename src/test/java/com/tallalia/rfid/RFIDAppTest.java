/*
 * Checks the app's background loop after the contractor "shigong" logs in, with a new stub backend
 * for each test. A new message row on the backend becomes a notification with its tree code and
 * text. Queued local positions are posted ten per pass and removed. A login recorded for another
 * device sends the user back to login and clears the saved id and password. A platform location
 * fix ends up as the saved latitude and longitude.
 */
package com.tallalia.rfid;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.tallalia.rfid.model.Position;
import com.tallalia.rfid.stubs.BackendServer;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.DbHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** RFIDApp's background loop, after a contractor logged in and reached the home screen. */
@RunWith(RobolectricTestRunner.class)
public class RFIDAppTest {
    /**
     * Started in logIn and stopped after each test.
     */
    private BackendServer server;
    private Context app;

    @Before
    public void logIn() {
        // The backend has to be running before login.
        server = BackendServer.startAsProxy();
        app = RuntimeEnvironment.getApplication();
        AppDriver.login(AppDriver.start(), "shigong", "123456");
        // Login must reach the next screen within 10 s, or every test fails here.
        assertNotNull(AppDriver.followNextActivity(10000));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void newMessageBecomesNotification() throws InterruptedException {
        JSONObject message = new JSONObject();
        message.put("User", 2);
        message.put("Tree_BM", "SXM-0001");
        message.put("Msg_Content", "苗木已验收");
        // dated just after any earlier pass of the loop (those passes move its start time on)
        message.put("Msg_Time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 1000)));
        // Inserted straight into the backend store, as if another user had sent the message.
        server.store().insert("messages", message);

        final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Sleeps 2 s, longer than the 1 s the message is dated ahead of now, before the loop runs.
        Thread.sleep(2000);
        AppDriver.runBackgroundLoop();
        assertTrue(AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(manager).getAllNotifications().size() > 0;
            }
        }, 10000));
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        // The notification's title is the message's tree code, and its text is the message
        // content.
        assertEquals("SXM-0001", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("苗木已验收", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // On Android 8 and later, a notification posted to a channel that does not exist is not
        // shown.
        assertNotNull("posted to a channel that exists", manager.getNotificationChannel(shown.getChannelId()));
    }

    @Test
    public void queuedTrackPositionsArePostedTenAPassThenRemoved() throws Exception {
        // Twelve queued positions with GPS seconds 00 to 11 and X = 116.1 + i, so the last one has
        // X = 127.1.
        for (int i = 0; i < 12; i++) {
            Position position = new Position();
            position.setPatroler(2);
            position.setRouteID("R-1");
            position.setGPSTime(String.format("2024-05-01 10:00:%02d", i));
            position.setX(116.1 + i);
            position.setY(39.1);
            DbHelper.getDb().save(position);
        }
        // The first pass posts ten and leaves two in the local table.
        AppDriver.runBackgroundLoop();
        waitForQueuedPositions(2);
        assertEquals(10, server.table("positions").size());
        // The second pass posts the remaining two, which makes twelve on the backend.
        AppDriver.runBackgroundLoop();
        waitForQueuedPositions(0);
        List<JSONObject> posted = server.table("positions");
        assertEquals(12, posted.size());
        assertEquals("R-1", posted.get(0).getString("RouteID"));
        // The last posted row is the last one queued (116.1 + 11 = 127.1), so the order is kept.
        assertEquals(127.1, posted.get(11).getDoubleValue("X"), 1e-9);
    }

    @Test
    public void loginOnAnotherDeviceSendsUserBackToLogin() {
        // The backend now records a different device for this user.
        server.store().find("users", "User_Name", "shigong").put("login_IMEI", "another-phone");
        AppDriver.runBackgroundLoop();
        Activity screen = AppDriver.followNextActivity(10000);
        assertTrue(screen instanceof LoginActivity);
        // The login screen is opened with a Login_Time extra.
        assertNotNull(screen.getIntent().getStringExtra("Login_Time"));
        AppSetting setting = AppSetting.getAppSetting(app);
        // The saved user id is reset to -1 and the password to "", so the user has to log in
        // again.
        assertEquals(-1, (int) setting.USERID.get());
        assertEquals("", setting.UPWD.get());
    }

    /** The app's location fix (GCJ-02, as AMap gives it) is stored as the WGS-84 position the requests carry. */
    @Test
    public void locationFixIsStoredAsWgs84() {
        // The permission is granted before the location client starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // Starts the app's own location client directly, without a screen.
        RFIDApp.getInstance().locationClient.startLocation();
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.0456789);
        fix.setLongitude(115.9876543);
        fix.setTime(System.currentTimeMillis());
        // The simulated fix comes from the platform GPS provider.
        shadowOf((android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // The condition never holds, so this only gives the fix 200 ms to be handled.
        AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return false;
            }
        }, 200);
        AppSetting setting = AppSetting.getAppSetting(app);
        // The stored latitude and longitude must match the fix within 1e-5 degrees.
        assertEquals(39.0456789, setting.LAT.get(), 1e-5);
        assertEquals(115.9876543, setting.LON.get(), 1e-5);
    }

    /**
     * Waits up to 10 s until exactly left positions remain in the local table, and fails if that
     * never happens.
     */
    private static void waitForQueuedPositions(final int left) {
        assertTrue(AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return DbHelper.getDb().selector(Position.class).count() == left;
            }
        }, 10000));
    }
}
