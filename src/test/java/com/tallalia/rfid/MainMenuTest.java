/*
 * Robolectric tests drive the logged-in main screen through AppDriver against a BackendServer that
 * each test gets fresh in setup and stops in teardown. Each test seeds rows into server.store()
 * before logging in as a role account (jianli, shigong or yezhu), then checks tabs, the role's
 * menu grid, the home lists, settings or scoring. Views of the home tab are looked up through
 * homeView, because another tab carries views with the same ids. Menu items are found by the
 * resource entry name of their title string, not by position. Asynchronous loads are awaited with
 * waitFor, which fails the test after 15 s.
 */
package com.tallalia.rfid;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jpeng.jptabbar.JPTabBar;
import com.tallalia.rfid.activity.MainMenuActivity;
import com.tallalia.rfid.activity.NewDetailActivity;
import com.tallalia.rfid.activity.NewListActivity;
import com.tallalia.rfid.activity.NoticeListActivity;
import com.tallalia.rfid.activity.ProjectShadowActivity;
import com.tallalia.rfid.activity.ScoreActivity;
import com.tallalia.rfid.activity.SettingActivity;
import com.tallalia.rfid.activity.UnitProjectSelectActivity;
import com.tallalia.rfid.activity.fragment.HomeFragment;
import com.tallalia.rfid.model.Base;
import com.tallalia.rfid.model.Menu;
import com.tallalia.rfid.model.New;
import com.tallalia.rfid.model.Notice;
import com.tallalia.rfid.stubs.BackendServer;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.view.NoScrollViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tabs, home, settings, quality scoring. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    /**
     * Shared by setup, teardown and the tests that seed rows through store() before the app reads
     * them.
     */
    private BackendServer server;

    @Before
    public void startServer() {
        // Started before every test so the test body can insert rows before AppDriver.logIn
        // triggers the app's first loads.
        server = BackendServer.startAsProxy();
    }

    @After
    public void stopServer() {
        // Runs after each test, failing ones included, because JUnit always calls @After methods.
        server.stop();
    }

    /** The tab bar switches the five tabs; results go to the current tab; the back key as written. */
    @Test
    public void tabsSwitchResultsGoToTheCurrentTabBackKeyReturnsHome() {
        // A type-101 picture with an April CreateTime, so it becomes the project strip's top image
        // at login. A newer one inserted later shows whether a reload happened.
        picture(101, "upload/old.jpg", "2024-04-01 10:00:00");
        MainMenuActivity home = (MainMenuActivity) AppDriver.logIn("jianli");
        final JPTabBar bar = (JPTabBar) home.findViewById(R.id.tabbar);
        NoScrollViewPager pager = (NoScrollViewPager) home.findViewById(R.id.view_pager);
        // Taps tabs 1 to 4 and then 0, checking that both the pager page and the bar selection
        // follow each tap. Ending on tab 0 leaves the home tab current for the steps below.
        for (int tab : new int[]{1, 2, 3, 4, 0}) {
            AppDriver.tap(bar.getChildAt(tab));
            assertEquals(tab, pager.getCurrentItem());
            assertEquals(tab, bar.getSelectPosition());
        }

        // a result on the contacts tab reaches no fragment; on the home tab HomeFragment reloads the pictures
        waitFor(() -> "upload/old.jpg".equals(topImage(home)));
        // A condition that never holds, so this is a fixed 1.5 s pause whose result is ignored. It
        // lets the login loads settle before the newer picture is inserted.
        AppDriver.waitUntil(() -> false, 1500);
        // Dated a month after the first picture. After a reload on the home tab it is expected at
        // position 0, as checked on the last waitFor of this block.
        picture(101, "upload/new.jpg", "2024-05-01 10:00:00");
        // Tab 1 is made current before the more-projects screen is started from the home
        // fragment's view. The result therefore arrives while the contacts tab is current.
        AppDriver.tap(bar.getChildAt(1));
        AppDriver.tap(homeView(home, R.id.tv_project_more));
        // Hands RESULT_OK back for the intent just started; with tab 1 current, the check after
        // the pause expects the old top image to remain.
        shadowOf(home).receiveResult(AppDriver.nextStartedIntent(5000), Activity.RESULT_OK, null);
        AppDriver.waitUntil(() -> false, 1500);
        assertEquals("upload/old.jpg", topImage(home));
        // The same round trip with the home tab current; this time HomeFragment reloads and the
        // newer picture reaches the top.
        AppDriver.tap(bar.getChildAt(0));
        AppDriver.tap(homeView(home, R.id.tv_project_more));
        shadowOf(home).receiveResult(AppDriver.nextStartedIntent(5000), Activity.RESULT_OK, null);
        waitFor(() -> "upload/new.jpg".equals(topImage(home)));

        AppDriver.tap(bar.getChildAt(3));
        // Back pressed on tab 3 moves pager and bar to tab 0 instead of leaving.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0, bar.getSelectPosition());
        AppDriver.tap(bar.getChildAt(1));
        // Back pressed on tab 1 only shows the hint toast checked next; the pager stays on tab 1.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("请在上方导航栏进行返回操作", ShadowToast.getTextOfLatestToast());
        assertEquals(1, pager.getCurrentItem());
        // one release only: a second one within 2 s ends the process
        home.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The key-up path shows the press-again-to-exit prompt; the test stops after this single
        // release.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
    }

    /** The menu grid by role and duty, each item opening its screen. */
    @Test
    public void menuByRoleAndDutyOpensItsScreens() {
        // Sets a Duty on the shigong user row before that account logs in, so the expected shigong
        // list below is the one produced with this duty present.
        server.store().find("users", "User_Name", "shigong").put("Duty", "施工整改人");
        // Entries are built by menuOf as "title-entry-name Activity [url file] [FROM extra]" in
        // grid order. For example, "menu_mmyz TreeClsssActivity MOVE" is an item that starts
        // TreeClsssActivity with FROM set to MOVE, and "menu_xbdh H5Activity
        // navigation.html?role=sg" carries a url ending in that file and query.
        assertEquals("menu_jccj CheckListActivity, menu_cpxx NurserySearchActivity, menu_mmdw TreeLocationActivity, "
                + "menu_xccl TreeClsssActivity, menu_zlpf ScoreActivity, menu_zlqx QualityActivity, "
                + "menu_bwmsg IncivilizationActivity, menu_kqdk UserCheckActivity, menu_bdxx SectionActivity, "
                + "menu_xbdh H5Activity navigation.html?role=sg, menu_spzl H5Activity index.html?istop=1, "
                + "menu_pxjc H5Activity index2.html?istop=1, menu_yhtj FeedbackSGActivity, "
                + "menu_bpth LabelChooseActivity, menu_szhys AcceptanceChooseActivity, menu_mmyz TreeClsssActivity MOVE",
                menuOf("shigong"));
        // jianli's grid has its own order and members, and its navigation url carries role=jl.
        assertEquals("menu_jccj CheckListActivity, menu_ccfh TreeMasterActivity, menu_dbhc TreeMonitorOtherActivity, "
                + "menu_zlqx QualityActivity, menu_cpxx NurserySearchActivity, menu_bwmsg IncivilizationActivity, "
                + "menu_kqdk UserCheckActivity, menu_zlpf ScoreActivity, menu_bdxx SectionActivity, "
                + "menu_xbdh H5Activity navigation.html?role=jl, menu_spzl H5Activity index.html?istop=1, "
                + "menu_pxjc H5Activity index2.html?istop=1, menu_yhtj FeedbackActivity, "
                + "menu_mmzt TreeDealthActivity, menu_szhys AllAcceptanceActivity",
                menuOf("jianli"));
        // yezhu's grid is shorter and its navigation url carries role=yz; menuOf logs in again for
        // each account within this one test.
        assertEquals("menu_jccj CheckListActivity, menu_ccfh TreeMasterActivity, menu_bwmsg IncivilizationActivity, "
                + "menu_kqdk UserCheckActivity, menu_bdxx SectionActivity, menu_zlpf ScoreActivity, "
                + "menu_cpxx NurserySearchActivity, menu_xbdh H5Activity navigation.html?role=yz, "
                + "menu_spzl H5Activity index.html?istop=1, menu_pxjc H5Activity index2.html?istop=1, "
                + "menu_yhtj FeedbackActivity, menu_mmzt TreeDealthActivity, menu_bpth LabelChooseActivity",
                menuOf("yezhu"));
    }

    /** The two newest notices and news, their details, the full lists, the project strip. */
    @Test
    public void homeShowsNewestNoticesAndNewsAndProjects() {
        // A notice dated 2024-05-01, expected first on the home list. The full notice list later
        // counts 3 rows while the home list holds 2, so home shows only the newest two.
        JSONObject notice = new JSONObject();
        notice.put("Notice_Title", "验收工作安排");
        notice.put("Notice_Content", "五月开展栽植质量验收。");
        notice.put("Notice_Time", "2024-05-01 09:00:00");
        notice.put("Notice_User", 6);
        notice.put("Notice_Type", 1);
        server.store().insert("notices", notice);
        // A type-103 picture for the same section, expected as the top image of project item 2 of
        // the three strip items.
        picture(103, "upload/after.jpg", "2024-04-01 10:00:00");
        MainMenuActivity home = (MainMenuActivity) AppDriver.logIn("jianli");
        final ListView notices = (ListView) homeView(home, R.id.lv_notices);
        final ListView news = (ListView) homeView(home, R.id.lv_news);
        final AdapterView<?> projects = (AdapterView<?>) homeView(home, R.id.lv_proojects);
        // All three adapters fill asynchronously, so the test waits until each reaches its
        // expected count before reading items.
        waitFor(() -> notices.getAdapter().getCount() == 2 && news.getAdapter().getCount() == 2
                && projects.getAdapter().getCount() == 3);
        assertEquals("验收工作安排", ((Notice) notices.getAdapter().getItem(0)).Notice_Title);
        assertEquals("苗木进场抽检要求", ((Notice) notices.getAdapter().getItem(1)).Notice_Title);
        assertEquals("首批苗木完成栽植", ((New) news.getAdapter().getItem(0)).Title);
        // Item 2's top image can arrive after the strip itself, hence a second wait.
        waitFor(() -> "upload/after.jpg".equals(((Base) projects.getAdapter().getItem(2)).getTopImg()));
        assertEquals("施工前", ((Base) projects.getAdapter().getItem(0)).getBase_Name());

        // Clicks by position with a null view. The next started activity is followed and should be
        // a NewDetailActivity for that notice.
        notices.performItemClick(null, 0, 0);
        Activity detail = AppDriver.followNextActivity(5000);
        assertTrue(detail instanceof NewDetailActivity);
        assertEquals("验收工作安排", text(detail, R.id.tv_title));
        assertEquals("五月开展栽植质量验收。", text(detail, R.id.tv_content));
        // The time line is the notice time, two spaces, then the name the app shows for
        // Notice_User 6.
        assertEquals("2024-05-01 09:00:00  周业", text(detail, R.id.tv_time));
        // News item 1 opens the same detail screen, filled from the news row.
        news.performItemClick(null, 1, 1);
        detail = AppDriver.followNextActivity(5000);
        assertEquals("北区造林工程开工", text(detail, R.id.tv_title));

        // tv_more_notices leads to NoticeListActivity and tv_notice_more leads to NewListActivity,
        // as the asserted classes show.
        AppDriver.tap(homeView(home, R.id.tv_more_notices));
        final Activity noticeList = AppDriver.followNextActivity(5000);
        assertTrue(noticeList instanceof NoticeListActivity);
        waitFor(() -> ((ListView) noticeList.findViewById(R.id.lv_list)).getAdapter().getCount() == 3);
        AppDriver.tap(homeView(home, R.id.tv_notice_more));
        final Activity newsList = AppDriver.followNextActivity(5000);
        assertTrue(newsList instanceof NewListActivity);
        waitFor(() -> ((ListView) newsList.findViewById(R.id.lv_list)).getAdapter().getCount() == 2);

        // Project item 2 starts ProjectShadowActivity. Only the intent is inspected: POSITION
        // carries the tapped index and BASES the whole list of 3.
        projects.performItemClick(null, 2, 2);
        Intent shadows = AppDriver.nextStartedIntent(5000);
        assertEquals(ProjectShadowActivity.class.getName(), shadows.getComponent().getClassName());
        assertEquals(2, shadows.getIntExtra("POSITION", -1));
        assertEquals(3, ((List<?>) shadows.getSerializableExtra("BASES")).size());
    }

    /** Settings from the home header: the account, the default unit project it saves, logging out. */
    @Test
    public void settingsChooseTheDefaultUnitProjectAndLogOut() {
        MainMenuActivity home = (MainMenuActivity) AppDriver.logIn("jianli");
        final AppSetting setting = AppSetting.getAppSetting(RuntimeEnvironment.getApplication());
        // Waits for LASTUPDATE to turn positive, so the login loads have stored their timestamp
        // before settings are opened.
        waitFor(() -> setting.LASTUPDATE.get() > 0);
        AppDriver.tap(homeView(home, R.id.ll_setting));
        Activity settings = AppDriver.followNextActivity(5000);
        assertTrue(settings instanceof SettingActivity);
        assertEquals("jianli", text(settings, R.id.tv_account));
        assertEquals("北区监理单位", text(settings, R.id.tv_org));
        // Before a choice is saved the label shows only the section code.
        assertEquals("P010-01-01", text(settings, R.id.tv_unitproject));

        AppDriver.tap(settings.findViewById(R.id.ll_unitproject));
        Activity picker = AppDriver.followNextActivity(5000);
        assertTrue(picker instanceof UnitProjectSelectActivity);
        // The unit-project field opens a framework AlertDialog list; item 1 is the entry whose
        // saved name and number are checked below.
        AppDriver.tap(picker.findViewById(R.id.et_UnitProject));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 1, 1);
        AppDriver.tap(picker.findViewById(R.id.btn_save));
        // Save writes both DEFAULTUNITPROJECT and DEFAULTUNITPROJECTNO and finishes the picker.
        assertTrue(picker.isFinishing());
        assertEquals("二标段", setting.DEFAULTUNITPROJECT.get());
        assertEquals("02", setting.DEFAULTUNITPROJECTNO.get());
        // The settings screen is not resumed by the test framework here, so onResume is called by
        // hand to refresh the label. The label becomes name then code, the code ending in the
        // chosen number 02.
        new android.app.Instrumentation().callActivityOnResume(settings);
        assertEquals("二标段 P010-01-02", text(settings, R.id.tv_unitproject));

        // Logout confirms through a support-library AlertDialog. Its positive button starts
        // LoginActivity and resets USERID to -1 and UPWD to "".
        AppDriver.tap(settings.findViewById(R.id.btn_logout));
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), AppDriver.nextStartedIntent(5000).getComponent().getClassName());
        assertEquals(-1, (int) setting.USERID.get());
        assertEquals("", setting.UPWD.get());
    }

    /** Quality scoring: the synced standards with the default unit project's score of each. */
    @Test
    public void scoringShowsTheUnitProjectsScores() {
        MainMenuActivity home = (MainMenuActivity) AppDriver.logIn("yezhu");
        final AppSetting setting = AppSetting.getAppSetting(RuntimeEnvironment.getApplication());
        // Waits for the synced timestamp before opening scoring, whose standards and scores come
        // from that sync.
        waitFor(() -> setting.LASTUPDATE.get() > 0);
        clickMenu(home, "menu_zlpf");
        final Activity scores = AppDriver.followNextActivity(5000);
        assertTrue(scores instanceof ScoreActivity);
        // Row 1's score serves as the sign that the list is filled; the row 0 checks follow once
        // it appears.
        waitFor(() -> "得分:88".equals(scoreRow(scores, 1, R.id.tv_score)));
        assertEquals("苗木质量", scoreRow(scores, 0, R.id.tv_title));
        // Each standard item is rendered as name, two spaces, score with one decimal and the unit,
        // one per line, joined with "\n".
        assertEquals("规格符合设计  40.0分\n树形完整  30.0分\n无病虫害  30.0分", scoreRow(scores, 0, R.id.tv_items));
        assertEquals("得分:92", scoreRow(scores, 0, R.id.tv_score));

        // another unit project: scored on the first standard only
        setting.DEFAULTUNITPROJECTNO.set("02");
        // A fresh ScoreActivity reads the changed unit-project number. Only the first standard has
        // a score there; the second shows the unscored text.
        final Activity other = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), ScoreActivity.class));
        waitFor(() -> "得分:85".equals(scoreRow(other, 0, R.id.tv_score)));
        assertEquals("未评分", scoreRow(other, 1, R.id.tv_score));
    }

    /** Each menu item of the account's home: its title's name, the screen it starts, what tells it apart. */
    private String menuOf(String account) {
        // Clears the stored password before each login, since menuOf runs three times in one test.
        AppSetting.getAppSetting(RuntimeEnvironment.getApplication()).UPWD.set("");
        MainMenuActivity home = (MainMenuActivity) AppDriver.logIn(account);
        AdapterView<?> menus = (AdapterView<?>) homeView(home, R.id.gv_menus);
        List<String> items = new ArrayList<>();
        // Clicks every grid item in order and reads the intent each one starts.
        for (int i = 0; i < menus.getAdapter().getCount(); i++) {
            menus.performItemClick(null, i, i);
            Intent started = AppDriver.nextStartedIntent(5000);
            String url = started.getStringExtra("url");
            // Builds one entry. The short class name is cut after its last dot, e.g.
            // ".activity.ScoreActivity" becomes ScoreActivity. A url is cut after its last '/',
            // e.g. ".../index.html?istop=1" becomes "index.html?istop=1". A FROM extra is appended
            // when present.
            items.add(home.getResources().getResourceEntryName(((Menu) menus.getAdapter().getItem(i)).getTitle()) + " "
                    + started.getComponent().getShortClassName().replaceAll(".*\\.", "")
                    + (url == null ? "" : " " + url.substring(url.lastIndexOf('/') + 1))
                    + (started.hasExtra("FROM") ? " " + started.getStringExtra("FROM") : ""));
        }
        return String.join(", ", items);
    }

    /**
     * Clicks the first grid item whose title's entry name equals titleName. An unknown name throws
     * an AssertionError, which fails the calling test.
     */
    static void clickMenu(MainMenuActivity home, String titleName) {
        AdapterView<?> menus = (AdapterView<?>) homeView(home, R.id.gv_menus);
        for (int i = 0; i < menus.getAdapter().getCount(); i++) {
            if (home.getResources().getResourceEntryName(((Menu) menus.getAdapter().getItem(i)).getTitle()).equals(titleName)) {
                menus.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no menu item " + titleName);
    }

    /** A view of the home tab (the contacts tab, built beside it, has views of the same ids). */
    static View homeView(MainMenuActivity home, int id) {
        // Returns the lookup from the first HomeFragment's view. A plain activity findViewById
        // could return the other tab's view with the same id. No HomeFragment means an
        // AssertionError.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                return fragment.getView().findViewById(id);
            }
        }
        throw new AssertionError("no home tab");
    }

    /**
     * The top image of strip item 0, i.e. the newest picture the home tab has loaded.
     */
    private static String topImage(MainMenuActivity home) {
        return ((Base) ((AdapterView<?>) homeView(home, R.id.lv_proojects)).getAdapter().getItem(0)).getTopImg();
    }

    private static String scoreRow(Activity scores, int row, int id) {
        ListView list = (ListView) scores.findViewById(R.id.lv_scores);
        // Builds the row with getView(row, null, list) instead of reading laid-out children, so
        // rows are readable even if the list has not been drawn.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    /**
     * One picture row for section P010-01-01 with Inputer 5. The path doubles as its title, and
     * CreateTime decides which picture counts as newest.
     */
    private void picture(int type, String pics, String time) {
        JSONObject shadow = new JSONObject();
        shadow.put("Title", pics);
        shadow.put("PicType", type);
        shadow.put("Pics", pics);
        shadow.put("Section", "P010-01-01");
        shadow.put("Inputer", 5);
        shadow.put("CreateTime", time);
        server.store().insert("projectshadows", shadow);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Fails the test unless the condition becomes true within 15 s.
     */
    static void waitFor(Callable<Boolean> condition) {
        assertTrue(AppDriver.waitUntil(condition, 15000));
    }
}
