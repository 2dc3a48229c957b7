/*
 * Robolectric tests of the owner's nursery delivery search. Each test seeds the server's
 * carpackets and nurseryrecords tables through packet and record, logs in as yezhu, opens the
 * menu_cpxx screen and reads the packet count in tv_total. The main test narrows the list step by
 * step, returning each picker's result to the search screen with AppDriver.returnResult. The steps
 * are the default dates, a calendar range, a plate picker and a section picker. It then opens a
 * packet's contents, the info popup and one record. Two shorter tests tap the row after the last
 * packet and open a record that has no TreeType.
 */
package com.tallalia.rfid;

import android.app.Activity;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.tallalia.rfid.stubs.BackendServer;
import com.tallalia.rfid.stubs.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The owner's nursery delivery search by dates, section and plate, a packet's contents and a record. */
@RunWith(RobolectricTestRunner.class)
public class DeliverySearchTest {
    private BackendServer server;

    @Before
    public void startServer() {
        server = BackendServer.startAsProxy();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void searchByDatesPlateAndSectionThenContentsAndRecord() {
        // day is three days back. earlier is that date at 10:00:00, with the date first as
        // packet's substring(0, 10) needs.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -3);
        String earlier = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + " 10:00:00";
        // Four packets: 冀F11111 (status 0, two records), 冀F22222 in section 02, 冀F33333 dated
        // three days back, and 冀F44444 with status 5.
        JSONObject first = packet("冀F11111", "P010-01-01", 0, Store.now());
        record("SXM-9001", first);
        record("SXM-9002", first);
        packet("冀F22222", "P010-01-02", 7, Store.now());
        packet("冀F33333", "P010-01-01", 8, earlier);
        packet("冀F44444", "P010-01-01", 5, Store.now());

        Activity search = AppDriver.openMenu(AppDriver.logIn("yezhu"), R.string.menu_cpxx);
        ListView packets = (ListView) search.findViewById(R.id.lvTree);
        // Three packets are created now and counted by default. 冀F33333 appears only once the
        // range below is widened, giving 4.
        AppDriver.waitForText(search, R.id.tv_total, "3");
        // row locates the row by its plate text, so the tap does not depend on list order.
        AppDriver.tapItem(packets, AppDriver.row(packets, R.id.item_value_1, "冀F44444"));
        assertEquals("本车次苗木已全部退回!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        AppDriver.tap(search.findViewById(R.id.tv_dates));
        Activity picker = AppDriver.followNextActivity(10000);
        MaterialCalendarView calendar = (MaterialCalendarView) picker.findViewById(R.id.mcv_calendar);
        calendar.clearSelection();
        // The range runs from three days back to today, which takes in the earlier packet.
        calendar.selectRange(CalendarDay.from(day), CalendarDay.today());
        AppDriver.tap(picker.findViewById(R.id.btn_sure));
        AppDriver.returnResult(picker, search);
        AppDriver.waitForText(search, R.id.tv_total, "4");

        AppDriver.tap(search.findViewById(R.id.btn_carno));
        Activity plates = AppDriver.followNextActivity(10000);
        ListView plateList = (ListView) plates.findViewById(R.id.lv_packets);
        // The plate picker waits for four rows, one per packet in the widened range.
        AppDriver.waitForRows(plateList, 4);
        AppDriver.tapItem(plateList, AppDriver.row(plateList, R.id.item_value_1, "冀F11111"));
        AppDriver.returnResult(plates, search);
        // Choosing 冀F11111 leaves one packet.
        AppDriver.waitForText(search, R.id.tv_total, "1");

        // Position 0 is 冀F11111, the only row left.
        AppDriver.tapItem(packets, 0);
        Activity contents = AppDriver.followNextActivity(10000);
        assertEquals("冀F11111", AppDriver.text(contents, R.id.lbl_title));
        ListView records = (ListView) contents.findViewById(R.id.lvTree);
        AppDriver.waitForRows(records, 2);
        // the screen looks up the checker, then the supervisor, while the list loads; a person reads the list first
        AppDriver.waitUntil(() -> false, 1500);
        AppDriver.tap(contents.findViewById(R.id.btn_info));
        // The info text is read from the latest popup window that the application shadow recorded.
        String info = ((android.widget.TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.tv_info)).getText().toString();
        // Constructioner 2 and Supervisor 5 set in packet show up as the shigong and jianli
        // accounts.
        assertTrue(info, info.contains("司机:张师傅") && info.contains("抽检人:王建(shigong)") && info.contains("监理人:孙监(jianli)"));
        // Position 1 is the second record, SXM-9002, as the records list in insertion order.
        AppDriver.tapItem(records, 1);
        Activity view = AppDriver.followNextActivity(10000);
        assertEquals("SXM-9002", AppDriver.text(view, R.id.et_zzbm));
        assertEquals("国槐", AppDriver.text(view, R.id.et_treeType));
        assertEquals("3.5", AppDriver.text(view, R.id.et_gd));
        // TQZJ is set in record, and its row is expected to be visible.
        assertEquals(android.view.View.VISIBLE, view.findViewById(R.id.ll_tqzj).getVisibility());

        AppDriver.tap(search.findViewById(R.id.btn_bd));
        Activity sections = AppDriver.followNextActivity(10000);
        AppDriver.tap(sections.findViewById(R.id.et_UnitProject));
        // Picks item 1 of the section dialog, which the title then shows as 二标段. The total is then
        // expected to be 0.
        AppDriver.tapItem(ShadowAlertDialog.getLatestAlertDialog().getListView(), 1);
        AppDriver.tap(sections.findViewById(R.id.btn_save));
        AppDriver.returnResult(sections, search);
        assertEquals("苗圃汇总(二标段)", AppDriver.text(search, R.id.lbl_title));
        AppDriver.waitForText(search, R.id.tv_total, "0");
    }

    /** The load-more row tapped while the next page loads opens nothing (it used to throw). */
    @Test
    public void loadMoreRowTappedWhileLoadingOpensNothing() {
        packet("冀F11111", "P010-01-01", 0, Store.now());
        Activity search = AppDriver.openMenu(AppDriver.logIn("yezhu"), R.string.menu_cpxx);
        ListView packets = (ListView) search.findViewById(R.id.lvTree);
        AppDriver.waitForText(search, R.id.tv_total, "1");
        // With one packet, position 1 is the row after it, tapped while the next page loads.
        AppDriver.tapItem(packets, 1);
        assertFalse(search.isFinishing());
    }

    /** A packet's record whose tree type is not set opens (it used to throw). */
    @Test
    public void recordWithoutTreeTypeOpens() {
        record("SXM-9001", packet("冀F11111", "P010-01-01", 0, Store.now()));
        // TreeType is removed from the stored record after the insert, so the app receives the
        // record without that field and shows an empty tree type.
        server.store().find("nurseryrecords", "ZZBM", "SXM-9001").remove("TreeType");
        Activity search = AppDriver.openMenu(AppDriver.logIn("yezhu"), R.string.menu_cpxx);
        ListView packets = (ListView) search.findViewById(R.id.lvTree);
        AppDriver.waitForText(search, R.id.tv_total, "1");
        AppDriver.tapItem(packets, 0);
        Activity contents = AppDriver.followNextActivity(10000);
        ListView records = (ListView) contents.findViewById(R.id.lvTree);
        AppDriver.waitForRows(records, 1);
        AppDriver.tapItem(records, 0);
        Activity view = AppDriver.followNextActivity(10000);
        assertEquals("SXM-9001", AppDriver.text(view, R.id.et_zzbm));
        assertEquals("", AppDriver.text(view, R.id.et_treeType));
    }

    /** A truck packet of miaopu's, created at the time, delivered to shigong and checked by jianli. */
    private JSONObject packet(String plate, String section, int status, String time) {
        // Inputer 1, Constructioner 2 and Supervisor 5 are user IDs that the contents info
        // resolves to names.
        JSONObject packet = new JSONObject();
        packet.put("LicensePlate", plate);
        // LiferTime keeps the first ten characters, the date part, so time must start with a
        // yyyy-MM-dd date.
        packet.put("LiferTime", time.substring(0, 10));
        packet.put("Section", section);
        packet.put("Standard", "胸径12cm");
        packet.put("Driver", "张师傅");
        packet.put("DriverPhone", "13900000000");
        packet.put("Inputer", 1);
        packet.put("Constructioner", 2);
        packet.put("Supervisor", 5);
        packet.put("Status", status);
        packet.put("CreateTime", time);
        // The inserted object is returned because record reads its "ID" and "LiferTime".
        return server.store().insert("carpackets", packet);
    }

    private void record(String sxm, JSONObject packet) {
        JSONObject record = new JSONObject();
        // PackID ties the record to its packet, and LifterTime copies the packet's date.
        record.put("ZZBM", sxm);
        record.put("TreeType", 1);
        record.put("TreePlace", "河北省保定市满城区");
        record.put("NurseryName", "绿源苗圃");
        record.put("Factory", "绿源苗木供应商");
        record.put("LifterTime", packet.getString("LiferTime"));
        record.put("GD", 3.5);
        record.put("TQZJ", 60);
        record.put("Inputer", 1);
        record.put("CreateTime", Store.now());
        record.put("PackID", packet.getString("ID"));
        server.store().insert("nurseryrecords", record);
    }
}
