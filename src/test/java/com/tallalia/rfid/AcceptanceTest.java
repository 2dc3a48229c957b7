/*
 * Drives the supervisor's acceptance inbox end to end against a BackendServer. Tests seed rows in
 * the server's store where they need them, log in through AppDriver and open the inbox menu. They
 * then open a record by check type, and for some types also by species, and work its form. Finally
 * they assert on the rows the server holds in acceptancedetails and on the Status of the
 * acceptances row. The static helpers wrap taps, pickers, dialogs and result hand-back, and each
 * of them waits through AppDriver.waitUntil because the app's loads finish later on the main
 * looper. Across the tests, Status 2 marks a passed record, 3 a returned one and 4 a draft.
 */
package com.tallalia.rfid;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tallalia.rfid.activity.acceptance.entity.AcceptanceTypeBean;
import com.tallalia.rfid.activity.acceptance.entity.TreeAndStateBean;
import com.tallalia.rfid.activity.acceptance.fragment.AcceptanceDetailsFragment;
import com.tallalia.rfid.activity.acceptance.fragment.AcceptanceDetailsHolesQualityFragment;
import com.tallalia.rfid.model.User;
import com.tallalia.rfid.service.InspectService;
import com.tallalia.rfid.stubs.BackendServer;
import com.tallalia.rfid.utils.AppSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The supervisor's acceptance inbox and the acceptance of one record per check type. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFileImageDecoder.class)
public class AcceptanceTest {
    /**
     * A new server is made for each test in startServer, and tree, check and location write
     * straight into its store.
     */
    private BackendServer server;

    @Before
    public void startServer() {
        // The store is seeded before the app logs in, and its tables are read after each submit.
        server = BackendServer.startAsProxy();
        // Granted up front so that the photo step in the first test can start the camera request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // External storage is mounted because AppDriver.takePhoto writes its JPEG under the
        // external storage directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void stopServer() {
        // JUnit runs this even when the test fails, so a failed test does not leave its server
        // running.
        server.stop();
    }

    /**
     * From the home menu the inbox lists the applied records; the planting record counts a defect of the patrol
     * form against the tree's species; a support record passes on its statistics, with a photo.
     */
    @Test
    public void supervisorPassesRecordFromInbox() throws Exception {
        // The ten trees are species 1 with SupervisorCheck 1, so ten trees are checked; with one
        // defect each form shows a pass rate of (10 - 1) / 10 = 90.00% and a score of 90.
        for (int i = 1; i <= 10; i++) {
            tree("T" + i, 1, 1);
        }
        // The two defects have different problem types, yet each form at 163 and 170 counts only
        // 1, so each check type counts only its own kind of defect.
        event("T1", "苗木支撑不牢固");
        event("T2", "栽植未踏实");
        final Activity inbox = AppDriver.openMenu(login("jianli"), R.string.menu_szhys);
        ListView list = inbox.findViewById(R.id.lv_list);
        // The full inbox has 11 rows; after the type-7 record is passed, filter position 0 lists
        // 10 and position 2 lists only that record (195-199).
        waitForRows(list, 11);

        // Check type 6 opens a species list rather than a form, and its 2 rows are the species.
        ListView trees = openRow(list, 6).findViewById(R.id.lv_list);
        waitForRows(trees, 2);
        Activity flow = openSpecies(trees, "国槐");
        waitForText(flow, R.id.tv_pass_rate, "90.00%");
        assertEquals("1", text(flow, R.id.tv_up_not_ok_sum));
        flow.finish();

        // Check type 7 opens its form directly, with no species step.
        flow = openRow(list, 7);
        assertEquals("苗木支架验收", text(flow, R.id.lbl_title));
        waitForText(flow, R.id.et_get_score, "90.00");
        assertEquals("10", text(flow, R.id.tv_up_sum));
        assertEquals("1", text(flow, R.id.tv_up_not_ok_sum));
        final GridView photos = flow.findViewById(R.id.gv_shfj);
        // Tapping position 0 of the attachment grid starts the camera request, which takePhoto
        // then answers with a picture.
        photos.performItemClick(null, 0, 0);
        AppDriver.takePhoto(flow);
        // The photo reaches the grid later on the looper, so the test polls until the adapter
        // count is 2.
        assertTrue(AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return photos.getAdapter().getCount() == 2;
            }
        }, 10000));
        AppDriver.tap(flow.findViewById(R.id.btn_ok));
        confirm();
        waitForFinish(flow);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

        // The AcceptanceID is the ID of the acceptances row that is checked at 193.
        JSONObject detail = server.table("acceptancedetails").get(0);
        assertEquals("18", detail.getString("AcceptanceID"));
        assertEquals(2, detail.getIntValue("Status"));
        assertEquals(90, detail.getIntValue("Score"));
        assertEquals(10, detail.getIntValue("CheckNum"));
        assertEquals(1, detail.getIntValue("FailedNum"));
        assertEquals(100, detail.getIntValue("DesignNum"));
        // AllViewPic holds a key into the server's file store, so this shows that the photo was
        // uploaded and that the detail names it.
        assertTrue(server.store().files().containsKey(detail.getString("AllViewPic")));
        assertEquals(2, server.store().find("acceptances", "ID", "18").getIntValue("Status"));

        // The argument is a row position in the filter drop-down.
        pickFilter(inbox, 0);
        waitForRows(list, 10);
        pickFilter(inbox, 2);
        waitForRows(list, 1);
        assertEquals(7, ((AcceptanceTypeBean) list.getAdapter().getItem(0)).getCheckType());
    }

    /**
     * Land preparation: surveyor and constructor picked in the first tab, the strip traced with the
     * serial RTK receiver while the track service runs (the page gives the traced area), the area measured,
     * the record passed.
     */
    @Test
    public void landRecordTracesStripWithReceiverAndPasses() throws Exception {
        Activity home = login("jianli");
        // The fifo has to exist and its path be stored in SERIAL_PATH before tracing starts;
        // receiver[0] stays null until the app opens the read end.
        final FileOutputStream[] receiver = receiverOnSerialPort();
        Activity inbox = AppDriver.openMenu(home, R.string.menu_szhys);
        ListView list = inbox.findViewById(R.id.lv_list);
        waitForRows(list, 11);
        // Check type 1 is the land-preparation record.
        final Activity flow = openRow(list, 1);
        waitForText(flow, R.id.tv_design_area, "10.00");
        // Passing with nobody picked is refused with a toast, and the expected toast is the
        // surveyor one.
        AppDriver.tap(flow.findViewById(R.id.btn_ok));
        assertEquals("请选择测量员", ShadowToast.getTextOfLatestToast());
        // User 3 is picked as constructor and user 2 as surveyor; they come back as Constructer 3
        // and Surveyor 2 on the acceptances row at 273-274.
        pickUser(flow, R.id.rl_construction, 3);
        pickUser(flow, R.id.rl_measure, 2);
        assertEquals("赵工(shigong2)", text(flow, R.id.tv_construction));

        // Kept so that 275 can check that the stored POSITIONS are empty once the record is
        // passed.
        final AppSetting setting = AppSetting.getAppSetting(flow);
        // The first tap on tv_state starts tracing: the label changes and the app opens the serial
        // device, which the wait sees as receiver[0] being set.
        AppDriver.tap(flow.findViewById(R.id.tv_state));
        assertTrue(AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(flow, R.id.tv_state).startsWith("结束") && receiver[0] != null;
            }
        }, 10000));
        // Other services may have been started first, so queued starts are taken off until the
        // InspectService one appears.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!service.getComponent().getClassName().equals(InspectService.class.getName())) {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        final AcceptanceDetailsFragment details = fragment(flow, AcceptanceDetailsFragment.class);
        // Positions are in ddmm.mmmm: 3954.0000 is 39 + 54/60 = 39.9 degrees north and 11624.0000
        // is 116 + 24/60 = 116.4 degrees east; 3954.0200 adds 0.02/60, about 0.00033 degrees.
        for (String[] at : new String[][]{{"3954.0000", "11624.0000"}, {"3954.0000", "11624.0300"}, {"3954.0200", "11624.0300"}, {"3954.0200", "11624.0000"}}) {
            // The app reads these ASCII bytes from the fifo as if the receiver had sent them.
            receiver[0].write(gga(at[0], at[1]).getBytes("US-ASCII"));
        }
        receiver[0].flush();
        assertTrue(AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The fragment's positons list reaches 4 once each written sentence has been taken
                // as a point.
                return details.positons.size() == 4;
            }
        }, 10000));
        // Runs the UI updates posted after the last point so that tv_lat shows it.
        shadowOf(Looper.getMainLooper()).idle();
        // Any 3954.xxxx latitude is 39.9 degrees and a little more, so the label starts with 39.9.
        assertEquals("39.9", text(flow, R.id.tv_lat).substring(0, 4));
        // The second tap ends tracing and hands the points to the page, whose WebView shadow
        // records the evaluated JavaScript.
        AppDriver.tap(flow.findViewById(R.id.tv_state));
        final ShadowWebView page = shadowOf(PageDriver.web(flow));
        assertTrue(AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.getLastEvaluatedJavascript() != null;
            }
        }, 10000));
        // The first point goes to the page in decimal degrees, with longitude as X and latitude as
        // Y.
        assertTrue(page.getLastEvaluatedJavascript().startsWith("javascript:area([{\"X\":116.4,\"Y\":39.9,"));
        // The page's answer of 1000 is shown as 1000 / 666.67 = 1.5 in tv_belt_area and is stored
        // as SampleTapeArea 1000 at 267.
        page.getLastEvaluatedJavascriptCallback().onReceiveValue("1000");
        assertEquals(1.5, Double.valueOf(text(flow, R.id.tv_belt_area)), 0.001);

        ((EditText) flow.findViewById(R.id.et_real_area)).setText("7");
        ((EditText) flow.findViewById(R.id.et_get_score)).setText("95");
        AppDriver.tap(flow.findViewById(R.id.btn_ok));
        confirm();
        waitForFinish(flow);
        JSONObject detail = server.table("acceptancedetails").get(0);
        assertEquals(2, detail.getIntValue("Status"));
        assertEquals(4666.67, detail.getDoubleValue("ActualArea"), 0.01);
        assertEquals(1000, detail.getDoubleValue("SampleTapeArea"), 0.01);
        assertEquals(6667, detail.getDoubleValue("DesignArea"), 0.01);
        // Geom is a LINESTRING of the four traced points as "lon lat" pairs, so splitting it on
        // commas gives 4 parts.
        assertEquals(4, detail.getString("Geom").split(",").length);
        assertTrue(detail.getString("Geom").startsWith("LINESTRING(116.4 39.9,"));
        JSONObject task = server.store().find("acceptances", "ID", "12");
        assertEquals(2, task.getIntValue("Status"));
        assertEquals(2, task.getIntValue("Surveyor"));
        assertEquals(3, task.getIntValue("Constructer"));
        assertEquals("", setting.POSITIONS.get());
    }

    /**
     * Hole quality, per species: the inbox search finds the record, the species list opens the form,
     * the ok / not-ok counters (never below 0) give the pass rate, the record is returned and the species shows it.
     */
    @Test
    public void holeQualityIsFoundCountedAndReturnedPerSpecies() {
        Activity inbox = AppDriver.openMenu(login("jianli"), R.string.menu_szhys);
        ListView list = inbox.findViewById(R.id.lv_list);
        waitForRows(list, 11);
        // With the section, small class, thin class and type all picked, only one record is left.
        AppDriver.tap(inbox.findViewById(R.id.iv_search));
        Dialog search = ShadowDialog.getLatestDialog();
        choose(search, R.id.et_section, "一标段");
        choose(search, R.id.et_smallclass, "002小班");
        choose(search, R.id.et_thinclass, "001细班");
        choose(search, R.id.tv_type, "挖穴");
        search.findViewById(R.id.btn_search).performClick();
        waitForRows(list, 1);

        Activity species = openRow(list, 3);
        ListView trees = species.findViewById(R.id.lv_list);
        waitForRows(trees, 2);
        Activity flow = openSpecies(trees, "国槐");
        waitForText(flow, R.id.tv_tree_type, "国槐");
        waitForText(flow, R.id.tv_design_sum, "60");
        // The ok counter is added to three times, giving 3. The not-ok counter goes 1, 0 and then
        // stays 0, because it does not go below 0. With 3 ok out of 3 checked, the score is 100.
        for (int id : new int[]{R.id.img_add, R.id.img_add, R.id.img_add, R.id.img_add_left, R.id.img_delete_left, R.id.img_delete_left}) {
            flow.findViewById(id).performClick();
        }
        assertEquals("3", text(flow, R.id.et_sum));
        assertEquals("0", text(flow, R.id.et_sum_left));
        assertEquals("100", text(flow, R.id.et_get_score));
        ((EditText) flow.findViewById(R.id.et_real_sum)).setText("28");
        // btn_back returns the record once confirmed, which the server sees as Status 3.
        AppDriver.tap(flow.findViewById(R.id.btn_back));
        confirm();
        waitForFinish(flow);

        JSONObject detail = server.table("acceptancedetails").get(0);
        assertEquals(3, detail.getIntValue("Status"));
        // The species opened from the list is sent as TreeType 1.
        assertEquals(1, detail.getIntValue("TreeType"));
        assertEquals(3, detail.getIntValue("DigHoleQualifiedNum"));
        assertEquals(0, detail.getIntValue("DigHoleUnQualifiedNum"));
        assertEquals(3, detail.getIntValue("CheckNum"));
        assertEquals(28, detail.getIntValue("ActualNum"));
        assertEquals(3, server.store().find("acceptances", "ID", "14").getIntValue("Status"));
        // Launching the species screen's own intent again reloads the list, so each species shows
        // its current state.
        trees = AppDriver.launch(species.getIntent()).findViewById(R.id.lv_list);
        waitForRows(trees, 2);
        assertEquals("验收退回", speciesState(trees, "国槐"));
        assertEquals("待验收", speciesState(trees, "黄栌"));

        // opened again, the record's traced area goes to the page two seconds later; the UI thread is not held
        detail.put("Geom", "LINESTRING(116.4 39.9,116.4005 39.9,116.4005 39.9003)");
        // Geom is set on the stored detail, so the reopened form loads a track without tracing
        // again.
        flow = openSpecies(trees, "国槐");
        waitForText(flow, R.id.et_real_sum, "28");
        ViewGroup holder = (ViewGroup) fragment(flow, AcceptanceDetailsHolesQualityFragment.class).getView().findViewById(R.id.llH5);
        // The first child of llH5 is the SDK WebView; its getView gives the platform WebView that
        // Robolectric can shadow.
        ShadowWebView page = shadowOf((WebView) ((com.tencent.smtt.sdk.WebView) holder.getChildAt(0)).getView());
        // Before the clock moves, no area call has been loaded, which shows that opening the form
        // does not run it; String.valueOf covers a null last URL.
        assertFalse(String.valueOf(page.getLastLoadedUrl()).startsWith("javascript:area("));
        // idleFor moves the main looper's clock on by 2 s, so the delayed call runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(page.getLastLoadedUrl().startsWith("javascript:area([{"));
    }

    /** Save: a lofting record is kept as a draft (正在验收), reopened with its figures and saved again in place. */
    @Test
    public void loftingRecordIsSavedAsDraftAndSavedAgain() {
        Activity inbox = AppDriver.openMenu(login("jianli"), R.string.menu_szhys);
        ListView list = inbox.findViewById(R.id.lv_list);
        waitForRows(list, 11);
        Activity flow = openRow(list, 2);
        waitForText(flow, R.id.tv_design_sum, "100");
        // Saving a draft also needs a constructor, so the toast comes before any save.
        AppDriver.tap(flow.findViewById(R.id.iv_save));
        assertEquals("请选择施工员", ShadowToast.getTextOfLatestToast());
        pickUser(flow, R.id.rl_construction, 3);
        ((EditText) flow.findViewById(R.id.et_sum_real)).setText("48");
        ((EditText) flow.findViewById(R.id.et_sum_point)).setText("50");
        AppDriver.tap(flow.findViewById(R.id.iv_save));
        confirm();
        waitForFinish(flow);
        assertEquals(4, server.store().find("acceptances", "ID", "13").getIntValue("Status"));

        // Filter position 1 lists drafts, and here that is only the record just saved.
        pickFilter(inbox, 1);
        waitForRows(list, 1);
        flow = openRow(list, 2);
        waitForText(flow, R.id.et_sum_real, "48");
        pickUser(flow, R.id.rl_construction, 3);
        ((EditText) flow.findViewById(R.id.et_sum_point)).setText("52");
        AppDriver.tap(flow.findViewById(R.id.iv_save));
        confirm();
        waitForFinish(flow);
        // There is still one detail row after two saves, so the second save updates the draft in
        // place rather than adding a row.
        assertEquals(1, server.table("acceptancedetails").size());
        JSONObject draft = server.table("acceptancedetails").get(0);
        assertEquals(4, draft.getIntValue("Status"));
        assertEquals(52, draft.getIntValue("LoftingNum"));
        assertEquals(48, draft.getIntValue("ActualNum"));
        assertEquals(3, draft.getIntValue("Constructer"));
    }

    /** Lofting draft: the lofted points are shown per mu of the traced strip, as for a passed record. */
    @Test
    public void loftingDraftShowsDensityPerMu() {
        // The draft is seeded straight into the store, so this test needs no save step.
        server.store().find("acceptances", "ID", "13").put("Status", 4);
        // 50 lofted points over a strip of 1000 / 666.67 = 1.5 mu give 33.33 per mu.
        server.store().insert("acceptancedetails", TreeJobsTest.row("AcceptanceID", "13", "Status", 4, "CheckType", 2,
                "LoftingNum", 50, "ActualNum", 48, "DesignNum", 100, "SampleTapeArea", 1000));
        Activity inbox = AppDriver.openMenu(login("jianli"), R.string.menu_szhys);
        ListView list = inbox.findViewById(R.id.lv_list);
        // There are 10 rows, not 11, because the draft record leaves the default filter.
        waitForRows(list, 10);
        pickFilter(inbox, 1);
        waitForRows(list, 1);
        Activity flow = openRow(list, 2);
        waitForText(flow, R.id.et_sum_point, "50");
        assertEquals("33.33", text(flow, R.id.tv_density));
    }

    /**
     * Big data with no supervisor checks scores 0 and cannot pass; the afforestation-area record shows the
     * design area and the area the passed land preparation measured, with its track (the page asks the tab's
     * bridge nothing it lacks), is kept as a draft and returned.
     */
    @Test
    public void bigDataWithoutChecksFailsAndAreaRecordIsReturned() throws Exception {
        for (int i = 1; i <= 4; i++) {
            // SupervisorCheck is -1 for all four trees, so none is counted as checked;
            // tv_check_sum is 0 and the score is 0.00, which is below the pass mark.
            tree("T" + i, 1, -1);
        }
        // Only T1 and T2 get a location, so tv_location_sum is 2 while tv_real_sum counts all 4
        // trees.
        location("T1");
        location("T2");
        // This passed land-preparation detail is what the area record reads: 4666.67 / 666.67 =
        // 7.00 in tv_real_area, and its Geom is drawn on the map tab.
        JSONObject land = new JSONObject();
        land.put("AcceptanceID", "12");
        land.put("Status", 2);
        land.put("ActualArea", 4666.67);
        land.put("Geom", "LINESTRING(116.4 39.9,116.4005 39.9,116.4005 39.9003)");
        server.store().insert("acceptancedetails", land);
        Activity inbox = AppDriver.openMenu(login("jianli"), R.string.menu_szhys);
        ListView list = inbox.findViewById(R.id.lv_list);
        waitForRows(list, 11);

        ListView trees = openRow(list, 9).findViewById(R.id.lv_list);
        waitForRows(trees, 2);
        Activity flow = openSpecies(trees, "国槐");
        waitForText(flow, R.id.tv_location_sum, "2");
        assertEquals("4", text(flow, R.id.tv_real_sum));
        assertEquals("0", text(flow, R.id.tv_check_sum));
        assertEquals("0.00", text(flow, R.id.et_get_score));
        AppDriver.tap(flow.findViewById(R.id.btn_ok));
        assertEquals("未达到合格分数", ShadowToast.getTextOfLatestToast());
        flow.finish();

        flow = openRow(list, 10);
        waitForText(flow, R.id.tv_real_area, "7.00");
        waitForText(flow, R.id.tv_unit_name, "第一施工单位");
        assertEquals("10.00", text(flow, R.id.tv_design_area));
        ((ViewPager) flow.findViewById(R.id.tab_viewpager)).setCurrentItem(1);
        assertEquals("javascript:showWKT('LINESTRING(116.4 39.9,116.4005 39.9,116.4005 39.9003)','green')",
                PageDriver.lastUrl(flow));
        assertEquals("[]", PageDriver.unoffered("navigationview2.html", PageDriver.web(flow)).toString());
        // Saving this record needs a surveyor.
        AppDriver.tap(flow.findViewById(R.id.iv_save));
        assertEquals("请选择测量员", ShadowToast.getTextOfLatestToast());
        pickUser(flow, R.id.rl_measure, 2);
        AppDriver.tap(flow.findViewById(R.id.iv_save));
        confirm();
        waitForFinish(flow);
        assertEquals(4, server.store().find("acceptances", "ID", "21").getIntValue("Status"));
        assertEquals(2, server.store().find("acceptances", "ID", "21").getIntValue("Surveyor"));

        // After the save, only the draft is under filter position 1; it is returned from there
        // with btn_back, which gives Status 3.
        pickFilter(inbox, 1);
        waitForRows(list, 1);
        flow = openRow(list, 10);
        waitForText(flow, R.id.tv_unit_name, "第一施工单位");
        AppDriver.tap(flow.findViewById(R.id.btn_back));
        confirm();
        waitForFinish(flow);
        assertEquals("审核提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(3, server.store().find("acceptances", "ID", "21").getIntValue("Status"));
    }

    /** Seedling and soil-ball quality: the supervisor's quality checks and the checked samplings of the species' trees. */
    @Test
    public void qualityTabsCountStoredChecksAndSamplings() {
        for (int i = 1; i <= 4; i++) {
            tree("T" + i, 1, 1);
        }
        // The three quality checks have statuses 1, 0 and 1, so 3 are checked, 1 is unqualified
        // and the pass rate is 2/3 = 66.67%.
        check("treequalities", "T1", 1, "");
        check("treequalities", "T2", 0, "规格不符");
        check("treequalities", "T3", 1, "");
        // Of the three samplings, the one with status -1 is not counted, so 2 are checked, 1 is
        // unqualified and the pass rate is 1/2 = 50.00%.
        check("constructsamplings", "T1", 1, "");
        check("constructsamplings", "T2", 0, "土球直径不足");
        check("constructsamplings", "T3", -1, "");
        Activity inbox = AppDriver.openMenu(login("jianli"), R.string.menu_szhys);
        ListView list = inbox.findViewById(R.id.lv_list);
        waitForRows(list, 11);

        ListView trees = openRow(list, 4).findViewById(R.id.lv_list);
        waitForRows(trees, 2);
        Activity flow = openSpecies(trees, "国槐");
        waitForText(flow, R.id.tv_pass_rate, "66.67%");
        assertEquals("3", text(flow, R.id.tv_check_sum));
        assertEquals("1", text(flow, R.id.tv_unqualified_sum));
        // The real sum is the four seeded trees of species 1.
        waitForText(flow, R.id.tv_real_sum, "4");
        assertEquals("60", text(flow, R.id.tv_design_sum));
        waitForRows((ListView) flow.findViewById(R.id.lv_list), 1);
        flow.finish();

        trees = openRow(list, 5).findViewById(R.id.lv_list);
        waitForRows(trees, 2);
        flow = openSpecies(trees, "国槐");
        waitForText(flow, R.id.tv_pass_rate, "50.00%");
        assertEquals("2", text(flow, R.id.tv_check_sum));
        assertEquals("1", text(flow, R.id.tv_unqualified_sum));
        waitForRows((ListView) flow.findViewById(R.id.lv_list), 1);
    }

    /**
     * Stores one supervisor result keyed by the tree label SXM; the tests use 1 for pass, 0 for
     * fail and -1 for a sampling that is not counted.
     */
    private void check(String table, String label, int status, String info) {
        JSONObject check = new JSONObject();
        check.put("SXM", label);
        check.put("Status", status);
        check.put("SupervisorInfo", info);
        server.store().insert(table, check);
    }

    /**
     * Every location is stored at the same point, 116.4, 39.9.
     */
    private void location(String label) {
        JSONObject location = new JSONObject();
        location.put("SXM", label);
        location.put("X", 116.4);
        location.put("Y", 39.9);
        server.store().insert("treelocations", location);
    }

    /**
     * All the trees share one section, land, region, small class and thin class; treeType picks
     * the species and supervisorCheck is stored as given.
     */
    private JSONObject tree(String label, int treeType, int supervisorCheck) {
        JSONObject tree = new JSONObject();
        tree.put("ZZBM", label);
        tree.put("Section", "P010-01-01");
        tree.put("Land", "P010");
        tree.put("Region", "01");
        tree.put("SmallClass", "002");
        tree.put("ThinClass", "001");
        tree.put("TreeType", treeType);
        tree.put("SupervisorCheck", supervisorCheck);
        return server.store().insert("trees", tree);
    }

    /** A quality defect as the patrol form (js/add.js) posts it: no tree type. */
    private static void event(String label, String problem) throws IOException {
        // Unlike the other seeds, this one goes through the server's web API with PageDriver.call
        // instead of writing to the store.
        JSONObject event = new JSONObject();
        event.put("SXM", label);
        event.put("Section", "P010-01-01");
        event.put("ThinClass", "P010-01-002-001");
        event.put("EventType", 0);
        event.put("ProblemType", problem);
        PageDriver.call("POST", "tree/patrolevent", event, 5);
    }

    /** A serial RTK receiver: the device file is a pipe whose writing end the test holds. */
    static FileOutputStream[] receiverOnSerialPort() throws Exception {
        // The nanoTime suffix gives each call its own fifo in the temp directory.
        final File device = new File(System.getProperty("java.io.tmpdir"), "rtk-" + System.nanoTime());
        // The host needs a mkfifo command that exits with 0.
        assertEquals(0, new ProcessBuilder("mkfifo", device.getPath()).start().waitFor());
        AppSetting.getAppSetting(RuntimeEnvironment.getApplication()).SERIAL_PATH.set(device.getPath());
        final FileOutputStream[] out = new FileOutputStream[1];
        // Opening a fifo for writing blocks until a reader opens it, so the open runs on its own
        // thread and out[0] is set only once the app has opened the device. The daemon flag means
        // a fifo that is never read does not keep the JVM alive.
        Thread opener = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    out[0] = new FileOutputStream(device);
                } catch (IOException ex) {
                    // This exception is thrown on the opener thread, so the test only sees out[0]
                    // staying null.
                    throw new IllegalStateException(ex);
                }
            }
        });
        opener.setDaemon(true);
        opener.start();
        return out;
    }

    /** A GGA sentence (fix quality 4, RTK) at ddmm.mmmm N, dddmm.mmmm E with its checksum. */
    static String gga(String lat, String lon) {
        String body = "GPGGA,080000.00," + lat + ",N," + lon + ",E,4,12,0.8,50.0,M,0.0,M,1.0,0000";
        // The NMEA checksum is the XOR of every character between '$' and '*'; the format at 553
        // adds both marks, so the whole body is summed.
        int sum = 0;
        for (char c : body.toCharArray()) {
            sum ^= c;
        }
        // %02X writes the checksum as two uppercase hex digits, so 10 becomes 0A, and \r\n ends
        // the sentence.
        return String.format("$%s*%02X\r\n", body, sum);
    }

    /** Taps a user row of the screen, picks the user in UserSelectorSGActivity and hands the result back. */
    static void pickUser(Activity screen, int row, final int userId) {
        // The row starts UserSelectorSGActivity for a result, and followNextActivity launches it.
        AppDriver.tap(screen.findViewById(row));
        Activity selector = AppDriver.followNextActivity(5000);
        final ListView users = selector.findViewById(R.id.lv_users);
        assertTrue(AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return users.getAdapter() != null && users.getAdapter().getCount() > 0;
            }
        }, 10000));
        // Every row with that ID is clicked; if there is no match, nothing is clicked and the
        // selector's result is handed back as it stands.
        for (int i = 0; i < users.getAdapter().getCount(); i++) {
            if (((User) users.getAdapter().getItem(i)).getID() == userId) {
                users.performItemClick(null, i, i);
            }
        }
        returnResult(screen, selector);
    }

    /** Hands the finished screen's result to the screen that started it, as Android does. */
    static void returnResult(Activity caller, Activity callee) {
        // The caller's next for-result request is taken so that the result is delivered against
        // that request.
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(request, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Fragment> T fragment(Activity screen, Class<T> type) {
        // Returns the first support fragment of the type; if there is none, the error names the
        // type.
        for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    /**
     * Waits up to 20 s for the app to store a positive LASTUPDATE before returning home.
     */
    static Activity login(String account) {
        Activity home = AppDriver.logIn(account);
        final AppSetting setting = AppSetting.getAppSetting(RuntimeEnvironment.getApplication());
        assertTrue(AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return setting.LASTUPDATE.get() > 0;
            }
        }, 20000));
        return home;
    }

    /** Taps the inbox row of the check type and follows the screen it opens. */
    static Activity openRow(ListView list, int checkType) {
        // Every row of the check type is clicked; the next started activity is then followed, or
        // null after 5 s.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((AcceptanceTypeBean) list.getAdapter().getItem(i)).getCheckType() == checkType) {
                list.performItemClick(null, i, i);
            }
        }
        return AppDriver.followNextActivity(5000);
    }

    /** Taps a picker field of the dialog and chooses the item with the text. */
    static void choose(Dialog dialog, int field, String item) {
        dialog.findViewById(field).performClick();
        // The picker opened by the field is taken as the latest AlertDialog, and its item whose
        // text matches is clicked.
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(picker).getItems();
        for (int i = 0; i < items.length; i++) {
            if (items[i].toString().equals(item)) {
                shadowOf(picker).clickOnItem(i);
            }
        }
    }

    static Activity openSpecies(ListView trees, String name) {
        for (int i = 0; i < trees.getAdapter().getCount(); i++) {
            if (((TreeAndStateBean) trees.getAdapter().getItem(i)).getTreename().equals(name)) {
                trees.performItemClick(null, i, i);
            }
        }
        return AppDriver.followNextActivity(5000);
    }

    static String speciesState(ListView trees, String name) {
        // Reads the laid-out child rows rather than the adapter, so only drawn rows are found;
        // returns null if the species is not among them.
        for (int i = 0; i < trees.getChildCount(); i++) {
            View row = trees.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_name)).getText().toString().equals(name)) {
                return ((TextView) row.findViewById(R.id.tv_state)).getText().toString();
            }
        }
        return null;
    }

    static void pickFilter(Activity inbox, int row) {
        ((ViewGroup) inbox.findViewById(R.id.ddmenu)).getChildAt(0).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) popup.getContentView()).performItemClick(null, row, row);
    }

    static void confirm() {
        // Presses the positive button of the latest dialog, then idles so its click handlers run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void waitForRows(final ListView list, final int rows) {
        // Compares the full adapter count, footers included, with the expected number.
        assertTrue("rows " + rows, AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == rows;
            }
        }, 10000));
    }

    static void waitForText(final Activity screen, final int id, final String text) {
        assertTrue(text, AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(text(screen, id));
            }
        }, 10000));
        // Once the wait fails, this assertion reports the expected and actual text.
        assertEquals(text, text(screen, id));
    }

    static void waitForFinish(final Activity screen) {
        assertTrue(AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // isFinishing becomes true as soon as the screen calls finish.
                return screen.isFinishing();
            }
        }, 10000));
    }
}
