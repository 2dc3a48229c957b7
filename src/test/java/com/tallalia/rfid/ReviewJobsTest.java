/*
 * Drives the app's review screens end to end under Robolectric against a stub backend, then checks
 * both what the screens show and what the backend's store records. Before each test, setup posts
 * one nursery base registration and one supplier registration over HTTP, so the review lists start
 * with those entries; teardown stops the server. The single test logs in and opens the review
 * menu. It passes a base, confirms that base is offered in the nursery chooser, then switches to
 * suppliers to reject one and edit one. Each step waits on the activity or list opened by the step
 * before it, and the private helpers pick popup menu items, poll lists and text until they settle,
 * and post JSON.
 */
package com.tallalia.rfid;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tallalia.rfid.activity.examine.activity.ImageLookActivity;
import com.tallalia.rfid.activity.examine.activity.NurseryExamineActivity;
import com.tallalia.rfid.activity.examine.activity.QualificationsInfoActivity;
import com.tallalia.rfid.activity.examine.activity.SupplierExamineActivity;
import com.tallalia.rfid.activity.examine.activity.SupplierInfoActivity;
import com.tallalia.rfid.activity.examine.activity.SupplierInfoEditActivity;
import com.tallalia.rfid.activity.register.NurseryChooseActivity;
import com.tallalia.rfid.model.Menu;
import com.tallalia.rfid.model.NB2S;
import com.tallalia.rfid.model.Nursery;
import com.tallalia.rfid.model.Supplier;
import com.tallalia.rfid.stubs.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Nursery-base and supplier review (苗圃审核, role 13). */
@RunWith(RobolectricTestRunner.class)
public class ReviewJobsTest {
    /**
     * Created fresh for each test in startServer and stopped in stopServer; the test reads its
     * store to check what the app sent.
     */
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        // The stub must be running before the two posts below, because each post asserts a 200
        // answer.
        server = BackendServer.startAsProxy();
        // Two registrations as the enterprise registration screens post them.
        Nursery nursery = new Nursery();
        nursery.setNurseryName("青山苗圃");
        nursery.setLeader("孙青");
        nursery.setLeaderCardNo("130600198808080044");
        nursery.setLeaderCard("upload/20240101/face.jpg");
        nursery.setRegionCode("130607");
        // A failed registration fails setup here at once instead of leaving the review lists short
        // of rows.
        post("/system/nurserybase", JSON.toJSONString(nursery));
        Supplier supplier = new Supplier();
        supplier.setSupplierName("山野苗木");
        supplier.setUSCC("91130600MA0000009Y");
        supplier.setAddress("南街1号");
        supplier.setLegalPerson("冯山");
        // The supplier is linked to nursery base MP001; the edit step later expects this link to
        // still be in the nb2s table.
        supplier.setNB2Ss(Collections.singletonList(new NB2S("MP001")));
        post("/system/supplier", JSON.toJSONString(supplier));
    }

    @After
    public void stopServer() {
        // Runs after every test, passing or failing, so one test's server and store never leak
        // into the next.
        server.stop();
    }

    /** 苗圃审核 → unreviewed bases → pass one; ⇄ suppliers → reject one with a reason, edit one. */
    @Test
    public void reviewerPassesRejectsAndEdits() throws Exception {
        Activity login = AppDriver.start();
        AppDriver.login(login, "shenhe", "123456");
        // The login goes to the backend, so the home screen gets up to 10 seconds, longer than the
        // later 5-second waits.
        Activity home = AppDriver.followNextActivity(10000);
        GridView menus = (GridView) home.findViewById(R.id.gv_menus);
        // Clicks the grid cell whose Menu title is the review menu string, passing the index as
        // both position and id.
        for (int i = 0; i < menus.getCount(); i++) {
            if (((Menu) menus.getAdapter().getItem(i)).getTitle() == R.string.menu_mpsh) {
                menus.performItemClick(null, i, i);
            }
        }
        Activity bases = AppDriver.followNextActivity(5000);
        assertTrue(bases instanceof NurseryExamineActivity);
        // Two rows must show, footer excluded, before the state tag menu narrows the list to
        // R.id.no; the list then has to drop to exactly one row, the nursery.
        ListView list = waitForRows(bases, 2);
        chooseMenuItem(bases, R.id.tv_tag_state, R.id.no);
        list = waitForRows(bases, 1);
        assertEquals("青山苗圃", RegisterJobsTest.text(list.getAdapter().getView(0, null, list), R.id.tv_name));
        list.performItemClick(null, 0, 0);
        Activity info = AppDriver.followNextActivity(5000);
        assertTrue(info instanceof QualificationsInfoActivity);
        // The detail screen fills in asynchronously, so the card number is polled for before the
        // state text is read.
        waitForText(info, R.id.tv_leader_card, "130600198808080044");
        assertEquals("未审核", RegisterJobsTest.text(info, R.id.tv_state));
        // The face image opens the image viewer, whose caption joins the leader's name and card
        // number with a colon.
        AppDriver.tap(info.findViewById(R.id.img_face));
        Activity image = AppDriver.followNextActivity(5000);
        assertTrue(image instanceof ImageLookActivity);
        assertEquals("孙青:130600198808080044", RegisterJobsTest.text(image, R.id.tv_msg));
        // The pass button is tapped on the info screen held from before the viewer opened; the
        // store then must show CheckStatus "1" and Checker "13".
        AppDriver.tap(info.findViewById(R.id.bt_pass));
        RegisterJobsTest.waitForToast("审核完成");
        JSONObject base = server.store().find("nurserybases", "NurseryName", "青山苗圃");
        assertEquals("1", base.getString("CheckStatus"));
        assertEquals("13", base.getString("Checker"));

        // Personal registration goes on from here: the passed base is offered to people registering as 苗圃方.
        Activity chooser = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), NurseryChooseActivity.class)
                .putExtra("type", "nursery"));
        // The chooser is launched directly with type nursery. Position 1 of its two rows must
        // return the passed base's OrgPK as orgPk, and the orgs table maps that key back to the
        // base's name.
        ListView offered = waitForRows(chooser, 2);
        offered.performItemClick(null, 1, 1);
        assertEquals(base.getString("OrgPK"), shadowOf(chooser).getResultIntent().getStringExtra("orgPk"));
        assertEquals("青山苗圃", server.store().find("orgs", "ID", base.getString("OrgPK")).getString("OrgName"));

        // The supplier item of the state menu switches screens: a SupplierExamineActivity opens
        // and the nursery screen is finishing.
        chooseMenuItem(bases, R.id.tv_state, R.id.supplier);
        Activity suppliers = AppDriver.followNextActivity(5000);
        assertTrue(suppliers instanceof SupplierExamineActivity);
        assertTrue(bases.isFinishing());
        // Position 1 of the two supplier rows is opened; its name and USCC must match the
        // registration posted in setup.
        waitForRows(suppliers, 2).performItemClick(null, 1, 1);
        Activity supplierInfo = AppDriver.followNextActivity(5000);
        assertTrue(supplierInfo instanceof SupplierInfoActivity);
        waitForText(supplierInfo, R.id.tv_nursery_name, "山野苗木");
        assertEquals("91130600MA0000009Y", RegisterJobsTest.text(supplierInfo, R.id.tv_uscc));
        AppDriver.tap(supplierInfo.findViewById(R.id.bt_no_pass));
        // The reject button opens a popup window, not a dialog, so its content view is taken from
        // the application shadow to type the reason and confirm it.
        View reason = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) reason.findViewById(R.id.et_reason)).setText("证照不清");
        AppDriver.tap(reason.findViewById(R.id.tv_sure));
        // Confirming returns to the supplier list; the store then holds CheckStatus "2" and the
        // typed reason as CheckInfo.
        Activity again = AppDriver.followNextActivity(5000);
        assertTrue(again instanceof SupplierExamineActivity);
        JSONObject supplier = server.store().find("suppliers", "SupplierName", "山野苗木");
        assertEquals("2", supplier.getString("CheckStatus"));
        assertEquals("证照不清", supplier.getString("CheckInfo"));

        // The edit button is tapped on the supplier info screen opened before the rejection.
        AppDriver.tap(supplierInfo.findViewById(R.id.tv_edit));
        Activity edit = AppDriver.followNextActivity(5000);
        assertTrue(edit instanceof SupplierInfoEditActivity);
        // The stored address is polled for first, so the new text is typed after the form has been
        // filled.
        waitForText(edit, R.id.et_address, "南街1号");
        RegisterJobsTest.type(edit, R.id.et_address, "北街2号");
        AppDriver.tap(edit.findViewById(R.id.tv_edit));
        assertTrue(AppDriver.followNextActivity(5000) instanceof SupplierExamineActivity);
        // Read from the supplier object fetched before the edit; the nb2s row looked up by the
        // supplier's ID must still name MP001.
        assertEquals("北街2号", supplier.getString("Address"));
        assertEquals("MP001", server.store().find("nb2s", "SupplierID", supplier.getString("ID")).getString("NurseryBaseID"));
    }

    /** Taps the view that opens a PopupMenu and picks its item. */
    private static void chooseMenuItem(Activity screen, int anchor, int item) {
        AppDriver.tap(screen.findViewById(anchor));
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    /** Waits until the review list shows exactly the given number of rows (its footer aside). */
    private static ListView waitForRows(Activity screen, final int rows) {
        // Polls for up to 10 seconds until the adapter count minus footer views equals rows
        // exactly, so a list with more rows also fails; for example, 3 adapter items with 1 footer
        // count as 2. The list is returned for item clicks.
        final ListView list = (ListView) screen.findViewById(R.id.lv_list);
        assertTrue(AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == rows;
            }
        }, 10000));
        return list;
    }

    /**
     * Polls the view's text for up to 10 seconds and, on timeout, fails with the expected text as
     * the assertion message.
     */
    private static void waitForText(final Activity screen, final int id, final String text) {
        assertTrue(text, AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(RegisterJobsTest.text(screen, id));
            }
        }, 10000));
    }

    /** Posts a JSON body to the backend as the app does (through the proxy setting). */
    private static void post(String path, String json) throws Exception {
        // Sends the body as UTF-8 because the names are Chinese, closes the stream before reading
        // the response code, and fails the caller on any code other than 200.
        HttpURLConnection http = (HttpURLConnection) new URL("http://203.0.113.10" + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        OutputStream out = http.getOutputStream();
        out.write(json.getBytes(StandardCharsets.UTF_8));
        out.close();
        assertEquals(200, http.getResponseCode());
        http.disconnect();
    }
}
