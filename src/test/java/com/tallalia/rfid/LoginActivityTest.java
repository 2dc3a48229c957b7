/*
 * Checks the login screen's outcomes under Robolectric, against a BackendServer proxy started
 * before and stopped after each test. It covers which home each role's account reaches, what a
 * login stores in AppSetting, the toasts shown for refused accounts, the detour to real-name
 * registration and the forgot-password SMS flow. homeOf and assertRefused each start the app anew
 * and log in. homeOf first clears the saved password so that the start shows the login screen
 * instead of logging in by itself.
 */
package com.tallalia.rfid;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.tallalia.rfid.activity.MainMenuActivity;
import com.tallalia.rfid.activity.VCodeInputActivity;
import com.tallalia.rfid.activity.register.RegisterActivity;
import com.tallalia.rfid.stubs.BackendServer;
import com.tallalia.rfid.utils.AppSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private BackendServer server;

    @Before
    public void startServer() {
        server = BackendServer.startAsProxy();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The app starts (RFIDApp) on the login screen. */
    @Test
    public void startShowsLoginScreen() {
        Activity screen = AppDriver.start();
        assertTrue(RuntimeEnvironment.getApplication() instanceof RFIDApp);
        assertTrue(screen instanceof LoginActivity);
        assertNotNull(screen.findViewById(R.id.et_account));
        assertNotNull(screen.findViewById(R.id.btn_login));
    }

    /** Each role group lands on its home and the login prefs are stored. */
    @Test
    public void loginLandsOnRoleHome() {
        // homeOf is called four times in a row, and shigong comes last, so the settings checked
        // below are shigong's.
        assertEquals(com.tallalia.rfid.activity.nursery.MainActivity.class, homeOf("miaopu"));
        assertEquals(com.tallalia.rfid.activity.curing.MainActivity.class, homeOf("yanghu"));
        assertEquals(MainMenuActivity.class, homeOf("jianli"));
        assertEquals(MainMenuActivity.class, homeOf("shigong"));

        final AppSetting setting = AppSetting.getAppSetting(RuntimeEnvironment.getApplication());
        // shigong's login stores user ID 2, role 1, default land P010 and unit project 01.
        assertEquals(2, (int) setting.USERID.get());
        assertEquals("shigong", setting.ACCOUNT.get());
        assertEquals("123456", setting.UPWD.get());
        assertEquals(1, AppSetting.ROLE_ID());
        assertEquals("P010", setting.DEFAULTLANDNO.get());
        assertEquals("01", setting.DEFAULTUNITPROJECTNO.get());
        // The organization name is filled only after a later request, so this waits for it; the
        // assertions that follow catch a timeout.
        AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return setting.ORG_NAME.get().length() > 0;
            }
        }, 5000);
        assertEquals("第一施工单位", setting.ORG_NAME.get());
        assertEquals("SG001", setting.ORG_CODE.get());
    }

    /** A wrong password, blocked users and supplier accounts are told so and stay on the login screen. */
    @Test
    public void refusedLoginsAreTold() {
        // Each refusal must show its own toast and must leave the login screen open.
        assertRefused("shigong", "wrong", "登录失败");
        assertRefused("heimingdan", "123456", "此账号被拉入黑名单，请联系管理员!");
        assertRefused("jinyong", "123456", "此账号被禁用，请联系管理员!");
        assertRefused("weishenhe", "123456", "此账号未审核，请联系管理员!");
        assertRefused("gongying", "123456", "供应商账户暂未开放");
    }

    /** An account without a full ID-card number is sent to the real-name registration. */
    @Test
    public void accountWithoutRealNameGoesToRegistration() {
        Activity screen = AppDriver.start();
        // weirenzheng is an account whose ID-card number is incomplete.
        AppDriver.login(screen, "weirenzheng", "123456");
        AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The check on the dialog's class skips any other dialog shown while the login
                // runs.
                return ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog;
            }
        }, 10000);
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the dialog opens RegisterActivity with the type extra "dialog" and finishes
        // the login screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity next = AppDriver.followNextActivity(5000);
        assertTrue(next instanceof RegisterActivity);
        assertEquals("dialog", next.getIntent().getStringExtra("type"));
        assertTrue(screen.isFinishing());
    }

    /** Forgot password: the code is sent to the account's phone and VCodeInputActivity takes it. */
    @Test
    public void forgotPasswordTakesTheSmsCode() {
        Activity screen = AppDriver.start();
        ((EditText) screen.findViewById(R.id.et_account)).setText("shigong");
        AppDriver.tap(screen.findViewById(R.id.btn_forgetpwd));
        Activity codeScreen = AppDriver.followNextActivity(10000);
        assertTrue(codeScreen instanceof VCodeInputActivity);
        assertEquals("shigong", codeScreen.getIntent().getStringExtra("name"));

        // The test reads the code from the server store by shigong's phone number, as if it had
        // received the SMS.
        JSONObject sms = server.store().find("vcodes", "Phone", "13800000002");
        ((EditText) codeScreen.findViewById(R.id.et_vcode)).setText(sms.getString("Code"));
        ((EditText) codeScreen.findViewById(R.id.et_pwd)).setText("654321");
        ((EditText) codeScreen.findViewById(R.id.et_pwd_again)).setText("654321");
        // Both password fields hold the same value; the screen finishes once the server has
        // accepted the change.
        AppDriver.tap(codeScreen.findViewById(R.id.btn_sure));
        final Activity shown = codeScreen;
        assertTrue(AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown.isFinishing();
            }
        }, 10000));
        // The new password is now in the server's users table.
        assertEquals("654321", server.store().find("users", "User_Name", "shigong").getString("Password"));
    }

    /** An account the server doesn't know gets no code (the server answers null). */
    @Test
    public void forgotPasswordForUnknownAccountIsTold() {
        // nobody is an account the server does not know, so no code is created and a toast says
        // so.
        Activity screen = AppDriver.start();
        ((EditText) screen.findViewById(R.id.et_account)).setText("nobody");
        AppDriver.tap(screen.findViewById(R.id.btn_forgetpwd));
        assertTrue(AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "用户名不存在".equals(ShadowToast.getTextOfLatestToast());
            }
        }, 10000));
        // An empty vcodes table shows that no code was created for the unknown account.
        assertTrue(server.table("vcodes").isEmpty());
    }

    private Class<?> homeOf(String account) {
        // the previous account logged out: no saved password, so no automatic login
        AppSetting.getAppSetting(RuntimeEnvironment.getApplication()).UPWD.set("");
        // Each call starts the app again, so every login begins from a fresh login screen.
        Activity screen = AppDriver.start();
        AppDriver.login(screen, account, "123456");
        Activity home = AppDriver.followNextActivity(10000);
        // The message includes the latest toast, to show why no home was reached.
        assertNotNull(account + " got no home: " + ShadowToast.getTextOfLatestToast(), home);
        assertTrue(screen.isFinishing());
        return home.getClass();
    }

    private void assertRefused(String account, String password, final String told) {
        Activity screen = AppDriver.start();
        AppDriver.login(screen, account, password);
        assertTrue(account, AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return told.equals(ShadowToast.getTextOfLatestToast());
            }
        }, 10000));
        // A limit of 0 checks only that no screen was started; the refused login stays put.
        assertNull(AppDriver.followNextActivity(0));
        assertTrue(!screen.isFinishing());
    }
}
