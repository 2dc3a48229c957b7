/*
 * Robolectric tests drive the incoming-truck inspection screens end to end against a local backend
 * stub: each test seeds packets, flow steps, nursery records and samples into the stub's store,
 * logs in as a role, and opens a packet from the inspection list. Taps, scans, measurements and
 * photos then go through AppDriver, and the asserts read both the screen and the rows the app
 * wrote back. The helper methods at the bottom build the seed data, and open() and checkList()
 * give every test the same login and navigation path. The test reads status and flow changes from
 * the very JSON objects it inserted, so it relies on the store updating those objects.
 */
package com.tallalia.rfid;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tallalia.rfid.activity.CheckActivity;
import com.tallalia.rfid.model.User;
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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The incoming truck inspection: the list by role, sampling, the verdicts and each approval step by role. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFileImageDecoder.class)
public class TruckCheckTest {
    /**
     * Replaced before every test, so no seeded row or upload carries over from one test to the
     * next.
     */
    private BackendServer server;

    @Before
    public void startServer() {
        server = BackendServer.startAsProxy();
        // Reports external storage as mounted, so any code that checks the storage state before
        // handling photos sees it available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void stopServer() {
        // Stops the server that startServer created for this test.
        server.stop();
    }

    @Test
    public void contractorSamplesALabelOfTheTruck() {
        JSONObject packet = packet("冀F66666", 0, 0, "SXM-5001", "SXM-5002");
        // A record carrying no packet ID: it scans fine but is not among this packet's two labels,
        // which sets up the failed save further down.
        record("SXM-5100", 3, "");
        CheckActivity check = open(checkList("shigong"), "冀F66666(孙监)");
        // The packet holds two records, SXM-5001 and SXM-5002; SXM-5100 is not counted.
        assertEquals("2", AppDriver.text(check, R.id.tv_total));
        AppDriver.waitUntil(() -> check.findViewById(R.id.ll_sigong_tm).getVisibility() == View.VISIBLE, 10000);

        AppDriver.tap(check.findViewById(R.id.btn_add));
        Activity add = AppDriver.followNextActivity(10000);
        AppDriver.tap(add.findViewById(R.id.btn_readrq));
        AppDriver.scan(add, "SXM-5100");
        AppDriver.waitForText(add, R.id.et_treeType, "紫叶小檗");
        // The scanned label resolves to a record outside this packet, so the save is refused and
        // the form stays open for the next scan.
        assertEquals("保存失败!该苗木不在本车辆包中", AppDriver.confirm(add.findViewById(R.id.btn_save)));

        AppDriver.tap(add.findViewById(R.id.btn_readrq));
        AppDriver.scan(add, "SXM-5001");
        AppDriver.waitForText(add, R.id.et_treeType, "国槐");
        // Each measure call fills a field and attaches a photo through its button and grid; the
        // saved sample's TQZJFJ value is later checked against the stored files.
        AppDriver.measure(add, R.id.et_gd, "3.4", R.id.btn_gdfj, R.id.gv_gdfj);
        AppDriver.measure(add, R.id.et_gf, "2.1", R.id.btn_gffj, R.id.gv_gffj);
        AppDriver.measure(add, R.id.et_xj, "11", R.id.btn_xjfj, R.id.gv_xjfj);
        AppDriver.measure(add, R.id.et_tqzj, "58", R.id.btn_tqzjfj, R.id.gv_tqzjfj);
        AppDriver.measure(add, R.id.et_tqhd, "39", R.id.btn_tqhdfj, R.id.gv_tqhdfj);
        assertEquals("保存成功!", AppDriver.confirm(add.findViewById(R.id.btn_save)));
        assertTrue(add.isFinishing());
        AppDriver.returnResult(add, check);
        AppDriver.waitForText(check, R.id.tv_total_cc, "1");
        // One sample out of two records gives 1 / 2 = 50.00%.
        assertEquals("50.00%", AppDriver.text(check, R.id.tv_ccbl));
        assertEquals("待办", AppDriver.rowText((ListView) check.findViewById(R.id.lvTree), 0, R.id.item_value_3));

        JSONObject sample = server.table("constructsamplings").get(0);
        assertEquals("SXM-5001", sample.getString("SXM"));
        assertEquals(packet.getString("ID"), sample.getString("PackID"));
        // A new contractor sample starts at -1, pending the supervisor's verdict; Checker 2
        // matches the packet's Constructioner.
        assertEquals(-1, sample.getIntValue("Status"));
        assertEquals(2, sample.getIntValue("Checker"));
        assertEquals(3.4, sample.getDoubleValue("GD"), 1e-9);
        assertTrue(server.store().files().containsKey(sample.getString("TQZJFJ")));
    }

    @Test
    public void supervisorJudgesEachSampleThenPassesTheTruck() {
        // The supervisor's panel only appears once a tree packet has 30 samples, so the test seeds
        // exactly that many.
        String[] labels = new String[30];
        for (int i = 0; i < 30; i++) {
            // With i + 1, the labels run from SXM-6001 to SXM-6030.
            labels[i] = String.format("SXM-6%03d", i + 1);
        }
        JSONObject packet = packet("冀F77777", 0, 0, labels);
        for (int i = 0; i < 30; i++) {
            // The first two labels (SXM-6001, SXM-6002) stay pending at -1; the other 28 are
            // already passed.
            sample(packet, labels[i], i < 2 ? -1 : 1);
        }
        CheckActivity check = open(checkList("jianli"), "冀F77777");
        // The supervisor cannot add samples, so the add button is hidden.
        assertEquals(View.GONE, check.findViewById(R.id.btn_add).getVisibility());
        assertTrue(AppDriver.waitUntil(() -> check.findViewById(R.id.ll_jianli).getVisibility() == View.VISIBLE, 10000));
        AppDriver.tap(check.findViewById(R.id.btn_jlhg));
        // Two samples are still pending, so passing the truck is refused with a toast.
        assertEquals("未抽检完成，请继续抽检!", ShadowToast.getTextOfLatestToast());

        ListView samples = (ListView) check.findViewById(R.id.lvTree);
        // Waits until at least ten sample rows are loaded before tapping row 0.
        AppDriver.waitForRows(samples, 10);
        AppDriver.tapItem(samples, 0);
        Activity detail = AppDriver.followNextActivity(10000);
        AppDriver.tap(detail.findViewById(R.id.btn_agree));
        AppDriver.waitForFinish(detail);
        AppDriver.returnResult(detail, check);
        // Agreeing to the first pending sample raises the passed count from 28 to 29.
        AppDriver.waitForText(check, R.id.tv_total_hg, "29");

        AppDriver.tapItem(samples, 1);
        detail = AppDriver.followNextActivity(10000);
        // a rotation rebuilds the sample's tabs from their arguments; the rejection below still names its sample
        detail = AppDriver.recreate(detail);
        // The close button leads to a rejection form where a reason and a photo are entered.
        AppDriver.tap(detail.findViewById(R.id.btn_close));
        Activity back = AppDriver.followNextActivity(10000);
        ((EditText) back.findViewById(R.id.et_info)).setText("土球松垮");
        AppDriver.tap(back.findViewById(R.id.btn_photo));
        AppDriver.takePhoto(back);
        AppDriver.waitForRows((AdapterView<?>) back.findViewById(R.id.gv_photos), 1);
        AppDriver.tap(back.findViewById(R.id.btn_submit));
        AppDriver.waitForFinish(back);
        AppDriver.returnResult(back, detail);
        // Submitting the rejection also finishes the detail screen, so both results are handed
        // back in turn.
        assertTrue(detail.isFinishing());
        AppDriver.returnResult(detail, check);
        AppDriver.waitForText(check, R.id.tv_total_bhg, "1");
        JSONObject rejected = server.store().find("constructsamplings", "SXM", "SXM-6002");
        assertEquals(0, rejected.getIntValue("Status"));
        assertEquals("土球松垮", rejected.getString("SupervisorInfo"));
        assertTrue(server.store().files().containsKey(rejected.getString("SupervisorPics")));
        // Agreeing stamps the supervisor's user ID (5, the packet's Supervisor) on the sample;
        // pending samples are seeded with 0.
        assertEquals(5, server.store().find("constructsamplings", "SXM", "SXM-6001").getIntValue("Supervisor"));

        // With no sample pending any more, passing now succeeds: the packet moves to status 1 and
        // a new flow step records the supervisor's decision.
        AppDriver.tap(check.findViewById(R.id.btn_jlhg));
        AppDriver.waitForFinish(check);
        assertEquals(1, packet.getIntValue("Status"));
        assertEquals(1, lastFlow(packet).getIntValue("Status"));
        assertEquals("监理审核", lastFlow(packet).getString("Node"));
        assertEquals(5, lastFlow(packet).getIntValue("CreateUser"));
    }

    @Test
    public void contractorAndOwnerStepsWithReasonsAndPhotos() {
        // Status 1 means the supervisor has already passed this truck; the second packet is still
        // at status 0, as delivered.
        JSONObject passed = packet("冀F88881", 0, 1, "SXM-8001");
        JSONObject delivered = packet("冀F88882", 0, 0, "SXM-8002");
        Activity list = checkList("shigong");
        CheckActivity check = open(list, "冀F88881(孙监)");
        assertTrue(AppDriver.waitUntil(() -> check.findViewById(R.id.ll_sigong).getVisibility() == View.VISIBLE, 10000));
        ((EditText) check.findViewById(R.id.et_sh)).setText("规格与设计不符");
        AdapterView<?> photos = (AdapterView<?>) check.findViewById(R.id.gv_shfj);
        // Tapping the first grid item takes a photo; after it the grid holds two items, the first
        // one and the new photo.
        AppDriver.tapItem(photos, 0);
        AppDriver.takePhoto(check);
        AppDriver.waitForRows(photos, 2);
        AppDriver.tap(check.findViewById(R.id.btn_sgbty));
        AppDriver.waitForFinish(check);
        // The contractor's objection, with its reason and photo, moves the passed packet to status
        // 4 and writes both into the last flow step.
        assertEquals(4, passed.getIntValue("Status"));
        assertEquals("规格与设计不符", lastFlow(passed).getString("Info"));
        assertTrue(server.store().files().containsKey(lastFlow(passed).getString("Pics")));

        AppDriver.returnResult(check, list);
        CheckActivity returned = open(list, "冀F88882(孙监)");
        assertTrue(AppDriver.waitUntil(() -> returned.findViewById(R.id.ll_sigong_tm).getVisibility() == View.VISIBLE, 10000));
        AppDriver.tap(returned.findViewById(R.id.btn_sgtm));
        // Picking the third preset reason only fills the reason field; the status stays 0 until
        // the button is tapped a second time.
        AppDriver.tapItem(ShadowAlertDialog.getLatestAlertDialog().getListView(), 2);
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("土球松垮", AppDriver.text(returned, R.id.et_yy));
        assertEquals(0, delivered.getIntValue("Status"));
        AppDriver.tap(returned.findViewById(R.id.btn_sgtm));
        AppDriver.waitForFinish(returned);
        // The second tap sends the delivered packet back with the chosen reason, so its status
        // becomes 5.
        assertEquals(5, delivered.getIntValue("Status"));
        assertEquals("土球松垮", lastFlow(delivered).getString("Info"));

        Activity ownerList = checkList("yezhu");
        CheckActivity owner = open(ownerList, "冀F88881");
        ListView ownerRows = (ListView) ownerList.findViewById(R.id.lvTree);
        // Subtracting the footer rows counts only data rows: the owner sees the disputed packet
        // and not the returned one.
        assertEquals("only packets the contractor disputes", 1, ownerRows.getAdapter().getCount() - ownerRows.getFooterViewsCount());
        assertTrue(AppDriver.waitUntil(() -> owner.findViewById(R.id.ll_yezhu).getVisibility() == View.VISIBLE, 10000));
        AppDriver.tap(owner.findViewById(R.id.btn_yztm));
        AppDriver.waitForFinish(owner);
        // The owner's decision moves the disputed packet to status 8 and records the owner's user
        // ID, 6, as Checker.
        assertEquals(8, passed.getIntValue("Status"));
        assertEquals(6, passed.getIntValue("Checker"));
        assertEquals("业主审核", lastFlow(passed).getString("Node"));
    }

    @Test
    public void supervisorsVerdictWaitsForEnoughSamples() {
        JSONObject trees = packet("冀F55551", 0, 0, "SXM-5501");
        JSONObject shrubs = packet("冀F55552", 1, 0, "SXM-5502");
        // 29 samples is one short of the 30 that a tree packet needs.
        for (int i = 0; i < 29; i++) {
            sample(trees, "SXM-5501", 1);
        }
        // Ten samples already satisfy the shrub range.
        for (int i = 0; i < 10; i++) {
            sample(shrubs, "SXM-5502", 1);
        }
        Activity list = checkList("jianli");
        CheckActivity check = open(list, "冀F55551");
        AppDriver.waitForText(check, R.id.tv_total_cc, "29");
        // A condition that never holds makes this a fixed one-second wait, so a late load would
        // have time to show the panel before the GONE check.
        AppDriver.waitUntil(() -> false, 1000);
        assertEquals("trees: 30 samples at least", View.GONE, check.findViewById(R.id.ll_jianli).getVisibility());
        // Finishes the first check screen so the list's next tap opens the shrub packet.
        check.finish();
        CheckActivity shrubCheck = open(list, "冀F55552");
        assertTrue("shrubs: 10 to 50 samples", AppDriver.waitUntil(
                () -> shrubCheck.findViewById(R.id.ll_jianli).getVisibility() == View.VISIBLE, 10000));
    }

    @Test
    public void contractorChangesTheSupervisorAndSamplesAShrubTruckByCount() {
        JSONObject supervisor = new JSONObject();
        // Copies the existing supervisor's fields, then overrides identity and name, so the new
        // user keeps the same role setup.
        supervisor.putAll(server.store().find("users", "User_Name", "jianli"));
        supervisor.put("ID", 20);
        supervisor.put("User_Name", "jianli2");
        supervisor.put("Full_Name", "吴监");
        supervisor.put("Phone", "13800000020");
        supervisor.put("RoleIDs", JSONArray.parseArray("[11]"));
        server.store().insert("users", supervisor);
        JSONObject packet = packet("冀F99999", 1, 0, "SXM-7001");
        CheckActivity check = open(checkList("shigong"), "冀F99999(孙监)");

        AppDriver.tap(check.findViewById(R.id.btn_change));
        Activity selector = AppDriver.followNextActivity(10000);
        ListView users = (ListView) selector.findViewById(R.id.lv_users);
        int row = 0;
        // The row order in the user list is not fixed by the test, so the loop scans rows until it
        // finds the new supervisor's full name.
        while (!"吴监".equals(((User) users.getAdapter().getItem(row)).Full_Name)) {
            row++;
        }
        AppDriver.tapItem(users, row);
        AppDriver.returnResult(selector, check);
        assertEquals("确定选择监理:吴监(jianli2)?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the change finishes this screen and reopens the packet under the new
        // supervisor, ID 20.
        CheckActivity again = (CheckActivity) AppDriver.followNextActivity(10000);
        assertTrue(check.isFinishing());
        assertEquals(20, packet.getIntValue("Supervisor"));

        AppDriver.tap(again.findViewById(R.id.btn_add));
        Activity contents = AppDriver.followNextActivity(10000);
        ListView records = (ListView) contents.findViewById(R.id.lvTree);
        // For a shrub packet the add button first lists the packet's records; picking one opens
        // the add form with its label filled in.
        AppDriver.waitForRows(records, 1);
        AppDriver.tapItem(records, 0);
        AppDriver.returnResult(contents, again);
        Activity add = AppDriver.followNextActivity(10000);
        assertEquals("SXM-7001", AppDriver.text(add, R.id.et_zzbm));
        AppDriver.waitForText(add, R.id.et_treeType, "紫叶小檗");
        // Shrub samples are counted rather than measured, so a quantity field is shown and must be
        // filled before the save succeeds.
        assertEquals(View.VISIBLE, add.findViewById(R.id.ll_num).getVisibility());
        assertEquals("请填写完整资料!", AppDriver.confirm(add.findViewById(R.id.btn_save)));
        ((EditText) add.findViewById(R.id.et_num)).setText("25");
        assertEquals("保存成功!", AppDriver.confirm(add.findViewById(R.id.btn_save)));
        assertEquals(25, server.table("constructsamplings").get(0).getIntValue("Num"));
    }

    /** Logs in and opens 进场抽检, whose list of packets shows the role's share. */
    private static Activity checkList(String account) {
        AppSetting.getAppSetting(RuntimeEnvironment.getApplication()).UPWD.set("");
        return AppDriver.openMenu(AppDriver.logIn(account), R.string.menu_jccj);
    }

    /** Opens the packet whose row reads so (plate, and the supervisor's name for a contractor). */
    private static CheckActivity open(Activity list, String row) {
        // Waits for the packet list to load, then taps the first row whose first column matches.
        ListView packets = (ListView) list.findViewById(R.id.lvTree);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.row(packets, R.id.item_value_1, row) >= 0, 10000));
        AppDriver.tapItem(packets, AppDriver.row(packets, R.id.item_value_1, row));
        return (CheckActivity) AppDriver.followNextActivity(10000);
    }

    /** A packet of miaopu's for section P010-01-01 with its records, delivered (status 0) or further on. */
    private JSONObject packet(String plate, int shrub, int status, String... labels) {
        // The test never sets ID; it reads the ID back after insert and uses it to link the flow
        // steps, records and samples to this packet.
        JSONObject packet = new JSONObject();
        packet.put("LicensePlate", plate);
        // LiferTime takes the first ten characters of the store's current timestamp.
        packet.put("LiferTime", Store.now().substring(0, 10));
        packet.put("Section", "P010-01-01");
        packet.put("IsShrub", shrub);
        packet.put("Driver", "张师傅");
        packet.put("Inputer", 1);
        packet.put("Constructioner", 2);
        packet.put("Supervisor", 5);
        packet.put("Status", status);
        packet.put("CreateTime", Store.now());
        server.store().insert("carpackets", packet);
        // One flow step for each status from 0 up to the given status: status 0 gives one step by
        // user 1, and status 1 adds a second step by user 5.
        for (int flow = 0; flow <= status; flow++) {
            JSONObject step = new JSONObject();
            step.put("PackID", packet.getString("ID"));
            step.put("Status", flow);
            step.put("CreateUser", flow == 0 ? 1 : 5);
            step.put("CreateTime", Store.now());
            server.store().insert("packflows", step);
        }
        for (String label : labels) {
            // Records in a shrub packet get TreeType 3, and those in a tree packet get 1.
            record(label, shrub == 1 ? 3 : 1, packet.getString("ID"));
        }
        return packet;
    }

    private void record(String sxm, int treeType, String packId) {
        JSONObject record = new JSONObject();
        record.put("ZZBM", sxm);
        record.put("TreeType", treeType);
        record.put("TreePlace", "保定市满城区");
        record.put("Inputer", 1);
        record.put("CreateTime", Store.now());
        record.put("PackID", packId);
        server.store().insert("nurseryrecords", record);
    }

    private void sample(JSONObject packet, String sxm, int status) {
        JSONObject sample = new JSONObject();
        sample.put("PackID", packet.getString("ID"));
        sample.put("SXM", sxm);
        sample.put("Checker", 2);
        sample.put("CheckTime", Store.now());
        sample.put("Status", status);
        // A pending sample (-1) has no supervisor yet (0); any other status is stamped with
        // supervisor 5.
        sample.put("Supervisor", status == -1 ? 0 : 5);
        server.store().insert("constructsamplings", sample);
    }

    private JSONObject lastFlow(JSONObject packet) {
        // Takes the last flow step returned for the packet, so it relies on the store listing
        // steps in insertion order.
        List<JSONObject> flows = server.store().where("packflows", "PackID", packet.getString("ID"));
        return flows.get(flows.size() - 1);
    }
}
