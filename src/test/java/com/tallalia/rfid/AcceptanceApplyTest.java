/*
 * Robolectric tests that drive the contractor's acceptance screens against a BackendServer stub,
 * checking both what the screens show and what lands in the server's store. Each test logs in with
 * login("zhenggai"), opens the acceptance menu and walks the chooser to the check-type list of
 * thin class 001 through typesOfThinClass, then acts on rows built by row. returned seeds returned
 * tasks in the store before login, so the list loads with their back bars. Screen results are
 * passed by hand with returnResult, and server replies are awaited with AppDriver.waitUntil or the
 * wait helpers.
 */
package com.tallalia.rfid;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tallalia.rfid.activity.UserSelectorActivity;
import com.tallalia.rfid.activity.acceptance.activity.AcceptanceChooseActivity;
import com.tallalia.rfid.activity.acceptance.activity.MyFaultActivity;
import com.tallalia.rfid.activity.acceptance.activity.MyFaultReportActivity;
import com.tallalia.rfid.model.User;
import com.tallalia.rfid.stubs.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.tallalia.rfid.AcceptanceTest.confirm;
import static com.tallalia.rfid.AcceptanceTest.login;
import static com.tallalia.rfid.AcceptanceTest.openSpecies;
import static com.tallalia.rfid.AcceptanceTest.returnResult;
import static com.tallalia.rfid.AcceptanceTest.speciesState;
import static com.tallalia.rfid.AcceptanceTest.text;
import static com.tallalia.rfid.AcceptanceTest.waitForFinish;
import static com.tallalia.rfid.AcceptanceTest.waitForRows;
import static com.tallalia.rfid.AcceptanceTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The contractor's acceptance side, from the chooser: apply, re-apply a returned record, records, faults. */
@RunWith(RobolectricTestRunner.class)
public class AcceptanceApplyTest {
    /**
     * A new server is started for each test by startServer and stopped by stopServer; the tests
     * read and change its store directly.
     */
    private BackendServer server;

    @Before
    public void startServer() {
        server = BackendServer.startAsProxy();
    }

    @After
    public void stopServer() {
        // Runs after every test, failed ones included, so the next test's startServer begins with
        // no running server.
        server.stop();
    }

    /** The rectifier picks the thin class, applies for land preparation to a supervisor; the row then waits, 我的记录 lists it. */
    @Test
    public void contractorAppliesForAcceptance() {
        // openMenu taps the tile titled menu_szhys and returns the screen that tile launches.
        Activity chooser = AppDriver.openMenu(login("zhenggai"), R.string.menu_szhys);
        assertTrue(chooser instanceof AcceptanceChooseActivity);
        // The list holds 11 check types, as typesOfThinClass waits for.
        ListView types = typesOfThinClass(chooser);
        // row builds a fresh view from the adapter, so it shows the data as it is now rather than
        // a view left on screen.
        View row = row(types, 0);
        assertEquals("土地整理验收", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // Before applying, the row offers the apply bar; after the reply it shows ll_wait instead.
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_apply).getVisibility());

        AppDriver.tap(row.findViewById(R.id.tv_apply));
        Activity selector = AppDriver.followNextActivity(5000);
        ListView users = selector.findViewById(R.id.lv_users);
        assertEquals("孙监", ((User) users.getAdapter().getItem(0)).getFull_Name());
        // A null view picks position 0, the first supervisor listed.
        users.performItemClick(null, 0, 0);
        confirm();
        // The selector was started from the list's own screen (the list's context), not from the
        // chooser, so the result goes back there.
        returnResult((Activity) types.getContext(), selector);

        final JSONObject task = server.store().find("acceptances", "ID", "1");
        // Polls for up to 10 s of real time; each pass reads the task object again while the main
        // looper delivers the app's HTTP callbacks.
        assertTrue(AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return task.getIntValue("Status") == 1;
            }
        }, 10000));
        // These are the expected IDs of the chosen supervisor and of the applying account.
        assertEquals(5, task.getIntValue("Supervisor"));
        assertEquals(14, task.getIntValue("Applier"));
        assertTrue(task.getString("ApplyTime").length() > 0);
        // The row is refreshed only after the reply arrives, so the name is waited for instead of
        // read at once.
        waitForText((Activity) types.getContext(), R.id.tv_supervisor_name, "孙监");
        assertEquals(View.VISIBLE, row(types, 0).findViewById(R.id.ll_wait).getVisibility());

        // The chooser is still open behind the list, so its record button can be tapped directly.
        AppDriver.tap(chooser.findViewById(R.id.tv_record));
        ListView records = AppDriver.followNextActivity(5000).findViewById(R.id.lv_list);
        // Twelve records are expected; the new one comes first.
        waitForRows(records, 12);
        assertEquals("P010-01-001-001", ((TextView) row(records, 0).findViewById(R.id.tv_thin_class)).getText().toString());
        assertEquals("土地整理验收", ((TextView) row(records, 0).findViewById(R.id.tv_type)).getText().toString());
    }

    /**
     * A returned record opens read-only with the re-apply bar and is applied again; a returned species
     * record (挖穴, 大数据) lists its species, the others open without the supervisor's buttons; the fault
     * screens open from the chooser, the fault page gets the position and the chosen rectifier.
     */
    @Test
    public void contractorReappliesReturnedRecordAndReportsFault() {
        // Task 7 is returned without a species (TreeType 0), tasks 3 and 9 with one (TreeType 1);
        // they show up later as rows 6, 2 and 8.
        returned("7", 0);
        returned("3", 1);
        returned("9", 1);
        // Login comes after seeding so the list loads with the returned statuses.
        Activity chooser = AppDriver.openMenu(login("zhenggai"), R.string.menu_szhys);
        ListView types = typesOfThinClass(chooser);
        assertEquals(View.VISIBLE, row(types, 6).findViewById(R.id.ll_back).getVisibility());
        AppDriver.tap(row(types, 6).findViewById(R.id.tv_back));
        Activity flow = AppDriver.followNextActivity(5000);
        // The note comes from AllViewDescribe of the detail that returned inserted.
        waitForText(flow, R.id.et_all_note, "支架不牢");
        // Read-only means the supervisor's action bar is hidden and only the re-apply bar is
        // shown.
        assertEquals(View.GONE, flow.findViewById(R.id.ll_action).getVisibility());
        assertEquals(View.VISIBLE, flow.findViewById(R.id.ll_reapply).getVisibility());
        AppDriver.tap(flow.findViewById(R.id.tv_reapply));
        Activity selector = AppDriver.followNextActivity(5000);
        assertTrue(selector instanceof UserSelectorActivity);
        ((ListView) selector.findViewById(R.id.lv_users)).performItemClick(null, 0, 0);
        returnResult(flow, selector);
        // The flow screen finishes only after a successful re-apply; the store then shows Status 1
        // again for task 7.
        waitForFinish(flow);
        assertEquals("重新申请验收成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.store().find("acceptances", "ID", "7").getIntValue("Status"));

        // Row 2 is task 3, returned with a species, so it opens a species list instead of a flow
        // screen.
        AppDriver.tap(row(types, 2).findViewById(R.id.tv_back));
        ListView trees = AppDriver.followNextActivity(5000).findViewById(R.id.lv_list);
        waitForRows(trees, 2);
        assertEquals("验收退回", speciesState(trees, "国槐"));
        flow = openSpecies(trees, "油松");
        assertEquals(View.GONE, flow.findViewById(R.id.ll_action).getVisibility());
        // The start bar is hidden along with the action bar, so the species page opens without the
        // supervisor's buttons.
        assertEquals(View.GONE, flow.findViewById(R.id.rl_start).getVisibility());
        // Row 8 is task 9, seeded the same way as task 3, and gives the same list.
        AppDriver.tap(row(types, 8).findViewById(R.id.tv_back));
        trees = AppDriver.followNextActivity(5000).findViewById(R.id.lv_list);
        waitForRows(trees, 2);
        assertEquals("验收退回", speciesState(trees, "国槐"));

        AppDriver.tap(chooser.findViewById(R.id.tv_fault));
        Activity faults = AppDriver.followNextActivity(5000);
        assertTrue(faults instanceof MyFaultActivity);
        TabLayout tabs = faults.findViewById(R.id.tabs);
        // The third tab is checked by its title.
        assertEquals("已完成", tabs.getTabAt(2).getText().toString());
        AppDriver.tap(chooser.findViewById(R.id.tv_fault_report));
        MyFaultReportActivity report = (MyFaultReportActivity) AppDriver.followNextActivity(5000);
        // Before any location or rectifier is chosen, the map page is loaded with empty no and
        // section parameters.
        assertEquals("file:///android_asset/html/map.html?eventtype=0&no=&section=&", PageDriver.lastUrl(report));
        // getLocation asks for a fix, and PageDriver.fix delivers one; the page gets longitude
        // first, so 116.4 leads the callback.
        report.getLocation();
        PageDriver.fix(39.9, 116.4, System.currentTimeMillis());
        assertTrue(PageDriver.lastUrl(report).startsWith("javascript:locationCallBack(116.4"));
        // Group type 1 is passed to the user picker as the grouptype extra.
        report.showUserSelector(1);
        Intent pick = shadowOf(report).getNextStartedActivityForResult().intent;
        assertEquals(1, pick.getIntExtra("grouptype", -1));
        User rectifier = new User();
        rectifier.setID(14);
        rectifier.setFull_Name("刘整");
        // Plays the picker returning a User with ID 14 as its result.
        shadowOf(report).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("USER", rectifier));
        // The chosen user's ID and name reach the page through its JavaScript callback.
        assertEquals("javascript:selectReorganizerUserCallBack('14','刘整')", PageDriver.lastUrl(report));
    }

    /** From the chooser: 申请验收, small class and thin class 001 of the user's unit project, their check types. */
    private static ListView typesOfThinClass(Activity chooser) {
        // Opens the apply screen, whose land and unit project come prefilled from the logged-in
        // account.
        AppDriver.tap(chooser.findViewById(R.id.tv_apply));
        Activity pick = AppDriver.followNextActivity(5000);
        assertEquals("北区", text(pick, R.id.et_land));
        assertEquals("一标段", text(pick, R.id.et_unitProject));
        // Entering before a small class is chosen only shows a toast and starts nothing.
        AppDriver.tap(pick.findViewById(R.id.et_section_enter));
        assertEquals("请选择小班", ShadowToast.getTextOfLatestToast());
        AppDriver.tap(pick.findViewById(R.id.et_smallclass));
        // The small class and thin class are picked from the dialog each field opens.
        clickItem("001小班");
        AppDriver.tap(pick.findViewById(R.id.et_thinclass));
        clickItem("001细班");
        AppDriver.tap(pick.findViewById(R.id.et_section_enter));
        ListView types = AppDriver.followNextActivity(5000).findViewById(R.id.lv_list);
        // Blocks until the 11 check types of thin class 001 are loaded.
        waitForRows(types, 11);
        return types;
    }

    /** The row of the list as its adapter shows it, with the row's buttons bound. */
    private static View row(ListView list, int position) {
        // A null convertView makes the adapter build a new, detached row each call, with its click
        // handlers bound, so taps on it reach the adapter's code.
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Clicks every item of the latest AlertDialog whose text matches; if none matches, nothing is
     * clicked and nothing fails.
     */
    private static void clickItem(String item) {
        CharSequence[] items = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems();
        for (int i = 0; i < items.length; i++) {
            if (items[i].toString().equals(item)) {
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
            }
        }
    }

    /** The supervisor returned the task (thin class 001) with a result, for the species when one is given. */
    private void returned(String task, int treeType) {
        // The task row gets Status 3 and supervisor 5, and a detail row with the same Status is
        // added for it.
        server.store().find("acceptances", "ID", task).put("Status", 3);
        server.store().find("acceptances", "ID", task).put("Supervisor", 5);
        // The detail points at the task by AcceptanceID; TreeType 0 or 1 decides whether a species
        // list opens later.
        JSONObject detail = new JSONObject();
        detail.put("AcceptanceID", task);
        detail.put("Status", 3);
        detail.put("TreeType", treeType);
        detail.put("Score", 60);
        detail.put("AllViewDescribe", "支架不牢");
        detail.put("LocalDescribe", "");
        server.store().insert("acceptancedetails", detail);
    }
}
