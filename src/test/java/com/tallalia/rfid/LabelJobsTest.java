/*
 * Robolectric tests that drive the label screens through the app's own UI against a BackendServer
 * whose store is seeded before each scenario and inspected after it. One TreeJobsTest instance
 * owns the server. Its helpers (passedLabel, plantedTree, loginAs, scan, startedForResult)
 * therefore seed and act on the same store this class reads through server. Each test seeds rows,
 * logs in, walks from the menu to a screen, then checks screen text, toasts and the stored rows.
 * The private helpers at the end cover the recurring steps: reaching the lost-label screen,
 * seeding unplanted nursery records, picking a species, typing a plate on the screen keyboard and
 * answering the page's JavaScript.
 */
package com.tallalia.rfid;

import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.tallalia.rfid.activity.CalenderPickerActivity;
import com.tallalia.rfid.activity.TreeMasterViewActivity;
import com.tallalia.rfid.activity.TreeReplaceActivity;
import com.tallalia.rfid.activity.TreeTypeSelectActivity;
import com.tallalia.rfid.activity.label.activity.CarPacketLabelActivity;
import com.tallalia.rfid.activity.label.activity.LabelChooseActivity;
import com.tallalia.rfid.activity.label.activity.LocationFindActivity;
import com.tallalia.rfid.activity.label.activity.MeasureNoLocationActivity;
import com.tallalia.rfid.activity.label.activity.NoMeasureActivity;
import com.tallalia.rfid.activity.label.activity.TreeLabelFindActivity;
import com.tallalia.rfid.activity.label.activity.UserSelectorSGActivity;
import com.tallalia.rfid.activity.register.NurseryChooseActivity;
import com.tallalia.rfid.stubs.BackendServer;
import com.tallalia.rfid.stubs.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Labels (标牌替换): replace a label, find a lost one (never planted, not positioned, on the map). */
@RunWith(RobolectricTestRunner.class)
public class LabelJobsTest {
    /**
     * Used only for its helpers and its server, not run as a test class itself, so its setup and
     * teardown are called from here.
     */
    private final TreeJobsTest trees = new TreeJobsTest();
    private BackendServer server;

    @Before
    public void startServer() {
        trees.startServer();
        // Read only after trees.startServer() has run, so this is the server started for the
        // current test rather than an earlier one.
        server = trees.server;
    }

    @After
    public void stopServer() {
        trees.stopServer();
    }

    /** 标牌替换: old and new label scanned; the record, its nursery record, history and position move to the new label. */
    @Test
    public void replacedLabelCarriesTheRecord() {
        trees.passedLabel("SXM-8001", 1);
        trees.plantedTree("SXM-8001", 1, 0, -1);
        // The position row is keyed by the old label; the last assertion checks it now answers to
        // the new one.
        server.store().insert("treelocations", TreeJobsTest.row("SXM", "SXM-8001", "X", 114.1, "Y", 38.1));
        Activity choose = AppDriver.openMenu(trees.loginAs("shigong"), R.string.menu_bpth);
        assertTrue(choose instanceof LabelChooseActivity);
        AppDriver.tap(choose.findViewById(R.id.btn_label_replace));
        Activity replace = AppDriver.followNextActivity(10000);
        assertTrue(replace instanceof TreeReplaceActivity);
        trees.scan(replace, R.id.scan_old, "SXM-8001");
        trees.scan(replace, R.id.scan_new, "SXM-8002");
        assertEquals("SXM-8001", AppDriver.text(replace, R.id.et_oldsxm));
        assertEquals("SXM-8002", AppDriver.text(replace, R.id.et_newsxm));
        // confirm returns the confirmation dialog's message, so this checks the prompt shown
        // before the replacement is sent.
        assertEquals("是否替换标牌?", AppDriver.confirm(replace.findViewById(R.id.OnReplace)));
        AppDriver.waitForToast("替换成功!");
        // The old code no longer finds a tree. Section, pack, flow status and X are then each read
        // back under the new code.
        assertNull(server.store().find("trees", "ZZBM", "SXM-8001"));
        assertEquals("P010-01-01", server.store().find("trees", "ZZBM", "SXM-8002").getString("Section"));
        assertEquals("P-SXM-8001", server.store().find("nurseryrecords", "ZZBM", "SXM-8002").getString("PackID"));
        assertEquals("-1", server.store().find("treeflows", "SXM", "SXM-8002").getString("Status"));
        assertEquals(114.1, server.store().find("treelocations", "SXM", "SXM-8002").getDoubleValue("X"), 0);
    }

    /** A replacement needs both codes, an old label that is known and a new one that is not in use. */
    @Test
    public void replacementIsRefusedWithTheReason() {
        trees.plantedTree("SXM-8101", 1, 0, -1);
        // Both labels are already trees, so using SXM-8102 as the new label must be refused as in
        // use.
        trees.plantedTree("SXM-8102", 1, 0, -1);
        trees.loginAs("yezhu");
        Activity replace = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), TreeReplaceActivity.class));
        // Nothing has been scanned yet, so the check fails at once with a toast and no
        // confirmation dialog.
        AppDriver.tap(replace.findViewById(R.id.OnReplace));
        assertEquals("请输入正确的编码!", ShadowToast.getTextOfLatestToast());
        trees.scan(replace, R.id.scan_old, "SXM-8101");
        trees.scan(replace, R.id.scan_new, "SXM-8102");
        AppDriver.confirm(replace.findViewById(R.id.OnReplace));
        AppDriver.waitForToast("新标牌已使用");
        // SXM-8199 was never seeded, so the old label is unknown.
        trees.scan(replace, R.id.scan_old, "SXM-8199");
        trees.scan(replace, R.id.scan_new, "SXM-8103");
        AppDriver.confirm(replace.findViewById(R.id.OnReplace));
        AppDriver.waitForToast("无此顺序码");
        // Both refusals leave the store untouched: the old tree stays and the unused new code gets
        // no record.
        assertTrue(server.store().find("trees", "ZZBM", "SXM-8101") != null);
        assertNull(server.store().find("trees", "ZZBM", "SXM-8103"));
    }

    /** 丢牌查找 › 未测量: a nursery's records of a truck and species measured that day and never planted. */
    @Test
    public void neverPlantedRecordsOfATruck() {
        // Only SXM-8201 should match. SXM-8202 gets planted below, SXM-8203 has species 2 and
        // SXM-8204 is on another plate.
        notPlanted("SXM-8201", 1, "冀A12345");
        notPlanted("SXM-8202", 1, "冀A12345");
        trees.plantedTree("SXM-8202", 1, 0, -1);
        notPlanted("SXM-8203", 2, "冀A12345");
        notPlanted("SXM-8204", 1, "冀B00001");
        Activity find = labelFind();
        AppDriver.tap(find.findViewById(R.id.btn_issued));
        Activity search = AppDriver.followNextActivity(10000);
        assertTrue(search instanceof NoMeasureActivity);
        assertEquals("一标段", AppDriver.text(search, R.id.et_unitProject));
        AppDriver.tap(search.findViewById(R.id.btn_query));
        // Validation goes in order: nursery first, then species once nursery and plate are set
        // (see the second query).
        assertEquals("请选择苗圃", ShadowToast.getTextOfLatestToast());

        AppDriver.tap(search.findViewById(R.id.tv_nursery));
        Activity nurseries = trees.startedForResult(search, NurseryChooseActivity.class);
        AppDriver.waitForRows((AdapterView<?>) nurseries.findViewById(R.id.lv_list), 1);
        AppDriver.tapItem((AdapterView<?>) nurseries.findViewById(R.id.lv_list), 0);
        AppDriver.returnResult(nurseries, search);
        assertEquals("绿源苗圃", AppDriver.text(search, R.id.tv_nursery));
        AppDriver.tap(search.findViewById(R.id.tv_car));
        Activity plate = trees.startedForResult(search, CarPacketLabelActivity.class);
        typePlate(plate, "冀A12345");
        AppDriver.tap(plate.findViewById(R.id.btn_next));
        AppDriver.returnResult(plate, search);
        assertEquals("冀A12345", AppDriver.text(search, R.id.tv_car));
        AppDriver.tap(search.findViewById(R.id.btn_query));
        assertEquals("请选择树种", ShadowToast.getTextOfLatestToast());
        pickGuohuai(search, R.id.tv_tree_type);
        AppDriver.tap(search.findViewById(R.id.tv_date));
        Activity dates = trees.startedForResult(search, CalenderPickerActivity.class);
        // The picker is confirmed without choosing a day, so its preset day is used; the records
        // carry CreateTime Store.now().
        AppDriver.tap(dates.findViewById(R.id.btn_sure));
        AppDriver.returnResult(dates, search);

        AppDriver.tap(search.findViewById(R.id.btn_query));
        ListView list = (ListView) search.findViewById(R.id.lv_list);
        AppDriver.waitForRows(list, 1);
        // A successful query hides the filter panel so the result list takes its place.
        assertEquals(View.GONE, search.findViewById(R.id.ll_pick).getVisibility());
        assertEquals("SXM-8201", AppDriver.rowText(list, 0, R.id.tv_sxm));
        assertEquals("国槐", AppDriver.rowText(list, 0, R.id.tv_tree));
        // A row tap opens the tree view with the row's code as the "sxm" extra.
        AppDriver.tapItem(list, 0);
        Intent view = AppDriver.nextStartedIntent(5000);
        assertEquals(TreeMasterViewActivity.class.getName(), view.getComponent().getClassName());
        assertEquals("SXM-8201", view.getStringExtra("sxm"));
    }

    /** 丢牌查找 › 未定位: a planter's labelled trees of a thin class and species without a surveyed position. */
    @Test
    public void plantedTreesWithoutPosition() {
        // Four candidates, each created now. The lines after spoil three of them: SXM-8302 gets a
        // position, SXM-8303 another inputer and SXM-8304 species 2. Only SXM-8301 should be
        // listed.
        for (String sxm : new String[]{"SXM-8301", "SXM-8302", "SXM-8303", "SXM-8304"}) {
            trees.plantedTree(sxm, 1, 0, -1);
            server.store().find("trees", "ZZBM", sxm).put("CreateTime", Store.now());
        }
        server.store().insert("treelocations", TreeJobsTest.row("SXM", "SXM-8302", "X", 114.1, "Y", 38.1));
        server.store().find("trees", "ZZBM", "SXM-8303").put("Inputer", 3);
        server.store().find("trees", "ZZBM", "SXM-8304").put("TreeType", 2);
        Activity find = labelFind();
        AppDriver.tap(find.findViewById(R.id.btn_problem));
        Activity search = AppDriver.followNextActivity(10000);
        assertTrue(search instanceof MeasureNoLocationActivity);
        AppDriver.tap(search.findViewById(R.id.btn_confirm));
        // The first missing filter reported is the small class.
        assertEquals("请选择小班", ShadowToast.getTextOfLatestToast());
        AppDriver.tap(search.findViewById(R.id.et_smallclass));
        // choose(0) takes the first option of the list the tap opened; the thin class list depends
        // on the small class picked first.
        TreeJobsTest.choose(0);
        AppDriver.tap(search.findViewById(R.id.et_thinclass));
        TreeJobsTest.choose(0);
        assertEquals("001细班", AppDriver.text(search, R.id.et_thinclass));
        pickGuohuai(search, R.id.ll_tree_type);
        AppDriver.tap(search.findViewById(R.id.ll_car));
        Activity plate = trees.startedForResult(search, CarPacketLabelActivity.class);
        typePlate(plate, "冀A12345");
        AppDriver.tap(plate.findViewById(R.id.btn_next));
        AppDriver.returnResult(plate, search);
        assertEquals("冀A12345", AppDriver.text(search, R.id.tv_car));
        // the planters of the default unit project
        AppDriver.tap(search.findViewById(R.id.ll_plant_name));
        Activity planters = trees.startedForResult(search, UserSelectorSGActivity.class);
        ListView users = (ListView) planters.findViewById(R.id.lv_users);
        // The planter list loads asynchronously, so the filter is only tried once rows are
        // present.
        AppDriver.waitUntil(() -> users.getAdapter() != null && users.getAdapter().getCount() > 0, 10000);
        // a name without a match empties the shown list
        ((EditText) planters.findViewById(R.id.et_input)).setText("nobody");
        AppDriver.tap(planters.findViewById(R.id.img_choose));
        AppDriver.waitForToast("没有匹配到数据");
        // A failed search clears the list instead of keeping the previous rows.
        assertEquals(0, users.getCount());
        ((EditText) planters.findViewById(R.id.et_input)).setText("shigong");
        AppDriver.tap(planters.findViewById(R.id.img_choose));
        AppDriver.waitUntil(() -> users.getCount() > 0, 10000);
        AppDriver.tapItem(users, 0);
        AppDriver.returnResult(planters, search);
        // The chosen planter is shown as full name followed by the account in parentheses.
        assertEquals("王建(shigong)", AppDriver.text(search, R.id.tv_name));

        AppDriver.tap(search.findViewById(R.id.btn_confirm));
        ListView list = (ListView) search.findViewById(R.id.lv_list);
        AppDriver.waitForRows(list, 1);
        // As on the other query screen, the filter layout is hidden once results arrive.
        assertEquals(View.GONE, search.findViewById(R.id.scr_layout).getVisibility());
        assertEquals("SXM-8301", AppDriver.rowText(list, 0, R.id.tv_sxm));
        assertEquals("国槐", AppDriver.rowText(list, 0, R.id.tv_tree));
    }

    /** 丢牌查找 › 定位查找: the scanned label's surveyed position and the device's position go to the map page. */
    @Test
    public void mapShowsTheLabelsPosition() {
        trees.plantedTree("SXM-8401", 1, 0, -1);
        server.store().insert("treelocations", TreeJobsTest.row("SXM", "SXM-8401", "X", 114.1, "Y", 38.1));
        Activity find = labelFind();
        AppDriver.tap(find.findViewById(R.id.btn_receive));
        Activity map = AppDriver.followNextActivity(10000);
        assertTrue(map instanceof LocationFindActivity);
        // The map screen first loads the bundled page, before any scan.
        assertEquals("file:///android_asset/html/mapTree.html", PageDriver.lastUrl(map));

        trees.scan(map, R.id.btnScan, "SXM-8401");
        // A scan hands the code to the page through getValue.
        assertEquals("javascript:getValue(\"SXM-8401\")", PageDriver.lastUrl(map));
        // The screen then asks the page for the code with getSxm(). The answer is given
        // JSON-encoded, as evaluateJavascript delivers it.
        pageAnswers(map, "javascript:getSxm()", "\"SXM-8401\"");
        // The surveyed X 114.1 and Y 38.1 come back to the page in that order.
        AppDriver.waitUntil(() -> PageDriver.lastUrl(map).equals("javascript:locationCallBack(114.1,38.1)"), 10000);
        assertEquals("javascript:locationCallBack(114.1,38.1)", PageDriver.lastUrl(map));

        // SXM-8499 has no position row, so no callback is sent and the screen shows a toast.
        trees.scan(map, R.id.btnScan, "SXM-8499");
        pageAnswers(map, "javascript:getSxm()", "\"SXM-8499\"");
        AppDriver.waitForToast("没有找到匹配数据");

        // the page asks for the device's position (bridge native.getLocation)
        ((LocationFindActivity) map).getLocation();
        // The fix is given 38.0 then 114.5, yet the callback must start with 114.5. The screen
        // therefore passes longitude first, matching the X-then-Y order of the surveyed position.
        PageDriver.fix(38.0, 114.5, System.currentTimeMillis());
        AppDriver.waitUntil(() -> PageDriver.lastUrl(map).startsWith("javascript:locationCallBack(114.5"), 10000);
    }

    // ---- driving the screens ----

    /** From the start as the contractor: 标牌替换 › 丢牌查找. */
    private Activity labelFind() {
        // Logging in as "shigong" is what opens the menu the label chooser is reached from.
        Activity choose = AppDriver.openMenu(trees.loginAs("shigong"), R.string.menu_bpth);
        AppDriver.tap(choose.findViewById(R.id.btn_label_find));
        Activity find = AppDriver.followNextActivity(10000);
        assertTrue(find instanceof TreeLabelFindActivity);
        return find;
    }

    /** A nursery record of the seed nursery measured today, packed into a passed truck packet of 一标段. */
    private void notPlanted(String sxm, int treeType, String plate) {
        // Status 3, the plate and the section are what the 未测量 query filters the packet by.
        server.store().insert("carpackets", TreeJobsTest.row("ID", "P-" + sxm, "Status", 3, "LicensePlate", plate,
                "Section", "P010-01-01"));
        // PackID matches the packet ID above, which ties each record to its truck and plate.
        server.store().insert("nurseryrecords", TreeJobsTest.row("ZZBM", sxm, "TreeType", treeType, "PackID", "P-" + sxm,
                "NurseryID", "MP001", "Inputer", 1, "LifterTime", "2024-03-01", "CreateTime", Store.now()));
    }

    /** Picks 国槐 in the tree type picker the view opens. */
    private void pickGuohuai(Activity screen, int view) {
        AppDriver.tap(screen.findViewById(view));
        Activity types = trees.startedForResult(screen, TreeTypeSelectActivity.class);
        // The picker has two levels: item 1 of the first list, then item 0 of the second.
        AppDriver.tapItem((AdapterView<?>) types.findViewById(R.id.lv_One), 1);
        AppDriver.tapItem((AdapterView<?>) types.findViewById(R.id.lv_Two), 0);
        AppDriver.returnResult(types, screen);
    }

    /** Types the plate on the screen's plate keyboard, key by key. */
    private static void typePlate(Activity screen, String plate) {
        KeyboardView keyboard = (KeyboardView) screen.findViewById(R.id.keyboard_view);
        try {
            // getOnKeyboardActionListener is protected in KeyboardView, so it is reached by
            // reflection to deliver key presses as the screen's own listener would get them.
            Method listener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
            listener.setAccessible(true);
            // Each character is matched against key labels and the first matching key is pressed
            // with its primary code. A character without a key is silently skipped.
            for (char c : plate.toCharArray()) {
                for (Keyboard.Key key : keyboard.getKeyboard().getKeys()) {
                    if (String.valueOf(c).equals(String.valueOf(key.label))) {
                        ((KeyboardView.OnKeyboardActionListener) listener.invoke(keyboard)).onKey(key.codes[0], key.codes);
                        break;
                    }
                }
            }
        } catch (ReflectiveOperationException ex) {
            // Reflection failures become an unchecked exception so callers need no throws clause.
            throw new IllegalStateException(ex);
        }
        // The result of the wait is not checked, so a keyboard still shown after five seconds does
        // not fail here.
        AppDriver.waitUntil(() -> keyboard.getVisibility() == View.GONE, 5000);
    }

    /** The page answers the JavaScript the screen ran in it last. */
    private static void pageAnswers(Activity screen, String script, String value) {
        // Confirms which script the screen evaluated last before answering it.
        assertEquals(script, shadowOf(PageDriver.web(screen)).getLastEvaluatedJavascript());
        // Calls the screen's ValueCallback with the value, as if the page had returned it.
        shadowOf(PageDriver.web(screen)).getLastEvaluatedJavascriptCallback().onReceiveValue(value);
    }
}
