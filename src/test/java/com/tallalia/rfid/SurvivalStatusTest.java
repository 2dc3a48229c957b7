/*
 * Tests the survival status screens, reusing a TreeJobsTest instance for its stub server, seeded
 * trees, login and scan helpers. Each test seeds trees or status reports directly in the store and
 * opens the status list as the supervisor account. It then drives the scan, the search dialog or
 * list taps, and checks both the rows shown and the treestatusreports table. report inserts a
 * report in the shape the server keeps, while searchDialog, search, row and labels open the dialog
 * and read list rows as text.
 */
package com.tallalia.rfid;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.tallalia.rfid.activity.death.TreeDealthActivity;
import com.tallalia.rfid.activity.death.TreeDeathViewActivity;
import com.tallalia.rfid.activity.fragment.TreeInfoFragment;
import com.tallalia.rfid.stubs.BackendServer;
import com.tallalia.rfid.stubs.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Survival status (苗木状态): the search, and dead (with causes), alive or undecided recorded for a label. */
@RunWith(RobolectricTestRunner.class)
public class SurvivalStatusTest {
    /**
     * The delegate owns the server; the setup and teardown here forward to it, so its start and
     * stop run around each test.
     */
    private final TreeJobsTest trees = new TreeJobsTest();
    private BackendServer server;

    @Before
    public void startServer() {
        trees.startServer();
        // Copied only after trees.startServer, since the delegate has a server only once started.
        server = trees.server;
    }

    @After
    public void stopServer() {
        trees.stopServer();
    }

    /** The supervisor scans a tree, records it dead with causes, later alive; the list shows its current status. */
    @Test
    public void recordedStatusShowsInTheList() {
        trees.plantedTree("SXM-9001", 1, 0, -1);
        trees.plantedTree("SXM-9002", 1, 0, -1);
        // Moving the second tree to thin class 002 leaves one tree in 001, which gives the
        // one-tree sampling figure checked below.
        server.store().find("trees", "ZZBM", "SXM-9002").put("ThinClass", "002");
        Activity list = AppDriver.openMenu(trees.loginAs("jianli"), R.string.menu_mmzt);
        assertTrue(list instanceof TreeDealthActivity);
        AppDriver.tap(list.findViewById(R.id.img_scan));
        Activity view = AppDriver.followNextActivity(10000);
        assertTrue(view instanceof TreeDeathViewActivity);
        // Scanning feeds label SXM-9001; the info page then shows the planted height 3.5.
        trees.scan(view, 0, "SXM-9001");
        View info = TreeJobsTest.page(view, TreeInfoFragment.class);
        TreeJobsTest.waitForText(info, R.id.et_gd, "3.5");
        // the sampling figures of the tree's own thin class
        TreeJobsTest.waitForText(view, R.id.master_info, "本细班苗木1株，已抽查0株，抽查率0%");
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_death).getVisibility());
        AppDriver.tap(info.findViewById(R.id.btn_death));
        AlertDialog causes = ShadowAlertDialog.getLatestAlertDialog();
        // Cause items 0 and 11 are checked; the stored Season joins their texts, each followed by
        // a comma.
        shadowOf(causes).clickOnItem(0);
        shadowOf(causes).clickOnItem(11);
        // The first confirmation accepts the cause chooser and the second acknowledges the upload,
        // after which the scanning screen is finishing.
        TreeJobsTest.clickPositive("状态");
        TreeJobsTest.clickPositive("提交成功!");
        assertTrue(view.isFinishing());
        JSONObject report = server.store().find("treestatusreports", "SXM", "SXM-9001");
        assertEquals(0, report.getIntValue("Status"));
        assertEquals("种植时期不适宜,原因不详,", report.getString("Season"));
        // The report carries inputer 5 and the tree's full thin class code P010-01-001-001.
        assertEquals(5, report.getIntValue("Inputer"));
        assertEquals("P010-01-001-001", report.getString("ThinClass"));

        // Searching with the dialog's current choices refreshes the list to the single report,
        // showing label, status, tree type and inputer.
        search(list);
        ListView rows = (ListView) list.findViewById(R.id.lvTree);
        AppDriver.waitForRows(rows, 1);
        assertEquals("[SXM-9001, 死亡, 国槐, 孙监]", row(rows, 0));
        assertEquals("1", AppDriver.text(list, R.id.tv_total));

        // Reopening from the list passes the label as the SXM extra; marking the tree alive
        // updates that report in place, so the table still has one row.
        AppDriver.tapItem(rows, 0);
        Activity again = AppDriver.followNextActivity(10000);
        assertEquals("SXM-9001", again.getIntent().getStringExtra("SXM"));
        View info2 = TreeJobsTest.page(again, TreeInfoFragment.class);
        TreeJobsTest.waitForText(info2, R.id.et_gd, "3.5");
        AppDriver.tap(info2.findViewById(R.id.btn_over));
        TreeJobsTest.clickPositive("确定将该苗木标记成活吗？");
        TreeJobsTest.clickPositive("提交成功!");
        search(list);
        // The new status arrives after the search, so the status column is polled before the whole
        // row is compared.
        AppDriver.waitUntil(() -> "成活".equals(AppDriver.rowText(rows, 0, R.id.item_value_2)), 10000);
        assertEquals("[SXM-9001, 成活, 国槐, 孙监]", row(rows, 0));
        assertEquals(1, server.table("treestatusreports").size());
    }

    /** Today's reports of the supervisor's default unit project; status and range (personal) narrow them. */
    @Test
    public void searchNarrowsTheReports() {
        // Of four reports, only the two from today in P010-01-01 show by default, SXM-9102 before
        // SXM-9101; the one in P010-01-02 and the one with an old InputTime are left out.
        report("SXM-9101", 0, "P010-01-01", 6, Store.now());
        report("SXM-9102", 2, "P010-01-01", 5, Store.now());
        report("SXM-9103", 0, "P010-01-02", 5, Store.now());
        report("SXM-9104", 0, "P010-01-01", 5, "2024-01-01 08:00:00");
        Activity list = AppDriver.openMenu(trees.loginAs("jianli"), R.string.menu_mmzt);
        ListView rows = (ListView) list.findViewById(R.id.lvTree);
        AppDriver.waitForRows(rows, 2);
        assertEquals("[SXM-9102, SXM-9101]", labels(rows));

        Dialog dialog = searchDialog(list);
        AppDriver.tap(dialog.findViewById(R.id.et_status));
        // Choice 2 sets the status to 死亡, which keeps status-0 SXM-9101 and drops status-2
        // SXM-9102.
        TreeJobsTest.choose(2);
        assertEquals("死亡", ((android.widget.TextView) dialog.findViewById(R.id.et_status)).getText().toString());
        AppDriver.tap(dialog.findViewById(R.id.btn_search));
        AppDriver.waitForRows(rows, 1);
        assertEquals("[SXM-9101]", labels(rows));

        dialog = searchDialog(list);
        AppDriver.tap(dialog.findViewById(R.id.et_inputtype));
        // Range choice 1 narrows the list to the account's own reports, and SXM-9101 was input by
        // 6, not 5, so the list empties and the total reads 0.
        TreeJobsTest.choose(1);
        AppDriver.tap(dialog.findViewById(R.id.btn_search));
        AppDriver.waitForRows(rows, 0);
        assertEquals("0", AppDriver.text(list, R.id.tv_total));
    }

    /** A tap on the list's load-more footer row opens nothing and keeps the list. */
    @Test
    public void footerTapKeepsTheList() {
        report("SXM-9401", 0, "P010-01-01", 5, Store.now());
        Activity list = AppDriver.openMenu(trees.loginAs("jianli"), R.string.menu_mmzt);
        ListView rows = (ListView) list.findViewById(R.id.lvTree);
        AppDriver.waitForRows(rows, 1);
        // Position 1 is the load-more footer below the only row; after the tap, that row must
        // still be listed.
        AppDriver.tapItem(rows, 1);
        assertEquals("[SXM-9401]", labels(rows));
    }

    /** The area search tells small classes apart: 002小班/001细班 lists only its own tree's report. */
    @Test
    public void areaSearchListsOnlyTheSmallClasssReports() {
        report("SXM-9301", 0, "P010-01-01", 5, Store.now());
        report("SXM-9302", 0, "P010-01-01", 5, Store.now());
        // Moving the second report to small class 002 makes small class choice 1 with thin class
        // choice 0 select it alone.
        server.store().find("treestatusreports", "SXM", "SXM-9302").put("ThinClass", "P010-01-002-001");
        Activity list = AppDriver.openMenu(trees.loginAs("jianli"), R.string.menu_mmzt);
        ListView rows = (ListView) list.findViewById(R.id.lvTree);
        AppDriver.waitForRows(rows, 2);
        Dialog dialog = searchDialog(list);
        AppDriver.tap(dialog.findViewById(R.id.et_smallclass));
        TreeJobsTest.choose(1);
        AppDriver.tap(dialog.findViewById(R.id.et_thinclass));
        TreeJobsTest.choose(0);
        assertEquals("001细班", ((android.widget.TextView) dialog.findViewById(R.id.et_thinclass)).getText().toString());
        AppDriver.tap(dialog.findViewById(R.id.btn_search));
        AppDriver.waitForRows(rows, 1);
        assertEquals("[SXM-9302]", labels(rows));
    }

    /** A tree of another unit project than the account's is not for this account; an unknown label is refused. */
    @Test
    public void statusOnlyForTheAccountsKnownTrees() {
        trees.plantedTree("SXM-9201", 1, 0, -1);
        // Giving the tree unit project P010-01-09 makes it differ from the account's, so the
        // screen refuses it and hides ll_death.
        server.store().find("trees", "ZZBM", "SXM-9201").put("Section", "P010-01-09");
        trees.loginAs("jianli");
        Activity view = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), TreeDeathViewActivity.class)
                .putExtra("SXM", "SXM-9201"));
        TreeJobsTest.clickPositive("账户与苗木标段不一致，无法进行操作!");
        assertEquals(View.GONE, TreeJobsTest.page(view, TreeInfoFragment.class).findViewById(R.id.ll_death).getVisibility());

        // A label with no tree still goes to the server when marked 待定; the server answers with
        // the no-such-code failure, and no report is stored.
        Activity unknown = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), TreeDeathViewActivity.class)
                .putExtra("SXM", "SXM-9299"));
        AppDriver.tap(TreeJobsTest.page(unknown, TreeInfoFragment.class).findViewById(R.id.btn_wait));
        TreeJobsTest.clickPositive("确定将该苗木标记待定吗？");
        TreeJobsTest.clickPositive("提交失败!无此顺序码");
        assertTrue(server.table("treestatusreports").isEmpty());

        // a cancelled scan closes the scanning screen
        Activity scanning = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), TreeDeathViewActivity.class));
        // Without an SXM extra the screen starts a scan, and a RESULT_CANCELED answer to that scan
        // finishes the screen.
        shadowOf(scanning).receiveResult(trees.nextForResult(scanning, com.tallalia.rfid.activity.MipCaptureActivity.class.getName()),
                Activity.RESULT_CANCELED, null);
        assertTrue(scanning.isFinishing());
    }

    /** A report as the server keeps it. */
    private void report(String sxm, int status, String section, int inputer, String time) {
        // Every report gets InputType 1, tree type 1, an empty Season and thin class
        // P010-01-001-001; the caller sets the label, status, unit project, inputer and time.
        server.store().insert("treestatusreports", TreeJobsTest.row("SXM", sxm, "Status", status, "InputType", 1,
                "Inputer", inputer, "Season", "", "InputTime", time, "Section", section, "ThinClass", "P010-01-001-001", "TreeType", 1));
    }

    /** Opens the search dialog (搜索) of the list. */
    private static Dialog searchDialog(Activity list) {
        // Each call taps the search icon again and returns the latest dialog shown.
        AppDriver.tap(list.findViewById(R.id.img_search));
        return ShadowDialog.getLatestDialog();
    }

    /** Searches with the dialog's current choices. */
    private static void search(Activity list) {
        // Used to refresh the list without changing any filter.
        AppDriver.tap(searchDialog(list).findViewById(R.id.btn_search));
    }

    /**
     * Reads the label, status, tree type and inputer name of one row, in that order, as a
     * bracketed list.
     */
    private static String row(ListView rows, int position) {
        List<String> shown = new ArrayList<>();
        for (int id : new int[]{R.id.item_value_1, R.id.item_value_2, R.id.item_value_3, R.id.item_value_4}) {
            shown.add(AppDriver.rowText(rows, position, id));
        }
        return shown.toString();
    }

    /**
     * Collects the label column of every data row and leaves out footer views, so a list with only
     * its footer gives [].
     */
    private static String labels(ListView rows) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount() - rows.getFooterViewsCount(); i++) {
            shown.add(AppDriver.rowText(rows, i, R.id.item_value_1));
        }
        return shown.toString();
    }
}
