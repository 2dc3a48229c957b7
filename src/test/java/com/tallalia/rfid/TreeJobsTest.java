/*
 * Drives the app's tree screens end to end under Robolectric against a backend replacement that
 * each test starts fresh. Seed rows go straight into the server's store, then each test logs in
 * through the real login screen and taps through screens and dialogs. Scans, RTK results and GPS
 * are faked, and the test reads back the rows the app posted. Helpers at the bottom either build
 * prerequisite rows (passedLabel, plantedTree, row) or drive screens (scan, nextForResult,
 * clickPositive, page, showPage and the waits), and most waits go through waitUntil with one
 * shared limit. loginAs must run before plantingScreen, because plantingScreen reads thin classes
 * and tree types from local tables that the login fills.
 */
package com.tallalia.rfid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tallalia.rfid.activity.FragmentTreeMonitorInfo;
import com.tallalia.rfid.activity.MainMenuActivity;
import com.tallalia.rfid.activity.MipCaptureActivity;
import com.tallalia.rfid.activity.MonitorDeleteActivity;
import com.tallalia.rfid.activity.NurseryDeleteActivity;
import com.tallalia.rfid.activity.RTKInfoActivity;
import com.tallalia.rfid.activity.TreeClsssActivity;
import com.tallalia.rfid.activity.TreeInfoActivity;
import com.tallalia.rfid.activity.TreeInfoRePlantActivity;
import com.tallalia.rfid.activity.TreeLocationActivity;
import com.tallalia.rfid.activity.TreeMasterActivity;
import com.tallalia.rfid.activity.TreeMasterViewActivity;
import com.tallalia.rfid.activity.TreeMonitor4DeleteActivity;
import com.tallalia.rfid.activity.TreeMonitorOtherActivity;
import com.tallalia.rfid.activity.TreeTypeSelectActivity;
import com.tallalia.rfid.activity.UserSelectorActivity;
import com.tallalia.rfid.activity.fragment.NurseryFragment;
import com.tallalia.rfid.activity.fragment.TreeCuringFragment;
import com.tallalia.rfid.activity.fragment.TreeFlowsFragment;
import com.tallalia.rfid.activity.fragment.TreeInfoFragment;
import com.tallalia.rfid.model.TreeLocation;
import com.tallalia.rfid.model.TreeRequest;
import com.tallalia.rfid.model.TreeType;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tree jobs, from the start, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class TreeJobsTest {
    /**
     * Title of the confirmation dialog that every deletion in the deletion test waits for and
     * accepts; clickPositive matches it exactly, character for character.
     */
    private static final String DELETE = "数据删除后将无法恢复，确认删除数据？";
    /**
     * Assigned in startServer before each test and stopped in stopServer after it, so every test
     * seeds and reads its own instance.
     */
    BackendServer server;

    @Before
    public void startServer() {
        // Started before anything else so that the seed calls and the login in each test have a
        // store to write into.
        server = BackendServer.startAsProxy();
        // Fine location is granted because the planting screen reads a GPS position, which the
        // first test feeds through the shadow LocationManager.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // Set before any screen starts, so a storage check made when a screen launches already
        // sees the mounted state.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void stopServer() {
        // @After runs even when the test failed, so the server is stopped in every case.
        server.stop();
    }

    /** 现场测量: area, tree type, label scan, sample prefill, RTK and AMap position, a photo, save. */
    @Test
    public void plantingMeasurementStoresTheTree() throws Exception {
        // Seeds a passed pack, a nursery record and a sampling row for the label with tree type 1,
        // so the scan below passes the label checks and prefills the sampled figures.
        passedLabel("SXM-1001", 1);
        // The contractor account opens 现场测量, whose land and unit project fields are expected to be
        // filled already from the base data.
        Activity clsss = AppDriver.openMenu(loginAs("shigong"), R.string.menu_xccl);
        assertTrue(clsss instanceof TreeClsssActivity);
        assertEquals("北区", AppDriver.text(clsss, R.id.et_land));
        assertEquals("一标段", AppDriver.text(clsss, R.id.et_unitProject));
        // Each area picker is a single-choice dialog; the first entry is taken, first for the
        // small class and then for the thin class.
        AppDriver.tap(clsss.findViewById(R.id.et_smallclass));
        choose(0);
        AppDriver.tap(clsss.findViewById(R.id.et_thinclass));
        choose(0);
        assertEquals("001细班", AppDriver.text(clsss, R.id.et_thinclass));
        AppDriver.tap(clsss.findViewById(R.id.tv_treetype));
        // The tree type picker is started for a result; the test launches it by hand, taps the
        // second group and its first type, and returns the result to the class screen.
        Activity types = startedForResult(clsss, TreeTypeSelectActivity.class);
        AppDriver.tapItem((AdapterView<?>) types.findViewById(R.id.lv_One), 1);
        AppDriver.tapItem((AdapterView<?>) types.findViewById(R.id.lv_Two), 0);
        AppDriver.returnResult(types, clsss);
        assertEquals("国槐", AppDriver.text(clsss, R.id.et_treetype));
        // Saving the class screen opens the planting screen, which carries the small class chosen
        // above.
        AppDriver.tap(clsss.findViewById(R.id.btn_save));
        final Activity info = AppDriver.followNextActivity(15000);
        assertTrue(info instanceof TreeInfoActivity);
        assertEquals("001小班", AppDriver.text(info, R.id.et_smallclass));

        // Scanning SXM-1001 loads the sampling row that passedLabel seeded: height 3.5 and soil
        // ball diameter 60.0 come from it, so waiting on the height means the load is done.
        scan(info, R.id.btn_readline, "SXM-1001");
        waitForText(info, R.id.et_gd, "3.5");
        assertEquals("SXM-1001", AppDriver.text(info, R.id.et_zzbm));
        assertEquals("60.0", AppDriver.text(info, R.id.et_tqzj));

        // The RTK screen never runs; its result, a TreeLocation with x, y and height, goes
        // straight to the planting screen, which shows x and y with six decimals.
        AppDriver.tap(info.findViewById(R.id.iv_location));
        TreeLocation fix = new TreeLocation();
        fix.setX(114.51);
        fix.setY(38.04);
        fix.setH(61.2);
        shadowOf(info).receiveResult(nextForResult(info, RTKInfoActivity.class.getName()),
                Activity.RESULT_OK, new Intent().putExtra("LOCATION", fix));
        assertEquals("114.510000,38.040000", AppDriver.text(info, R.id.et_location));
        // A GPS position near the RTK one is simulated as well; the stored X and Y are later
        // compared with a tolerance of 0.01.
        android.location.Location gps = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        gps.setLongitude(114.5);
        gps.setLatitude(38.0);
        gps.setTime(System.currentTimeMillis());
        shadowOf((android.location.LocationManager) info.getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(gps);

        // Each photo grid ends at 2 items: the sampled photo path from the seed plus the photo
        // just taken. That is why GDFJ below splits into a seed path and an uploaded file.
        AppDriver.tap(info.findViewById(R.id.btn_gdfj));
        AppDriver.takePhoto(info);
        waitForPhotos(info.getWindow().getDecorView(), R.id.gv_gdfj, 2);
        AppDriver.tap(info.findViewById(R.id.btn_tqzjfj));
        AppDriver.takePhoto(info);
        waitForPhotos(info.getWindow().getDecorView(), R.id.gv_tqzjfj, 2);
        // waitForRow returns once the server holds the posted tree; only then is the success
        // dialog accepted, and accepting it finishes the planting screen.
        AppDriver.tap(info.findViewById(R.id.btn_save));
        JSONObject tree = waitForRow("trees", "ZZBM", "SXM-1001");
        clickPositive("上传成功!");
        assertTrue(info.isFinishing());
        // The stored codes are the parts of thin class P010-01-001-001: the section is P010-01-01,
        // and land, region, small class and thin class joined with dashes give back the full code.
        assertEquals("P010-01-01", tree.getString("Section"));
        assertEquals("P010-01-001-001", tree.getString("Land") + "-" + tree.getString("Region") + "-"
                + tree.getString("SmallClass") + "-" + tree.getString("ThinClass"));
        assertEquals(1, tree.getIntValue("TreeType"));
        // Inputer 2 is the contractor's id and SupervisorCheck -1 marks a record not yet checked;
        // plantedTree seeds the same numbers.
        assertEquals(2, tree.getIntValue("Inputer"));
        assertEquals(3.5, tree.getDoubleValue("GD"), 0);
        assertEquals(-1, tree.getIntValue("SupervisorCheck"));
        // GDFJ lists photos separated by commas: index 0 is kept from the sampling seed, and index
        // 1 must be a key in the server's file store.
        String[] gd = tree.getString("GDFJ").split(",");
        assertEquals("upload/s/gd.jpg", gd[0]);
        assertNotNull("the photo was uploaded", server.store().files().get(gd[1]));
        assertUploaded(tree, "TQZJFJ");
        assertEquals(114.5, tree.getDoubleValue("X"), 0.01);
        assertEquals(38.0, tree.getDoubleValue("Y"), 0.01);
        // The RTK height is stored in a separate treelocations row, and a flow with status -1
        // records the submission.
        JSONObject located = server.store().find("treelocations", "SXM", "SXM-1001");
        assertEquals(61.2, located.getDoubleValue("H"), 0);
        assertEquals("-1", server.store().find("treeflows", "SXM", "SXM-1001").getString("Status"));
    }

    /** A label is planted only from a passed pack, with the species the nursery recorded, and only once. */
    @Test
    public void labelChecksGuardThePlanting() throws Exception {
        // Three labels set up three refusals: SXM-1101 has tree type 2 against the screen's type
        // 1, SXM-1102's pack is set to status 2 instead of the passed 3, and SXM-1103 is already
        // planted.
        passedLabel("SXM-1101", 2);
        passedLabel("SXM-1102", 1);
        server.store().find("carpackets", "ID", "P-SXM-1102").put("Status", 2);
        passedLabel("SXM-1103", 1);
        plantedTree("SXM-1103", 1, 0, -1);
        loginAs("shigong");
        Activity info = plantingScreen("P010-01-001-001", 1);

        // Each refused scan leaves the fields empty, so the next scan starts on a clean screen.
        scan(info, R.id.btn_readline, "SXM-1102");
        waitForToast("苗木所属车辆还未通过!");
        assertEquals("", AppDriver.text(info, R.id.et_zzbm));
        scan(info, R.id.btn_readline, "SXM-1101");
        waitForToast("树种类型与苗圃输入不一致，请重新选择树种！");
        assertEquals("", AppDriver.text(info, R.id.et_gd));
        // An already planted label gets no toast; the screen opens that record for re-entry
        // (ReInput) and writes no second tree row.
        scan(info, R.id.btn_readline, "SXM-1103");
        Activity master = AppDriver.followNextActivity(15000);
        assertTrue(master + " " + ShadowToast.getTextOfLatestToast(), master instanceof TreeMasterActivity);
        assertTrue(master.getIntent().getBooleanExtra("ReInput", false));
        assertEquals(1, server.table("trees").size());
    }

    /** Ground cover has no label: density samples and the area give the count; it goes to the chosen supervisor. */
    @Test
    public void coverPlantingGoesToTheChosenSupervisor() throws Exception {
        loginAs("shigong");
        // Tree type 3 is a cover type, so the screen hides the label scan and shows the submit
        // button that asks for a supervisor.
        final Activity info = plantingScreen("P010-01-001-002", 3);
        assertEquals(View.GONE, info.findViewById(R.id.btn_readline).getVisibility());
        assertEquals(View.VISIBLE, info.findViewById(R.id.btn_submit).getVisibility());
        // Worked figures: 50 and 75 plants in 25 m² are 2 and 3 per m², which average 2.50; with
        // an area of 10 the count becomes 25.
        addSample(info, "50");
        addSample(info, "75");
        assertEquals("2.50", AppDriver.text(info, R.id.tv_pjmd));
        ((TextView) info.findViewById(R.id.et_mj)).setText("10");
        assertEquals("25", AppDriver.text(info, R.id.tv_zzl));
        ((TextView) info.findViewById(R.id.et_gd)).setText("0.5");
        ((TextView) info.findViewById(R.id.et_gf)).setText("0.4");
        // Cover has no sample to prefill, so each grid holds only the taken photo, and GDFJ and
        // GFFJ hold one path each, 2 in all.
        AppDriver.tap(info.findViewById(R.id.btn_gdfj));
        AppDriver.takePhoto(info);
        AppDriver.tap(info.findViewById(R.id.btn_gffj));
        AppDriver.takePhoto(info);
        waitForPhotos(info.getWindow().getDecorView(), R.id.gv_gffj, 1);
        // Submit starts the user selector for a result; the first user is picked, and a
        // confirmation naming that supervisor must be accepted before the record is posted.
        AppDriver.tap(info.findViewById(R.id.btn_submit));
        Activity users = startedForResult(info, UserSelectorActivity.class);
        AppDriver.tapItem((AdapterView<?>) users.findViewById(R.id.lv_users), 0);
        AppDriver.returnResult(users, info);
        clickPositive("确定选择监理:孙监(jianli)?");
        // The row is found by the chosen supervisor's id 5 rather than by a label, because ZZBM
        // stays empty for cover.
        JSONObject cover = waitForRow("trees", "Supervisor", "5");
        clickPositive("上传成功!");
        assertEquals("", cover.getString("ZZBM"));
        assertEquals(3, cover.getIntValue("TreeType"));
        // The samples are stored as a JSON array of counts, in the order they were added.
        assertEquals("[{\"Num\":50},{\"Num\":75}]", cover.getJSONArray("TreeCovers").toJSONString());
        assertEquals(10.0, cover.getDoubleValue("MJ"), 0);
        assertEquals(25, cover.getIntValue("Num"));
        assertEquals(2, cover.getString("GDFJ").split(",").length + cover.getString("GFFJ").split(",").length);

        // the same thin class opened again continues this inputer's unchecked cover record
        final Activity again = plantingScreen("P010-01-001-002", 3);
        // Reopening loads the stored record, so its two samples and the count 25 show again before
        // a third sample is added.
        waitForText(again, R.id.tv_zzl, "25");
        assertEquals(2, ((ListView) again.findViewById(R.id.lv_md)).getAdapter().getCount());
        // A third sample of 25 plants is 1 per m², so the mean becomes (2+3+1)/3 = 2 and the count
        // 2 × 10 = 20.
        addSample(again, "25");
        assertEquals("20", AppDriver.text(again, R.id.tv_zzl));
        ((TextView) again.findViewById(R.id.et_gd)).setText("0.5");
        ((TextView) again.findViewById(R.id.et_gf)).setText("0.4");
        AppDriver.tap(again.findViewById(R.id.btn_gdfj));
        AppDriver.takePhoto(again);
        AppDriver.tap(again.findViewById(R.id.btn_gffj));
        AppDriver.takePhoto(again);
        waitForPhotos(again.getWindow().getDecorView(), R.id.gv_gffj, 1);
        // This time save, not submit, is used. The existing row is updated rather than a new one
        // added, and the asserts below read the same object waitForRow returned, which the store
        // changes in place.
        AppDriver.tap(again.findViewById(R.id.btn_save));
        clickPositive("上传成功!");
        assertEquals(1, server.table("trees").size());
        assertEquals(3, cover.getJSONArray("TreeCovers").size());
        assertEquals(20, cover.getIntValue("Num"));
    }

    /** A tree type that asks for the soil ball shows its rows, so they can be filled before the save. */
    @Test
    public void soilBallRowsShowForATreeTypeThatAsksForThem() throws Exception {
        // With tree type 1, both soil ball rows (ll_tqzj and ll_tqhd) are expected to be visible
        // as soon as the screen opens, before any scan.
        loginAs("shigong");
        Activity info = plantingScreen("P010-01-001-001", 1);
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_tqzj).getVisibility());
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_tqhd).getVisibility());
    }

    /** 抽查复核 as the supervisor: a scanned record, its sampling figures and flows; a pass records both checks. */
    @Test
    public void supervisorPassesAScannedRecord() {
        // SXM-2001 is unchecked (-1) and SXM-2002 already checked (1), both in the same thin
        // class, so the header reads 2 trees, 1 checked, 50%.
        passedLabel("SXM-2001", 1);
        plantedTree("SXM-2001", 1, 0, -1);
        plantedTree("SXM-2002", 1, 0, 1);
        Activity master = AppDriver.openMenu(loginAs("jianli"), R.string.menu_ccfh);
        assertTrue(master instanceof TreeMasterActivity);
        scan(master, R.id.btn_readline, "SXM-2001");
        // Waiting on the header means that both the scanned record and the thin class counts have
        // arrived.
        waitForText(master, R.id.master_info, "本细班苗木2株，已抽查1株，抽查率50%");
        View info = page(master, TreeInfoFragment.class);
        assertEquals("3.5", text(info, R.id.et_gd));
        assertEquals("国槐", text(info, R.id.et_treetype));
        assertEquals("001细班", text(info, R.id.et_thinclass));
        // Page 2 of the tabs holds the flows fragment; two flow rows are shown, and the verdict
        // area ll_needback is visible to the supervisor.
        View flows = showPage(master, 2, TreeFlowsFragment.class);
        assertEquals("[苗圃提交, 施工提交]", flowRows(flows, 2));
        assertEquals(View.VISIBLE, flows.findViewById(R.id.ll_needback).getVisibility());

        ((TextView) flows.findViewById(R.id.et_sh)).setText("规格合格");
        AppDriver.tap(flows.findViewById(R.id.btn_hg));
        clickPositive("确认合格?");
        // After the pass both trees count as checked: 2 of 2, which gives 100%.
        waitForText(master, R.id.master_info, "本细班苗木2株，已抽查2株，抽查率100%");
        JSONObject tree = server.store().find("trees", "ZZBM", "SXM-2001");
        assertEquals(1, tree.getIntValue("SupervisorCheck"));
        assertEquals(5, tree.getIntValue("Supervisor"));
        assertEquals("规格合格", tree.getString("SupervisorInfo"));
        // The pass also writes a treequalities row with status 1 for the label.
        assertEquals("1", waitForRow("treequalities", "SXM", "SXM-2001").getString("Status"));
        // the verdict and the seedling pass are posted together
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return statuses("SXM-2001").matches("\\[-1, (1, 6|6, 1)]");
            }
        });
    }

    /** The owner returns a record only with a reason; the reasons are stored with the verdict. */
    @Test
    public void ownerReturnsARecordWithReasons() {
        // Seeded as passed by supervisor 5 (check 1), so the owner account yezhu can rule on it.
        plantedTree("SXM-2101", 1, 5, 1);
        Activity master = AppDriver.openMenu(loginAs("yezhu"), R.string.menu_ccfh);
        scan(master, R.id.btn_readline, "SXM-2101");
        waitForText(page(master, TreeInfoFragment.class), R.id.et_gd, "3.5");
        View flows = showPage(master, 2, TreeFlowsFragment.class);
        AppDriver.tap(flows.findViewById(R.id.btn_th));
        // The first return picks no reason: the question dialog is accepted empty, a toast refuses
        // it, and CheckStatus stays at its seeded -1.
        clickPositive("是否退回?");
        clickPositive("问题选择");
        assertEquals("必须选择原因!", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, server.store().find("trees", "ZZBM", "SXM-2101").getIntValue("CheckStatus"));

        AppDriver.tap(flows.findViewById(R.id.btn_th));
        clickPositive("是否退回?");
        // The second return picks item 1; that item's text becomes CheckerInfo, CheckStatus
        // becomes 0, and the owner's id 6 is stored as Checker.
        choose(1);
        clickPositive("问题选择");
        waitForFlows("SXM-2101", "[-1, 3]");
        JSONObject tree = server.store().find("trees", "ZZBM", "SXM-2101");
        assertEquals(0, tree.getIntValue("CheckStatus"));
        assertEquals("信息录入不正确", tree.getString("CheckerInfo"));
        assertEquals(6, tree.getIntValue("Checker"));
    }

    /** The supervisor fails the seedling (退苗): a quality failure of the label, to be replanted. */
    @Test
    public void supervisorFailsTheSeedling() {
        // 退苗 writes a treequalities row with status 0 that copies the tree's thin class and
        // section; the replant test seeds a row of the same shape by hand.
        plantedTree("SXM-2201", 1, 0, -1);
        Activity master = AppDriver.openMenu(loginAs("jianli"), R.string.menu_ccfh);
        scan(master, R.id.btn_readline, "SXM-2201");
        waitForText(page(master, TreeInfoFragment.class), R.id.et_gd, "3.5");
        View flows = showPage(master, 2, TreeFlowsFragment.class);
        AppDriver.tap(flows.findViewById(R.id.btn_tm));
        clickPositive("确认该苗不合格？");
        JSONObject quality = waitForRow("treequalities", "SXM", "SXM-2201");
        assertEquals("0", quality.getString("Status"));
        assertEquals("P010-01-001-001", quality.getString("ThinClass"));
        assertEquals("P010-01-01", quality.getString("Section"));
        waitForFlows("SXM-2201", "[-1, 5]");
    }

    /** 强制退回 (a supervisor with the duty 监理组长) returns the scanned label: stored, in its flows; an unknown one fails. */
    @Test
    public void teamLeaderForcesAReturnFromTheHomeMenu() {
        passedLabel("SXM-2301", 1);
        plantedTree("SXM-2301", 1, 0, -1);
        // The duty is changed on the server's user row before the login, so the account logs in
        // with it.
        server.store().find("users", "User_Name", "jianli").put("Duty", "监理组长");
        MainMenuActivity home = (MainMenuActivity) loginAs("jianli");
        MainMenuTest.clickMenu(home, "menu_qzth");
        // Button 0 is used because the menu item started the scanner itself, so only the scan
        // result is delivered.
        scan(home, 0, "SXM-2301");
        Activity master = AppDriver.followNextActivity(10000);
        assertTrue(master instanceof TreeMasterActivity);
        // A flow with status 0 follows the submission, and the tree records supervisor check 0 by
        // supervisor 5 with the reason 强制退回.
        waitForFlows("SXM-2301", "[-1, 0]");
        JSONObject tree = server.store().find("trees", "ZZBM", "SXM-2301");
        assertEquals("0 5 强制退回", tree.getString("SupervisorCheck") + " " + tree.getString("Supervisor") + " " + tree.getString("SupervisorInfo"));
        AppDriver.waitForToast("操作成功");
        View flows = showPage(master, 2, TreeFlowsFragment.class);
        // The tabs then show three rows, with the forced return between the two submissions.
        assertEquals("[苗圃提交, 监理大数据未通过, 施工提交]", flowRows(flows, 3));

        // An unknown label still opens the record screen, but the toast reports failure and no
        // flow is written for it.
        MainMenuTest.clickMenu(home, "menu_qzth");
        scan(home, 0, "SXM-9999");
        AppDriver.followNextActivity(10000);
        AppDriver.waitForToast("操作失败");
        assertEquals("[]", statuses("SXM-9999"));
    }

    /** The contractor reopens a returned record by its label, edits it, positions it (RTK) and saves it again. */
    @Test
    public void contractorResavesAReturnedRecord() {
        // Seeded as returned: supervisor 5 with SupervisorCheck 0.
        plantedTree("SXM-2301", 1, 5, 0);
        Activity clsss = AppDriver.openMenu(loginAs("shigong"), R.string.menu_xccl);
        // Scanning with btn_read_rq on the class screen opens the existing record rather than a
        // new planting screen.
        scan(clsss, R.id.btn_read_rq, "SXM-2301");
        Activity master = AppDriver.followNextActivity(15000);
        assertTrue(master + " " + ShadowToast.getTextOfLatestToast(), master instanceof TreeMasterActivity);
        View info = page(master, TreeInfoFragment.class);
        waitForText(info, R.id.et_gd, "3.5");
        ((TextView) info.findViewById(R.id.et_gd)).setText("4.2");
        // Here the location row starts the RTK screen, and the position is shown as given, without
        // padding to six decimals.
        AppDriver.tap(info.findViewById(R.id.rl_location));
        shadowOf(master).receiveResult(nextForResult(master, RTKInfoActivity.class.getName()), Activity.RESULT_OK,
                new Intent().putExtra("LOCATION", fix(114.52, 38.05)));
        assertEquals("114.52,38.05", text(info, R.id.et_location));
        // This grid also ends at 2, the seeded path plus the photo taken, so the second entry of
        // TQHDFJ must be an uploaded file.
        AppDriver.tap(info.findViewById(R.id.btn_tqhdfj));
        AppDriver.takePhoto(master);
        waitForPhotos(info, R.id.gv_tqhdfj, 2);
        AppDriver.tap(info.findViewById(R.id.btn_save));
        clickPositive("上传成功!");
        assertTrue(master.isFinishing());
        JSONObject tree = server.store().find("trees", "ZZBM", "SXM-2301");
        assertEquals(4.2, tree.getDoubleValue("GD"), 0);
        // The save sets SupervisorCheck back to -1 and adds a -1 flow after the seeded one; the
        // tree row is updated, not duplicated.
        assertEquals("resubmitted for the supervisor's check", -1, tree.getIntValue("SupervisorCheck"));
        assertEquals("[-1, -1]", statuses("SXM-2301"));
        assertEquals(114.52, server.store().find("treelocations", "SXM", "SXM-2301").getDoubleValue("X"), 0);
        assertUploaded(tree, "TQHDFJ");
        assertEquals(1, server.table("trees").size());
    }

    /** Opened from the lists and the search (View) the record only shows: no scan, no verdict buttons. */
    @Test
    public void recordOpenedToViewOnlyShows() {
        // A checked record is opened with View true and a TreeRequest naming the label.
        plantedTree("SXM-2401", 1, 5, 1);
        loginAs("yezhu");
        TreeRequest found = new TreeRequest();
        found.setZZBM("SXM-2401");
        Activity master = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), TreeMasterActivity.class)
                .putExtra("View", true).putExtra("tree", found));
        assertEquals("树木详细", AppDriver.text(master, R.id.lbl_title));
        assertEquals(View.GONE, master.findViewById(R.id.btn_readline).getVisibility());
        waitForText(page(master, TreeInfoFragment.class), R.id.et_gd, "3.5");
        // The screen is read-only: the height field is disabled and the verdict area is gone.
        assertTrue(!page(master, TreeInfoFragment.class).findViewById(R.id.et_gd).isEnabled());
        assertEquals(View.GONE, showPage(master, 2, TreeFlowsFragment.class).findViewById(R.id.ll_needback).getVisibility());
    }

    /** The home avatar scans a label and shows its nursery record and pack, the tree, its flows, its curing. */
    @Test
    public void scanFromHomeShowsEverything() {
        passedLabel("SXM-3001", 1);
        plantedTree("SXM-3001", 1, 0, -1);
        // Tapping the home avatar opens the view screen, which starts its own scan, hence button 0
        // below.
        Activity home = loginAs("shigong");
        AppDriver.tap(home.findViewById(R.id.iv_cv_img_activity));
        Activity view = AppDriver.followNextActivity(15000);
        assertTrue(view instanceof TreeMasterViewActivity);
        scan(view, 0, "SXM-3001");
        View nursery = page(view, NurseryFragment.class);
        // Each half of the nursery data is waited for on its own field: the plate from the pack's
        // LicensePlate, and the factory from the nursery record.
        waitForText(nursery, R.id.tv_carno, "冀A12345");
        // the record and its packet come in two answers
        waitForText(nursery, R.id.et_factory, "绿源苗圃");
        assertEquals("国槐", text(nursery, R.id.et_treeType));
        View info = page(view, TreeInfoFragment.class);
        waitForText(info, R.id.et_gd, "3.5");
        // One tree in the thin class, unchecked, gives 1 tree, 0 checked and 0%.
        waitForText(view, R.id.master_info, "本细班苗木1株，已抽查0株，抽查率0%");
        View flows = page(view, TreeFlowsFragment.class);
        assertEquals("[苗圃提交, 施工提交]", flowRows(flows, 2));
        // The view screen hides the verdict area even though the contractor is logged in.
        assertEquals(View.GONE, flows.findViewById(R.id.ll_needback).getVisibility());
        // the curing done in the tree's thin class (seeded task 101: weeding, finished)
        View curing = showPage(view, 3, TreeCuringFragment.class);
        // tv_first and tv_second are expected to read 1 and 0 for the seeded task, and the list's
        // first row names its type.
        waitForText(curing, R.id.tv_first, "1");
        assertEquals("0", text(curing, R.id.tv_second));
        ListView done = (ListView) curing.findViewById(R.id.lv_list);
        assertEquals("除草", text(done.getAdapter().getView(0, null, done), R.id.tv_type));
    }

    /** Opened from a label screen with the label it loads at once; a cancelled scan closes it. */
    @Test
    public void labelScreenOpensTheViewWithItsLabel() {
        passedLabel("SXM-3101", 1);
        plantedTree("SXM-3101", 1, 0, -1);
        loginAs("shigong");
        // With an sxm extra the view screen loads that label at once, without a scan.
        Activity view = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), TreeMasterViewActivity.class)
                .putExtra("sxm", "SXM-3101"));
        waitForText(page(view, TreeInfoFragment.class), R.id.et_gd, "3.5");
        waitForText(page(view, NurseryFragment.class), R.id.tv_carno, "冀A12345");

        // Without the extra the screen starts the scanner; a cancelled result with no data must
        // finish the screen.
        Activity scanning = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), TreeMasterViewActivity.class));
        shadowOf(scanning).receiveResult(nextForResult(scanning, MipCaptureActivity.class.getName()),
                Activity.RESULT_CANCELED, null);
        assertTrue(scanning.isFinishing());
    }

    /** 补栽: a new label replaces the failed seedling; the replant is stored against the old label. */
    @Test
    public void replantIsStoredAgainstTheOldLabel() {
        // The failed seedling is a checked tree plus a treequalities row with status 0, as 退苗
        // leaves it.
        plantedTree("SXM-4001", 1, 5, 1);
        server.store().insert("treequalities", row("SXM", "SXM-4001", "Status", 0, "Section", "P010-01-01",
                "ThinClass", "P010-01-001-001", "TreeType", 1, "Supervisor", 5, "SupervisorInfo", "", "CreateTime", "2024-04-01 10:00:00"));
        // The new label must pass the same label checks as a first planting does.
        passedLabel("SXM-4002", 1);
        loginAs("zhenggai");
        // as the user centre's 质量不合格 list (施工整改人) opens a failed seedling
        Activity master = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), TreeMasterActivity.class)
                .putExtra("sxm", "SXM-4001").putExtra("sstatus", "0").putExtra("thinclass", "P010-01-001-001")
                .putExtra("treetype", 1).putExtra("replant", "3"));
        // The extras name the failed label, its quality status, its thin class and its tree type;
        // with them the info page shows the replant row.
        View info = page(master, TreeInfoFragment.class);
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_replant).getVisibility());
        waitForText(info, R.id.et_gd, "3.5");
        AppDriver.tap(info.findViewById(R.id.btn_replant));
        // The replant screen opens with the thin class and tree type of the failed tree, so only
        // the new label needs to be scanned.
        Activity replant = AppDriver.followNextActivity(15000);
        assertTrue(replant instanceof TreeInfoRePlantActivity);
        assertEquals("001细班", AppDriver.text(replant, R.id.et_thinclass));
        assertEquals("国槐", AppDriver.text(replant, R.id.et_treetype));
        scan(replant, R.id.btn_readline, "SXM-4002");
        waitForText(replant, R.id.et_gd, "3.5");
        waitForText(replant, R.id.et_zzbm, "SXM-4002");
        // The grid again ends at 2: the sampled photo plus the one just taken.
        AppDriver.tap(replant.findViewById(R.id.btn_tqzjfj));
        AppDriver.takePhoto(replant);
        waitForPhotos(replant.getWindow().getDecorView(), R.id.gv_tqzjfj, 2);
        AppDriver.tap(replant.findViewById(R.id.btn_save));
        JSONObject tree = waitForRow("trees", "ZZBM", "SXM-4002");
        clickPositive("上传成功!");
        assertTrue(replant.isFinishing());
        // The new tree row points back through OldSXM, and the quality row turns to status 2 and
        // names the new label in NSXM.
        assertEquals("SXM-4001", tree.getString("OldSXM"));
        assertUploaded(tree, "TQZJFJ");
        JSONObject quality = server.store().find("treequalities", "SXM", "SXM-4001");
        assertEquals("2", quality.getString("Status"));
        assertEquals("SXM-4002", quality.getString("NSXM"));
    }

    /** 待办核查: the supervisor's unchecked records, newest first (a tree planted in the app, a cover); each opens for review. */
    @Test
    public void pendingListOpensEachForReview() throws Exception {
        // A cover record for thin class 002, unchecked (-1) for supervisor 5, with an empty label;
        // its flow row is keyed by that same empty label.
        server.store().insert("trees", row("ZZBM", "", "Section", "P010-01-01", "Land", "P010", "Region", "01",
                "SmallClass", "001", "ThinClass", "002", "TreeType", 3, "MJ", 10.0, "TreeCovers", JSONObject.parseArray("[{\"Num\":50},{\"Num\":75}]"),
                "Inputer", 2, "Supervisor", 5, "SupervisorCheck", -1, "CheckStatus", -1, "CreateTime", "2024-04-01 09:00:00"));
        server.store().insert("treeflows", row("SXM", "", "Status", -1, "FromUser", 2, "Info", "", "CreateTime", "2024-04-01 09:00:00"));
        // SXM-5003 is seeded as already checked, so it is not expected among the list's two rows.
        plantedTree("SXM-5003", 1, 5, 1);
        passedLabel("SXM-5001", 1);
        // The contractor plants SXM-5001 now; being planted last, it is expected as the first row.
        loginAs("shigong");
        Activity info = plantingScreen("P010-01-001-001", 1);
        scan(info, R.id.btn_readline, "SXM-5001");
        waitForText(info, R.id.et_gd, "3.5");
        AppDriver.tap(info.findViewById(R.id.btn_save));
        clickPositive("上传成功!");

        // loginAs runs again, this time as the supervisor, before the pending list is opened.
        final Activity list = AppDriver.openMenu(loginAs("jianli"), R.string.menu_dbhc);
        assertTrue(list instanceof TreeMonitorOtherActivity);
        final ListView trees = (ListView) list.findViewById(R.id.lvTree);
        AppDriver.waitForRows(trees, 2);
        View row = trees.getAdapter().getView(0, null, trees);
        assertEquals("SXM-5001", text(row, R.id.item_value_1));
        assertEquals("001细班", text(row, R.id.item_value_2));
        assertEquals("国槐", text(row, R.id.item_value_4));
        // Row 1 is the cover record, shown by its type name.
        assertEquals("紫叶小檗", text(trees.getAdapter().getView(1, null, trees), R.id.item_value_4));
        // The cover opens with count 25 (samples 50 and 75 over area 10) and a single flow row.
        trees.performItemClick(null, 1, 1);
        Activity cover = AppDriver.followNextActivity(15000);
        waitForText(page(cover, TreeInfoFragment.class), R.id.tv_zzl, "25");
        assertEquals("002细班", text(page(cover, TreeInfoFragment.class), R.id.et_thinclass));
        assertEquals("[施工提交]", flowRows(showPage(cover, 2, TreeFlowsFragment.class), 1));
        // The same list is tapped again after the cover screen, and the label row opens the record
        // screen.
        trees.performItemClick(null, 0, 0);
        Activity master = AppDriver.followNextActivity(15000);
        assertTrue(master instanceof TreeMasterActivity);
        waitForText(page(master, TreeInfoFragment.class), R.id.et_zzbm, "SXM-5001");
    }

    /** 待办核查: the load-more footer below the records opens nothing. */
    @Test
    public void pendingListFooterOpensNothing() throws Exception {
        // There is only one pending record, so position 1 of the list is the footer.
        plantedTree("SXM-5003", 1, 5, -1);
        Activity list = AppDriver.openMenu(loginAs("jianli"), R.string.menu_dbhc);
        ListView trees = (ListView) list.findViewById(R.id.lvTree);
        AppDriver.waitForRows(trees, 1);
        // Drains every screen already started, so the null check below sees only what the tap
        // starts.
        while (shadowOf(list).getNextStartedActivity() != null) {
            // the screens started before the tap
        }
        trees.performItemClick(null, 1, 1);
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    /** 苗木定位: scan, the stored position shown, a new RTK fix saved in its place. */
    @Test
    public void positioningATreeStoresTheNewFix() {
        plantedTree("SXM-6001", 1, 0, -1);
        // A stored position is seeded, and the screen shows it as 114.1,38.1 after the scan.
        server.store().insert("treelocations", row("SXM", "SXM-6001", "X", 114.1, "Y", 38.1));
        final Activity screen = AppDriver.openMenu(loginAs("shigong"), R.string.menu_mmdw);
        assertTrue(screen instanceof TreeLocationActivity);
        scan(screen, R.id.btn_read_rq, "SXM-6001");
        waitForText(screen, R.id.et_location, "114.1,38.1");
        AppDriver.tap(screen.findViewById(R.id.btn_location));
        // The new RTK result replaces x and y on the screen; nothing is stored until save is
        // tapped.
        shadowOf(screen).receiveResult(nextForResult(screen, RTKInfoActivity.class.getName()), Activity.RESULT_OK,
                new Intent().putExtra("LOCATION", fix(114.2, 38.2)));
        assertEquals("114.2,38.2", AppDriver.text(screen, R.id.et_location));
        AppDriver.tap(screen.findViewById(R.id.btn_save));
        clickPositive("保存成功!");
        // After the save the label field clears and treelocations still has one row, now holding
        // the new x and the contractor's id 2 as Locationer.
        assertEquals("", AppDriver.text(screen, R.id.et_zzbm));
        assertEquals(1, server.table("treelocations").size());
        JSONObject located = server.store().find("treelocations", "SXM", "SXM-6001");
        assertEquals(114.2, located.getDoubleValue("X"), 0);
        assertEquals("2", located.getString("Locationer"));
    }

    /** A label without a planting record gets no position; the server's reason is shown. */
    @Test
    public void positioningAnUnknownLabelIsRefused() {
        // No tree row exists for SXM-6999; the save is refused with the server's error as a dialog
        // title, and no position row is made.
        Activity screen = AppDriver.openMenu(loginAs("shigong"), R.string.menu_mmdw);
        scan(screen, R.id.btn_read_rq, "SXM-6999");
        AppDriver.tap(screen.findViewById(R.id.btn_location));
        shadowOf(screen).receiveResult(nextForResult(screen, RTKInfoActivity.class.getName()), Activity.RESULT_OK,
                new Intent().putExtra("LOCATION", fix(114.2, 38.2)));
        AppDriver.tap(screen.findViewById(R.id.btn_save));
        clickPositive("错误:无此顺序码");
        assertTrue(server.table("treelocations").isEmpty());
    }

    /** 信息删除: a nursery record, a tree record and a tree's position, each after a confirmation. */
    @Test
    public void deletionRemovesWhatItNames() {
        // Three labels, one per deletion: a nursery record, a tree with its flow, and a tree with
        // a position.
        passedLabel("SXM-7001", 1);
        plantedTree("SXM-7002", 1, 0, -1);
        plantedTree("SXM-7003", 1, 0, -1);
        server.store().insert("treelocations", row("SXM", "SXM-7003", "X", 114.1, "Y", 38.1));
        loginAs("shigong");
        // The deletion menu is launched directly; its first two buttons open their own screens,
        // and the third scans from the menu itself.
        Activity menu = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), MonitorDeleteActivity.class));

        AppDriver.tap(menu.findViewById(R.id.btn_delete_nursery));
        Activity nursery = AppDriver.followNextActivity(15000);
        assertTrue(nursery instanceof NurseryDeleteActivity);
        // Each deletion screen starts its scan on opening, hence button 0.
        scan(nursery, 0, "SXM-7001");
        waitForText(nursery, R.id.et_factory, "绿源苗圃");
        AppDriver.tap(nursery.findViewById(R.id.btn_delete));
        clickPositive(DELETE);
        // The screen finishes after a successful deletion, so waiting for that means the server
        // has answered.
        waitUntil(finished(nursery));
        assertNull(server.store().find("nurseryrecords", "ZZBM", "SXM-7001"));

        AppDriver.tap(menu.findViewById(R.id.btn_delete_tree));
        Activity tree = AppDriver.followNextActivity(15000);
        assertTrue(tree instanceof TreeMonitor4DeleteActivity);
        scan(tree, 0, "SXM-7002");
        // Waiting for the delete button to turn enabled waits for the scanned record to load.
        waitUntil(enabled(tree.findViewById(R.id.btn_delete)));
        assertEquals("[施工提交]", flowRows(showPage(tree, 1, TreeFlowsFragment.class), 1));
        AppDriver.tap(tree.findViewById(R.id.btn_delete));
        clickPositive(DELETE);
        waitUntil(finished(tree));
        assertNull(server.store().find("trees", "ZZBM", "SXM-7002"));
        assertNull(server.store().find("treeflows", "SXM", "SXM-7002"));

        // btn_delete_location starts the scan from the menu, and the confirmation follows the scan
        // result.
        scan(menu, R.id.btn_delete_location, "SXM-7003");
        clickPositive(DELETE);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.store().find("treelocations", "SXM", "SXM-7003") == null;
            }
        });
        // Deleting the position leaves the tree's SupervisorCheck at -1.
        assertEquals("-1", server.store().find("trees", "ZZBM", "SXM-7003").getString("SupervisorCheck"));
        // A second deletion of the same position fails with a toast.
        scan(menu, R.id.btn_delete_location, "SXM-7003");
        clickPositive(DELETE);
        waitForToast("删除失败");
        // The three deletions that succeeded left three clearlogs rows and the refused one left
        // none; the tree deletion's log keeps the contractor's id 2 as Inputer.
        assertEquals("[0, 2, 4]", column("clearlogs", "ClearType"));
        assertEquals("2", server.store().find("clearlogs", "SXM", "SXM-7002").getString("Inputer"));
    }

    /** A rotation rebuilds the deletion screen: its record tab still shows the scanned tree. */
    @Test
    public void deletionScreenKeepsTheRecordWhenRebuilt() {
        plantedTree("SXM-7002", 1, 0, -1);
        loginAs("shigong");
        Activity menu = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), MonitorDeleteActivity.class));
        AppDriver.tap(menu.findViewById(R.id.btn_delete_tree));
        Activity tree = AppDriver.followNextActivity(15000);
        scan(tree, 0, "SXM-7002");
        waitUntil(enabled(tree.findViewById(R.id.btn_delete)));
        // recreate rebuilds the activity as a rotation would and returns the new instance, whose
        // record tab must still show the label without a second scan.
        tree = AppDriver.recreate(tree);
        assertEquals("SXM-7002", ((TextView) page(tree, FragmentTreeMonitorInfo.class).findViewById(R.id.et_zzbm)).getText().toString());
    }

    // ---- prerequisite rows other jobs create ----

    /** A label measured in the nursery, packed into a pack that passed inspection, sampled. */
    void passedLabel(String sxm, int treeType) {
        // Pack status 3 is the passed state these tests rely on; the label check test sets 2 to
        // fail it. The pack id is P- plus the label, which links pack, nursery record and
        // sampling.
        JSONObject pack = row("ID", "P-" + sxm, "Status", 3, "LicensePlate", "冀A12345");
        server.store().insert("carpackets", pack);
        server.store().insert("nurseryrecords", row("ZZBM", sxm, "TreeType", treeType, "PackID", "P-" + sxm,
                "Inputer", 1, "Factory", "绿源苗圃", "NurseryName", "一号苗圃", "CreateTime", "2024-03-01 08:00:00"));
        // The sampling row holds the figures and photo paths the planting screen prefills after a
        // scan; GD 3.5 and TQZJ 60.0 are the values the tests wait for.
        server.store().insert("constructsamplings", row("PackID", "P-" + sxm, "SXM", sxm, "GD", 3.5, "GF", 2.0,
                "XJ", 8.0, "TQZJ", 60.0, "TQHD", 40.0, "GDFJ", "upload/s/gd.jpg", "GFFJ", "upload/s/gf.jpg",
                "XJFJ", "upload/s/xj.jpg", "TQZJFJ", "upload/s/tqzj.jpg", "TQHDFJ", "upload/s/tqhd.jpg"));
    }

    /** A planting record as the app stores it (label in thin class P010-01-001-001, sampled values and photos), submitted. */
    void plantedTree(String sxm, int treeType, int supervisor, int supervisorCheck) {
        // Every seeded record is in thin class P010-01-001-001, with the sampled values, inputer 2
        // and CheckStatus -1. The tests pass supervisor 0 with check -1 for an unchecked record, 5
        // with 0 for a returned one, and 5 with 1 for a passed one.
        server.store().insert("trees", row("ZZBM", sxm, "Section", "P010-01-01", "Land", "P010", "Region", "01",
                "SmallClass", "001", "ThinClass", "001", "TreeType", treeType, "GD", 3.5, "GF", 2.0, "XJ", 8.0,
                "TQZJ", 60.0, "TQHD", 40.0, "GDFJ", "upload/s/gd.jpg", "GFFJ", "upload/s/gf.jpg", "XJFJ", "upload/s/xj.jpg",
                "TQZJFJ", "upload/s/tqzj.jpg", "TQHDFJ", "upload/s/tqhd.jpg", "DJFJ", "", "MDFJ", "", "MJFJ", "",
                "FZSFJ", "", "Inputer", 2, "Supervisor", supervisor, "SupervisorCheck", supervisorCheck,
                "CheckStatus", -1, "Checker", 0, "CreateTime", "2024-04-01 09:00:00", "SZJZ", 1, "GXWZ", 1));
        // A single flow with status -1 stands for the contractor's submission, so a seeded label's
        // statuses start as [-1].
        server.store().insert("treeflows", row("SXM", sxm, "Status", -1, "FromUser", 2, "Info", "", "CreateTime", "2024-04-01 09:00:00"));
    }

    static TreeLocation fix(double x, double y) {
        // Only x and y are set; the height stays at TreeLocation's default.
        TreeLocation fix = new TreeLocation();
        fix.setX(x);
        fix.setY(y);
        return fix;
    }

    /** The states of a label's flows, oldest first. */
    private String statuses(String sxm) {
        // Only treeflows rows with a matching SXM are kept, in table order; a label with no flows
        // gives "[]".
        return column("treeflows", "Status", sxm);
    }

    private void waitForFlows(final String sxm, final String expected) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Compares the whole list string, such as "[-1, 5]", so both the states and their
                // order must match.
                return statuses(sxm).equals(expected);
            }
        });
    }

    /**
     * With no label, the value is taken from every row; with one, only from rows whose SXM equals
     * it, and any labels after the first are ignored.
     */
    private String column(String table, String key, String... sxm) {
        List<String> values = new ArrayList<>();
        for (JSONObject row : server.table(table)) {
            if (sxm.length == 0 || sxm[0].equals(row.getString("SXM"))) {
                // getString gives numbers as text, so a column of 0, 2 and 4 prints as [0, 2, 4].
                values.add(row.getString(key));
            }
        }
        return values.toString();
    }

    static JSONObject row(Object... keysAndValues) {
        JSONObject row = new JSONObject();
        // Keys and values alternate, so row("A", 1, "B", 2) gives {A:1, B:2}. An odd count throws
        // ArrayIndexOutOfBoundsException at the last key, a non-String key throws
        // ClassCastException, and a repeated key keeps the later value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }

    // ---- driving the screens ----

    /** TreeInfoActivity as TreeClsssActivity opens it for a thin class and a tree type of the local tables. */
    private static Activity plantingScreen(String thinClass, int treeType) throws Exception {
        // The extras are the local table rows for the thin class number and the tree type id, so
        // loginAs must have filled those tables first.
        return AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), TreeInfoActivity.class)
                .putExtra("ThinClass", DbHelper.getDb().selector(WpUnit4App.class).where("No", "=", thinClass).findFirst())
                .putExtra("TreeType", DbHelper.getDb().selector(TreeType.class).where("id", "=", treeType).findFirst()));
    }

    /** Adds a density sample (plants counted in 25 m²) through the 数量 dialog. */
    private static void addSample(Activity screen, String count) {
        // The sample dialog's view is its text field, so the count is typed there before the
        // dialog titled 数量 is accepted.
        AppDriver.tap(screen.findViewById(R.id.btn_add));
        ((TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(count);
        clickPositive("数量");
    }

    /** Logs in from the start and waits on the role's home until the base data is in the local tables. */
    Activity loginAs(String account) {
        // an earlier account logged out: no saved password, so no automatic login
        AppSetting.getAppSetting(RuntimeEnvironment.getApplication()).UPWD.set("");
        // Starts from the launch screen and logs in with the test password; the role's home is the
        // next activity started.
        AppDriver.login(AppDriver.start(), account, "123456");
        Activity home = AppDriver.followNextActivity(10000);
        final AppSetting setting = AppSetting.getAppSetting(RuntimeEnvironment.getApplication());
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A LASTUPDATE above 0 is taken as the sign that the base data download has
                // finished, which the screens reading local tables need.
                return setting.LASTUPDATE.get() > 0;
            }
        });
        return home;
    }

    /** Taps the scan button (0: the screen scans by itself); the zxing scan through MipCaptureActivity reads the code. */
    void scan(Activity screen, int button, String code) {
        // Button 0 means the screen already started the scanner itself, so nothing is tapped.
        if (button != 0) {
            AppDriver.tap(screen.findViewById(button));
        }
        // The scanner never runs; its result, with the code as SCAN_RESULT and the format QR_CODE,
        // is handed to the screen directly.
        Intent scan = nextForResult(screen, MipCaptureActivity.class.getName());
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", code).putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
    }

    /** The last activity the screen started for a result with this class name (or action). */
    Intent nextForResult(Activity screen, String name) {
        ShadowActivity.IntentForResult next;
        Intent found = null;
        // Drains every intent the screen started for a result and keeps the last one whose action
        // or component class equals name, so an earlier match is overwritten.
        while ((next = shadowOf(screen).getNextStartedActivityForResult()) != null) {
            // && binds before ||, so an intent without a component is matched by its action alone,
            // and getComponent is never dereferenced when it is null.
            if (name.equals(next.intent.getAction()) || next.intent.getComponent() != null
                    && name.equals(next.intent.getComponent().getClassName())) {
                found = next.intent;
            }
        }
        // When nothing matched, the failure names the class and the latest toast.
        assertNotNull("not started for a result: " + name + "; toast: " + ShadowToast.getTextOfLatestToast(), found);
        // also taken off the list of started screens that AppDriver.followNextActivity follows
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        return found;
    }

    /** Launches the activity the screen started for a result. */
    Activity startedForResult(Activity screen, Class<?> cls) {
        // Launches that intent as a new activity; the caller passes its result back with
        // AppDriver.returnResult.
        return AppDriver.launch(nextForResult(screen, cls.getName()));
    }

    /** Picks an item of the single-choice dialog on top. */
    static void choose(int position) {
        // Acts on the latest alert dialog, so it must be called while the choice dialog is the
        // newest one.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(position);
    }

    /** Waits for the dialog with this title and taps its positive button. */
    static void clickPositive(final String title) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                // Only the latest dialog is checked, and it must be showing with exactly this
                // title, so an older dismissed dialog with the same title does not count.
                return dialog != null && dialog.isShowing() && title.equals(shadowOf(dialog).getTitle().toString());
            }
        });
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        // A missing id throws NullPointerException, and a view that is not a TextView throws
        // ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void waitForText(Activity screen, int id, String expected) {
        // Searches the whole window, so views inside fragments are found too.
        waitForText(screen.getWindow().getDecorView(), id, expected);
    }

    static void waitForText(final View root, final int id, final String expected) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The comparison is exact, so "3.5" does not match "3.50".
                return expected.equals(text(root, id));
            }
        });
    }

    private static void waitForToast(final String text) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the latest toast is compared, so a matching toast that another toast has
                // followed is missed.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private static Callable<Boolean> finished(final Activity screen) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Passed to waitUntil to wait for a screen that closes itself after a server
                // answer.
                return screen.isFinishing();
            }
        };
    }

    private static Callable<Boolean> enabled(final View view) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Passed to waitUntil to wait for a button that a screen enables once its data has
                // loaded.
                return view.isEnabled();
            }
        };
    }

    /** The view of the screen's fragment of this class. */
    static View page(Activity screen, Class<?> fragment) {
        // Returns the view of the first support fragment that is an instance of the class;
        // subclasses match too.
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) {
                return f.getView();
            }
        }
        // When no such fragment exists, the test fails with the fragment's simple name.
        throw new AssertionError("no " + fragment.getSimpleName());
    }

    /** Switches the screen's tabs to this page and gives its fragment's view. */
    static View showPage(Activity screen, int index, Class<?> fragment) {
        ((ViewPager) screen.findViewById(R.id.tab_viewpager)).setCurrentItem(index);
        // Idling runs the work the page switch posted before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return page(screen, fragment);
    }

    /** Waits for this many rows in an approval flow list and gives their states as shown. */
    private static String flowRows(View flows, final int count) {
        // The flows page uses the id lvTree for its list, the same id the pending list uses.
        final ListView rows = (ListView) flows.findViewById(R.id.lvTree);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The count must be exact, so more rows than expected keep the wait going until it
                // times out.
                return rows.getAdapter().getCount() == count;
            }
        });
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each row's view is built from the adapter and its status label is read, in list
            // order.
            shown.add(text(rows.getAdapter().getView(i, null, rows), R.id.tv_status));
        }
        return shown.toString();
    }

    /** Waits until the photo grid of the screen (or page) shows that many photos. */
    static void waitForPhotos(final View screen, final int grid, final int count) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Counts the adapter's items rather than the views drawn on screen.
                return ((GridView) screen.findViewById(grid)).getAdapter().getCount() == count;
            }
        });
    }

    /** The record's second photo of the group is a file the server keeps (uploaded), not a path on the phone. */
    private void assertUploaded(JSONObject tree, String group) {
        // Splits the group's comma list and looks up index 1 among the server's files, with the
        // whole list as the message; a list with one entry throws ArrayIndexOutOfBoundsException.
        assertNotNull(tree.getString(group), server.store().files().get(tree.getString(group).split(",")[1]));
    }

    private JSONObject waitForRow(final String table, final String key, final String value) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.store().find(table, key, value) != null;
            }
        });
        // A second lookup returns the row that the wait found.
        return server.store().find(table, key, value);
    }

    private static void waitUntil(Callable<Boolean> condition) {
        // Every wait shares a limit of 15000 and reports the latest toast on timeout.
        assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast(), AppDriver.waitUntil(condition, 15000));
    }
}
