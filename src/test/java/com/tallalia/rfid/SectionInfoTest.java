/*
 * Checks the section information screens against trees inserted straight into the stub backend's
 * store. The test seeds trees across thin classes, small classes and unit projects, logs in, and
 * waits for the app's data update. It then follows the menu through the land's tabs to one small
 * class and reads that class's thin class rows and map link. fragmentView finds a tab's view among
 * the fragment manager's fragments, row renders one list row as text, and tree builds and inserts
 * a tree record.
 */
package com.tallalia.rfid;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tallalia.rfid.activity.H5Activity;
import com.tallalia.rfid.activity.MainMenuActivity;
import com.tallalia.rfid.activity.SectionInfoActivity;
import com.tallalia.rfid.activity.SectionInfoFragment;
import com.tallalia.rfid.activity.SectionInfoPartActivity;
import com.tallalia.rfid.model.Menu;
import com.tallalia.rfid.stubs.BackendServer;
import com.tallalia.rfid.utils.AppSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.tallalia.rfid.MainMenuTest.homeView;
import static com.tallalia.rfid.MainMenuTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Sections: land, unit projects, small classes, thin classes with planned and planted counts. */
@RunWith(RobolectricTestRunner.class)
public class SectionInfoTest {
    /**
     * Started before and stopped after each test; the tree helper inserts into its store.
     */
    private BackendServer server;

    @Before
    public void startServer() {
        server = BackendServer.startAsProxy();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** 标段信息 → land P010 → 一标段 (its text) → 001小班: its thin classes, planned from the plans, planted from the trees. */
    @Test
    public void thinClassesShowPlannedAndPlantedCounts() {
        // Three trees with Num 0 go to thin class 001 and one tree with Num 250 goes to thin class
        // 002; the expected rows below show planted counts 3 and 250 for them.
        for (int i = 0; i < 3; i++) {
            tree("P010-01-01", "001", "001", 0);
        }
        tree("P010-01-01", "001", "002", 250);
        // another small class, another unit project: not counted here
        tree("P010-01-01", "002", "001", 0);
        tree("P010-01-02", "001", "001", 0);
        MainMenuActivity home = (MainMenuActivity) AppDriver.logIn("shigong");
        final AppSetting setting = AppSetting.getAppSetting(RuntimeEnvironment.getApplication());
        // Waits until the login's data update has stamped LASTUPDATE, before the menus that read
        // that data are opened.
        waitFor(() -> setting.LASTUPDATE.get() > 0);
        AdapterView<?> menus = (AdapterView<?>) homeView(home, R.id.gv_menus);
        for (int i = 0; i < menus.getAdapter().getCount(); i++) {
            if (((Menu) menus.getAdapter().getItem(i)).getTitle() == R.string.menu_bdxx) {
                menus.performItemClick(null, i, i);
            }
        }
        Activity lands = AppDriver.followNextActivity(5000);
        assertTrue(lands instanceof SectionActivity);
        // btn_mj opens the land's info in three tabs; tab 0 carries the land text, and tabs 1 and
        // 2 are the two unit projects.
        AppDriver.tap(lands.findViewById(R.id.btn_mj));
        SectionInfoActivity land = (SectionInfoActivity) AppDriver.followNextActivity(5000);
        TabLayout tabs = (TabLayout) land.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("一标段", tabs.getTabAt(1).getText().toString());
        assertEquals("二标段", tabs.getTabAt(2).getText().toString());
        assertTrue(((TextView) fragmentView(land, 0).findViewById(R.id.tv_html)).getText().toString().contains("苗景兼用林"));

        ((ViewPager) land.findViewById(R.id.tab_viewpager)).setCurrentItem(1);
        // The condition never holds, so this is a fixed 200 ms wait that lets the pager lay out
        // tab 1 before its views are read.
        AppDriver.waitUntil(() -> false, 200);
        assertEquals("       占地面积约21220亩，总造林面积约17195亩。",
                ((TextView) fragmentView(land, 1).findViewById(R.id.tv_html)).getText().toString());
        // Two small classes are listed for the first unit project, matching the 001 and 002 small
        // classes seeded in P010-01-01.
        ListView smallClasses = (ListView) fragmentView(land, 1).findViewById(R.id.elv_section_info1);
        assertEquals(2, smallClasses.getAdapter().getCount());
        smallClasses.performItemClick(null, 0, 0);
        final SectionInfoPartActivity part = (SectionInfoPartActivity) AppDriver.followNextActivity(5000);
        assertEquals("001小班", MainMenuTest.text(part, R.id.lbl_title));
        // Row 1 is polled because the counts arrive after the screen opens; row 0 is then read
        // directly.
        waitFor(() -> row(part, 1).equals("002 紫叶小檗(3000) 3.00 250"));
        assertEquals("001 国槐,油松(200) 20.00 3", row(part, 0));

        ListView thinClasses = (ListView) part.findViewById(R.id.lvTree);
        // The sixth value of a row opens the H5 map page, with the full land-region-small-thin
        // code as the thinclass query.
        thinClasses.getAdapter().getView(0, null, thinClasses).findViewById(R.id.item_value_6).performClick();
        Intent map = AppDriver.nextStartedIntent(5000);
        assertEquals(H5Activity.class.getName(), map.getComponent().getClassName());
        assertEquals("file:///android_asset/html/navigation.html?thinclass=P010-01-001-001", map.getStringExtra("url"));
    }

    /**
     * Counts only SectionInfoFragment instances, in the manager's order, so tab means the n-th
     * such fragment; the post-increment compares before counting. Throws AssertionError when fewer
     * exist.
     */
    private static View fragmentView(SectionInfoActivity land, int tab) {
        int found = 0;
        for (android.support.v4.app.Fragment fragment : land.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SectionInfoFragment && found++ == tab) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    /** A thin class row: the thin class, tree types (planned count), area in mu, planted count. */
    private static String row(SectionInfoPartActivity part, int row) {
        // Returns an empty string while the list has too few rows, so it can be polled; otherwise
        // it joins values 1, 2, 3 and 5 of the row with single spaces.
        ListView list = (ListView) part.findViewById(R.id.lvTree);
        if (list.getAdapter().getCount() <= row) {
            return "";
        }
        View view = list.getAdapter().getView(row, null, list);
        StringBuilder text = new StringBuilder();
        for (int id : new int[]{R.id.item_value_1, R.id.item_value_2, R.id.item_value_3, R.id.item_value_5}) {
            text.append(text.length() == 0 ? "" : " ").append(((TextView) view.findViewById(id)).getText());
        }
        return text.toString();
    }

    private void tree(String section, String smallClass, String thinClass, int num) {
        JSONObject tree = new JSONObject();
        // The label is SXM plus the current table size, so successive inserts get SXM0, SXM1 and
        // so on, with no duplicates.
        tree.put("ZZBM", "SXM" + server.table("trees").size());
        tree.put("Section", section);
        tree.put("Land", "P010");
        tree.put("Region", "01");
        tree.put("SmallClass", smallClass);
        tree.put("ThinClass", thinClass);
        tree.put("TreeType", 1);
        tree.put("Num", num);
        server.store().insert("trees", tree);
    }
}
