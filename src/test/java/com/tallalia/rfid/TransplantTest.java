/*
 * Tests recording, viewing and editing transplants through the app's transplant screens, sharing a
 * TreeJobsTest instance for its server, seeded planted trees, logins and scan helpers. A test
 * picks the target thin class either through the class chooser or by passing a WpUnit4App row,
 * read from the local database, as the ThinClass extra. After a save, the store's trees row is
 * checked for the transplant flag, new class, measurements, photo files and position, with the
 * earlier planting record nested under Version. transplanted builds such a record directly, so the
 * view and edit tests start from it.
 */
package com.tallalia.rfid;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tallalia.rfid.activity.RTKInfoActivity;
import com.tallalia.rfid.activity.TreeClsssActivity;
import com.tallalia.rfid.activity.TreeMasterActivity;
import com.tallalia.rfid.activity.fragment.TreeInfoFragment;
import com.tallalia.rfid.activity.move.TreeMoveInfoActivity;
import com.tallalia.rfid.activity.move.TreeMoveInfoFragment;
import com.tallalia.rfid.model.WpUnit4App;
import com.tallalia.rfid.stubs.BackendServer;
import com.tallalia.rfid.utils.DbHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Transplant (苗木移植): a new transplant record of a planted tree; viewing and editing it. */
@RunWith(RobolectricTestRunner.class)
public class TransplantTest {
    /**
     * Owns the server and helpers; the setup and teardown here forward to it around each test.
     */
    private final TreeJobsTest trees = new TreeJobsTest();
    private BackendServer server;

    @Before
    public void startServer() {
        trees.startServer();
        server = trees.server;
    }

    @After
    public void stopServer() {
        trees.stopServer();
    }

    /** The new thin class, the scanned tree, its measurements with photos, an RTK position; the record moves there. */
    @Test
    public void transplantMovesTheRecord() {
        trees.plantedTree("SXM-9501", 1, 5, 1);
        Activity clsss = AppDriver.openMenu(trees.loginAs("shigong"), R.string.menu_mmyz);
        assertTrue(clsss instanceof TreeClsssActivity);
        // Small class choice 1 and thin class choice 0 select P010-01-002-001, the destination
        // asserted after the save.
        AppDriver.tap(clsss.findViewById(R.id.et_smallclass));
        TreeJobsTest.choose(1);
        AppDriver.tap(clsss.findViewById(R.id.et_thinclass));
        TreeJobsTest.choose(0);
        AppDriver.tap(clsss.findViewById(R.id.btn_getvalue));
        Activity move = AppDriver.followNextActivity(10000);
        assertTrue(move instanceof TreeMoveInfoActivity);
        assertEquals("002小班", AppDriver.text(move, R.id.et_smallclass));
        // Scanning fills the label and tree type from the planted tree, and the ll_tqzj row must
        // be visible for it.
        trees.scan(move, R.id.btn_readline, "SXM-9501");
        TreeJobsTest.waitForText(move, R.id.et_treetype, "国槐");
        assertEquals("SXM-9501", AppDriver.text(move, R.id.et_zzbm));
        assertEquals(View.VISIBLE, move.findViewById(R.id.ll_tqzj).getVisibility());
        // Each measurement is typed together with a photo taken into its own grid; the save later
        // requires these.
        AppDriver.measure(move, R.id.et_gd, "4.0", R.id.btn_gdfj, R.id.gv_gdfj);
        AppDriver.measure(move, R.id.et_gf, "2.5", R.id.btn_gffj, R.id.gv_gffj);
        AppDriver.measure(move, R.id.et_xj, "9.0", R.id.btn_xjfj, R.id.gv_xjfj);
        AppDriver.measure(move, R.id.et_tqzj, "70", R.id.btn_tqzjfj, R.id.gv_tqzjfj);
        AppDriver.measure(move, R.id.et_tqhd, "45", R.id.btn_tqhdfj, R.id.gv_tqhdfj);
        AppDriver.tap(move.findViewById(R.id.btn_location));
        // The RTK screen's result is delivered by hand, and et_location shows the fix to six
        // decimals, so 114.6 shows as 114.600000.
        shadowOf(move).receiveResult(trees.nextForResult(move, RTKInfoActivity.class.getName()), Activity.RESULT_OK,
                new Intent().putExtra("LOCATION", TreeJobsTest.fix(114.6, 38.2)));
        assertEquals("114.600000,38.200000", AppDriver.text(move, R.id.et_location));
        // A second fix is fed to PageDriver. The stored X and Y come from it (114.61, 38.21),
        // while treelocations keeps the RTK fix 114.6.
        PageDriver.fix(38.21, 114.61, System.currentTimeMillis());

        AppDriver.tap(move.findViewById(R.id.btn_save));
        TreeJobsTest.clickPositive("上传成功!");
        assertTrue(move.isFinishing());
        JSONObject tree = server.store().find("trees", "ZZBM", "SXM-9501");
        // The save sets IsTransplant to 1, moves the tree to the new class and resets
        // SupervisorCheck to -1.
        assertEquals(1, tree.getIntValue("IsTransplant"));
        assertEquals("P010-01-002-001", tree.getString("Land") + "-" + tree.getString("Region") + "-"
                + tree.getString("SmallClass") + "-" + tree.getString("ThinClass"));
        assertEquals(4.0, tree.getDoubleValue("GD"), 0);
        assertEquals(70.0, tree.getDoubleValue("TQZJ"), 0);
        assertEquals(-1, tree.getIntValue("SupervisorCheck"));
        for (String photos : new String[]{"GDFJ", "GFFJ", "XJFJ", "TQZJFJ", "TQHDFJ"}) {
            // Each of the five photo fields must name a file the store received.
            assertTrue(photos, server.store().files().containsKey(tree.getString(photos)));
        }
        assertEquals(114.61, tree.getDoubleValue("X"), 0.01);
        assertEquals(38.21, tree.getDoubleValue("Y"), 0.01);
        assertEquals(114.6, server.store().find("treelocations", "SXM", "SXM-9501").getDoubleValue("X"), 0);
        // the planting record it replaces is kept as the tree's pre-transplant version
        JSONObject planted = tree.getJSONObject("Version");
        assertEquals("001", planted.getString("SmallClass"));
        assertEquals(3.5, planted.getDoubleValue("GD"), 0);
        assertEquals(1, server.table("trees").size());
    }

    /** The supervisor sees the planting record and, on the transplant tab, the transplant record. */
    @Test
    public void transplantRecordIsShown() {
        // Starts from a transplanted record, so the planting tab and the transplant tab show
        // different classes and heights.
        transplanted("SXM-9601");
        Activity master = AppDriver.openMenu(trees.loginAs("jianli"), R.string.menu_ccfh);
        trees.scan(master, R.id.btn_readline, "SXM-9601");
        View planting = TreeJobsTest.page(master, TreeInfoFragment.class);
        TreeJobsTest.waitForText(planting, R.id.et_gd, "3.5");
        assertEquals("001小班", TreeJobsTest.text(planting, R.id.et_smallclass));
        // the transplant tab takes the scan made while it shows
        View moved = TreeJobsTest.showPage(master, 1, TreeMoveInfoFragment.class);
        trees.scan(master, R.id.btn_readline, "SXM-9601");
        TreeJobsTest.waitForText(moved, R.id.et_gd, "4.0");
        assertEquals("002小班", TreeJobsTest.text(moved, R.id.et_smallclass));
        assertEquals("114.600000,38.200000", TreeJobsTest.text(moved, R.id.et_location));
        // ll_save stays hidden on the supervisor's view, so this screen can only show the record.
        assertEquals(View.GONE, moved.findViewById(R.id.ll_save).getVisibility());
    }

    /** The contractor reopens the transplanted tree by its label and edits the transplant: a value, a photo, the position, the thin class. */
    @Test
    public void transplantRecordIsEdited() {
        transplanted("SXM-9601");
        Activity clsss = AppDriver.openMenu(trees.loginAs("shigong"), R.string.menu_mmyz);
        // Scanning with btn_read_rq on the class screen opens the tree master editor, which gets
        // up to 15 seconds.
        trees.scan(clsss, R.id.btn_read_rq, "SXM-9601");
        Activity edit = AppDriver.followNextActivity(15000);
        assertTrue(edit instanceof TreeMasterActivity);
        View form = TreeJobsTest.showPage(edit, 1, TreeMoveInfoFragment.class);
        TreeJobsTest.waitForText(form, R.id.et_gd, "4.0");
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_save).getVisibility());
        ((TextView) form.findViewById(R.id.et_gd)).setText("4.5");
        AppDriver.tap(form.findViewById(R.id.btn_tqzjfj));
        AppDriver.takePhoto(edit);
        // The grid must reach two items, the stored photo plus the new one; after upload TQZJFJ
        // lists the stored path first and the new file second.
        AppDriver.waitForRows((AdapterView<?>) form.findViewById(R.id.gv_tqzjfj), 2);
        AppDriver.tap(form.findViewById(R.id.btn_location));
        shadowOf(edit).receiveResult(trees.nextForResult(edit, RTKInfoActivity.class.getName()), Activity.RESULT_OK,
                new Intent().putExtra("LOCATION", TreeJobsTest.fix(114.7, 38.3)));
        AppDriver.tap(form.findViewById(R.id.btnchangearea));
        Intent area = trees.nextForResult(edit, TreeClsssActivity.class.getName());
        // The area change returns thin class P010-01-001-002, so the stored small class goes back
        // to 001 and the thin class becomes 002.
        shadowOf(edit).receiveResult(area, Activity.RESULT_OK, new Intent().putExtra("ThinClass", thinClass("P010-01-001-002")));
        assertEquals("002", TreeJobsTest.text(form, R.id.et_thinclass));
        AppDriver.tap(form.findViewById(R.id.btn_upload));
        TreeJobsTest.clickPositive("上传成功!");
        assertTrue(edit.isFinishing());
        JSONObject tree = server.store().find("trees", "ZZBM", "SXM-9601");
        assertEquals(4.5, tree.getDoubleValue("GD"), 0);
        assertEquals("001-002", tree.getString("SmallClass") + "-" + tree.getString("ThinClass"));
        String[] photos = tree.getString("TQZJFJ").split(",");
        assertEquals("upload/s/tqzj.jpg", photos[0]);
        assertTrue(server.store().files().containsKey(photos[1]));
        assertEquals(114.7, server.store().find("treelocations", "SXM", "SXM-9601").getDoubleValue("X"), 0);
        // GD is now 4.5 while Version still keeps the planting height 3.5.
        assertEquals(3.5, tree.getJSONObject("Version").getDoubleValue("GD"), 0);
    }

    /** The nine photo buttons each fill their own grid; a missing measurement photo stops the save; an untransplanted tree has no transplant tab. */
    @Test
    public void photosGoToTheirMeasurementAndAreRequired() throws Exception {
        trees.plantedTree("SXM-9701", 1, 5, 1);
        trees.loginAs("shigong");
        Activity move = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), TreeMoveInfoActivity.class)
                .putExtra("ThinClass", thinClass("P010-01-002-001")));
        trees.scan(move, R.id.btn_readline, "SXM-9701");
        TreeJobsTest.waitForText(move, R.id.et_treetype, "国槐");
        // Nine button/grid pairs; each grid is checked for one item right after its photo, so a
        // photo landing in the wrong grid fails at once.
        int[][] buttons = {{R.id.btn_djfj, R.id.gv_djfj}, {R.id.btn_xjfj, R.id.gv_xjfj}, {R.id.btn_gdfj, R.id.gv_gdfj},
                {R.id.btn_gffj, R.id.gv_gffj}, {R.id.btn_tqzjfj, R.id.gv_tqzjfj}, {R.id.btn_tqhdfj, R.id.gv_tqhdfj},
                {R.id.btn_mjfj, R.id.gv_mjfj}, {R.id.btn_mdfj, R.id.gv_mdfj}, {R.id.btn_fzslfj, R.id.gv_fzslfj}};
        for (int[] button : buttons) {
            AppDriver.tap(move.findViewById(button[0]));
            AppDriver.takePhoto(move);
            AppDriver.waitForRows((AdapterView<?>) move.findViewById(button[1]), 1);
        }
        ((TextView) move.findViewById(R.id.et_gd)).setText("4.0");
        ((TextView) move.findViewById(R.id.et_gf)).setText("2.5");
        ((TextView) move.findViewById(R.id.et_xj)).setText("9.0");
        ((TextView) move.findViewById(R.id.et_tqzj)).setText("70");
        // Every photo is present but et_tqhd is left empty, so the save shows the incomplete toast
        // and the tree stays untransplanted.
        AppDriver.tap(move.findViewById(R.id.btn_save));
        assertEquals("请填写完整资料!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.store().find("trees", "ZZBM", "SXM-9701").getIntValue("IsTransplant"));

        // The tree is opened read-only; on its transplant tab, ll_noinfo shows and sv_main is
        // hidden because the tree was never transplanted.
        Activity master = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), TreeMasterActivity.class)
                .putExtra("View", true).putExtra("sxm", "SXM-9701"));
        TreeJobsTest.waitForText(TreeJobsTest.page(master, TreeInfoFragment.class), R.id.et_gd, "3.5");
        View moved = TreeJobsTest.showPage(master, 1, TreeMoveInfoFragment.class);
        AppDriver.waitUntil(() -> moved.findViewById(R.id.ll_noinfo).getVisibility() == View.VISIBLE, 10000);
        assertEquals(View.GONE, moved.findViewById(R.id.sv_main).getVisibility());
    }

    /** 数量 confirmed while empty in the density sample dialog: no sample is added and the form stays open. */
    @Test
    public void emptyDensityCountAddsNoSample() {
        trees.loginAs("shigong");
        Activity move = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), TreeMoveInfoActivity.class)
                .putExtra("ThinClass", thinClass("P010-01-002-001")));
        // Confirming the density dialog with an empty count adds no row to lv_md and leaves the
        // form open.
        AppDriver.tap(move.findViewById(R.id.btn_add));
        TreeJobsTest.clickPositive("数量");
        assertEquals(0, ((AdapterView<?>) move.findViewById(R.id.lv_md)).getAdapter().getCount());
        assertFalse(move.isFinishing());
    }

    /** An area typed with two dots is refused as incomplete when saving, not a crash; nothing is sent. */
    @Test
    public void areaWithTwoDotsIsRefusedOnSave() {
        trees.plantedTree("SXM-9801", 1, 5, 1);
        trees.loginAs("shigong");
        Activity move = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), TreeMoveInfoActivity.class)
                .putExtra("ThinClass", thinClass("P010-01-002-001")));
        trees.scan(move, R.id.btn_readline, "SXM-9801");
        TreeJobsTest.waitForText(move, R.id.et_treetype, "国槐");
        AppDriver.measure(move, R.id.et_gd, "4.0", R.id.btn_gdfj, R.id.gv_gdfj);
        AppDriver.measure(move, R.id.et_gf, "2.5", R.id.btn_gffj, R.id.gv_gffj);
        AppDriver.measure(move, R.id.et_xj, "9.0", R.id.btn_xjfj, R.id.gv_xjfj);
        AppDriver.measure(move, R.id.et_tqzj, "70", R.id.btn_tqzjfj, R.id.gv_tqzjfj);
        AppDriver.measure(move, R.id.et_tqhd, "45", R.id.btn_tqhdfj, R.id.gv_tqhdfj);
        ((TextView) move.findViewById(R.id.et_mj)).setText("1..5");
        AppDriver.tap(move.findViewById(R.id.btn_save));
        assertEquals("请填写完整资料!", ShadowToast.getTextOfLatestToast());
        assertFalse(move.isFinishing());
        assertEquals(0, server.store().find("trees", "ZZBM", "SXM-9801").getIntValue("IsTransplant"));
    }

    /** A planted tree (thin class P010-01-001-001) transplanted to P010-01-002-001, as the server keeps it. */
    private void transplanted(String sxm) {
        // Copies the planted row into Version before changing it, so Version keeps small class 001
        // and height 3.5 while the row shows 002 and 4.0; treelocations gets the 114.6, 38.2 fix.
        trees.plantedTree(sxm, 1, 5, 1);
        JSONObject tree = server.store().find("trees", "ZZBM", sxm);
        JSONObject planted = new JSONObject();
        planted.putAll(tree);
        tree.put("Version", planted);
        tree.put("IsTransplant", 1);
        tree.put("SmallClass", "002");
        tree.put("GD", 4.0);
        server.store().insert("treelocations", TreeJobsTest.row("SXM", sxm, "X", 114.6, "Y", 38.2));
    }

    /**
     * Looks up the local thin class row by its No; any database exception is rethrown unchecked,
     * so callers need no throws clause.
     */
    private static WpUnit4App thinClass(String no) {
        try {
            return DbHelper.getDb().selector(WpUnit4App.class).where("No", "=", no).findFirst();
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }
}
