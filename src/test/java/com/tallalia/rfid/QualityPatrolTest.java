/*
 * Covers a quality patrol from start to end against a stub backend. Before each test, stored
 * Position rows are cleared and the user "jianli" logs in and reaches the next screen. The first
 * test starts a patrol, then checks the route row on the backend. It runs InspectService by hand,
 * feeds two location fixes, and follows them into local rows and then backend positions; it also
 * checks the list status, the tab bar's form URL, the timer text and the end of the patrol. The
 * second test seeds a finished route with two positions, opens its trace, checks the javascript
 * call, the figures shown and an empty earlier day. The third removes the user so that starting is
 * refused.
 */
package com.tallalia.rfid;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tallalia.rfid.activity.H5Activity;
import com.tallalia.rfid.activity.QualityInspectActivity;
import com.tallalia.rfid.activity.QualityInspectDetailActivity;
import com.tallalia.rfid.model.Position;
import com.tallalia.rfid.service.InspectService;
import com.tallalia.rfid.stubs.BackendServer;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.DbHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Quality patrol: the day's patrols, a patrol started, its track recorded and uploaded, ended; a patrol's trace. */
@RunWith(RobolectricTestRunner.class)
public class QualityPatrolTest {
    /**
     * Started in logIn and stopped in stopServer, once for each test.
     */
    private BackendServer server;
    /**
     * Read after login. ROUTEID in it holds the running patrol's id, or "" when no patrol is
     * running.
     */
    private AppSetting setting;

    @Before
    public void logIn() throws Exception {
        // The backend has to be running before login, because the login request goes to it.
        server = BackendServer.startAsProxy();
        // Clearing local positions makes the counts below see only this test's fixes.
        DbHelper.getDb().delete(Position.class);
        // Logs in through the start screen and waits up to 10 s for the screen that follows.
        AppDriver.login(AppDriver.start(), "jianli", "123456");
        AppDriver.followNextActivity(10000);
        setting = AppSetting.getAppSetting(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void patrolIsStartedTrackedUploadedAndEnded() throws Exception {
        // no role's menu lists 质量巡检: the screen is started as the home's case for it starts it
        Activity today = launchPatrols(0);
        // No patrol exists yet (launchPatrols(0)); the go button opens the patrol screen.
        AppDriver.tap(today.findViewById(R.id.btn_goto));
        final Activity patrol = AppDriver.followNextActivity(5000);
        // The patrol screen shows the logged-in user's name.
        assertEquals("jianli", text(patrol, R.id.tv_name));
        AppDriver.tap(patrol.findViewById(R.id.btn_inspect));
        // ROUTEID becomes non-empty only once the backend has answered the start request with a
        // route id.
        assertTrue(AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return setting.ROUTEID.get().length() > 0;
            }
        }, 10000));
        final String routeId = setting.ROUTEID.get();
        JSONObject route = server.store().find("patrolroutes", "ID", routeId);
        // Patroler 5 is the logged-in user's id.
        assertEquals(5, route.getIntValue("Patroler"));
        // The tab bar of event forms is shown only while a patrol runs.
        assertEquals(View.VISIBLE, patrol.findViewById(R.id.ll_tabbar).getVisibility());

        // the service records the track of the running patrol
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Starting a patrol started InspectService.
        assertEquals(InspectService.class.getName(), started.getComponent().getClassName());
        // Robolectric records started services but does not run them. The service is therefore
        // built with the same intent and given create and startCommand.
        Robolectric.buildService(InspectService.class, started).create().startCommand(0, 1);
        long now = System.currentTimeMillis();
        // The two fixes are 10 s apart. Fixes closer than a client's interval are not passed on,
        // so this gap lets both reach the service.
        PageDriver.fix(39.045, 115.985, now);
        PageDriver.fix(39.046, 115.986, now + 10000);
        // Each fix is saved as one local position under this route.
        assertEquals(2, DbHelper.getDb().selector(Position.class).where("RouteID", "=", routeId).count());

        // the background loop uploads it
        AppDriver.runBackgroundLoop();
        assertTrue(AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both local positions reached the backend under this route.
                return server.store().where("positions", "RouteID", routeId).size() == 2;
            }
        }, 10000));

        // the day's patrols show it running
        Activity list = launchPatrols(1);
        // With one patrol listed, the first row shows it as running.
        assertEquals("巡检中", text(((ListView) list.findViewById(R.id.lv_route)).getAdapter().getView(0, null, null), R.id.tv_status));

        // the tab bar opens the event forms of this patrol
        AppDriver.tap(patrol.findViewById(R.id.btn_zlqx));
        Activity form = AppDriver.followNextActivity(5000);
        assertTrue(form instanceof H5Activity);
        // The form page gets istop=1 and this route's id in its query.
        assertEquals("file:///android_asset/html/addQuality.html?istop=1&routeid=" + routeId, PageDriver.lastUrl(form));

        // the button counts the patrol's time and ends it
        assertTrue(AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The button shows the elapsed time under its end label. "00:00:0" means under ten
                // seconds have passed since the start.
                return text(patrol, R.id.btn_inspect).startsWith("结束巡检\n00:00:0");
            }
        }, 5000));
        // A second tap on the same button ends the patrol.
        AppDriver.tap(patrol.findViewById(R.id.btn_inspect));
        assertTrue(AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Status 2 marks an ended route. The seeded finished route in the next test uses
                // the same value and shows "巡检完成".
                return server.store().find("patrolroutes", "ID", routeId).getIntValue("Status") == 2;
            }
        }, 10000));
        // Ending clears ROUTEID, stops the service and hides the tab bar again.
        assertEquals("", setting.ROUTEID.get());
        assertEquals(InspectService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertEquals(View.GONE, patrol.findViewById(R.id.ll_tabbar).getVisibility());
    }

    @Test
    public void patrolOfTheDayShowsItsTrace() throws Exception {
        // The route is finished (Status 2), belongs to user 6, and is dated now so that it appears
        // among today's patrols.
        JSONObject route = new JSONObject();
        route.put("Patroler", 6);
        route.put("Status", 2);
        route.put("CreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        String routeId = server.store().insert("patrolroutes", route).getString("ID");
        JSONArray track = new JSONArray();
        // Two positions 5 s apart, with X rising by 0.001 at the same Y.
        for (int i = 0; i < 2; i++) {
            JSONObject position = new JSONObject();
            position.put("RouteID", routeId);
            position.put("Patroler", 6);
            position.put("GPSTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + i * 5000)));
            position.put("X", 115.985 + i * 0.001);
            position.put("Y", 39.045);
            track.add(position);
        }
        // The track is posted through the backend's own endpoint as user 6, the way the app
        // uploads positions.
        PageDriver.call("POST", "tree/patrolpositions", track, 6);

        final QualityInspectActivity list = launchPatrols(1);
        ListView routes = (ListView) list.findViewById(R.id.lv_route);
        View row = routes.getAdapter().getView(0, null, null);
        // The row shows the full name followed by the user name in parentheses.
        assertEquals("周业 (yezhu)", text(row, R.id.tv_name));
        assertEquals("巡检完成", text(row, R.id.tv_status));
        // Tapping the row opens that patrol's trace screen.
        routes.performItemClick(row, 0, 0);
        Activity trace = AppDriver.followNextActivity(5000);
        assertEquals("周业", text(trace, R.id.tv_name));
        // The start and end button is hidden when showing a finished patrol's trace.
        assertEquals(View.GONE, trace.findViewById(R.id.btn_inspect).getVisibility());

        // the page, once in, is asked for the trace of that day; it reads the track and hands back its figures
        PageDriver.loaded(trace);
        Calendar c = Calendar.getInstance();
        // The day is built without zero padding, so the fifth day of March ends in "-3-5". It must
        // match the string the screen builds.
        String day = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DATE);
        assertEquals("javascript:showTrace('" + routeId + "','" + day + " 00:00:00','" + day + " 23:59:59')", PageDriver.lastUrl(trace));
        // Makes the page's own GET by hand, as user 5, with the same route id and time window.
        // Both seeded points come back.
        JSONArray points = (JSONArray) PageDriver.call("GET", PageDriver.query("tree/patrolpositions",
                "routeid", routeId, "stime", day + " 00:00:00", "etime", day + " 23:59:59"), null, 5);
        assertEquals(2, points.size());
        ((QualityInspectDetailActivity) trace).showTrace("00:00:05", "0.09公里");
        // The condition never holds, so this only gives the screen 100 ms to apply the figures.
        AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return false;
            }
        }, 100);
        assertEquals("00:00:05", text(trace, R.id.tv_time));
        assertEquals("0.09公里", text(trace, R.id.tv_distance));

        // another day has no patrol
        list.onDateSet(null, c.get(Calendar.YEAR) - 1, 0, 1);
        assertTrue(AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ListView) list.findViewById(R.id.lv_route)).getAdapter().getCount() == 0;
            }
        }, 10000));
    }

    @Test
    public void refusedStartLeavesNoPatrol() {
        // With the user removed from the backend, the start request is refused.
        server.table("users").remove(server.store().find("users", "User_Name", "jianli"));
        Activity today = launchPatrols(0);
        AppDriver.tap(today.findViewById(R.id.btn_goto));
        Activity patrol = AppDriver.followNextActivity(5000);
        AppDriver.tap(patrol.findViewById(R.id.btn_inspect));
        assertTrue(AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "启动巡检失败".equals(ShadowToast.getTextOfLatestToast());
            }
        }, 10000));
        // A refused start leaves no route id, no tab bar and no started service.
        assertEquals("", setting.ROUTEID.get());
        assertEquals(View.GONE, patrol.findViewById(R.id.ll_tabbar).getVisibility());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    /** The day's patrols, once that many have come. */
    private QualityInspectActivity launchPatrols(final int count) {
        // Opens the list the way the home screen opens it, since no menu entry leads here.
        final QualityInspectActivity list = (QualityInspectActivity) AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), QualityInspectActivity.class));
        // Waits up to 5 s for count rows. The result is not asserted here, so callers check what
        // they need afterwards.
        AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ListView) list.findViewById(R.id.lv_route)).getAdapter().getCount() == count;
            }
        }, 5000);
        return list;
    }

    /**
     * Text of a TextView found on a whole screen.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Same lookup on a single list row view.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
