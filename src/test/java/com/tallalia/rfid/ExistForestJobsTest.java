/*
 * Drives the existing-forest screens end to end under Robolectric, against a BackendServer proxy
 * that is started before each test and stopped after it. Each test first logs in and waits for the
 * base-data sync. It then opens the list screen and waits until the list shows as many rows as the
 * server's existingforests table holds. One test creates a survey: it picks a tree type, traces an
 * area from GGA fixes fed in by hand, answers the trace page's area request, and checks the stored
 * record, the list row and a re-save. The other test seeds a record whose tree type the local
 * table lacks and checks that a re-save keeps its fields.
 */
package com.tallalia.rfid;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.tallalia.rfid.activity.TreeTypeSelectActivity;
import com.tallalia.rfid.activity.existforest.activity.ExistForestActivity;
import com.tallalia.rfid.activity.existforest.activity.NewForestActivity;
import com.tallalia.rfid.model.WpUnit4App;
import com.tallalia.rfid.stubs.BackendServer;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.DbHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;

import rfid.tallalia.com.enriquebranches.GGAPosition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Existing-forest survey. No menu lists 既有林 (menu_jyl is in no role's title array), so the
 * test logs in (the home's sync fills the local lands and tree types) and opens ExistForestActivity
 * itself.
 */
@RunWith(RobolectricTestRunner.class)
public class ExistForestJobsTest {
    /**
     * The server whose tables show what the app sent; startServer sets it before every test.
     */
    private BackendServer server;

    @Before
    public void startServer() {
        // Started before each test so the app's requests have a server to reach; stopServer stops
        // it afterwards.
        server = BackendServer.startAsProxy();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** List → add → land, tree type, traced area → saved, listed, and kept when reopened and saved. */
    @Test
    public void surveyWithTracedAreaIsListedAndEdited() throws Exception {
        final AppSetting setting = loginAndSync();

        Activity forests = openList();
        AppDriver.tap(forests.findViewById(R.id.btn_add));
        NewForestActivity survey = (NewForestActivity) AppDriver.followNextActivity(5000);
        // A new survey already shows the section 北区 before the user chooses anything.
        assertEquals("北区", RegisterJobsTest.text(survey, R.id.tv_land));
        AppDriver.tap(survey.findViewById(R.id.et_treetype));
        Activity types = AppDriver.followNextActivity(5000);
        assertTrue(types instanceof TreeTypeSelectActivity);
        // The search bar's first child is its text field; after 搜索 is tapped, the filtered list
        // has 油松 at row 0 of lv_Two.
        ViewGroup searchBar = (ViewGroup) types.findViewById(R.id.searchBar);
        ((EditText) searchBar.getChildAt(0)).setText("油松");
        RegisterJobsTest.tapText(searchBar, "搜索");
        ((ListView) types.findViewById(R.id.lv_Two)).performItemClick(null, 0, 0);
        // Hands the picker's result back to the survey screen, which then shows the chosen type in
        // et_treetype.
        RegisterJobsTest.returnResult(survey, types);
        assertEquals("油松", RegisterJobsTest.text(survey, R.id.et_treetype));

        // The first tap on tv_state starts tracing; the label starting with 结束 shows that tracing
        // is running and a patrol route has been created.
        AppDriver.tap(survey.findViewById(R.id.tv_state));
        // A final copy, so the anonymous Callable can read the screen.
        final NewForestActivity tracing = survey;
        assertTrue(AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return RegisterJobsTest.text(tracing, R.id.tv_state).startsWith("结束");
            }
        }, 10000));
        assertEquals(setting.ROUTEID.get(), server.table("patrolroutes").get(0).getString("ID"));
        // the RTK receiver's fixes, as GGSPositonHelper hands them to its receivers
        double[][] corners = {{115.50, 38.90}, {115.51, 38.90}, {115.51, 38.91}, {115.50, 38.91}};
        for (double[] corner : corners) {
            GGAPosition fix = new GGAPosition();
            fix.setLongitude(String.valueOf(corner[0]));
            fix.setLatitude(String.valueOf(corner[1]));
            fix.setCounts("12");
            fix.setQuality("4");
            survey.OnReceivedGGA(fix);
        }
        // The second tap ends tracing, which makes the host call area([...]) on the trace page.
        AppDriver.tap(survey.findViewById(R.id.tv_state));
        // the trace page (navigationview3.html) answers area([...]) with the area in m²
        final WebView page = find(survey.findViewById(R.id.llH5), WebView.class);
        // Polls until the most recent script the host ran is the area call, not some earlier one.
        assertTrue(AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String js = shadowOf(page).getLastEvaluatedJavascript();
                return js != null && js.startsWith("javascript:area(");
            }
        }, 10000));
        // The script is passed as the message so that a failure prints it; the corner (115.51,
        // 38.91) must appear as X longitude and Y latitude.
        assertTrue(shadowOf(page).getLastEvaluatedJavascript(), shadowOf(page).getLastEvaluatedJavascript().contains("{\"X\":115.51,\"Y\":38.91"));
        // Plays the page's reply; the screen shows the reply unchanged, and the route gets an
        // EndTime.
        shadowOf(page).getLastEvaluatedJavascriptCallback().onReceiveValue("1234.5");
        assertEquals("1234.5", RegisterJobsTest.text(survey, R.id.tv_region_code));
        assertTrue(server.table("patrolroutes").get(0).getString("EndTime").length() > 0);

        // After the upload the screen finishes, so waitFinishing marks the point at which the
        // server holds the record.
        AppDriver.tap(survey.findViewById(R.id.btn_save));
        waitFinishing(survey);
        JSONObject forest = server.table("existingforests").get(0);
        assertEquals("北区", forest.getString("Section"));
        assertEquals("油松", forest.getString("TreeType"));
        assertEquals(1234.5, forest.getDoubleValue("Area"), 0);
        // The points are "longitude latitude" pairs in feed order; String.valueOf(115.50) gives
        // "115.5", so the trailing zero is absent.
        assertEquals("LINESTRING(115.5 38.9,115.51 38.9,115.51 38.91,115.5 38.91)", forest.getString("AreaGeom"));
        // The inputer is the logged-in user's ID, 2 for shigong, as LoginActivityTest shows.
        assertEquals("2", forest.getString("Inputer"));

        // Reopening the list loads it again from the server; getView builds row 0 directly, with
        // no layout pass.
        ListView list = (ListView) openList().findViewById(R.id.lv_list);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("油松", RegisterJobsTest.text(row, R.id.tv_tree_type));
        // The area appears in the row with the 面积: prefix and the same text as the reply.
        assertEquals("面积:1234.5", RegisterJobsTest.text(row, R.id.tv_area));
        // Tapping the row opens the stored survey in NewForestActivity for editing.
        list.performItemClick(null, 0, 0);
        NewForestActivity edit = (NewForestActivity) AppDriver.followNextActivity(5000);
        assertEquals("1234.5", RegisterJobsTest.text(edit, R.id.tv_region_code));
        assertEquals("油松", RegisterJobsTest.text(edit, R.id.et_treetype));
        AppDriver.tap(edit.findViewById(R.id.btn_save));
        waitFinishing(edit);
        // A count of 1 shows that saving an opened survey changed the record and added none.
        assertEquals(1, server.table("existingforests").size());
        assertEquals(1234.5, forest.getDoubleValue("Area"), 0);
        assertEquals("LINESTRING(115.5 38.9,115.51 38.9,115.51 38.91,115.5 38.91)", forest.getString("AreaGeom"));
    }

    /** A stored survey whose tree type is not in the local table still opens with its area and track, and a save keeps them. */
    @Test
    public void surveyWithUnknownTreeTypeKeepsAreaWhenSaved() throws Exception {
        loginAndSync();
        // The record goes straight into the server store, so the app sees it only through the list
        // request.
        JSONObject stored = new JSONObject();
        stored.put("Section", "北区");
        // A tree type chosen to be outside the synced local table.
        stored.put("TreeType", "白皮松");
        stored.put("Area", 800.0);
        stored.put("AreaGeom", "LINESTRING(115.5 38.9,115.51 38.9,115.51 38.91)");
        stored.put("Inputer", "2");
        server.store().insert("existingforests", stored);

        ListView list = (ListView) openList().findViewById(R.id.lv_list);
        list.performItemClick(null, 0, 0);
        NewForestActivity edit = (NewForestActivity) AppDriver.followNextActivity(5000);
        // The area 800.0 is shown in the double's string form, "800.0".
        assertEquals("800.0", RegisterJobsTest.text(edit, R.id.tv_region_code));
        assertEquals("白皮松", RegisterJobsTest.text(edit, R.id.et_treetype));
        AppDriver.tap(edit.findViewById(R.id.btn_save));
        waitFinishing(edit);
        // Still one record: saving the opened survey did not create a second one.
        assertEquals(1, server.table("existingforests").size());
        assertEquals(800.0, stored.getDoubleValue("Area"), 0);
        assertEquals("白皮松", stored.getString("TreeType"));
        assertEquals("LINESTRING(115.5 38.9,115.51 38.9,115.51 38.91)", stored.getString("AreaGeom"));
    }

    /** Logs the contractor in and waits for the home's base-data sync to fill the local tables. */
    private static AppSetting loginAndSync() {
        AppDriver.login(AppDriver.start(), "shigong", "123456");
        AppDriver.followNextActivity(10000);
        final AppSetting setting = AppSetting.getAppSetting(RuntimeEnvironment.getApplication());
        assertTrue(AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Both conditions are needed: a sync timestamp alone does not prove that the
                // WpUnit4App rows have been written.
                return setting.LASTUPDATE.get() > 0 && DbHelper.getDb().selector(WpUnit4App.class).count() > 0;
            }
        }, 20000));
        return setting;
    }

    /** Opens the survey list and waits for the server's records. */
    private Activity openList() {
        // The list is launched directly by intent, because no menu opens it.
        Activity forests = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), ExistForestActivity.class));
        final ListView list = (ListView) forests.findViewById(R.id.lv_list);
        // The number of server records the adapter must reach; it is read again on each poll.
        final List<JSONObject> stored = server.table("existingforests");
        assertTrue(AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // For an empty table, an adapter with zero rows already satisfies this check.
                return list.getAdapter().getCount() == stored.size();
            }
        }, 10000));
        return forests;
    }

    /**
     * Saving a survey ends with the screen finishing; this fails the test if that does not happen
     * within the limit.
     */
    private static void waitFinishing(final Activity screen) {
        assertTrue(AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        }, 10000));
    }

    /**
     * A depth-first search that returns the view itself or its first match in child order, or null
     * if nothing matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The loop condition checks the type again, so a leaf view skips the loop and yields null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
