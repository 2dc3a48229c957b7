/*
 * Robolectric tests of the attendance screen against a BackendServer stub: punching in and out,
 * the late and early states, and the month's statistics. open sets the on/off-duty times in the
 * check config, logs in, waits for base data and opens the screen. inArea plays the map page's
 * part: it hands the screen a fix, queries route/isinland itself and feeds the answer to isInArea,
 * which shows or hides the punch buttons. punch taps a button, answers its location request and
 * waits for both the status text and one new checkrecords row, so inArea must run on a screen
 * before punch.
 */
package com.tallalia.rfid;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.tallalia.rfid.activity.UserCheckActivity;
import com.tallalia.rfid.activity.UserCheckStatisticsActivity;
import com.tallalia.rfid.stubs.BackendServer;
import com.tallalia.rfid.utils.AppSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Attendance: the day's records, punching in and out inside the area, late/early against the check config, the month's counts. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {
    private BackendServer server;
    /**
     * Kept from open so a test can reopen the attendance screen from the same home.
     */
    private Activity home;

    @Before
    public void startServer() {
        server = BackendServer.startAsProxy();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void punchInWithPhotoAndOutInsideTheAreaThenTheMonthsCounts() throws Exception {
        // On-duty at 23:59:59 and off-duty at 00:00:00 make any punch-in early enough and any
        // punch-out late enough, so both come out as normal.
        UserCheckActivity screen = open("23:59:59", "00:00:00");
        assertEquals("file:///android_asset/html/map.html?pid=2", PageDriver.lastUrl(screen));
        assertEquals(CalendarDay.today(), ((MaterialCalendarView) screen.findViewById(R.id.calendarView)).getMaximumDate());
        // This point lies inside the area: IsIn is 1.
        assertEquals(1, inArea(screen, 39.045, 115.985));
        // The punch-in bar appears only after the answer reaches isInArea, so it is waited for.
        waitForVisible(screen.findViewById(R.id.ll_button_on));

        // The photo is written under external storage, so the storage must read as mounted first.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppDriver.tap(screen.findViewById(R.id.img_on));
        AppDriver.takePhoto(screen);
        punch(screen, R.id.btn_addOnTime, R.id.tv_onstatus, "正常");
        // The first row is the punch-in: PunchType 0 and State 1, with its uploaded photo's path.
        JSONObject in = server.table("checkrecords").get(0);
        assertEquals(0, in.getIntValue("PunchType"));
        assertEquals(1, in.getIntValue("State"));
        assertTrue(in.getString("OnPath").startsWith("upload/"));

        // back on the screen: the day's record, its photo, and the punch out offered
        final UserCheckActivity again = (UserCheckActivity) AppDriver.openMenu(home, R.string.menu_kqdk);
        // A newly opened screen needs its own area answer before it offers any button.
        inArea(again, 39.045, 115.985);
        // On reopening, the day's record is shown, along with its photo and the punch-out bar.
        waitForText(again, R.id.tv_onstatus, "出勤");
        assertEquals(View.VISIBLE, again.findViewById(R.id.img_on_src).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_button_off).getVisibility());
        punch(again, R.id.btn_addOffTime, R.id.tv_offstatus, "正常");
        assertEquals(1, server.table("checkrecords").get(1).getIntValue("State"));

        // the day picked on the calendar
        ((TextView) again.findViewById(R.id.tv_offstatus)).setText("");
        dayView((ViewGroup) again.findViewById(R.id.calendarView)).performClick();
        waitForText(again, R.id.tv_offstatus, "出勤");

        AppDriver.tap(again.findViewById(R.id.btn_total));
        Activity month = AppDriver.followNextActivity(5000);
        assertTrue(month instanceof UserCheckStatisticsActivity);
        // Every day of the month so far counts; only today has a record. On the 15th, for example,
        // 15 check days, 1 normal and 14 unchecked are expected.
        int days = Calendar.getInstance().get(Calendar.DATE);
        waitForText(month, R.id.tv_checkdays, String.valueOf(days));
        assertEquals("1", text(month, R.id.tv_normalcheckdays));
        assertEquals(String.valueOf(days - 1), text(month, R.id.tv_uncheckdays));
        assertEquals("0", text(month, R.id.tv_latedays));
        assertEquals("王建", text(month, R.id.tv_name));
    }

    @Test
    public void lateInAndEarlyOutAgainstTheCheckConfig() throws Exception {
        // Reversed times: on-duty 00:00:00 makes any punch-in late, and off-duty 23:59:59 makes
        // any punch-out early.
        UserCheckActivity screen = open("00:00:00", "23:59:59");
        inArea(screen, 39.045, 115.985);
        punch(screen, R.id.btn_addOnTime, R.id.tv_onstatus, "迟到");
        UserCheckActivity again = (UserCheckActivity) AppDriver.openMenu(home, R.string.menu_kqdk);
        inArea(again, 39.045, 115.985);
        waitForText(again, R.id.tv_onstatus, "迟到");
        punch(again, R.id.btn_addOffTime, R.id.tv_offstatus, "早退");
        // The late punch-in is stored with State 3 and the early punch-out with State 2.
        assertEquals(3, server.table("checkrecords").get(0).getIntValue("State"));
        assertEquals(2, server.table("checkrecords").get(1).getIntValue("State"));

        AppDriver.tap(again.findViewById(R.id.btn_total));
        Activity month = AppDriver.followNextActivity(5000);
        // The late punch-in counts as one late day and no normal day.
        waitForText(month, R.id.tv_latedays, "1");
        assertEquals("0", text(month, R.id.tv_normalcheckdays));
    }

    @Test
    public void thePunchOutCarriesNoPhotoOfThePunchIn() throws Exception {
        UserCheckActivity screen = open("23:59:59", "00:00:00");
        inArea(screen, 39.045, 115.985);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppDriver.tap(screen.findViewById(R.id.img_on));
        AppDriver.takePhoto(screen);
        punch(screen, R.id.btn_addOnTime, R.id.tv_onstatus, "正常");
        // The same screen is asked again about the area so that it offers the punch-out.
        inArea(screen, 39.045, 115.985);
        waitForVisible(screen.findViewById(R.id.ll_button_off));
        punch(screen, R.id.btn_addOffTime, R.id.tv_offstatus, "正常");
        // The punch-out row has an empty OffPath: the punch-in's photo is not reused.
        assertEquals("", server.table("checkrecords").get(1).getString("OffPath"));
    }

    @Test
    public void aPunchAfterACancelledPhotoIsStillSent() throws Exception {
        UserCheckActivity screen = open("23:59:59", "00:00:00");
        inArea(screen, 39.045, 115.985);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppDriver.tap(screen.findViewById(R.id.img_on));
        // The camera is opened but never answered; the punch still goes through with an empty
        // OnPath.
        punch(screen, R.id.btn_addOnTime, R.id.tv_onstatus, "正常");
        assertEquals("", server.table("checkrecords").get(0).getString("OnPath"));
    }

    @Test
    public void outsideTheAreaThereIsNothingToPunch() throws Exception {
        UserCheckActivity screen = open("08:30:00", "17:30:00");
        // This point lies outside the area: IsIn is 0, and the screen shows a toast.
        assertEquals(0, inArea(screen, 39.2, 116.2));
        assertEquals("当前所在位置不在打卡区域范围!", ShadowToast.getTextOfLatestToast());
        // The condition never holds, so this waits a full second while the looper runs; any late
        // change to the buttons would show before the checks below.
        AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return false;
            }
        }, 1000);
        assertEquals(View.GONE, screen.findViewById(R.id.ll_button_on).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_button_off).getVisibility());
    }

    @Test
    public void withoutCheckConfigTheScreenCloses() {
        // With no check config, open(null, null) leaves the table empty; the screen finishes at
        // once and shows a toast.
        server.table("checkconfigs").clear();
        Activity screen = open(null, null);
        assertTrue(screen.isFinishing());
        assertEquals("正在获取基础数据，如多次失败，请重启!", ShadowToast.getTextOfLatestToast());
    }

    /** Logs in as the contractor with the on/off-duty times configured, waits for the base data and opens 考勤打卡. */
    private UserCheckActivity open(String onDuty, String offDuty) {
        if (onDuty != null) {
            server.table("checkconfigs").get(0).put("OnDuty", onDuty);
            server.table("checkconfigs").get(0).put("OffDuty", offDuty);
        }
        AppDriver.login(AppDriver.start(), "shigong", "123456");
        home = AppDriver.followNextActivity(10000);
        // The base data counts as loaded once LASTUPDATE is positive and ENDTIME is not empty; the
        // wait allows up to 20 s.
        final AppSetting setting = AppSetting.getAppSetting(RuntimeEnvironment.getApplication());
        assertTrue(AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return setting.LASTUPDATE.get() > 0 && setting.ENDTIME.get().length() > 0;
            }
        }, 20000));
        return (UserCheckActivity) AppDriver.openMenu(home, R.string.menu_kqdk);
    }

    /** The page is in, the screen hands it a fix, the page asks the backend and tells the screen: in the area or not. */
    private static int inArea(UserCheckActivity screen, double lat, double lon) throws Exception {
        // The page must report itself loaded before a fix is handed over.
        PageDriver.loaded(screen);
        PageDriver.fix(lat, lon, System.currentTimeMillis());
        // Expects two unsigned decimal numbers, longitude first, and an empty third argument; a
        // negative coordinate would not match.
        Matcher fix = Pattern.compile("javascript:locationCallBack\\(([\\d.]+),([\\d.]+),''\\)").matcher(PageDriver.lastUrl(screen));
        assertTrue(PageDriver.lastUrl(screen), fix.matches());
        // For example, a fix of 39.045, 115.985 gives group 1 = 115.985, which is then sent as x,
        // with group 2 as y.
        assertEquals(lon, Double.parseDouble(fix.group(1)), 1e-5);
        JSONObject answer = (JSONObject) PageDriver.call("GET", PageDriver.query("route/isinland", "x", fix.group(1), "y", fix.group(2)), null, 2);
        // Hands the backend's answer to the screen as the page would.
        screen.isInArea(answer.getIntValue("IsIn"));
        return answer.getIntValue("IsIn");
    }

    /** Taps a punch button; the fix it asks for is inside the land; waits for the status the answer gives. */
    private void punch(UserCheckActivity screen, int button, int status, String shown) {
        // Counts rows first so the check below proves exactly one record was added.
        final int before = server.table("checkrecords").size();
        AppDriver.tap(screen.findViewById(button));
        // The button asks for a fresh location, so the fix is given after the tap; this point lies
        // inside the area.
        PageDriver.fix(39.045, 115.985, System.currentTimeMillis());
        waitForText(screen, status, shown);
        assertEquals(before + 1, server.table("checkrecords").size());
    }

    /**
     * Fails with a plain assertion if the text does not appear within 10 s.
     */
    private static void waitForText(final Activity screen, final int id, final String text) {
        assertTrue(AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(text(screen, id));
            }
        }, 10000));
    }

    private static void waitForVisible(final View view) {
        assertTrue(AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.getVisibility() == View.VISIBLE;
            }
        }, 10000));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Today's cell of the calendar (a DayView, not public: its date is read by reflection). */
    private static View dayView(ViewGroup group) throws Exception {
        // Searches depth-first and returns the first DayView whose date is today, or null if there
        // is none.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getClass().getSimpleName().equals("DayView")) {
                java.lang.reflect.Method date = child.getClass().getMethod("getDate");
                // The DayView class is not public, so its public getDate must be made accessible
                // before it can be invoked.
                date.setAccessible(true);
                if (date.invoke(child).equals(CalendarDay.today())) {
                    return child;
                }
            }
            View found = child instanceof ViewGroup ? dayView((ViewGroup) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
