/*
 * Robolectric tests drive the statistics, tree query and user centre tabs of the main menu against
 * records put into the stub server's store, then read back what the pages show or send. Each test
 * seeds tables through the helpers at the bottom (tree, nursery, packet, quality, location), logs
 * in as one account, waits for LASTUPDATE to turn positive, and only then taps a tab of the bar.
 * Chart data is read from the "JS" log tag through js(). User centre tabs are read through tab(),
 * which joins the shown total and each row with " | ". A new server is started before each test
 * and stopped after it, so each test seeds its own store.
 */
package com.tallalia.rfid;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jpeng.jptabbar.JPTabBar;
import com.tallalia.rfid.activity.CalenderPickerActivity;
import com.tallalia.rfid.activity.MainMenuActivity;
import com.tallalia.rfid.activity.MipCaptureActivity;
import com.tallalia.rfid.activity.NurseryListActivity;
import com.tallalia.rfid.activity.TreeMasterActivity;
import com.tallalia.rfid.activity.TreeTypeSelectActivity;
import com.tallalia.rfid.activity.fragment.SearchFragment;
import com.tallalia.rfid.activity.fragment.StatisticDetailFragment;
import com.tallalia.rfid.activity.fragment.StatisticsFragment;
import com.tallalia.rfid.activity.fragment.UserCenterFragment;
import com.tallalia.rfid.adpter.TreePagerAdapter;
import com.tallalia.rfid.model.TreeRequest;
import com.tallalia.rfid.stubs.BackendServer;
import com.tallalia.rfid.stubs.Store;
import com.tallalia.rfid.utils.AppSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import static com.tallalia.rfid.MainMenuTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Statistics, tree query, user centre. */
@RunWith(RobolectricTestRunner.class)
public class OverviewJobsTest {
    /**
     * Creation time long before the day the tests run, so records stamped with it fall outside
     * today's range. They are seen only once a range of 2020-01-01 is picked.
     */
    private static final String OLD = "2020-01-01 09:00:00";
    /**
     * User centre tab button ids in pager order. tab() asserts that tapping BUTTONS[i] moves the
     * pager to page i, so this order must match the pages.
     */
    private static final int[] BUTTONS = {R.id.btn_one, R.id.btn_two, R.id.btn_three, R.id.btn_four, R.id.btn_five,
            R.id.btn_six, R.id.btn_seven, R.id.btn_eight};
    private BackendServer server;

    @Before
    public void startServer() {
        // Every seeding helper inserts into this instance's store, so the field must be set before
        // any of them runs.
        server = BackendServer.startAsProxy();
    }

    @After
    public void stopServer() {
        // JUnit runs @After even when the test failed, so the server is stopped either way.
        server.stop();
    }

    /**
     * An owner without a default unit project: the land's tab with its total and unit projects counted
     * from the stored records of the day, the charts the page asks for, another date range.
     */
    @Test
    public void statisticsCountTheStoredRecordsOfTheDateRange() {
        // Records stamped with Store.now() fall in the range the pages open with. Its first ten
        // characters are the day the pickers start from.
        String now = Store.now();
        nursery("N1", now, "C1");
        nursery("N2", now, "C2");
        nursery("N3", now, "C3");
        // N4 is the only old nursery record. It alone gives mmcpl 1 once the range is switched to
        // 2020-01-01 at the end.
        nursery("N4", OLD, "C2");
        packet("C1", 0);
        packet("C2", 8);
        packet("C3", -1);
        // After the time come Num, SupervisorCheck and CheckStatus. T1 passed the supervisor (1),
        // T2 was returned by the supervisor (0), T3 has Num 250, T4 in 二标段 was checked by the
        // owner (0), and T5 is old.
        tree("T1", "P010-01-01", now, 0, 1, -1);
        tree("T2", "P010-01-01", now, 0, 0, -1);
        tree("T3", "P010-01-01", now, 250, -1, -1);
        tree("T4", "P010-01-02", now, 0, 1, 0);
        tree("T5", "P010-01-01", OLD, 0, 0, -1);
        // Only T1 is located today, so zzdwl is 1 now. T4's old location makes it 1 again in the
        // 2020-01-01 range.
        location("T1", now);
        location("T4", OLD);
        // Emptying this account's Section leaves it without a default unit project, so the page
        // shows every unit project of the land.
        server.store().find("users", "User_Name", "yezhu").put("Section", "");
        // The cast relies on log-in ending on the main menu.
        MainMenuActivity home = (MainMenuActivity) AppDriver.logIn("yezhu");
        final AppSetting setting = AppSetting.getAppSetting(RuntimeEnvironment.getApplication());
        // Tabs are opened only after the setting's LASTUPDATE is positive, so the pages read after
        // whatever sets it. The same wait comes before every first tab in this file.
        waitFor(() -> setting.LASTUPDATE.get() > 0);
        // Child 2 of the tab bar is the statistics page. Child 3 opens the tree query and child 4
        // the user centre in the tests below.
        AppDriver.tap(((JPTabBar) home.findViewById(R.id.tabbar)).getChildAt(2));
        StatisticsFragment statistics = fragment(home, StatisticsFragment.class);
        // js() stays null until its log line exists. Waiting for both chart calls gives the totals
        // and sections time to be sent before they are asserted.
        waitFor(() -> js("showBarChart") != null && js("showPipChart") != null);
        // The first "JS" entry is the page loaded into the web view, logged before any function
        // call.
        assertEquals("file:///android_asset/highCharts.html", ShadowLog.getLogsForTag("JS").get(0).msg);
        TabLayout tabs = (TabLayout) statistics.getView().findViewById(R.id.tabs);
        assertEquals(1, tabs.getTabCount());
        assertEquals("北区", tabs.getTabAt(0).getText().toString());
        // zzl 253 traced: T1, T2 and T4 have Num 0 and count one each, T3 adds 250, and T5 is
        // outside the range. mmcpl 3 is N1 to N3, jlcctml 1 is T2 with SupervisorCheck 0, and
        // yzcctml 1 is T4 with CheckStatus 0.
        assertEquals("{\"name\":\"合计\",\"mmcpl\":3,\"mmjcl\":3,\"jctml\":2,\"jlcctml\":1,\"yzcctml\":1,\"zzl\":253,\"zzdwl\":1}",
                js("showTotal"));
        assertEquals("[{\"name\":\"一标段\",\"value\":\"P010-01-01\"},{\"name\":\"二标段\",\"value\":\"P010-01-02\"}]",
                js("showSection"));
        // Split by section, 一标段 has 252 planted (1 + 1 + 250) and 二标段 has 1 (T4). The pie that
        // follows counts old T5 as well: 252 + 1 = 253 planted, and 3300 - 253 = 3047 still to
        // plant.
        assertEquals("{\"xdata\":[\"一标段\",\"二标段\"],\"ydata\":[{\"name\":\"出圃量\",\"data\":[3,0]},"
                + "{\"name\":\"进场量\",\"data\":[3,0]},{\"name\":\"进场退苗\",\"data\":[2,0]},"
                + "{\"name\":\"监理退苗\",\"data\":[1,0]},{\"name\":\"业主退苗\",\"data\":[0,1]},"
                + "{\"name\":\"栽植量\",\"data\":[252,1]},{\"name\":\"栽植定位\",\"data\":[1,0]}]}", js("showMilutBarChart"));
        // planted in 一标段 at any time against its plans (3300)
        assertEquals("[{\"y\":253,\"name\":\"已栽植\"},{\"y\":3047,\"name\":\"待栽植\"}]", js("showPipChart"));
        assertEquals("{\"xdata\":[\"一标段\",\"二标段\"],\"ydata1\":[3,0],\"ydata2\":[1,0]}", js("showBarChart"));
        // back on the tab after the back key: the page built once, with its land tab
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The same tab again after the back key. A second build adding the land tab twice would
        // make the count 2.
        AppDriver.tap(((JPTabBar) home.findViewById(R.id.tabbar)).getChildAt(2));
        waitFor(() -> statistics.getView() != null);
        assertEquals(1, ((TabLayout) statistics.getView().findViewById(R.id.tabs)).getTabCount());

        // the page's buttons: the supervisor's and the owner's checks of the land (checked, passed)
        final StatisticDetailFragment detail = fragment(statistics, StatisticDetailFragment.class);
        // Cleared before each refresh. Otherwise js() would find the earlier showBarChart call at
        // once, and the wait would pass before the new call is logged.
        ShadowLog.clear();
        // Mode 1 uses the supervisor's checks. In 一标段, T1 (1) and T2 (0) were checked and only T1
        // passed; in 二标段, T4 (1) was checked and passed. That gives checked [2,1] and passed
        // [1,1]. T3 (-1) and the old T5 are not counted.
        detail.reflashBarChart(1);
        waitFor(() -> js("showBarChart") != null);
        assertEquals("{\"xdata\":[\"一标段\",\"二标段\"],\"ydata1\":[2,1],\"ydata2\":[1,1]}", js("showBarChart"));
        ShadowLog.clear();
        // Mode 2 uses the owner's CheckStatus instead. Only T4 has one, and its 0 counts as a
        // check without a pass.
        detail.reflashBarChart(2);
        waitFor(() -> js("showBarChart") != null);
        // the owner's check is in 二标段 only: 0 under 一标段
        assertEquals("{\"xdata\":[\"一标段\",\"二标段\"],\"ydata1\":[0,1],\"ydata2\":[0,0]}", js("showBarChart"));
        // the progress of the unit project the page's list selects
        ShadowLog.clear();
        // Only T4 is planted in P010-01-02, so that unit project shows 1 planted against 1589
        // left, out of 1590.
        detail.reflashPieChart("P010-01-02");
        waitFor(() -> js("showPipChart") != null);
        assertEquals("[{\"y\":1,\"name\":\"已栽植\"},{\"y\":1589,\"name\":\"待栽植\"}]", js("showPipChart"));

        // another range from the date picker
        AppDriver.tap(statistics.getView().findViewById(R.id.layout_date));
        // Takes the intent the tap started, with 5000 as the limit of the wait.
        Intent picker = AppDriver.nextStartedIntent(5000);
        assertEquals(CalenderPickerActivity.class.getName(), picker.getComponent().getClassName());
        ShadowLog.clear();
        // The picker's result goes to the home activity. The statistics page's title and totals
        // follow it, as asserted below.
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("start", "2020-01-01").putExtra("end", "2020-01-01"));
        assertEquals("数据统计(2020-01-01 至 2020-01-01)",
                ((TextView) statistics.getView().findViewById(R.id.lbl_title)).getText().toString());
        waitFor(() -> js("showTotal") != null);
        // Only old records count in 2020-01-01: N4 (mmcpl 1), T5, which is planted and was
        // returned by the supervisor (zzl 1, jlcctml 1), and T4's old location (zzdwl 1).
        assertEquals("{\"name\":\"合计\",\"mmcpl\":1,\"mmjcl\":0,\"jctml\":0,\"jlcctml\":1,\"yzcctml\":0,\"zzl\":1,\"zzdwl\":1}",
                js("showTotal"));
    }

    /** A supervisor's default unit project (the first of the account's sections) narrows every figure to it. */
    @Test
    public void statisticsOfTheDefaultUnitProjectOnly() {
        // This account keeps its sections, so its first one, P010-01-01, limits every figure.
        String now = Store.now();
        tree("T1", "P010-01-01", now, 0, 1, -1);
        // T4 lies in P010-01-02 and must be left out of every figure.
        tree("T4", "P010-01-02", now, 0, 0, -1);
        MainMenuActivity home = (MainMenuActivity) AppDriver.logIn("jianli");
        final AppSetting setting = AppSetting.getAppSetting(RuntimeEnvironment.getApplication());
        waitFor(() -> setting.LASTUPDATE.get() > 0);
        AppDriver.tap(((JPTabBar) home.findViewById(R.id.tabbar)).getChildAt(2));
        waitFor(() -> js("showPipChart") != null);
        assertEquals("[{\"name\":\"一标段\",\"value\":\"P010-01-01\"}]", js("showSection"));
        // zzl 1 is T1 alone; counting T4 would make it 2.
        assertEquals(1, JSON.parseObject(js("showTotal")).getIntValue("zzl"));
        ShadowLog.clear();
        fragment(fragment(home, StatisticsFragment.class), StatisticDetailFragment.class).reflashBarChart(1);
        waitFor(() -> js("showBarChart") != null);
        // T1 is the only tree the supervisor checked, and it passed, so both series are [1] under
        // the single section.
        assertEquals("{\"xdata\":[\"一标段\"],\"ydata1\":[1],\"ydata2\":[1]}", js("showBarChart"));
    }

    /**
     * The day's plantings, twenty a page, with their total and the next page on scrolling to the end;
     * another date range; the filters (unit project, small and thin class, tree type, transplanted, a scanned
     * label); a row opens the record.
     */
    @Test
    public void treeQueryFiltersAndPagesTheStoredTrees() throws Exception {
        String now = Store.now();
        // Twenty-one trees with the same time: one more than a page, so the second page holds
        // exactly one row.
        for (int i = 1; i <= 21; i++) {
            tree(String.format("S%02d", i), "P010-01-01", now, 0, -1, -1);
        }
        // All three are transplanted into 002小班. Y1 and Y2 are type 2 and Y3 is type 1, so only Y1
        // and Y2 remain after the filters below.
        moved("Y1", 2);
        moved("Y2", 2);
        moved("Y3", 1);
        // O1 is the only record of 2020-01-01 and checks the date range.
        tree("O1", "P010-01-01", OLD, 0, -1, -1);
        MainMenuActivity home = (MainMenuActivity) AppDriver.logIn("jianli");
        final AppSetting setting = AppSetting.getAppSetting(RuntimeEnvironment.getApplication());
        waitFor(() -> setting.LASTUPDATE.get() > 0);
        AppDriver.tap(((JPTabBar) home.findViewById(R.id.tabbar)).getChildAt(3));
        final View page = fragment(home, SearchFragment.class).getView();
        final ListView list = (ListView) page.findViewById(R.id.lvTree);
        // tv_total shows the full count while the list holds only the first page.
        waitFor(() -> "21".equals(text(page, R.id.tv_total)));
        // The adapter ends with one footer item, so its count minus one is the number of rows: 20
        // of the 21.
        assertEquals(20, list.getAdapter().getCount() - 1);
        assertEquals("1 S21 001小班\n001细班 " + now + " 国槐 种植", row(list, 0));
        // No real scrolling happens in the test, so the listener the page set is fetched and
        // called by hand.
        AbsListView.OnScrollListener scroll = scrollListener(list);
        // The first visible item 11 plus 10 visible reaches the 21 items, the end of the list.
        // After the idle state the next page arrives: 21 rows plus the footer, 22.
        scroll.onScroll(list, 11, 10, 21);
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> list.getAdapter().getCount() == 22);
        // Row 20 is S01 and row 0 was S21, so rows of equal time come last inserted first here.
        assertEquals("21 S01 001小班\n001细班 " + now + " 国槐 种植", row(list, 20));

        // The day part of Store.now(), used to return to the default range.
        String today = now.substring(0, 10);
        pickDates(home, page.findViewById(R.id.linearLayout), "2020-01-01");
        waitFor(() -> "1".equals(text(page, R.id.tv_total)));
        assertEquals("O1", row(list, 0).split(" ")[1]);
        pickDates(home, page.findViewById(R.id.linearLayout), today);
        waitFor(() -> "21".equals(text(page, R.id.tv_total)));

        // btn_search on the page opens the filter dialog; btn_search inside the dialog runs the
        // query.
        AppDriver.tap(page.findViewById(R.id.btn_search));
        Dialog filters = ShadowDialog.getLatestDialog();
        // The land field is already filled, with no choice made.
        assertEquals("北区", text(filters, R.id.et_land));
        choose(filters, R.id.et_section, 0);
        // Item 1 of the small class list is 002小班, where the moved trees are.
        choose(filters, R.id.et_smallclass, 1);
        choose(filters, R.id.et_thinclass, 0);
        assertEquals("一标段 002小班 001细班", text(filters, R.id.et_section) + " " + text(filters, R.id.et_smallclass)
                + " " + text(filters, R.id.et_thinclass));
        filters.findViewById(R.id.et_treetype).performClick();
        Intent types = AppDriver.nextStartedIntent(5000);
        assertEquals(TreeTypeSelectActivity.class.getName(), types.getComponent().getClassName());
        // Tree type id 2 is shown as 油松, the type of Y1 and Y2.
        shadowOf(home).receiveResult(types, Activity.RESULT_OK, new Intent().putExtra("id", 2));
        assertEquals("油松", text(filters, R.id.et_treetype));
        // Item 1 selects transplanted trees. With 002小班 and type 2 this leaves Y2 and Y1, since Y3
        // is type 1.
        choose(filters, R.id.et_istransplant, 1);
        filters.findViewById(R.id.btn_search).performClick();
        waitFor(() -> "2".equals(text(page, R.id.tv_total)));
        // Y2 comes before Y1, the same last-inserted-first order as above.
        assertEquals("1 Y2 002小班\n001细班 " + now + " 油松 移栽", row(list, 0));
        assertEquals("Y1", row(list, 1).split(" ")[1]);

        // a scanned label narrows it to that tree; its row opens the record
        AppDriver.tap(page.findViewById(R.id.btn_search));
        filters = ShadowDialog.getLatestDialog();
        // The dialog's scan button starts the capture screen, and its SCAN_RESULT fills et_sxm.
        filters.findViewById(R.id.btn_scan).performClick();
        Intent scan = AppDriver.nextStartedIntent(5000);
        assertEquals(MipCaptureActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "Y1").putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
        assertEquals("Y1", text(filters, R.id.et_sxm));
        filters.findViewById(R.id.btn_search).performClick();
        waitFor(() -> "1".equals(text(page, R.id.tv_total)));
        // Row 0 is Y1. Its record opens with View set and with the tree's ZZBM.
        list.performItemClick(null, 0, 0);
        Intent record = AppDriver.nextStartedIntent(5000);
        assertEquals(TreeMasterActivity.class.getName(), record.getComponent().getClassName());
        assertTrue(record.getBooleanExtra("View", false));
        assertEquals("Y1", ((TreeRequest) record.getSerializableExtra("tree")).getZZBM());
    }

    /**
     * A contractor's rectifier (施工整改人): the eight tabs, each listing what its type means with its total
     * (the quality and big-data tabs of the account's first section); rows open their screens; another date
     * range reloads the tabs.
     */
    @Test
    public void userCentreOfTheContractorsRectifier() {
        String now = Store.now();
        String today = now.substring(0, 10);
        // Packet statuses decide the tabs: C1 (5) is listed under 抽检退苗, C2 (7) under 抽检通过, and C3
        // (0) under neither. N1 and N2 belong to C1, which is why its row ends in (2) and C2's
        // ends in (0).
        packet("C1", 5);
        nursery("N1", now, "C1");
        nursery("N2", now, "C1");
        packet("C2", 7);
        packet("C3", 0);
        tree("T1", "P010-01-01", now, 0, 1, -1);
        tree("T2", "P010-01-01", now, 0, 0, -1);
        moved("T3", 1);
        // T4 has another Inputer and the second section, so it is kept out of the rectifier's
        // lists.
        tree("T4", "P010-01-02", now, 0, 0, -1).put("Inputer", 3);
        tree("T5", "P010-01-01", OLD, 0, -1, -1);
        location("T1", now);
        // T1 waits for rectification (0), T2 was replanted as T9 and waits for review (2), T3 (1)
        // is not listed, and T4 belongs to the second section.
        quality("T1", null, 0, "P010-01-01");
        quality("T2", "T9", 2, "P010-01-01");
        quality("T3", null, 1, "P010-01-01");
        quality("T4", null, 0, "P010-01-02");
        // Setting Duty to this value is what gives the account the eight tabs asserted next.
        server.store().find("users", "User_Name", "shigong").put("Duty", "施工整改人");
        UserCenterFragment centre = userCentre("shigong");
        assertEquals("抽检退苗 抽检通过 质量不合格 抽查合格 大数据退回 已定位 已测量 已移栽", titles(centre));
        // The total comes first, then the index, the plate ("冀F" + id from packet()), 乔灌, the day,
        // and the section with its count of nursery records.
        assertEquals("1 | 1 冀FC1 乔灌 " + today + " P010-01-01(2)", tab(centre, 0, 1));
        // A packet that was wholly returned only toasts and starts no screen.
        tree(centre, 0).performItemClick(null, 0, 0);
        assertEquals("本车次苗木已全部退回!", ShadowToast.getTextOfLatestToast());
        assertEquals("1 | 1 冀FC2 乔灌 " + today + " P010-01-01(0)", tab(centre, 1, 1));
        tree(centre, 1).performItemClick(null, 0, 0);
        Intent packet = AppDriver.nextStartedIntent(5000);
        assertEquals(NurseryListActivity.class.getName(), packet.getComponent().getClassName());
        assertEquals("C2", packet.getStringExtra("ID"));
        // The replanted check is listed under its new label T9.
        assertEquals("2 | 1 T1 国槐 " + now + " P010-01-001-001 待整改 | 2 T9 国槐 " + now + " P010-01-001-001 待审核", tab(centre, 2, 2));
        assertEquals("1 | 1 T1 001小班\n001细班 " + now + " 国槐", tab(centre, 3, 1));
        // T2 is listed for its CheckStatus 0. T4 also has 0 but is left out.
        assertEquals("1 | 1 T2 国槐 " + now + " 001小班\n001细班 待整改", tab(centre, 4, 1));
        assertEquals("1 | 1 T1 " + now, tab(centre, 5, 1));
        // Today's trees of this Inputer, newest first: T3, T2, T1. T4 (another Inputer) and old T5
        // are excluded.
        assertEquals("3 | 1 T3 002小班\n001细班 " + now + " 国槐 | 2 T2 001小班\n001细班 " + now + " 国槐 "
                + "| 3 T1 001小班\n001细班 " + now + " 国槐", tab(centre, 6, 3));
        // Position 1 is the second row, T2.
        tree(centre, 6).performItemClick(null, 1, 1);
        Intent record = AppDriver.nextStartedIntent(5000);
        assertEquals(TreeMasterActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("T2", ((TreeRequest) record.getSerializableExtra("tree")).getZZBM());
        assertEquals("1 | 1 T3 002小班\n001细班 " + now + " 国槐", tab(centre, 7, 1));

        // The picker opens with today as START, the start of the range shown.
        AppDriver.tap(centre.getView().findViewById(R.id.btn_calender));
        Intent picker = AppDriver.nextStartedIntent(5000);
        assertEquals(today, picker.getStringExtra("START"));
        shadowOf((Activity) centre.getActivity()).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("start", "2020-01-01").putExtra("end", "2020-01-01"));
        assertEquals("2020-01-01", text(centre.getView(), R.id.tv_starttime));
        // After the range 2020-01-01, the measured tab holds T5 alone.
        assertEquals("1 | 1 T5 001小班\n001细班 " + OLD + " 国槐", tab(centre, 6, 1));
    }

    /** A rectifier whose account has no section: the quality and big-data tabs list nothing (they used to throw). */
    @Test
    public void userCentreOfARectifierWithoutSections() {
        quality("T1", null, 0, "P010-01-01");
        tree("T2", "P010-01-01", Store.now(), 0, 0, -1);
        JSONObject user = server.store().find("users", "User_Name", "shigong");
        user.put("Duty", "施工整改人");
        // With an empty Section there is no first section, so the quality and big-data tabs list
        // nothing.
        user.put("Section", "");
        UserCenterFragment centre = userCentre("shigong");
        // With 0 rows, tab() waits until the adapter holds only its footer.
        assertEquals("0", tab(centre, 2, 0));
        assertEquals("0", tab(centre, 4, 0));
    }

    /** A tap on the load-more footer under a tab's rows opens nothing (it used to throw). */
    @Test
    public void userCentreFooterTapOpensNothing() {
        String now = Store.now();
        tree("T1", "P010-01-01", now, 0, 1, -1);
        UserCenterFragment centre = userCentre("shigong");
        assertEquals("1 | 1 T1 001小班\n001细班 " + now + " 国槐", tab(centre, 4, 1));
        ShadowActivity home = shadowOf((Activity) centre.getActivity());
        // Empties the queue of started intents left from log-in, so the check below sees only what
        // the footer tap starts.
        while (home.getNextStartedActivity() != null) {
        }
        // Position 1 is the footer, after the single row.
        tree(centre, 4).performItemClick(null, 1, 0);
        assertEquals(null, home.getNextStartedActivity());
    }

    /** A supervisor's seven tabs (the review tabs whatever the dates); their rows open the record to check. */
    @Test
    public void userCentreOfTheSupervisor() {
        String now = Store.now();
        String today = now.substring(0, 10);
        // For the supervisor, status 2 puts C1 under 抽检退苗 and status 1 puts C2 under 抽检通过.
        packet("C1", 2);
        packet("C2", 1);
        packet("C3", 0);
        tree("T1", "P010-01-01", now, 0, 1, -1);
        tree("T2", "P010-01-01", now, 0, 0, -1);
        // T3 is old, with SupervisorCheck 2. It still shows in 大数据审核, the tab listed whatever the
        // dates.
        tree("T3", "P010-01-01", OLD, 0, 2, -1);
        quality("T1", null, 0, "P010-01-01");
        quality("T2", "T9", 2, "P010-01-01");
        UserCenterFragment centre = userCentre("jianli");
        // the back key lets the page go; back on its tab: built once, its lists not appended again
        centre.getActivity().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Child 4 is the user centre. Shown again after the back key, its lists must hold one copy
        // of each row.
        AppDriver.tap(((JPTabBar) centre.getActivity().findViewById(R.id.tabbar)).getChildAt(4));
        waitFor(() -> centre.getView() != null);
        assertEquals("抽检退苗 抽检通过 抽查合格 质量审核 质量不合格 大数据退回 大数据审核", titles(centre));
        assertEquals("1 | 1 冀FC1 乔灌 " + today + " P010-01-01(0)", tab(centre, 0, 1));
        assertEquals("1 | 1 冀FC2 乔灌 " + today + " P010-01-01(0)", tab(centre, 1, 1));
        assertEquals("1 | 1 T1 001小班\n001细班 " + now + " 国槐", tab(centre, 2, 1));
        assertEquals("1 | 1 T9 国槐 " + now + " P010-01-001-001 待审核", tab(centre, 3, 1));
        tree(centre, 3).performItemClick(null, 0, 0);
        Intent check = AppDriver.nextStartedIntent(5000);
        // The review tab's row opens with the new label T9 and waitcheck "1".
        assertEquals("T9 1", check.getStringExtra("sxm") + " " + check.getStringExtra("waitcheck"));
        assertEquals("1 | 1 T1 国槐 " + now + " P010-01-001-001 待整改", tab(centre, 4, 1));
        tree(centre, 4).performItemClick(null, 0, 0);
        check = AppDriver.nextStartedIntent(5000);
        assertEquals(TreeMasterActivity.class.getName(), check.getComponent().getClassName());
        // The failed tab's row opens the record with T1 and replant "1".
        assertEquals("T1 1", check.getStringExtra("sxm") + " " + check.getStringExtra("replant"));
        assertEquals("1 | 1 T2 国槐 " + now + " 001小班\n001细班 待整改", tab(centre, 5, 1));
        assertEquals("1 | 1 T3 国槐 " + OLD + " 001小班\n001细班 待审核", tab(centre, 6, 1));
    }

    /**
     * An owner's five tabs, the deletions of the owner among them; the header scan opens a stored tree's
     * record for input and tells of an unknown label.
     */
    @Test
    public void userCentreOfTheOwnerAndTheHeaderScan() {
        String now = Store.now();
        String today = now.substring(0, 10);
        packet("C1", 8);
        packet("C2", 7);
        tree("T1", "P010-01-01", now, 0, 1, -1);
        tree("T2", "P010-01-01", now, 0, -1, -1);
        // A clearlogs row for T7, which the owner's third tab lists.
        JSONObject deleted = new JSONObject();
        deleted.put("SXM", "T7");
        deleted.put("ClearType", 2);
        deleted.put("TreeType", 1);
        deleted.put("Inputer", 6);
        deleted.put("Constructor", 2);
        deleted.put("CreateTime", now);
        server.store().insert("clearlogs", deleted);
        UserCenterFragment centre = userCentre("yezhu");
        assertEquals("抽检退苗 抽检通过 抽查退苗 抽查通过 待处理", titles(centre));
        assertEquals("1 | 1 冀FC1 乔灌 " + today + " P010-01-01(0)", tab(centre, 0, 1));
        // a date range picked before the other tabs were opened
        AppDriver.tap(centre.getView().findViewById(R.id.btn_calender));
        // The range is picked while only the first tab has loaded. The tabs opened later must use
        // it the first time they load.
        shadowOf(centre.getActivity()).receiveResult(AppDriver.nextStartedIntent(5000), Activity.RESULT_OK,
                new Intent().putExtra("start", today).putExtra("end", today));
        // The condition never holds, so the call serves only as a pause before the next tab is
        // read.
        AppDriver.waitUntil(() -> false, 1000);
        assertEquals("1 | 1 冀FC2 乔灌 " + today + " P010-01-01(0)", tab(centre, 1, 1));
        assertEquals("1 | 1 T7 国槐 " + now + " 周业", tab(centre, 2, 1));
        assertEquals("1 | 1 T1 001小班\n001细班 " + now + " 国槐", tab(centre, 3, 1));
        assertEquals("1 | 1 T2 001小班\n001细班 " + now + " 国槐", tab(centre, 4, 1));
        // The pending tab opens T2 for input again (ReInput).
        tree(centre, 4).performItemClick(null, 0, 0);
        Intent record = AppDriver.nextStartedIntent(5000);
        assertTrue(record.getBooleanExtra("ReInput", false));
        assertEquals("T2", ((TreeRequest) record.getSerializableExtra("tree")).getZZBM());

        // A scanned stored label opens its record for input. The unknown X9 only shows a toast.
        scan(centre, "T1");
        record = AppDriver.nextStartedIntent(5000);
        assertEquals(TreeMasterActivity.class.getName(), record.getComponent().getClassName());
        assertTrue(record.getBooleanExtra("ReInput", false));
        assertEquals("T1", ((TreeRequest) record.getSerializableExtra("tree")).getZZBM());
        scan(centre, "X9");
        waitFor(() -> "请选择新增录入".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the user centre's scan button and gives the scan's result. */
    private static void scan(UserCenterFragment centre, String label) {
        // The header's scan button; the result is fed back as a QR code to the activity that
        // started the capture.
        AppDriver.tap(centre.getView().findViewById(R.id.btn_erweima));
        Intent scan = AppDriver.nextStartedIntent(5000);
        assertEquals(MipCaptureActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(centre.getActivity()).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", label).putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
    }

    /** The argument of the last call of a page function the Java side made (its log of what it sends), or null. */
    private static String js(String function) {
        // Stays null when no logged call matches, which is what waitFor loops on.
        String found = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JS")) {
            if (item.msg.startsWith("javascript:" + function + "(")) {
                // Strips "javascript:" + name + "(" and the final character.
                // "javascript:showTotal({...})" gives "{...}". A later match replaces an earlier
                // one, so the last call wins.
                found = item.msg.substring(("javascript:" + function + "(").length(), item.msg.length() - 1);
            }
        }
        return found;
    }

    /**
     * Searches the fragments the activity's own manager holds.
     */
    private static <T extends Fragment> T fragment(MainMenuActivity home, Class<T> type) {
        return find(home.getSupportFragmentManager().getFragments(), type);
    }

    /**
     * Searches the parent's child manager, where the statistics page keeps its detail fragment.
     */
    private static <T extends Fragment> T fragment(Fragment parent, Class<T> type) {
        return find(parent.getChildFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // Fails the test when no fragment of that type is attached.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A transplanted tree of 002小班/001细班 planted today. */
    private void moved(String sxm, int treeType) {
        // The record is changed after insertion, and the filtered lists above depend on these
        // changes reaching the store.
        JSONObject tree = tree(sxm, "P010-01-01", Store.now(), 0, -1, -1);
        tree.put("SmallClass", "002");
        tree.put("TreeType", treeType);
        tree.put("IsTransplant", 1);
    }

    /** Taps the date row and picks the single day in the range picker. */
    private static void pickDates(MainMenuActivity home, View dateRow, String day) {
        AppDriver.tap(dateRow);
        Intent picker = AppDriver.nextStartedIntent(5000);
        assertEquals(CalenderPickerActivity.class.getName(), picker.getComponent().getClassName());
        // The same day as start and end makes a range of one day.
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("start", day).putExtra("end", day));
    }

    /** Taps a picker field of a dialog and chooses an item of the list it opens. */
    private static void choose(Dialog dialog, int field, int item) {
        // The field opens an AlertDialog list. The item is clicked with its position as its id.
        dialog.findViewById(field).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
    }

    /** A row of a tree list: its index and values 1, 2, 3, 4, 5 as shown. */
    private static String row(ListView list, int row) {
        // A fresh view from the adapter, with no recycled view, so it reflects the current data.
        View view = list.getAdapter().getView(row, null, list);
        StringBuilder text = new StringBuilder(text(view, R.id.item_index));
        for (int id : new int[]{R.id.item_value_1, R.id.item_value_2, R.id.item_value_3, R.id.item_value_4,
                R.id.item_value_5}) {
            // Hidden values are skipped, which is why rows of different lists show different
            // numbers of values.
            if (view.findViewById(id).getVisibility() == View.VISIBLE) {
                text.append(' ').append(text(view, id));
            }
        }
        return text.toString();
    }

    private static AbsListView.OnScrollListener scrollListener(ListView list) throws ReflectiveOperationException {
        // The listener the page set is kept in AbsListView's private field, so it is read by
        // reflection.
        Field field = AbsListView.class.getDeclaredField("mOnScrollListener");
        field.setAccessible(true);
        return (AbsListView.OnScrollListener) field.get(list);
    }

    private static String text(View view, int id) {
        // The id must name a TextView in that view, or the cast fails.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Logs in and opens the user centre tab. */
    private UserCenterFragment userCentre(String account) {
        MainMenuActivity home = (MainMenuActivity) AppDriver.logIn(account);
        final AppSetting setting = AppSetting.getAppSetting(RuntimeEnvironment.getApplication());
        waitFor(() -> setting.LASTUPDATE.get() > 0);
        // Child 4 of the tab bar opens the user centre.
        AppDriver.tap(((JPTabBar) home.findViewById(R.id.tabbar)).getChildAt(4));
        return fragment(home, UserCenterFragment.class);
    }

    /** The titles of the user centre's tab buttons shown. */
    private static String titles(UserCenterFragment centre) {
        StringBuilder titles = new StringBuilder();
        for (int id : BUTTONS) {
            View button = centre.getView().findViewById(id);
            // Only visible buttons count, so the string shows which tabs the account's role gets.
            if (button.getVisibility() == View.VISIBLE) {
                titles.append(titles.length() == 0 ? "" : " ").append(text(centre.getView(), id));
            }
        }
        return titles.toString();
    }

    /** Taps a tab button and waits for its list: the total shown, then each row. */
    private static String tab(UserCenterFragment centre, int index, final int rows) {
        final View page = centre.getView();
        AppDriver.tap(page.findViewById(BUTTONS[index]));
        ViewPager pager = (ViewPager) page.findViewById(R.id.tab_viewpager);
        // Checks that the tapped button moved the pager to the page of the same index.
        assertEquals(index, pager.getCurrentItem());
        final Fragment opened = ((TreePagerAdapter) pager.getAdapter()).getItem(index);
        waitFor(() -> opened.getView() != null);
        final ListView list = tree(centre, index);
        final SwipeRefreshLayout refresh = (SwipeRefreshLayout) opened.getView().findViewById(R.id.mSwipeRefreshLayout);
        // Waits until the rows minus the footer equal the expected count and no refresh is
        // running, so the total and rows are read after loading ends.
        waitFor(() -> list.getAdapter().getCount() - 1 == rows && !refresh.isRefreshing());
        StringBuilder shown = new StringBuilder(text(page, R.id.tv_total));
        for (int i = 0; i < rows; i++) {
            shown.append(" | ").append(row(list, i));
        }
        return shown.toString();
    }

    /** The list of the user centre's tab at that index. */
    private static ListView tree(UserCenterFragment centre, int index) {
        ViewPager pager = (ViewPager) centre.getView().findViewById(R.id.tab_viewpager);
        // The list lives in the view of the pager's fragment at that index.
        return (ListView) ((TreePagerAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.lvTree);
    }

    /** A supervisor's seedling quality check of a label of 001小班/001细班 (NSXM: the replanted label). */
    private void quality(String sxm, String nsxm, int status, String section) {
        JSONObject quality = new JSONObject();
        quality.put("SXM", sxm);
        quality.put("NSXM", nsxm);
        quality.put("Section", section);
        // A section ending in "1" gets the thin class P010-01-001-001, which the quality rows
        // show.
        quality.put("ThinClass", section.endsWith("1") ? "P010-01-001-001" : "P010-01-003-001");
        quality.put("TreeType", 1);
        quality.put("Supervisor", 5);
        quality.put("SupervisorInfo", "土球破损");
        quality.put("Status", status);
        quality.put("CreateTime", Store.now());
        quality.put("RectificationTime", Store.now());
        server.store().insert("treequalities", quality);
    }

    private void nursery(String sxm, String time, String packet) {
        JSONObject record = new JSONObject();
        record.put("ZZBM", sxm);
        // Every nursery record is in P010-01-01, and PackID ties it to a packet, whose row then
        // counts it in brackets.
        record.put("BD", "P010-01-01");
        record.put("TreeType", 1);
        record.put("Inputer", 1);
        record.put("CreateTime", time);
        record.put("PackID", packet);
        server.store().insert("nurseryrecords", record);
    }

    private void packet(String id, int status) {
        JSONObject packet = new JSONObject();
        packet.put("ID", id);
        // The plate is "冀F" + id, so the rows show 冀FC1 and so on.
        packet.put("LicensePlate", "冀F" + id);
        packet.put("Section", "P010-01-01");
        packet.put("Status", status);
        packet.put("IsShrub", 0);
        packet.put("Inputer", 1);
        packet.put("Constructioner", 2);
        packet.put("Supervisor", 5);
        packet.put("Checker", 6);
        packet.put("LiferTime", Store.now());
        packet.put("CreateTime", Store.now());
        server.store().insert("carpackets", packet);
    }

    /** A planting record of 001小班/001细班 by shigong, with the supervisor's and the owner's verdicts at its time. */
    private JSONObject tree(String sxm, String section, String time, int num, int supervisorCheck, int checkStatus) {
        JSONObject tree = new JSONObject();
        tree.put("ZZBM", sxm);
        tree.put("Section", section);
        tree.put("Land", "P010");
        tree.put("Region", "01");
        // SmallClass 001 for a section ending in "1", otherwise 003.
        tree.put("SmallClass", section.endsWith("1") ? "001" : "003");
        tree.put("ThinClass", "001");
        tree.put("TreeType", 1);
        tree.put("Num", num);
        tree.put("IsTransplant", 0);
        tree.put("Inputer", 2);
        tree.put("Supervisor", 5);
        tree.put("SupervisorCheck", supervisorCheck);
        tree.put("SupervisorTime", time);
        tree.put("Checker", 6);
        tree.put("CheckStatus", checkStatus);
        tree.put("CheckTime", time);
        tree.put("CreateTime", time);
        tree.put("ZZSJ", time);
        // Returns the inserted record so callers can set more fields on it, as moved() and T4 do.
        return server.store().insert("trees", tree);
    }

    private void location(String sxm, String time) {
        JSONObject location = new JSONObject();
        location.put("SXM", sxm);
        // Fixed coordinates; only SXM and LocationTime matter to the counts.
        location.put("X", 114.5);
        location.put("Y", 38.0);
        location.put("Locationer", 2);
        location.put("LocationTime", time);
        server.store().insert("treelocations", location);
    }
}
