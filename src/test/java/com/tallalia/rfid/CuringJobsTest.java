/*
 * Robolectric scenarios drive the curing screens end to end against a BackendServer proxy started
 * fresh for each test, logging in as different accounts and asserting on both the views and the
 * rows the server stores. Each test logs in through loginAs, follows the Activity that each tap or
 * item click starts with AppDriver.followNextActivity, and polls with waitFor until the
 * asynchronous screen or server state settles. Page calls are simulated through PageDriver,
 * location fixes and photos through PageDriver.fix and AppDriver.takePhoto. The statistics tests
 * share pickDates, openTask and area to pick a window, open a task from a type row, and read a
 * row's figure.
 */
package com.tallalia.rfid;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jayfang.dropdownmenu.DropDownMenu;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.tallalia.rfid.activity.curing.CuringInspectDetailActivity;
import com.tallalia.rfid.activity.curing.CuringPositionInfoActivity;
import com.tallalia.rfid.activity.curing.FeedbackSGActivity;
import com.tallalia.rfid.activity.curing.FlowsActivity;
import com.tallalia.rfid.activity.curing.RemarkListActivity;
import com.tallalia.rfid.activity.curing.ReportInfoActivity;
import com.tallalia.rfid.activity.curing.TaskListActivity;
import com.tallalia.rfid.activity.curing.UserCenterActivity;
import com.tallalia.rfid.model.CuringPosition;
import com.tallalia.rfid.model.CuringTask;
import com.tallalia.rfid.service.CuringService;
import com.tallalia.rfid.stubs.BackendServer;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.utils.DbHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The curing crew's daily tasks, their history, and the curing statistics with supervisor feedback. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFileImageDecoder.class)
public class CuringJobsTest {
    /**
     * Started in startServer and stopped in stopServer; its store() rows are read and edited
     * directly by the tests to check what the app posted or to change server state under the app.
     */
    private BackendServer server;
    /**
     * The Robolectric application, used to reach AppSetting for the running-task id and the saved
     * password.
     */
    private Context app;

    /**
     * Order matters: the server comes up before any screen loads, and the permissions and mounted
     * storage are in place before the camera and location flows ask for them.
     */
    @Before
    public void startServer() throws ReflectiveOperationException {
        server = BackendServer.startAsProxy();
        app = RuntimeEnvironment.getApplication();
        // Granted up front so location, camera and storage use proceed without a permission
        // request being left pending.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Reports external storage as mounted so photo files can be written there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Cleared at both ends of a test so FileProvider builds its roots again from this test's
        // storage paths.
        forgetFileProviderRoots();
    }

    @After
    public void stopServer() throws ReflectiveOperationException {
        // The server is stopped before clearing the cache; a failure in either throws from the
        // @After method and is reported for this test.
        server.stop();
        forgetFileProviderRoots();
    }

    /** FileProvider keeps the storage roots of the test that first used it in a static cache; each test has its own. */
    private static void forgetFileProviderRoots() throws ReflectiveOperationException {
        // Reads the private static field sCache by reflection; if the support library has no field
        // of that name, getDeclaredField throws NoSuchFieldException and setup fails.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // Needed because the field is private; get(null) then reads it as a static field.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** The crew starts the day's task, its track and a photo report reach the server, then it finishes. */
    @Test
    public void dailyTaskRunsWithTrackAndPhotoReportUntilFinished() throws Exception {
        // Home menu item 0 opens the task list, as the instanceof check below confirms.
        Activity home = loginAs("yanghu");
        ((GridView) home.findViewById(R.id.gv_menus)).performItemClick(null, 0, 0);
        Activity taskList = AppDriver.followNextActivity(10000);
        assertTrue(taskList instanceof TaskListActivity);
        ListView tasks = taskList.findViewById(R.id.lvTree);
        // Two open tasks for this account, footer rows not counted.
        waitForRows(tasks, 2);

        // the open task 102 is the redo of a returned one
        tapRow(tasks, 0);
        // The detail of task 102, shown with a start button since it has not begun.
        final Activity detail = AppDriver.followNextActivity(10000);
        assertTrue(detail instanceof CuringInspectDetailActivity);
        final TextView inspect = detail.findViewById(R.id.btn_inspect);
        assertTrue(inspect.isShown());
        assertEquals("开始", inspect.getText().toString());
        // the task page, given the planned area once it is in
        assertEquals("file:///android_asset/html/navigationview2.html", PageDriver.lastUrl(detail));
        // Only after the page reports loaded is the planned area pushed to it.
        PageDriver.loaded(detail);
        assertTrue(PageDriver.lastUrl(detail).startsWith("javascript:showWKT('POLYGON\\u0028\\u0028115\\u002e980"));
        assertTrue(PageDriver.lastUrl(detail).endsWith(",'green')"));
        // The stored row itself: the assertions below read fields the app's start and end calls
        // set on it, so they rely on find returning the live row.
        final JSONObject task = server.store().find("curings", "ID", "102");
        AppDriver.tap(inspect);
        final AppSetting setting = AppSetting.getAppSetting(app);
        // CURINGID holding "102" marks task 102 as the running task once the start call has
        // returned.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return setting.CURINGID.get().equals("102");
            }
        });
        assertNotNull("the server recorded the start", task.getString("StartTime"));

        // the service records the track, the background loop posts it
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(CuringService.class.getName(), service.getComponent().getClassName());
        // create then startCommand(flags 0, startId 1) puts the service in its running state
        // before any fix is fed to it.
        Robolectric.buildService(CuringService.class, service).create().startCommand(0, 1);
        long now = System.currentTimeMillis();
        // Two fixes 11 s apart; both are kept in the local CuringPosition table, hence the count
        // of 2.
        PageDriver.fix(39.0401, 115.9801, now);
        PageDriver.fix(39.0405, 115.9806, now + 11000);
        assertEquals(2, DbHelper.getDb().selector(CuringPosition.class).count());
        // The loop posts the stored fixes; the wait ends only when the local table is empty, so it
        // fails if the post never clears them.
        AppDriver.runBackgroundLoop();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return DbHelper.getDb().selector(CuringPosition.class).count() == 0;
            }
        });
        // The server's list of posted positions, read again below at index 2 after the photo
        // report adds a third entry.
        List<JSONObject> positions = server.table("curingpositions");
        assertEquals(2, positions.size());
        assertEquals("102", positions.get(0).getString("CuringID"));
        assertEquals(7, positions.get(0).getIntValue("CuringMan"));

        // a photo report with the position
        AppDriver.tap(detail.findViewById(R.id.btn_camare));
        final Activity report = AppDriver.followNextActivity(10000);
        assertTrue(report instanceof ReportInfoActivity);
        // A later fix given before the photo, so the report carries a position 22 s after the
        // first.
        PageDriver.fix(39.0406, 115.9807, now + 22000);
        GridView photos = report.findViewById(R.id.gv_shfj);
        // The last cell is the add cell; with no photos yet the grid has one cell, so one taken
        // photo makes the count 2.
        photos.performItemClick(null, photos.getAdapter().getCount() - 1, 0);
        AppDriver.takePhoto(report);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((GridView) report.findViewById(R.id.gv_shfj)).getAdapter().getCount() == 2;
            }
        });
        ((EditText) report.findViewById(R.id.et_SupervisorInfo)).setText("杂草已清除");
        AppDriver.tap(report.findViewById(R.id.btn_submit));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return report.isFinishing();
            }
        });
        // Index 2 follows the two track points at 0 and 1, so it is the photo report posted by
        // submit.
        JSONObject posted = positions.get(2);
        assertEquals("102", posted.getString("CuringID"));
        assertEquals("杂草已清除", posted.getString("Remark"));
        assertTrue(posted.getString("Pics").startsWith("upload/"));
        // The Pics path names a file the server actually received.
        assertTrue(server.store().files().containsKey(posted.getString("Pics")));

        // the task's photos (the screen is given the task's own id)
        AppDriver.tap(detail.findViewById(R.id.btn_back_msg));
        final Activity pictures = AppDriver.followNextActivity(10000);
        assertTrue(pictures instanceof CuringPositionInfoActivity);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) pictures.findViewById(R.id.tv_note)).getText().toString().equals("养护轨迹图片展示");
            }
        });
        // One item: the photo report posted above for task 102.
        assertEquals(1, ((RecyclerView) pictures.findViewById(R.id.rv_curing)).getAdapter().getItemCount());

        // finishing: the server ends the task, the screen shows its summary
        AppDriver.tap(inspect);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.findViewById(R.id.ll_style2).isShown();
            }
        });
        // An ended task clears the running-task id back to an empty string.
        assertEquals("", setting.CURINGID.get());
        assertEquals(2, task.getIntValue("status"));
        assertNotNull(task.getString("EndTime"));
        // The stored track is a line built from the posted positions, checked by its first 11
        // characters.
        assertEquals("LINESTRING(", task.getString("WKT").substring(0, 11));
        assertTrue(!inspect.isShown());
        assertEquals("除草", text(detail, R.id.txt_CuringType));
        assertEquals("涉及细班P010-01-001-001", text(detail, R.id.txt_info));
        assertEquals("1500.0", text(detail, R.id.txt_Area));
        // the start and end the screen saw, and the time between
        assertTrue(text(detail, R.id.txt_last1), text(detail, R.id.txt_last1).matches(
                "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d -- \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        // Matches hh:mm:ss under ten minutes, as the task ran only seconds in this test.
        assertTrue(text(detail, R.id.txt_time1), text(detail, R.id.txt_time1).matches("00:0\\d:\\d\\d"));
        // the page shows the track it reads from the server and reports its time and length back
        assertEquals("javascript:showCuringTrace('102')", PageDriver.lastUrl(detail));
        // Three positions for 102: the two track points and the photo report.
        JSONObject track = (JSONObject) PageDriver.call("GET", "curing/curingpositions?curingid=102", null, 7);
        assertEquals(3, track.getJSONArray("content").size());
        ((CuringInspectDetailActivity) detail).showTrace("00:00:22", "70米");
        assertEquals("00:00:22", text(detail, R.id.tv_time));
    }

    /** The crew's finished tasks by type, each opening its summary and the supervisor's word on it. */
    @Test
    public void historyListsFinishedTasksByTypeWithTheirSummaries() throws Exception {
        Activity home = loginAs("yanghu");
        ((GridView) home.findViewById(R.id.gv_menus)).performItemClick(null, 1, 0);
        Activity history = AppDriver.followNextActivity(10000);
        assertTrue(history instanceof UserCenterActivity);
        ListView tasks = history.findViewById(R.id.gvProjectShadows);
        // Three finished tasks before any type filter.
        waitForRows(tasks, 3);

        // Filtering by type leaves a single finished task.
        pickFromMenu((DropDownMenu) history.findViewById(R.id.ddmenu), "浇水");
        waitForRows(tasks, 1);
        tapRow(tasks, 0);
        Activity summary = AppDriver.followNextActivity(10000);
        assertTrue(summary.findViewById(R.id.ll_style2).isShown());
        assertTrue(!summary.findViewById(R.id.btn_inspect).isShown());
        assertEquals("浇水", text(summary, R.id.txt_CuringType));
        // Fixed times from the server's data; 10:30 minus 08:00 gives the 02:30:00 below.
        assertEquals("2024-05-07 08:00 -- 2024-05-07 10:30", text(summary, R.id.txt_last1));
        assertEquals("02:30:00", text(summary, R.id.txt_time1));
        assertEquals("800.0", text(summary, R.id.txt_Area));

        pickFromMenu((DropDownMenu) history.findViewById(R.id.ddmenu), "除草");
        waitForRows(tasks, 1);
        tapRow(tasks, 0);
        summary = AppDriver.followNextActivity(10000);
        // Opens the feedback list of the second task, picked by the other type.
        AppDriver.tap(summary.findViewById(R.id.btn_ckjlfk));
        Activity word = AppDriver.followNextActivity(10000);
        assertTrue(word instanceof FlowsActivity);
        ListView rows = word.findViewById(R.id.lvTree);
        assertEquals(1, rows.getAdapter().getCount());
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("监理反馈", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        // The supervisor's reason from the server's data, shown in the row's text field.
        assertEquals("杂草未除净，返工", ((TextView) row.findViewById(R.id.et_info)).getText().toString());
    }

    /** The supervisor's statistics over a date range, a task's feedback with a photo, shown to the owner. */
    @Test
    public void statisticsLeadToFeedbackThatTheOwnerSees() throws Exception {
        // The supervisor account opens the statistics screen through the home menu.
        Activity statistics = openCuringStatistics("jianli");
        final ListView types = statistics.findViewById(R.id.lvTree);
        waitForRows(types, 8);
        // With the default window, row 0 shows no area.
        assertEquals("0.00", area(types, 0));
        // a search without dates keeps the default window, the one a row opens
        AppDriver.tap(statistics.findViewById(R.id.btn_search));
        // The dialog's own search button, pressed with no dates entered.
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_search));
        // Waits the whole 3 s and asserts the area never changed, so an empty search kept the
        // default window.
        assertFalse(AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !area(types, 0).equals("0.00");
            }
        }, 3000));
        // The range covering the test data; row 0 then reaches 3000.00.
        pickDates(statistics, "2024-05-01", "2024-05-10");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return area(types, 0).equals("3000.00");
            }
        });
        assertEquals("浇水", ((TextView) types.getAdapter().getView(1, null, types).findViewById(R.id.txt_title)).getText().toString());
        assertEquals("1800.00", area(types, 1));
        assertEquals("600.00", area(types, 4));

        // One crew photo for task 104, so the pictures screen below lists exactly one item.
        server.store().insert("curingpositions", new JSONObject().fluentPut("CuringID", "104").fluentPut("Pics", "upload/104.jpg"));
        // Row 1 is the type whose label is checked just above; task 104 is picked from its list.
        Activity detail = openTask(types, 1, "104");
        // the task's track, drawn once the page is in
        PageDriver.loaded(detail);
        // Once loaded, the page is told to draw 104's track.
        assertEquals("javascript:showCuringTrace('104')", PageDriver.lastUrl(detail));
        // For the supervisor the feedback entry is visible, the start button is not.
        assertTrue(detail.findViewById(R.id.ll_jlfk).isShown());
        assertTrue(detail.findViewById(R.id.ll_style2).isShown());
        assertTrue(!detail.findViewById(R.id.btn_inspect).isShown());
        // the crew's photos of the task
        assertTrue(detail.findViewById(R.id.btn_curing_only_msg).isShown());
        AppDriver.tap(detail.findViewById(R.id.btn_curing_only_msg));
        final Activity pictures = AppDriver.followNextActivity(10000);
        assertTrue(pictures instanceof CuringPositionInfoActivity);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((RecyclerView) pictures.findViewById(R.id.rv_curing)).getAdapter().getItemCount() == 1;
            }
        });
        AppDriver.tap(detail.findViewById(R.id.btn_jlfk));
        final Activity flows = AppDriver.followNextActivity(10000);
        assertTrue(flows.findViewById(R.id.ll_input).isShown());
        ((EditText) flows.findViewById(R.id.et_SupervisorInfo)).setText("浇水不足");
        GridView photos = flows.findViewById(R.id.gv_shfj);
        // Cell 0 is the add cell while no photo is attached; one photo makes the count 2.
        photos.performItemClick(null, 0, 0);
        AppDriver.takePhoto(flows);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((GridView) flows.findViewById(R.id.gv_shfj)).getAdapter().getCount() == 2;
            }
        });
        // Submitting the feedback finishes the screen; the stored row then holds the text, the
        // supervisor, a time and a received photo file.
        AppDriver.tap(flows.findViewById(R.id.btn_fk));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return flows.isFinishing();
            }
        });
        JSONObject task = server.store().find("curings", "ID", "104");
        assertEquals("浇水不足", task.getString("SupervisorInfo"));
        assertEquals(5, task.getIntValue("Supervisor"));
        assertNotNull(task.getString("SupervisorTime"));
        assertTrue(server.store().files().containsKey(task.getString("SupervisorPics")));

        // the owner opens the same task and reads the feedback
        statistics = openCuringStatistics("yezhu");
        ListView ownerTypes = statistics.findViewById(R.id.lvTree);
        waitForRows(ownerTypes, 8);
        pickDates(statistics, "2024-05-01", "2024-05-10");
        detail = openTask(ownerTypes, 1, "104");
        assertTrue(detail.findViewById(R.id.btn_back_msg).isShown());
        // The owner gets the feedback reader, not the supervisor's feedback entry.
        assertTrue(!detail.findViewById(R.id.ll_jlfk).isShown());
        AppDriver.tap(detail.findViewById(R.id.btn_ckjlfk));
        Activity word = AppDriver.followNextActivity(10000);
        ListView rows = word.findViewById(R.id.lvTree);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("浇水不足", ((TextView) row.findViewById(R.id.et_info)).getText().toString());
        // One attachment cell: the supervisor's photo, with no add cell for a reader.
        assertEquals(1, ((GridView) row.findViewById(R.id.gv_fj)).getAdapter().getCount());
    }

    /** Rules: a start the server refuses leaves no task running; while one runs, no other unfinished task opens. */
    @Test
    public void startIsRefusedForAnEndedTaskAndARunningTaskBlocksTheOthers() throws Exception {
        Activity home = loginAs("yanghu");
        ((GridView) home.findViewById(R.id.gv_menus)).performItemClick(null, 0, 0);
        Activity taskList = AppDriver.followNextActivity(10000);
        ListView tasks = taskList.findViewById(R.id.lvTree);
        waitForRows(tasks, 2);
        AppSetting setting = AppSetting.getAppSetting(app);

        // 103 was ended elsewhere after the list loaded
        tapRow(tasks, 1);
        Activity detail = AppDriver.followNextActivity(10000);
        server.store().find("curings", "ID", "103").put("EndTime", "2024-05-09 17:00:00");
        AppDriver.tap(detail.findViewById(R.id.btn_inspect));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "启动任务失败".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // A refused start leaves no running task id.
        assertEquals("", setting.CURINGID.get());
        // Restores 103 to unfinished so it counts as another open task below.
        server.store().find("curings", "ID", "103").remove("EndTime");

        tapRow(tasks, 0);
        detail = AppDriver.followNextActivity(10000);
        AppDriver.tap(detail.findViewById(R.id.btn_inspect));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "启动任务成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("102", setting.CURINGID.get());
        // Drains any started Activity so the null check below sees only what the next tap starts.
        shadowOf(taskList).getNextStartedActivity();
        tapRow(tasks, 1);
        // With 102 running, tapping 103 only shows a toast and starts no screen.
        assertEquals("其他任务正在处理中...", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(taskList).getNextStartedActivity());

        // an end the server refuses (102 was ended elsewhere) leaves the task running here
        final TextView inspect = detail.findViewById(R.id.btn_inspect);
        // The button's label changes once the start has gone through; the end tap is only made
        // after that.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return inspect.getText().toString().startsWith("结束");
            }
        });
        // Ending 102 on the server first, so the app's end call is refused.
        server.store().find("curings", "ID", "102").put("EndTime", "2024-05-09 17:00:00");
        AppDriver.tap(inspect);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "结束任务失败".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // A refused end keeps 102 as the running task.
        assertEquals("102", setting.CURINGID.get());
    }

    /** Rules: the contractor's statistics count finished tasks only; the owner's narrow to a section. */
    @Test
    public void statisticsCountFinishedTasksForTheContractorAndOneSectionWhenPicked() throws Exception {
        Activity statistics = openCuringStatistics("shigong");
        // The contractor account gets FeedbackSGActivity for statistics.
        assertTrue(statistics instanceof FeedbackSGActivity);
        final ListView types = statistics.findViewById(R.id.lvTree);
        waitForRows(types, 8);
        pickDates(statistics, "2024-05-01", "2024-05-10");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return area(types, 1).equals("800.00");
            }
        });
        // A 1 s pause whose condition never holds, so any late update to row 0 lands before it is
        // read.
        AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return false;
            }
        }, 1000);
        // 1500.00 against the supervisor's 3000.00 for the same range: only finished tasks are
        // summed here.
        assertEquals("1500.00", area(types, 0));
        assertEquals("800.00", area(types, 1));

        statistics = openCuringStatistics("yezhu");
        final ListView ownerTypes = statistics.findViewById(R.id.lvTree);
        waitForRows(ownerTypes, 8);
        pickDates(statistics, "2024-05-01", "2024-05-10");
        // The owner, with the same range, sees row 0 at 3000.00 before narrowing.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return area(ownerTypes, 0).equals("3000.00");
            }
        });
        AppDriver.tap(statistics.findViewById(R.id.btn_search));
        Dialog search = ShadowDialog.getLatestDialog();
        AppDriver.tap(search.findViewById(R.id.et_section));
        AlertDialog sections = ShadowAlertDialog.getLatestAlertDialog();
        // The section is found by its label in the picker's item list and clicked at that index.
        shadowOf(sections).clickOnItem(Arrays.asList(shadowOf(sections).getItems()).indexOf("二标段"));
        AppDriver.tap(search.findViewById(R.id.btn_search));
        // Narrowed to one section, row 0 drops to 0.00 while row 4 stays at 600.00.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return area(ownerTypes, 0).equals("0.00") && area(ownerTypes, 4).equals("600.00");
            }
        });
    }

    /** Rules: a returned task keeps the supervisor's reason and comes back to the crew as a new task. */
    @Test
    public void returnedTaskComesBackToTheCrew() throws Exception {
        Activity statistics = openCuringStatistics("jianli");
        ListView types = statistics.findViewById(R.id.lvTree);
        waitForRows(types, 8);
        pickDates(statistics, "2024-05-01", "2024-05-10");
        // Row 4 is the type holding task 105.
        Activity detail = openTask(types, 4, "105");
        AppDriver.tap(detail.findViewById(R.id.btn_jlfk));
        final Activity flows = AppDriver.followNextActivity(10000);
        ((EditText) flows.findViewById(R.id.et_SupervisorInfo)).setText("修剪过度");
        // The return button, pressed after the reason is typed.
        AppDriver.tap(flows.findViewById(R.id.btn_th));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return flows.isFinishing();
            }
        });
        assertEquals("修剪过度", server.store().find("curings", "ID", "105").getString("SupervisorInfo"));

        Activity home = loginAs("yanghu");
        ((GridView) home.findViewById(R.id.gv_menus)).performItemClick(null, 0, 0);
        // Three open tasks now, against two in the other tests: the returned task has come back to
        // the crew.
        ListView tasks = AppDriver.followNextActivity(10000).findViewById(R.id.lvTree);
        waitForRows(tasks, 3);
        // Item 2 is the new task, linked to 105, carrying its reason and type 122, and not yet
        // started.
        CuringTask redo = (CuringTask) tasks.getAdapter().getItem(2);
        assertEquals("105", redo.getPrevCuringID());
        assertEquals("修剪过度", redo.getPrevCuring());
        assertEquals(122, redo.getCuringType());
        assertEquals(null, redo.getStartTime());
    }

    /** From the home of a role 1-3 user: 养护统计. */
    private Activity openCuringStatistics(String account) {
        // The menu is located by its label resource rather than by grid position.
        return AppDriver.openMenu(loginAs(account), R.string.menu_yhtj);
    }

    /** On a statistics screen: the date button, the range in the picker, its result back to the screen. */
    private static void pickDates(Activity screen, String start, String end) throws Exception {
        // Opens the date picker screen from the statistics screen.
        AppDriver.tap(screen.findViewById(R.id.btn_time));
        Activity picker = AppDriver.followNextActivity(10000);
        // Parses with the JVM's default time zone, the same one CalendarDay.from applies to the
        // Date.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        ((MaterialCalendarView) picker.findViewById(R.id.mcv_calendar)).selectRange(
                CalendarDay.from(format.parse(start)), CalendarDay.from(format.parse(end)));
        // Confirming sets the picker's result code and intent.
        AppDriver.tap(picker.findViewById(R.id.btn_sure));
        // Robolectric does not return a finished Activity's result on its own, so the picker's
        // result is delivered to the screen by hand.
        shadowOf(screen).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** A statistics row, then the task of that type with the given id, then its detail. */
    private static Activity openTask(ListView types, int type, String id) {
        // Opens the list of that type's tasks in the chosen window.
        tapRow(types, type);
        final Activity remarks = AppDriver.followNextActivity(10000);
        assertTrue(remarks instanceof RemarkListActivity);
        final ListView tasks = remarks.findViewById(R.id.gvProjectShadows);
        // Waits for the list to fill before searching it by id.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tasks.getAdapter().getCount() > 0;
            }
        });
        // Taps each row whose task id equals the given one; with one match a single detail screen
        // is started and returned.
        for (int i = 0; i < tasks.getAdapter().getCount(); i++) {
            if (((CuringTask) tasks.getAdapter().getItem(i)).getId().equals(id)) {
                tapRow(tasks, i);
            }
        }
        return AppDriver.followNextActivity(10000);
    }

    /**
     * Builds the row's view afresh with no recycled view and reads its txt_num figure.
     */
    private static String area(ListView types, int row) {
        return ((TextView) types.getAdapter().getView(row, null, types).findViewById(R.id.txt_num)).getText().toString();
    }

    /**
     * Opens the menu's first header, then clicks the popup row whose item equals the given text.
     */
    private static void pickFromMenu(DropDownMenu menu, String item) {
        AppDriver.tap(menu.getChildAt(0));
        // The menu's choices appear in the most recent PopupWindow, whose content is a ListView.
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (items.getAdapter().getItem(i).equals(item)) {
                items.performItemClick(null, i, 0);
            }
        }
    }

    /**
     * Each call logs in anew, so one test can switch between accounts.
     */
    private Activity loginAs(String account) {
        // the previous account logged out: no saved password, so no automatic login
        AppSetting.getAppSetting(app).UPWD.set("");
        return AppDriver.logIn(account);
    }

    /**
     * A pause of 310 ms, made with a condition that never holds, before each item click.
     */
    private static void tapRow(AdapterView<?> list, int position) {
        AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return false;
            }
        }, 310);
        list.performItemClick(null, position, 0);
    }

    /**
     * Footer views count in the adapter but are not rows, so they are subtracted; the wait fails
     * unless the count is exactly rows.
     */
    private static void waitForRows(final ListView list, final int rows) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() - list.getFooterViewsCount() == rows;
            }
        });
    }

    /**
     * Fails the test if the condition does not hold within the 10000 ms limit.
     */
    private static void waitFor(Callable<Boolean> condition) {
        assertTrue(AppDriver.waitUntil(condition, 10000));
    }

    /**
     * Reads a TextView of the screen as a plain String.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
