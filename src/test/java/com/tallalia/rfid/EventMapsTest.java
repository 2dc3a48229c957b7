/*
 * Robolectric tests of the event map screens for event types 0, 1 and 2. Events are created by
 * posting to tree/patrolevent through PageDriver as a given user ID, and a map screen is opened
 * from the home. The tests then check the URLs and javascript: calls the screen loads into its
 * page, read through PageDriver.lastUrl. listed replays an eventQuery call against the server, and
 * sxms turns the answer into a list of SXM codes. home waits for the base-data sync first. picker
 * finds the UserSelectorActivity start, whose result is handed back with receiveResult.
 */
package com.tallalia.rfid;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tallalia.rfid.activity.H5Activity;
import com.tallalia.rfid.activity.IncivilizationActivity;
import com.tallalia.rfid.activity.QualityActivity;
import com.tallalia.rfid.activity.UnSafeActivity;
import com.tallalia.rfid.activity.UserSelectorActivity;
import com.tallalia.rfid.stubs.BackendServer;
import com.tallalia.rfid.utils.AppSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Event maps of the three types: events added on the patrol forms, listed by type, area and day; the pickers; "mine". */
@RunWith(RobolectricTestRunner.class)
public class EventMapsTest {
    private BackendServer server;
    /**
     * Calendar months are 0-based, so 1 is added. Parts are not zero-padded: month 3, day 5 gives
     * "-3-5", the form the screen's queries are compared against.
     */
    private String today;

    @Before
    public void startServer() {
        server = BackendServer.startAsProxy();
        Calendar c = Calendar.getInstance();
        today = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DATE);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void qualityEventsAddedOnAFormAreListedByAreaDayAndAsMine() throws Exception {
        Activity home = home("jianli");
        // add takes type, section, thin class, SXM and posting user. Two quality events come from
        // users 5 and 2 in different thin classes, plus one type-1 event.
        add(0, "P010-01-01", "P010-01-001-001", "SXM-1001", 5);
        add(0, "P010-01-01", "P010-01-001-002", "SXM-1002", 2);
        add(1, "P010-01-01", "P010-01-001-001", "SXM-1003", 5);

        QualityActivity map = (QualityActivity) AppDriver.openMenu(home, R.string.menu_zlqx);
        assertEquals("file:///android_asset/html/map.html?eventtype=0&no=&section=&", PageDriver.lastUrl(map));
        // The unfiltered query lists both type-0 events and not the type-1 one.
        assertEquals("[SXM-1001, SXM-1002]", listed("javascript:eventQuery(0,'','','','')"));

        AppDriver.tap(map.findViewById(R.id.tv_search));
        Dialog search = ShadowDialog.getLatestDialog();
        // Picks item 0 in each of the three area dialogs. The resulting query carries the section
        // and P010-01-001-001, with empty times.
        for (int field : new int[]{R.id.et_section, R.id.et_smallclass, R.id.et_thinclass}) {
            search.findViewById(field).performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        }
        search.findViewById(R.id.btn_search).performClick();
        assertEquals("javascript:eventQuery(0,'P010-01-01','P010-01-001-001','','')", PageDriver.lastUrl(map));
        // Passes the current month 0-based, as a DatePicker callback does. The screen expands the
        // day to 00:00:00 and 23:59:59 bounds.
        map.onDateSet(null, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DATE));
        assertEquals("javascript:eventQuery(0,'P010-01-01','P010-01-001-001','" + today + " 00:00:00','" + today + " 23:59:59')", PageDriver.lastUrl(map));
        // Only SXM-1001 matches both section and P010-01-001-001, since SXM-1002 sits in 001-002.
        assertEquals("[SXM-1001]", listed(PageDriver.lastUrl(map)));
        // Month 0 is January, a day with no events, so the list is empty.
        map.onDateSet(null, 2020, 0, 1);
        assertEquals("[]", listed(PageDriver.lastUrl(map)));

        AppDriver.tap(map.findViewById(R.id.tv_me));
        Activity mine = AppDriver.followNextActivity(5000);
        assertEquals("file:///android_asset/html/quality.html?istop=1&usertype=jl&userid=5&routeid=", PageDriver.lastUrl(mine));
        // As user 5 with usertype jl, "mine" returns only the type-0 event that user 5 posted.
        assertEquals("[SXM-1001]", sxms(PageDriver.query("tree/patrolevents", "eventtype", "0", "userid", "5", "usertype", "jl")));
    }

    @Test
    public void pickersAssignWhoHandlesAnEvent() throws Exception {
        Activity home = home("jianli");
        // Keeps the new event's ID, which add takes from the answer's msg.
        String quality = add(0, "P010-01-01", "P010-01-001-001", "SXM-1001", 5);

        // quality: the page asks for a rectifier (group 1: the synced 施工整改人); the one chosen goes to selectReorganizerUserCallBack
        QualityActivity map = (QualityActivity) AppDriver.openMenu(home, R.string.menu_zlqx);
        // Called directly, as the page would, with group 1.
        map.showUserSelector(1);
        ShadowActivity.IntentForResult picker = picker(map);
        Activity rectifiers = AppDriver.launch(picker.intent);
        // The synced rectifier group holds one user, 刘整 with ID 14.
        assertEquals(1, ((ListView) rectifiers.findViewById(R.id.lv_users)).getCount());
        ((ListView) rectifiers.findViewById(R.id.lv_users)).performItemClick(null, 0, 0);
        // Hands the selector's result code and intent back to the map, as if the selector had
        // returned.
        shadowOf(map).receiveResult(picker.intent, shadowOf(rectifiers).getResultCode(), shadowOf(rectifiers).getResultIntent());
        assertEquals("javascript:selectReorganizerUserCallBack('14','刘整')", PageDriver.lastUrl(map));
        JSONObject assign = new JSONObject();
        assign.put("ID", quality);
        assign.put("Reorganizer", "14");
        assign.put("Status", 1);
        // Assigns user 14 as user 5. The GET below, made as user 14 with usertype zgr, must then
        // list the event with its ReorganizerObj.
        PageDriver.call("PUT", "tree/patrolevent", assign, 5);
        JSONObject assigned = ((JSONObject) PageDriver.call("GET", PageDriver.query("tree/patrolevents", "userid", "14", "usertype", "zgr"), null, 14))
                .getJSONArray("content").getJSONObject(0);
        assertEquals("刘整", assigned.getJSONObject("ReorganizerObj").getString("Full_Name"));
        assertEquals(1, assigned.getIntValue("Status"));

        // safety: no role's menu lists 安全隐患, the home's case for it starts the screen; its picker lists supervisors
        UnSafeActivity unsafe = (UnSafeActivity) AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), UnSafeActivity.class));
        assertEquals("file:///android_asset/html/map.html?eventtype=1&no=&section=&", PageDriver.lastUrl(unsafe));
        unsafe.showUserSelector();
        picker = picker(unsafe);
        Activity selector = AppDriver.launch(picker.intent);
        ((ListView) selector.findViewById(R.id.lv_users)).performItemClick(null, 0, 0);
        shadowOf(unsafe).receiveResult(picker.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        // Row 0 of the supervisor picker is user 5.
        assertEquals("javascript:selectUserCallBack('5')", PageDriver.lastUrl(unsafe));
        AppDriver.tap(unsafe.findViewById(R.id.btnGoMe));
        assertEquals("file:///android_asset/html/unsafe.html?istop=1&usertype=jl&userid=5&routeid=", PageDriver.lastUrl(AppDriver.followNextActivity(5000)));
    }

    @Test
    public void contractorSeesUncivilisedConstructionOfADayAndAsFinder() throws Exception {
        Activity home = home("shigong");
        // Posted as user 2 (shigong), so it shows under usertype fxr for user 2 below.
        add(2, "P010-01-01", "P010-01-001-001", "SXM-1004", 2);
        IncivilizationActivity map = (IncivilizationActivity) AppDriver.openMenu(home, R.string.menu_bwmsg);
        assertEquals("file:///android_asset/html/map.html?eventtype=2&no=&section=&", PageDriver.lastUrl(map));
        map.onDateSet(null, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DATE));
        // No area was picked, so the section and number arguments stay empty.
        assertEquals("javascript:eventQuery(2,'','','" + today + " 00:00:00','" + today + " 23:59:59')", PageDriver.lastUrl(map));
        assertEquals("[SXM-1004]", listed(PageDriver.lastUrl(map)));

        AppDriver.tap(map.findViewById(R.id.btnGoMe));
        H5Activity mine = (H5Activity) AppDriver.followNextActivity(5000);
        assertEquals("file:///android_asset/html/incivilization.html?istop=1&usertype=fxr&userid=2&routeid=", PageDriver.lastUrl(mine));
        assertEquals("[SXM-1004]", sxms(PageDriver.query("tree/patrolevents", "eventtype", "2", "userid", "2", "usertype", "fxr")));
    }

    /** Logs in and waits for the base data (the area dialogs and pickers read the local tables). */
    private static Activity home(String account) {
        Activity home = AppDriver.logIn(account);
        final AppSetting setting = AppSetting.getAppSetting(RuntimeEnvironment.getApplication());
        assertTrue(AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Same condition as the sync wait in BaseDataSyncTest: a sync time and an end time
                // must both be stored.
                return setting.LASTUPDATE.get() > 0 && setting.ENDTIME.get().length() > 0;
            }
        }, 20000));
        return home;
    }

    /** What an event form (addQuality.html, …) posts for the user; the new event's ID. */
    private static String add(int type, String section, String thinClass, String sxm, int user) throws Exception {
        JSONObject event = new JSONObject();
        event.put("EventType", type);
        event.put("RouteID", "");
        event.put("Section", section);
        event.put("ThinClass", thinClass);
        event.put("SXM", sxm);
        event.put("ProblemType", "栽植过深或过浅");
        // code 1 is required, and msg carries the created event's ID.
        JSONObject answer = (JSONObject) PageDriver.call("POST", "tree/patrolevent", event, user);
        assertEquals(1, answer.getIntValue("code"));
        return answer.getString("msg");
    }

    /** The events the map page lists for the eventQuery the screen ran in it. */
    private static String listed(String js) throws Exception {
        // The groups map to eventtype (one digit), section, no, stime and etime, in that order.
        Matcher query = Pattern.compile("javascript:eventQuery\\((\\d),'(.*)','(.*)','(.*)','(.*)'\\)").matcher(js);
        assertTrue(js, query.matches());
        return sxms(PageDriver.query("tree/patrolevents", "eventtype", query.group(1), "section", query.group(2),
                "no", query.group(3), "stime", query.group(4), "etime", query.group(5)));
    }

    private static String sxms(String query) throws Exception {
        // Every query is made as user 5, whatever the filters, and reads the SXM of each entry in
        // content.
        JSONArray events = ((JSONObject) PageDriver.call("GET", query, null, 5)).getJSONArray("content");
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < events.size(); i++) {
            codes.add(events.getJSONObject(i).getString("SXM"));
        }
        return codes.toString();
    }

    private static ShadowActivity.IntentForResult picker(Activity host) {
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        // Skips started intents until one targets UserSelectorActivity, ignoring those with no
        // component.
        while (started.intent.getComponent() == null || !UserSelectorActivity.class.getName().equals(started.intent.getComponent().getClassName())) {
            started = shadowOf(host).getNextStartedActivityForResult();
        }
        return started;
    }
}
