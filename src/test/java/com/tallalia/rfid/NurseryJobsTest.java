/*
 * Robolectric tests of the nursery account miaopu: measuring a tree in TreeMeasureActivity, the
 * rules that refuse a label, a location or a time, and packing records into truck packets from
 * UserCenterActivity. Each test seeds server tables through the record and packet helpers, logs in
 * with nurseryHome, drives screens through AppDriver and checks the rows the server stored.
 * Position comes from simulated GPS fixes sent by locate. Setup grants fine location and reports
 * external storage as mounted before any screen starts.
 */
package com.tallalia.rfid;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.tallalia.rfid.activity.TreeMeasureActivity;
import com.tallalia.rfid.activity.nursery.MainActivity;
import com.tallalia.rfid.activity.nursery.UserCenterActivity;
import com.tallalia.rfid.model.CarPacket;
import com.tallalia.rfid.model.NurseryRequest;
import com.tallalia.rfid.stubs.BackendServer;
import com.tallalia.rfid.stubs.Store;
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The nursery's measurement, home, records, packing into a truck packet and editing it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFileImageDecoder.class)
public class NurseryJobsTest {
    /**
     * Shared by setup, teardown, the tests and the record/packet helpers that insert rows.
     */
    private BackendServer server;

    @Before
    public void startServer() {
        server = BackendServer.startAsProxy();
        // Granted before any activity starts, so the measurement screen gets location without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // Code checking the external storage state finds it mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void measurementIsStoredAndTheFormClears() {
        // Opens measurement with a fix inside the nursery base, so the place field is already
        // filled.
        final TreeMeasureActivity measure = openMeasurement(nurseryHome());
        chooseTreeType(measure, 1, "国槐");
        // Read-label then a scan puts the scanned code into et_zzbm.
        AppDriver.tap(measure.findViewById(R.id.btn_readline));
        AppDriver.scan(measure, "SXM-1001");
        AppDriver.waitForText(measure, R.id.et_zzbm, "SXM-1001");

        chooseSupplier(measure);

        // Each measure call enters a value and attaches a picture through its button and grid. The
        // last attachment is checked on the server afterwards.
        AppDriver.measure(measure, R.id.et_gd, "3.5", R.id.btn_gdfj, R.id.gv_gdfj);
        AppDriver.measure(measure, R.id.et_gf, "2.0", R.id.btn_gffj, R.id.gv_gffj);
        AppDriver.measure(measure, R.id.et_xj, "12", R.id.btn_xjfj, R.id.gv_xjfj);
        AppDriver.measure(measure, R.id.et_tqzj, "60", R.id.btn_tqzjfj, R.id.gv_tqzjfj);
        AppDriver.measure(measure, R.id.et_tqhd, "40", R.id.btn_tqhdfj, R.id.gv_tqhdfj);
        // confirm returns the result dialog's message. A successful upload then clears the form,
        // shown by the two empty fields.
        assertEquals("上传成功!", AppDriver.confirm(measure.findViewById(R.id.btn_save)));
        assertEquals("", AppDriver.text(measure, R.id.et_zzbm));
        assertEquals("", AppDriver.text(measure, R.id.et_gd));

        // The only nurseryrecords row, since this test seeded none.
        JSONObject record = server.table("nurseryrecords").get(0);
        assertEquals("SXM-1001", record.getString("ZZBM"));
        assertEquals(1, record.getIntValue("TreeType"));
        assertEquals("MP001", record.getString("NurseryID"));
        assertEquals("GY001", record.getString("SupplierID"));
        assertEquals("绿源苗圃", record.getString("NurseryName"));
        // Inputer 1 is the logged-in nursery user, the same id the record helper writes.
        assertEquals(1, record.getIntValue("Inputer"));
        assertEquals(3.5, record.getDoubleValue("GD"), 1e-9);
        // The stored attachment key must exist among the server's files; the key is the failure
        // message.
        assertTrue(record.getString("TQHDFJ"), server.store().files().containsKey(record.getString("TQHDFJ")));
    }

    @Test
    public void ageEntryWithoutLabelWarnsToPackAt500() {
        // Seeds 499 records, so the one saved here is number 500.
        for (int i = 0; i < 499; i++) {
            record("", 3, "2024-01-01 08:00:00");
        }
        Activity home = nurseryHome();
        AppDriver.tapItem((AdapterView<?>) home.findViewById(R.id.gv_menus), 0);
        // Menu item 0 opens a choice dialog; ll_ml followed by the positive button of the next
        // alert leads to the screen saved without a label. The looper is idled so the activity
        // start is queued before following it.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_ml).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TreeMeasureActivity measure = (TreeMeasureActivity) AppDriver.followNextActivity(10000);
        locate(115.45, 38.95);
        AppDriver.waitForText(measure, R.id.et_treePlace, "河北省保定市满城区");
        chooseTreeType(measure, 3, "紫叶小檗");
        // Type 3 is entered by age: the age row shows and the count row is hidden.
        assertEquals(View.VISIBLE, measure.findViewById(R.id.ll_age).getVisibility());
        assertEquals(View.GONE, measure.findViewById(R.id.ll_num).getVisibility());
        chooseSupplier(measure);
        // Saving without an age is refused with the incomplete-data dialog.
        AppDriver.tap(measure.findViewById(R.id.btn_save));
        assertEquals("请填写完整资料!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        ((EditText) measure.findViewById(R.id.et_age)).setText("3");
        // With the age filled the save succeeds and the message adds the reminder to pack at 500
        // records; the new row sits at index 499.
        assertEquals("上传成功,已填报记录到达500棵，请及时打包!", AppDriver.confirm(measure.findViewById(R.id.btn_save)));
        JSONObject stored = server.table("nurseryrecords").get(499);
        assertEquals(3, stored.getIntValue("Age"));
        assertEquals(3, stored.getIntValue("TreeType"));
    }

    @Test
    public void labelChecksAndTheLocationCheck() {
        // A label already recorded today, so scanning it only warns and the screen stays open.
        record("SXM-3001", 1, Store.now());
        JSONObject sampled = new JSONObject();
        sampled.put("LicensePlate", "冀F00001");
        sampled.put("Status", 1);
        server.store().insert("carpackets", sampled);
        // A label whose record sits in a packet of Status 1; scanning it warns and closes the
        // screen.
        record("SXM-3002", 1, Store.now()).put("PackID", sampled.getString("ID"));
        JSONObject planted = new JSONObject();
        planted.put("ZZBM", "SXM-3003");
        // A label already present in trees; scanning it is refused by rule and closes the screen.
        server.store().insert("trees", planted);

        Activity home = nurseryHome();
        TreeMeasureActivity measure = openMeasurement(home);
        chooseTreeType(measure, 1, "国槐");
        AppDriver.tap(measure.findViewById(R.id.btn_readline));
        AppDriver.scan(measure, "SXM-3001");
        AppDriver.waitForToast("苗圃信息已经录入!");
        assertTrue(!measure.isFinishing());
        AppDriver.tap(measure.findViewById(R.id.btn_readline));
        AppDriver.scan(measure, "SXM-3002");
        AppDriver.waitForToast("苗木已被抽检,无法修改！");
        assertTrue(measure.isFinishing());

        AppDriver.tapItem((AdapterView<?>) home.findViewById(R.id.gv_menus), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_jl).performClick();
        measure = (TreeMeasureActivity) AppDriver.followNextActivity(10000);
        // A fix outside the base: a toast, an empty place field, and the form still accepts a tree
        // type and scan.
        locate(116.40, 39.90);
        AppDriver.waitForToast("当前位置不在苗圃范围内!");
        assertEquals("", AppDriver.text(measure, R.id.et_treePlace));
        chooseTreeType(measure, 1, "国槐");
        AppDriver.tap(measure.findViewById(R.id.btn_readline));
        AppDriver.scan(measure, "SXM-3003");
        AppDriver.waitForToast("按规则此牌不能使用!");
        assertTrue(measure.isFinishing());
    }

    /** Inside the closed window measurement is refused, in the hour after noon too (now 12:30, the window ends 12:59:59). */
    @Test
    public void closedTimeWindowRefusesMeasurement() {
        // Kept so the finally block restores the JVM default zone for later tests.
        TimeZone zone = TimeZone.getDefault();
        // a zone whose clock reads 12:30 now
        long minutes = System.currentTimeMillis() / 60000 % 1440;
        // minutes is the UTC minute of the day, and the offset moves the local clock to minute
        // 750, 12:30. E.g. at 01:40 UTC, minutes = 100, (750 - 100 + 2160) % 1440 - 720 = 650 min,
        // and 100 + 650 = 750. The +2160 keeps the sum positive; the -720 keeps the offset between
        // -720 and 719.
        TimeZone.setDefault(new SimpleTimeZone((int) ((750 - minutes + 2160) % 1440 - 720) * 60000, "12:30"));
        try {
            String today = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
            // Today's date in yyyy/MM/dd, taken in the shifted zone, so the window covers 12:30.
            server.table("appcloses").get(0).put("StartTime", today + " 00:00:00");
            server.table("appcloses").get(0).put("EndTime", today + " 12:59:59");
            AppDriver.tapItem((AdapterView<?>) nurseryHome().findViewById(R.id.gv_menus), 0);
            assertEquals("当前时段不允许", ShadowToast.getTextOfLatestToast());
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Nothing with a component may have been started after the refusal.
            assertTrue("no measurement screen", next == null || next.getComponent() == null);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void recordsArePackedIntoANewTruckPacketWhichThenListsThem() {
        // Two unpacked records dated now, which the user center's default view counts.
        record("SXM-2001", 1, Store.now());
        record("SXM-2002", 1, Store.now());
        // Menu item 1 leads to the user center; btn_two shows the unpacked records, later counting
        // 0 once they are packed.
        AppDriver.tapItem((AdapterView<?>) nurseryHome().findViewById(R.id.gv_menus), 1);
        UserCenterActivity center = (UserCenterActivity) AppDriver.followNextActivity(10000);
        center.findViewById(R.id.btn_two).performClick();
        AppDriver.waitForText(center, R.id.tv_total, "2");
        AppDriver.tap(center.findViewById(R.id.ll_packet));
        Activity packets = AppDriver.followNextActivity(10000);
        AppDriver.tap(packets.findViewById(R.id.btn_add));
        Dialog newPacket = ShadowDialog.getLatestDialog();
        ((EditText) newPacket.findViewById(R.id.et_license_plate)).setText("冀F12345");
        ((EditText) newPacket.findViewById(R.id.et_driver)).setText("张师傅");
        // Section is chosen on a separate screen whose result is passed back to the packet screen
        // by returnResult, filling the dialog's field.
        newPacket.findViewById(R.id.et_section).performClick();
        Activity section = AppDriver.followNextActivity(10000);
        AppDriver.tap(section.findViewById(R.id.btn_save));
        AppDriver.returnResult(section, packets);
        assertEquals("一标段", ((TextView) newPacket.findViewById(R.id.et_section)).getText().toString());
        newPacket.findViewById(R.id.btn_save).performClick();
        final ListView list = (ListView) packets.findViewById(R.id.lv_packets);
        AppDriver.waitForRows(list, 1);
        // Tapping the new packet and confirming loads the records into it and finishes the packet
        // screen.
        AppDriver.tapItem(list, 0);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.waitForFinish(packets);
        // The stored packet holds the chosen section, Status 0, and Constructioner 2 and
        // Supervisor 5.
        JSONObject packet = server.table("carpackets").get(0);
        assertEquals("P010-01-01", packet.getString("Section"));
        assertEquals(0, packet.getIntValue("Status"));
        assertEquals(2, packet.getIntValue("Constructioner"));
        assertEquals(5, packet.getIntValue("Supervisor"));
        assertEquals(packet.getString("ID"), server.table("nurseryrecords").get(1).getString("PackID"));

        // Returning to the center reloads it: no unpacked records remain, and btn_one lists the
        // one packet.
        AppDriver.returnResult(packets, center);
        AppDriver.waitForText(center, R.id.tv_total, "0");
        center.findViewById(R.id.btn_one).performClick();
        AppDriver.waitForText(center, R.id.tv_total, "1");
        // The packet list is in the center's first fragment.
        ListView packed = (ListView) center.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.lvTree);
        AppDriver.waitForRows(packed, 1);
        AppDriver.tapItem(packed, 0);
        Activity contents = AppDriver.followNextActivity(10000);
        assertEquals("冀F12345", AppDriver.text(contents, R.id.lbl_title));
        ListView records = (ListView) contents.findViewById(R.id.lvTree);
        AppDriver.waitForRows(records, 2);
        assertEquals("SXM-2001", ((NurseryRequest) records.getAdapter().getItem(0)).getZZBM());

        // Editing reuses the stored driver. rb_right sets IsShrub to 1, and Section stays as
        // saved.
        AppDriver.tap(contents.findViewById(R.id.btn_edit));
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("张师傅", ((TextView) edit.findViewById(R.id.et_driver)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_driver)).setText("王师傅");
        edit.findViewById(R.id.rb_right).performClick();
        edit.findViewById(R.id.btn_add).performClick();
        AppDriver.waitForToast("车辆包修改成功");
        // Reads the row object fetched before the edit, so these checks rely on the server
        // updating that same object.
        assertEquals("王师傅", packet.getString("Driver"));
        assertEquals(1, packet.getIntValue("IsShrub"));
        assertEquals("P010-01-01", packet.getString("Section"));
    }

    @Test
    public void listsFollowTheDatesAndOnlySelectedRecordsGoIntoAnOpenPacket() {
        Calendar day = Calendar.getInstance();
        // Yesterday, so one record falls outside the default list and appears only after the date
        // range is widened.
        day.add(Calendar.DATE, -1);
        record("SXM-4001", 1, Store.now());
        record("SXM-4002", 1, Store.now());
        record("SXM-4003", 1, new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + " 09:00:00");
        packet("冀F00001", 1);
        // One packet in Status 1 and an open one in Status -1.
        JSONObject open = packet("冀F00002", -1);

        AppDriver.tapItem((AdapterView<?>) nurseryHome().findViewById(R.id.gv_menus), 1);
        UserCenterActivity center = (UserCenterActivity) AppDriver.followNextActivity(10000);
        center.findViewById(R.id.btn_two).performClick();
        AppDriver.waitForText(center, R.id.tv_total, "2");
        AppDriver.tap(center.findViewById(R.id.ll_dateSelect));
        Activity picker = AppDriver.followNextActivity(10000);
        MaterialCalendarView calendar = (MaterialCalendarView) picker.findViewById(R.id.mcv_calendar);
        calendar.clearSelection();
        // A range from yesterday to today; the returned result widens the count from 2 to 3.
        calendar.selectRange(CalendarDay.from(day), CalendarDay.today());
        AppDriver.tap(picker.findViewById(R.id.btn_sure));
        AppDriver.returnResult(picker, center);
        AppDriver.waitForText(center, R.id.tv_total, "3");

        AppDriver.tap(center.findViewById(R.id.tv_rif2));
        // After scanning SXM-4001 in this mode the packet screen counts 2 selected, and that
        // record stays unpacked.
        AppDriver.scan(center, "SXM-4001");
        AppDriver.tap(center.findViewById(R.id.ll_packet));
        Activity packets = AppDriver.followNextActivity(10000);
        assertEquals("已选苗木 2 株，点选车辆包装车", AppDriver.text(packets, R.id.tv_tip));
        ListView list = (ListView) packets.findViewById(R.id.lv_packets);
        AppDriver.waitForRows(list, 2);
        assertEquals("冀F00001", ((CarPacket) list.getAdapter().getItem(1)).getLicensePlate());
        // Row 1 is the Status 1 packet, which is refused.
        AppDriver.tapItem(list, 1);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.waitForToast("该车辆包已审核，不能装车");
        // Row 0 is the open packet. Loading succeeds, the two selected records get its ID, and its
        // Status moves from -1 to 0.
        AppDriver.tapItem(list, 0);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.waitForToast("装车成功");
        assertEquals("", server.store().find("nurseryrecords", "ZZBM", "SXM-4001").getString("PackID"));
        assertEquals(open.getString("ID"), server.store().find("nurseryrecords", "ZZBM", "SXM-4002").getString("PackID"));
        assertEquals(open.getString("ID"), server.store().find("nurseryrecords", "ZZBM", "SXM-4003").getString("PackID"));
        assertEquals(0, open.getIntValue("Status"));
    }

    /** Logs in as the nursery and waits for its home's base-data sync. */
    private Activity nurseryHome() {
        // Logs in with password 123456 and follows to the nursery MainActivity.
        AppDriver.login(AppDriver.start(), "miaopu", "123456");
        Activity home = AppDriver.followNextActivity(10000);
        assertTrue(home instanceof MainActivity);
        final AppSetting setting = AppSetting.getAppSetting(home);
        assertTrue(AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both the sync timestamp and ENDTIME must be set; the waitUntil allows 20 s.
                return setting.LASTUPDATE.get() > 0 && setting.ENDTIME.get().length() > 0;
            }
        }, 20000));
        return home;
    }

    /** 苗圃测量 → 苗参数, then the device's fix inside the nursery base. */
    private TreeMeasureActivity openMeasurement(Activity home) {
        // Menu item 0, then ll_jl in the choice dialog, then a fix inside the base; returns once
        // the place text appears.
        AppDriver.tapItem((AdapterView<?>) home.findViewById(R.id.gv_menus), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_jl).performClick();
        TreeMeasureActivity measure = (TreeMeasureActivity) AppDriver.followNextActivity(10000);
        locate(115.45, 38.95);
        AppDriver.waitForText(measure, R.id.et_treePlace, "河北省保定市满城区");
        return measure;
    }

    private void chooseTreeType(TreeMeasureActivity measure, int category, String name) {
        AppDriver.tap(measure.findViewById(R.id.et_treeType));
        Activity types = AppDriver.followNextActivity(10000);
        // Picks the category by position in lv_One. The first name in lv_Two must be the expected
        // one, and it is chosen and returned to the measurement screen.
        AppDriver.tapItem((AdapterView<?>) types.findViewById(R.id.lv_One), category);
        AdapterView<?> list = (AdapterView<?>) types.findViewById(R.id.lv_Two);
        assertEquals(name, list.getAdapter().getItem(0));
        AppDriver.tapItem(list, 0);
        AppDriver.returnResult(types, measure);
        assertEquals(name, AppDriver.text(measure, R.id.et_treeType));
    }

    private void chooseSupplier(Activity measure) {
        AppDriver.tap(measure.findViewById(R.id.tv_choose_factory));
        // Suppliers come in a popup's list; the first row is picked and fills et_factory.
        ListView suppliers = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_list);
        AppDriver.waitForRows(suppliers, 1);
        AppDriver.tapItem(suppliers, 0);
        assertEquals("绿源苗木供应商", AppDriver.text(measure, R.id.et_factory));
    }

    private static void locate(double lon, double lat) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(lon);
        fix.setLatitude(lat);
        // A GPS fix stamped now, delivered through the shadow LocationManager.
        fix.setTime(System.currentTimeMillis());
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** A nursery record of miaopu's, as the measurement stores it. */
    private JSONObject record(String sxm, int treeType, String createTime) {
        JSONObject record = new JSONObject();
        record.put("ZZBM", sxm);
        record.put("TreeType", treeType);
        record.put("TreePlace", "河北省保定市满城区");
        record.put("NurseryName", "绿源苗圃");
        record.put("NurseryID", "MP001");
        record.put("Inputer", 1);
        record.put("CreateTime", createTime);
        // An empty PackID marks the record as unpacked, as the last test's check on SXM-4001
        // relies on.
        record.put("PackID", "");
        return server.store().insert("nurseryrecords", record);
    }

    /** A truck packet of miaopu's for section P010-01-01, in the given status. */
    private JSONObject packet(String plate, int status) {
        JSONObject packet = new JSONObject();
        packet.put("LicensePlate", plate);
        packet.put("Section", "P010-01-01");
        packet.put("Inputer", 1);
        packet.put("Status", status);
        packet.put("CreateTime", Store.now());
        // Inputer 1 and section P010-01-01, matching the packets the nursery creates.
        return server.store().insert("carpackets", packet);
    }
}
