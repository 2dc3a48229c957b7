/*
 * Robolectric tests for personal registration, completing real-name data at login, the form's
 * refusal rules, and enterprise registration of a nursery base or a supplier. Before each test a
 * BackendServer is started with startAsProxy and external storage is marked mounted. Each test
 * walks the screens and reads back the rows the server stored in users, nurserybases, suppliers,
 * nb2s and its files. SMS codes are taken from the server's vcodes table once the code button has
 * been tapped. The package-level static helpers are reused to pick recycler items, hand results
 * back, wait for rows or toasts, attach photos and read or type text.
 */
package com.tallalia.rfid;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tallalia.rfid.activity.MainMenuActivity;
import com.tallalia.rfid.activity.register.GeneralRoleChooseActivity;
import com.tallalia.rfid.activity.register.NurseryChooseActivity;
import com.tallalia.rfid.activity.register.NurseryNewEnterPriseActivity;
import com.tallalia.rfid.activity.register.RegisterActivity;
import com.tallalia.rfid.activity.register.RoleChoiceActivity;
import com.tallalia.rfid.activity.register.SupplierChooseActivity;
import com.tallalia.rfid.activity.register.SupplierNewEnterPriseActivity;
import com.tallalia.rfid.stubs.BackendServer;
import com.tallalia.rfid.utils.AppSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Personal registration, enterprise registration (nursery base, supplier). */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobsTest {
    private BackendServer server;

    @Before
    public void startServer() {
        server = BackendServer.startAsProxy();
        // Storage is reported mounted so code checking Environment.getExternalStorageState() sees
        // usable storage when photos are handled.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** 注册 → 个人 → 施工方 → unit → RegisterActivity; the account waits for review, then logs in. */
    @Test
    public void personalRegistrationLogsInOnceApproved() throws Exception {
        Activity login = AppDriver.start();
        AppDriver.tap(login.findViewById(R.id.btn_register));
        Activity general = AppDriver.followNextActivity(5000);
        assertTrue(general instanceof GeneralRoleChooseActivity);
        AppDriver.tap(general.findViewById(R.id.tv_personal));
        Activity roleChoice = AppDriver.followNextActivity(5000);
        assertTrue(roleChoice instanceof RoleChoiceActivity);
        // Adapter position 2 is the 施工方 role, as the title checked next confirms.
        pickItem(roleChoice, 2);
        assertEquals("施工方单位选择", text(roleChoice, R.id.tv_role_name));
        AppDriver.tap(roleChoice.findViewById(R.id.rl_choose));
        Activity chooser = AppDriver.followNextActivity(5000);
        assertTrue(chooser instanceof NurseryChooseActivity);
        // Waits for at least two units before taking the first. The click passes a null view, so
        // only the list's item-click listener runs.
        ListView units = waitForRows(chooser, 2);
        units.performItemClick(null, 0, 0);
        returnResult(roleChoice, chooser);
        assertEquals("第一施工单位", text(roleChoice, R.id.tv_name));
        final AppSetting setting = AppSetting.getAppSetting(roleChoice);
        // The unit choice is stored in the settings asynchronously. Saving before ORG_ID and
        // DEFAULTSECTIONS are set would register without them.
        AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "O-SG1".equals(setting.ORG_ID.get()) && "P010-01-01".equals(setting.DEFAULTSECTIONS.get());
            }
        }, 5000);
        AppDriver.tap(roleChoice.findViewById(R.id.btn_save));
        Activity register = AppDriver.followNextActivity(5000);
        assertTrue(register instanceof RegisterActivity);
        // The role chosen earlier reaches the form as type "sg".
        assertEquals("sg", register.getIntent().getStringExtra("type"));

        fill(register, "xinren", "13900000020");
        AppDriver.tap(register.findViewById(R.id.btn_submit));
        Activity back = AppDriver.followNextActivity(20000);
        assertTrue(back instanceof LoginActivity);
        assertEquals("注册成功,等待审核", ShadowToast.getTextOfLatestToast());

        JSONObject user = server.store().find("users", "User_Name", "xinren");
        assertEquals("O-SG1", user.getString("Org"));
        assertEquals("P010-01-01", user.getString("Section"));
        assertEquals("普通员工", user.getString("Duty"));
        // Role 8 with Status 0 marks a pending 施工方 account.
        assertEquals(8, user.getJSONArray("RoleIDs").getIntValue(0));
        assertEquals(0, user.getIntValue("Status"));
        // Each photo field holds a key that must resolve to an uploaded file.
        for (String photo : new String[]{"Card", "CardBack", "Face"}) {
            assertNotNull(photo, server.store().files().get(user.getString(photo)));
        }

        AppDriver.login(back, "xinren", "654321");
        // Status 0 blocks the login with this toast.
        waitForToast("此账号未审核，请联系管理员!");
        user.put("Status", 1);
        // After approval the phone number is used instead of the account name; it logs in just as
        // well.
        AppDriver.login(back, "13900000020", "654321");
        assertTrue(AppDriver.followNextActivity(10000) instanceof MainMenuActivity);
        // The role stored at login is the 8 recorded at registration.
        assertEquals(8, (int) setting.ROLE_ID.get());
    }

    /** 注册 → 个人 → 养护方: the chooser lists the curing organisations. */
    @Test
    public void curingRegistrationChoosesACuringUnit() {
        Activity login = AppDriver.start();
        AppDriver.tap(login.findViewById(R.id.btn_register));
        AppDriver.tap(AppDriver.followNextActivity(5000).findViewById(R.id.tv_personal));
        Activity roleChoice = AppDriver.followNextActivity(5000);
        // Position 5 is the 养护方 role, so the chooser lists curing units.
        pickItem(roleChoice, 5);
        assertEquals("养护方单位选择", text(roleChoice, R.id.tv_role_name));
        AppDriver.tap(roleChoice.findViewById(R.id.rl_choose));
        Activity chooser = AppDriver.followNextActivity(5000);
        waitForRows(chooser, 1).performItemClick(null, 0, 0);
        returnResult(roleChoice, chooser);
        assertEquals("北区养护单位", text(roleChoice, R.id.tv_name));
    }

    /** 注册 → 个人 → 苗圃方 after another account's login: the new user takes none of its sections. */
    @Test
    public void nurseryUserTakesNoStaleSections() throws Exception {
        // A prior login as "shigong" leaves its sections in the settings. The assertion at the end
        // proves none of them reach the new nursery user.
        AppDriver.logIn("shigong");
        // logged out as 设置's 退出登录 does: the password is forgotten
        AppSetting.getAppSetting(RuntimeEnvironment.getApplication()).UPWD.set("");
        Activity login = AppDriver.start();
        AppDriver.tap(login.findViewById(R.id.btn_register));
        AppDriver.tap(AppDriver.followNextActivity(5000).findViewById(R.id.tv_personal));
        Activity roleChoice = AppDriver.followNextActivity(5000);
        pickItem(roleChoice, 1);
        AppDriver.tap(roleChoice.findViewById(R.id.rl_choose));
        Activity chooser = AppDriver.followNextActivity(5000);
        waitForRows(chooser, 1).performItemClick(null, 0, 0);
        returnResult(roleChoice, chooser);
        AppDriver.tap(roleChoice.findViewById(R.id.btn_save));
        Activity register = AppDriver.followNextActivity(5000);
        assertEquals("nursery", register.getIntent().getStringExtra("type"));
        fill(register, "xinmiao", "13900000060");
        AppDriver.tap(register.findViewById(R.id.btn_submit));
        assertTrue(AppDriver.followNextActivity(20000) instanceof LoginActivity);
        // An empty Section shows the earlier account's sections were not copied.
        assertEquals("", server.store().find("users", "User_Name", "xinmiao").getString("Section"));
    }

    /** An account without real-name data completes it from the login's dialog, then gets in. */
    @Test
    public void realNameCompletionLetsTheAccountIn() throws Exception {
        Activity login = AppDriver.start();
        AppDriver.login(login, "weirenzheng", "123456");
        AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The login answers with a support AlertDialog for accounts missing real-name
                // data; its positive button opens the form.
                return ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog;
            }
        }, 10000);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Activity register = AppDriver.followNextActivity(5000);
        assertTrue(register instanceof RegisterActivity);
        // For completion the account block is hidden, and name and phone are filled in from the
        // existing account.
        assertEquals(View.GONE, register.findViewById(R.id.ll_account).getVisibility());
        assertEquals("卫未", text(register, R.id.et_full_name));
        assertEquals("13800000012", text(register, R.id.et_phone));
        type(register, R.id.et_id_card, "130600199001010012");
        type(register, R.id.et_vcode, smsCode(server, register, R.id.btn_count_down, "13800000012"));
        addPhoto(register, R.id.img_card);
        addPhoto(register, R.id.img_card_back);
        addPhoto(register, R.id.img_face);
        AppDriver.tap(register.findViewById(R.id.btn_submit));
        Activity back = AppDriver.followNextActivity(20000);
        assertTrue(back instanceof LoginActivity);
        assertEquals("实名认证已提交", ShadowToast.getTextOfLatestToast());
        JSONObject user = server.store().find("users", "User_Name", "weirenzheng");
        // The ID card typed on the form is stored as Number.
        assertEquals("130600199001010012", user.getString("Number"));
        assertNotNull(server.store().files().get(user.getString("Face")));
        AppDriver.login(back, "weirenzheng", "123456");
        assertTrue(AppDriver.followNextActivity(10000) instanceof MainMenuActivity);
    }

    /** Rules: a wrong SMS code and a taken account are refused; nothing is stored. */
    @Test
    public void registrationRefusesWrongCodeAndTakenAccount() throws Exception {
        Activity register = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class)
                .putExtra("type", "sg"));
        // "shigong" is an existing account, so the second submission must be refused even with the
        // right code.
        type(register, R.id.et_account, "shigong");
        type(register, R.id.et_pwd, "1");
        type(register, R.id.et_pwd_again, "1");
        type(register, R.id.et_full_name, "重名");
        type(register, R.id.et_id_card, "130600199505050033");
        type(register, R.id.et_phone, "13900000040");
        String code = smsCode(server, register, R.id.btn_count_down, "13900000040");
        addPhoto(register, R.id.img_card);
        addPhoto(register, R.id.img_card_back);
        addPhoto(register, R.id.img_face);
        // Counted after the form is filled but before either submission, so any insert would show
        // up in the final comparison.
        int users = server.table("users").size();
        // The wrong code always differs from the real one: if the server sent 000000, 111111 is
        // typed, otherwise 000000.
        type(register, R.id.et_vcode, code.equals("000000") ? "111111" : "000000");
        AppDriver.tap(register.findViewById(R.id.btn_submit));
        // The code is checked before the account: the first refusal is the code, the second the
        // taken name.
        waitForToast("验证码错误");
        type(register, R.id.et_vcode, code);
        AppDriver.tap(register.findViewById(R.id.btn_submit));
        waitForToast("用户名或手机号已存在");
        assertEquals(users, server.table("users").size());
        // The refused form stays open for correction.
        assertTrue(!register.isFinishing());
    }

    /** 注册 → 企业 → 苗圃方: the nursery base with its region, photos and chosen supplier waits for review. */
    @Test
    public void nurseryBaseRegistrationWaitsForReview() throws Exception {
        Activity login = AppDriver.start();
        AppDriver.tap(login.findViewById(R.id.btn_register));
        Activity general = AppDriver.followNextActivity(5000);
        AppDriver.tap(general.findViewById(R.id.tv_enterprise));
        Activity roles = AppDriver.followNextActivity(5000);
        // Position 1 on the enterprise role list opens the nursery base form.
        pickItem(roles, 1);
        Activity form = AppDriver.followNextActivity(5000);
        assertTrue(form instanceof NurseryNewEnterPriseActivity);
        chooseFirstRegion(form);
        type(form, R.id.et_nursery_name, "青山苗圃");
        type(form, R.id.et_tree_place, "东山村");
        type(form, R.id.et_leader, "孙青");
        type(form, R.id.et_leader_card, "130600198808080044");
        type(form, R.id.et_leader_phone, "13900000031");
        // Leader and contact each confirm their own phone with a separate button, so two codes are
        // fetched.
        type(form, R.id.et_vcode, smsCode(server, form, R.id.btn_count_down, "13900000031"));
        type(form, R.id.et_register_name, "周联");
        type(form, R.id.et_register_phone, "13900000032");
        type(form, R.id.et_register_vcode, smsCode(server, form, R.id.btn_count_down_register, "13900000032"));

        AppDriver.tap(form.findViewById(R.id.rl_choose));
        Activity suppliers = AppDriver.followNextActivity(5000);
        assertTrue(suppliers instanceof SupplierChooseActivity);
        ListView list = waitForRows(suppliers, 1);
        // Taps a row view built by the adapter rather than one on screen, so the row's own click
        // handler runs. btn_sure then confirms the choice.
        AppDriver.tap(list.getAdapter().getView(0, null, list));
        AppDriver.tap(suppliers.findViewById(R.id.btn_sure));
        returnResult(form, suppliers);
        assertEquals("绿源苗木供应商", text(form, R.id.tv_supplier_names));
        addPhoto(form, R.id.img_up_photo);
        addPhoto(form, R.id.img_down_photo);
        AppDriver.tap(form.findViewById(R.id.btn_next));
        assertTrue(AppDriver.followNextActivity(20000) instanceof LoginActivity);
        assertEquals("信息已提交成功,等待审核", ShadowToast.getTextOfLatestToast());

        JSONObject base = server.store().find("nurserybases", "NurseryName", "青山苗圃");
        // CheckStatus "0" is the pending review state.
        assertEquals("0", base.getString("CheckStatus"));
        assertEquals("周联", base.getString("Contacter"));
        assertEquals("130600198808080044", base.getString("LeaderCardNo"));
        // Only the end is checked because the stored place carries more text than the typed
        // village.
        assertTrue(base.getString("TreePlace").endsWith("东山村"));
        // The picked district is stored as a six-character region code.
        assertEquals(6, base.getString("RegionCode").length());
        assertNotNull(server.store().files().get(base.getString("LeaderCardBack")));
        // The nb2s row links the new base to the chosen supplier GY001.
        assertEquals("GY001", server.store().find("nb2s", "NurseryBaseID", base.getString("ID")).getString("SupplierID"));
    }

    /** 注册 → 企业 → 供应商 → 法人: the supplier with licence and bound nursery base waits for review. */
    @Test
    public void supplierRegistrationBindsNurseryBases() throws Exception {
        Activity login = AppDriver.start();
        AppDriver.tap(login.findViewById(R.id.btn_register));
        Activity general = AppDriver.followNextActivity(5000);
        AppDriver.tap(general.findViewById(R.id.tv_enterprise));
        Activity roles = AppDriver.followNextActivity(5000);
        // Position 0 is the supplier role, which shows a popup to choose the registrant type
        // before the form opens.
        pickItem(roles, 0);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AppDriver.tap(popup.findViewById(R.id.rb_legal));
        Activity form = AppDriver.followNextActivity(5000);
        assertTrue(form instanceof SupplierNewEnterPriseActivity);
        assertEquals("legal", form.getIntent().getStringExtra("type"));
        chooseFirstRegion(form);
        type(form, R.id.et_supplier_name, "山野苗木");
        type(form, R.id.et_uscc, "91130600MA0000009Y");
        type(form, R.id.et_address, "南街1号");
        type(form, R.id.et_leader, "冯山");
        type(form, R.id.et_leader_card, "130600198707070055");
        type(form, R.id.et_leader_phone, "13900000051");
        // The contact is the leader with the same phone, so only the contact's code is fetched.
        type(form, R.id.et_register_name, "冯山");
        type(form, R.id.et_register_phone, "13900000051");
        type(form, R.id.et_register_vcode, smsCode(server, form, R.id.btn_count_down_register, "13900000051"));

        AppDriver.tap(form.findViewById(R.id.rl_choose));
        Activity bases = AppDriver.followNextActivity(5000);
        assertTrue(bases instanceof NurseryChooseActivity);
        // The base list is filtered by name through img_choose before a row is picked.
        type(bases, R.id.et_input, "绿源");
        AppDriver.tap(bases.findViewById(R.id.img_choose));
        ListView list = waitForRows(bases, 1);
        AppDriver.tap(list.getAdapter().getView(0, null, list));
        AppDriver.tap(bases.findViewById(R.id.btn_sure));
        returnResult(form, bases);
        assertEquals("绿源苗圃", text(form, R.id.tv_nursery_names));
        addPhoto(form, R.id.img_up_photo);
        addPhoto(form, R.id.img_down_photo);
        addPhoto(form, R.id.img_license);
        AppDriver.tap(form.findViewById(R.id.btn_next));
        waitForToast("信息已提交成功,等待审核");
        // Submission closes the form; this test does not wait for the login screen.
        assertTrue(form.isFinishing());

        JSONObject supplier = server.store().find("suppliers", "SupplierName", "山野苗木");
        assertEquals("0", supplier.getString("CheckStatus"));
        assertEquals("91130600MA0000009Y", supplier.getString("USCC"));
        assertEquals("", supplier.getString("Facade"));
        assertTrue(supplier.getString("Address").endsWith("南街1号"));
        assertNotNull(server.store().files().get(supplier.getString("BusinessLicense")));
        // The nb2s row links the new supplier to the bound base MP001.
        assertEquals("MP001", server.store().find("nb2s", "SupplierID", supplier.getString("ID")).getString("NurseryBaseID"));
    }

    /** Waits for the region data, opens the region picker and confirms its first district. */
    private static void chooseFirstRegion(Activity form) {
        // The form shows a dialog while the region data loads. The picker is only opened once that
        // dialog is no longer showing.
        AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        }, 10000);
        AppDriver.tap(form.findViewById(R.id.tv_region_code));
        // Confirming without scrolling accepts the picker's preset district. The following check
        // only requires that some text was filled in.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(text(form, R.id.tv_region_code).length() > 0);
    }

    /** Taps the picker's item at the adapter position (RoleChoice / EnterPriseRoleChoose). */
    static void pickItem(Activity screen, int position) {
        RecyclerView rv = (RecyclerView) screen.findViewById(R.id.rv);
        // RecyclerView binds view holders only during layout, so the list is scrolled, measured
        // and laid out at a fixed 1080 by 400. Otherwise findViewHolderForAdapterPosition would
        // return null for the position.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 400);
        AppDriver.tap(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Fills the personal registration form: account, password 654321, names, the phone's SMS code, three photos. */
    private void fill(Activity register, String account, String phone) throws Exception {
        type(register, R.id.et_account, account);
        type(register, R.id.et_pwd, "654321");
        type(register, R.id.et_pwd_again, "654321");
        type(register, R.id.et_full_name, "韩新");
        type(register, R.id.et_id_card, "130600199505050022");
        type(register, R.id.et_phone, phone);
        type(register, R.id.et_vcode, smsCode(server, register, R.id.btn_count_down, phone));
        addPhoto(register, R.id.img_card);
        addPhoto(register, R.id.img_card_back);
        addPhoto(register, R.id.img_face);
    }

    /** Hands the finished callee's result to the caller, as Android does on return. */
    static void returnResult(Activity caller, Activity callee) {
        // The callee must have called finish(); its result is then delivered to the caller's
        // onActivityResult with the callee's own intent as the request.
        assertTrue(callee.isFinishing());
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(),
                shadowOf(callee).getResultIntent());
        // Runs the work onActivityResult posted to the main thread before the caller's views are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the screen's lv_list shows at least the given number of rows. */
    static ListView waitForRows(Activity screen, final int rows) {
        // Requires the list to be visible with an adapter holding at least the given count. Fails
        // after ten seconds.
        final ListView list = (ListView) screen.findViewById(R.id.lv_list);
        assertTrue(AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getVisibility() == View.VISIBLE && list.getAdapter() != null
                        && list.getAdapter().getCount() >= rows;
            }
        }, 10000));
        return list;
    }

    /** Taps the code button, waits for the server's SMS to the phone and returns its code. */
    static String smsCode(final BackendServer server, Activity screen, int button, final String phone) {
        // The wait ends once any vcodes row for the phone exists, so each call in a test uses a
        // phone not yet in that table.
        AppDriver.tap(screen.findViewById(button));
        assertTrue(AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.store().find("vcodes", "Phone", phone) != null;
            }
        }, 10000));
        return server.store().find("vcodes", "Phone", phone).getString("Code");
    }

    /** Taps the photo tile, chooses 相册 and picks a fresh picture there. */
    static void addPhoto(Activity screen, int tile) throws IOException {
        AppDriver.tap(screen.findViewById(tile));
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册");
        // The 相册 choice starts a pick for a result; its intent is reused below as the request the
        // result answers.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Writes an 8 by 8 JPEG at quality 90 to a temporary file so the screen gets a real,
        // decodable image.
        File picture = File.createTempFile("album", ".jpg");
        FileOutputStream out = new FileOutputStream(picture);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // Delivers the picked file as a file Uri with RESULT_OK, as a gallery would.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The condition is always false, so this simply waits the full 500 ms for the screen to
        // handle the picture.
        AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return false;
            }
        }, 500);
    }

    /** Taps the view under root whose text is the given one. */
    static void tapText(View root, String text) {
        // Fails with the searched text as the message when no view shows it.
        View view = find(root, text);
        assertNotNull(text, view);
        AppDriver.tap(view);
    }

    /**
     * Depth-first search from view: the view itself is checked, then its children in order, and
     * the first TextView or subclass with exactly this text is returned. Returns null when none
     * matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void waitForToast(final String text) {
        // Waits up to ten seconds for the latest toast to read exactly text, and fails with that
        // text as the message.
        assertTrue(text, AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        }, 10000));
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        // Searches from the window's decor view, which holds the whole screen.
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
