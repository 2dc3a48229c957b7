/*
 * Robolectric tests of the contacts tab. contactsOf logs an account in, taps the second tab and
 * returns the MailListFragment's view. The tests then click through the organisation list
 * (lv_orglist), the people list (lv_maillist) and the path list (lv_proojects), reading rows
 * through names. waitFor from MainMenuTest polls until a list holds the expected names, and only
 * then does a test click on. Results are checked on the detail screen's text, the dial intent that
 * was started, the row's visibility and the latest toast.
 */
package com.tallalia.rfid;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import com.jpeng.jptabbar.JPTabBar;
import com.tallalia.rfid.activity.MailUserDetailActivity;
import com.tallalia.rfid.activity.MainMenuActivity;
import com.tallalia.rfid.activity.fragment.MailListFragment;
import com.tallalia.rfid.model.OrgTree;
import com.tallalia.rfid.model.User;
import com.tallalia.rfid.stubs.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.tallalia.rfid.MainMenuTest.text;
import static com.tallalia.rfid.MainMenuTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Contacts: the organisation tree, drilling down, the people of an organisation, search, detail, dialling. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    private BackendServer server;

    @Before
    public void startServer() {
        server = BackendServer.startAsProxy();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A supervisor drills down to the own organisation, opens a person and dials; the path leads back. */
    @Test
    public void ownOrganisationsPeopleDetailAndDialling() {
        // The views are final so that the waitFor lambdas can read them.
        final View page = contactsOf("jianli");
        final AdapterView<?> orgs = (AdapterView<?>) page.findViewById(R.id.lv_orglist);
        waitFor(() -> names(orgs).equals("[北区造林工程]"));
        // Opening the single root fills the same list with its child organisations, so orgs is
        // reused and read at once.
        orgs.performItemClick(null, 0, 0);
        assertEquals("[第一施工单位, 第二施工单位, 北区监理单位, 北区建设单位, 绿源苗圃, 北区养护单位, 绿源苗木供应商]", names(orgs));
        // Position 2 is 北区监理单位 in the list asserted just above.
        orgs.performItemClick(null, 2, 2);
        final AdapterView<?> people = (AdapterView<?>) page.findViewById(R.id.lv_maillist);
        waitFor(() -> names(people).equals("[孙监]"));

        people.performItemClick(null, 0, 0);
        // Waits up to 5000 ms for the detail screen started by the click.
        Activity detail = AppDriver.followNextActivity(5000);
        assertTrue(detail instanceof MailUserDetailActivity);
        assertEquals("孙监", text(detail, R.id.tv_name));
        assertEquals("13800000005", text(detail, R.id.tv_telephone));
        assertEquals("jianli@example.com", text(detail, R.id.tv_email));
        assertEquals("总监理工程师", text(detail, R.id.tv_title));
        // Tapping the phone row starts a dial intent carrying a tel: URI, read back from the
        // shadow's queue of started activities.
        AppDriver.tap(detail.findViewById(R.id.rl_telephone));
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000005", dial.getDataString());

        // another organisation's people are not shown to a supervisor
        AdapterView<?> path = (AdapterView<?>) page.findViewById(R.id.lv_proojects);
        // After the two drill-down clicks the path holds three entries. Entry 1 returns to the
        // level of child organisations.
        assertEquals(3, path.getAdapter().getCount());
        path.performItemClick(null, 1, 1);
        assertEquals(View.VISIBLE, page.findViewById(R.id.mSwipeRefreshLayout).getVisibility());
        // Back at that level, position 0 is 第一施工单位 in the list above, which is not the
        // supervisor's organisation, so opening it only shows the toast.
        orgs.performItemClick(null, 0, 0);
        assertEquals("您无权限查看此部门通讯录", ShadowToast.getTextOfLatestToast());
    }

    /** An owner sees any organisation's active people; search finds by name; an owner leader's phone stays hidden. */
    @Test
    public void ownerSeesEveryOrganisationSearchFindsByName() {
        // The duty is changed on the server before login, so the detail screen gets an owner
        // leader, whose phone row is hidden.
        server.store().find("users", "User_Name", "yezhu").put("Duty", "业主领导");
        final View page = contactsOf("yezhu");
        final AdapterView<?> orgs = (AdapterView<?>) page.findViewById(R.id.lv_orglist);
        waitFor(() -> orgs.getAdapter().getCount() == 1);
        // Two clicks at position 0: the first opens the root, the second opens its first child.
        orgs.performItemClick(null, 0, 0);
        orgs.performItemClick(null, 0, 0);
        final AdapterView<?> people = (AdapterView<?>) page.findViewById(R.id.lv_maillist);
        waitFor(() -> names(people).equals("[王建, 赵工, 刘整]"));

        ViewGroup searchBar = (ViewGroup) page.findViewById(R.id.searchBar);
        ((EditText) searchBar.getChildAt(0)).setText("周");
        AppDriver.tap(searchBar.getChildAt(1));
        waitFor(() -> names(people).equals("[周业]"));
        people.performItemClick(null, 0, 0);
        Activity detail = AppDriver.followNextActivity(5000);
        assertEquals(View.GONE, detail.findViewById(R.id.rl_telephone).getVisibility());
        // The tap still happens on the hidden row to prove that it starts no dialler.
        AppDriver.tap(detail.findViewById(R.id.rl_telephone));
        // the home's permission request (1 s after it opens) may still be queued: no dialler among what was started
        for (Intent next = shadowOf(detail).getNextStartedActivity(); next != null; next = shadowOf(detail).getNextStartedActivity()) {
            assertNotEquals(Intent.ACTION_DIAL, next.getAction());
        }
    }

    /** Logs in and opens the contacts tab. */
    private static View contactsOf(String account) {
        // Tab child 1 is the contacts tab.
        MainMenuActivity home = (MainMenuActivity) AppDriver.logIn(account);
        AppDriver.tap(((JPTabBar) home.findViewById(R.id.tabbar)).getChildAt(1));
        // Searches the fragments for the MailListFragment. If none is found, an AssertionError is
        // thrown instead of a null view being returned.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MailListFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no contacts tab");
    }

    /**
     * Builds a "[a, b]" string through List.toString. User rows give Full_Name, and any other item
     * is cast to OrgTree for OrgName, so one helper serves both lists.
     */
    private static String names(AdapterView<?> list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            names.add(item instanceof User ? ((User) item).Full_Name : ((OrgTree) item).OrgName);
        }
        return names.toString();
    }
}
