/*
 * Robolectric tests of the base-data sync that follows login. Before each test a fresh
 * BackendServer proxy starts and the local TreeType and WpUnit4App tables are emptied. Each test
 * then logs in through AppDriver, polls AppSetting until LASTUPDATE and ENDTIME are filled, and
 * compares the local xUtils tables with the server's tables. The first test edits server data
 * after the sync and relaunches the home to show what a second start refreshes. The last test
 * stops the server while the home is initialising and checks that no sync time was stored.
 */
package com.tallalia.rfid;

import android.app.ProgressDialog;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.tallalia.rfid.activity.MainMenuActivity;
import com.tallalia.rfid.model.CheckConfig;
import com.tallalia.rfid.model.ScoreStandard;
import com.tallalia.rfid.model.TreeType;
import com.tallalia.rfid.model.User;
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
import org.robolectric.shadows.ShadowDialog;
import org.xutils.DbManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The role homes' weekly base-data sync and the closed-time window. */
@RunWith(RobolectricTestRunner.class)
public class BaseDataSyncTest {
    /**
     * Started before and stopped after every test, so each test reads and edits its own server
     * tables.
     */
    private BackendServer server;
    private AppSetting setting;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.startAsProxy();
        // Read here too, so failedSyncIsNotMarkedDone has a setting even though it never calls
        // logInAndWaitForSync.
        setting = AppSetting.getAppSetting(RuntimeEnvironment.getApplication());
        DbManager db = DbHelper.getDb();
        // Emptying these two tables makes their later count checks depend on this test's sync
        // alone; the other synced tables are not cleared here.
        db.delete(TreeType.class);
        db.delete(WpUnit4App.class);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void mainMenuFillsLocalTablesOnceAWeek() throws Exception {
        logInAndWaitForSync("shigong");
        DbManager db = DbHelper.getDb();
        List<Integer> users = new ArrayList<>();
        // Collects every synced user ID and sorts them, so the check does not depend on the order
        // the database returns rows in.
        for (User user : db.selector(User.class).findAll()) {
            users.add(user.getID());
        }
        Collections.sort(users);
        assertEquals("supervisors and the four contractor duties, not the blacklisted", "[2, 3, 4, 5, 14]", users.toString());
        assertEquals(server.table("wpunits").size(), db.selector(WpUnit4App.class).count());
        assertEquals(server.table("treetypes").size(), db.selector(TreeType.class).count());
        assertEquals(server.table("scorestandards").size(), db.selector(ScoreStandard.class).count());
        assertEquals(1, db.selector(CheckConfig.class).count());
        assertEquals("2020/01/01 00:00:00", setting.STARTTIME.get());
        assertEquals("2020/01/01 06:00:00", setting.ENDTIME.get());

        // within the week the home only refreshes the closed-time window
        JSONObject treeType = new JSONObject();
        treeType.put("ID", 99);
        treeType.put("TreeTypeName", "银杏");
        server.store().insert("treetypes", treeType);
        server.table("appcloses").get(0).put("EndTime", "2020/01/01 08:00:00");
        // Starts the home directly, without a new login, so only its start-up path runs again.
        AppDriver.launch(new android.content.Intent(RuntimeEnvironment.getApplication(), MainMenuActivity.class));
        // Polls for up to 10000 ms until ENDTIME moves from 06:00 to the 08:00 written above.
        assertTrue(AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return setting.ENDTIME.get().equals("2020/01/01 08:00:00");
            }
        }, 10000));
        // Worked example: if the server holds N tree types after the insert, the device still
        // holds the N - 1 it synced first.
        assertEquals(server.table("treetypes").size() - 1, db.selector(TreeType.class).count());
    }

    @Test
    public void nurseryHomeFillsTreeTypesAndUnits() throws Exception {
        logInAndWaitForSync("miaopu");
        assertEquals(server.table("wpunits").size(), DbHelper.getDb().selector(WpUnit4App.class).count());
        assertEquals(server.table("treetypes").size(), DbHelper.getDb().selector(TreeType.class).count());
        assertEquals("2020/01/01 06:00:00", setting.ENDTIME.get());
    }

    /** The network drops before the sync: the home keeps no sync time, so its next start syncs again. */
    @Test
    public void failedSyncIsNotMarkedDone() {
        // Logs in without the helper, because the helper would wait for a sync that this test
        // prevents.
        AppDriver.login(AppDriver.start(), "shigong", "123456");
        AppDriver.followNextActivity(10000);
        setting = AppSetting.getAppSetting(RuntimeEnvironment.getApplication());
        // The server stops as soon as the home opens, so the initialisation requests fail.
        server.stop();
        assertTrue(AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The test counts as done once the initialising progress dialog has been shown and
                // then closed.
                for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
                    if (dialog instanceof ProgressDialog && !dialog.isShowing()
                            && "正在初始化数据...".equals(String.valueOf(shadowOf((ProgressDialog) dialog).getMessage()))) {
                        return true;
                    }
                }
                return false;
            }
        }, 20000));
        assertEquals(0L, (long) setting.LASTUPDATE.get());
    }

    /**
     * Logs in with the shared password, follows to the next screen and rereads AppSetting, then
     * waits up to 20000 ms for the sync. A timeout fails the calling test through assertTrue.
     */
    private void logInAndWaitForSync(String account) {
        AppDriver.login(AppDriver.start(), account, "123456");
        AppDriver.followNextActivity(10000);
        setting = AppSetting.getAppSetting(RuntimeEnvironment.getApplication());
        assertTrue(AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both values are required, so callers go on only after the closed-time window has
                // been stored as well.
                return setting.LASTUPDATE.get() > 0 && setting.ENDTIME.get().length() > 0;
            }
        }, 20000));
    }
}
