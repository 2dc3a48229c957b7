package com.tallalia.rfid;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: drives the app as a person would and waits for its HTTP callbacks on the main looper. */
public class AppDriver {

    /**
     * Runs the main looper, letting its clock go on (posted delays fire), until the condition holds; xUtils
     * delivers its HTTP callbacks there. False on timeout (real time).
     */
    public static boolean waitUntil(Callable<Boolean> condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                if (condition.call()) {
                    return true;
                }
                if (System.currentTimeMillis() > end) {
                    return false;
                }
                Thread.sleep(20);
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
        }
    }

    /** Waits for the next of the app's own activities the app starts and launches it as Android would. */
    public static Activity followNextActivity(long timeoutMillis) {
        Intent next = nextStartedIntent(timeoutMillis);
        return next == null ? null : launch(next);
    }

    /** Waits for the next intent the app starts for one of its own activities (system screens skipped). */
    public static Intent nextStartedIntent(long timeoutMillis) {
        final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        final Intent[] next = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = app.getNextStartedActivity();
                while (next[0] != null && next[0].getComponent() == null) {
                    // a system screen (permission request, Bluetooth): not one of the app's
                    next[0] = app.getNextStartedActivity();
                }
                return next[0] != null;
            }
        }, timeoutMillis);
        return next[0];
    }

    public static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** The screen as Android builds it again after a rotation: a new instance, restored from the old one's saved state. */
    public static Activity recreate(Activity screen) {
        ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(screen), "controller");
        Activity again = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        return again;
    }

    /** Starts the app at its launcher screen, as a person does, with a fresh AppSetting for this test's app. */
    public static Activity start() {
        try {
            java.lang.reflect.Field instance = com.tallalia.rfid.utils.AppSetting.class.getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            instance.set(null, null);
            // the camera's FileProvider keeps the storage roots of the first test that used it; each test has its own
            java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
        // Each test has a new application, but the background loops of earlier tests' applications
        // would go on posting from the shared database to this test's server: they end here.
        for (Thread loop : backgroundLoops(false)) {
            loop.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable end) {
                    // ended on purpose: not a crash for the crash reporter
                }
            });
            loop.stop();
        }
        android.content.Context app = RuntimeEnvironment.getApplication();
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** On the login screen: types the account and password and taps 登录. */
    public static void login(Activity loginScreen, String account, String password) {
        ((android.widget.EditText) loginScreen.findViewById(R.id.et_account)).setText(account);
        ((android.widget.EditText) loginScreen.findViewById(R.id.et_pwd)).setText(password);
        tap(loginScreen.findViewById(R.id.btn_login));
    }

    /** A click as a person makes it: xUtils' @Event drops a click within 300 ms of the one before. */
    public static void tap(View view) {
        try {
            Thread.sleep(310);
        } catch (InterruptedException ex) {
            throw new IllegalStateException(ex);
        }
        view.performClick();
    }

    /** The visible view tree: class, id name, text. */
    public static String dump(View view) {
        StringBuilder out = new StringBuilder();
        dump(view, "", out);
        return out.toString();
    }

    private static void dump(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() > 0) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException ex) {
                out.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ", out);
            }
        }
    }

    /** From the start: logs in with the seed password and lands on the account's home. */
    public static Activity logIn(String account) {
        login(start(), account, "123456");
        return followNextActivity(10000);
    }

    /** On a role's home (MainMenuActivity): taps the menu tile with that title and launches the screen it opens. */
    public static Activity openMenu(Activity home, int title) {
        android.widget.GridView menus = (android.widget.GridView) home.findViewById(R.id.gv_menus);
        for (int i = 0; i < menus.getAdapter().getCount(); i++) {
            if (((com.tallalia.rfid.model.Menu) menus.getAdapter().getItem(i)).getTitle() == title) {
                menus.performItemClick(null, i, i);
                return followNextActivity(10000);
            }
        }
        throw new IllegalStateException("no such menu: " + home.getString(title));
    }

    /** Wakes the app's background loop (RFIDApp.SendTempContent sleeps 40 s between passes) for one pass now. */
    public static void runBackgroundLoop() {
        for (Thread loop : backgroundLoops(true)) {
            loop.interrupt();
        }
    }

    /** The background loops (RFIDApp.SendTempContent) of this test's application, or of the others. */
    private static java.util.List<Thread> backgroundLoops(boolean ofThisApp) {
        java.util.List<Thread> loops = new java.util.ArrayList<Thread>();
        try {
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread.getClass().getName().equals(RFIDApp.class.getName() + "$SendTempContent")) {
                    java.lang.reflect.Field outer = thread.getClass().getDeclaredField("this$0");
                    outer.setAccessible(true);
                    if ((outer.get(thread) == RuntimeEnvironment.getApplication()) == ofThisApp) {
                        loops.add(thread);
                    }
                }
            }
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
        return loops;
    }

    /** The camera app the screen opened takes a picture: a small JPEG at the output it was given, then RESULT_OK. */
    public static void takePhoto(Activity screen) {
        org.robolectric.shadows.ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        while (!android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.intent.getAction())) {
            camera = shadowOf(screen).getNextStartedActivityForResult();
        }
        android.net.Uri output = camera.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // the FileProvider's "external" root is external storage (res/xml/file_paths.xml)
        java.io.File file = new java.io.File(android.os.Environment.getExternalStorageDirectory(), output.getPath().substring("/external/".length()));
        try {
            java.io.FileOutputStream out = new java.io.FileOutputStream(file);
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (java.io.IOException ex) {
            throw new IllegalStateException(ex);
        }
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    /** The screen hands its result back to the screen that started it for a result, as Android does on finish. */
    public static void returnResult(Activity from, Activity to) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the label scan the screen just started (zxing's capture screen) with a QR code. */
    public static void scan(Activity screen, String code) {
        Intent capture = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent result = new Intent();
        result.putExtra(com.google.zxing.client.android.Intents.Scan.RESULT, code);
        result.putExtra(com.google.zxing.client.android.Intents.Scan.RESULT_FORMAT, "QR_CODE");
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on a row of a list or grid. */
    public static void tapItem(android.widget.AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of a TextView of the screen. */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Types a measurement, takes its photo and waits until the photo shows in the grid. */
    public static void measure(Activity screen, int field, String value, int photoButton, int grid) {
        ((android.widget.EditText) screen.findViewById(field)).setText(value);
        tap(screen.findViewById(photoButton));
        takePhoto(screen);
        waitForRows((android.widget.AdapterView<?>) screen.findViewById(grid), 1);
    }

    /** Taps the button, waits for the (android.app) AlertDialog it brings, confirms it; its title. */
    public static String confirm(View button) {
        final android.app.AlertDialog before = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        tap(button);
        if (!waitUntil(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != before
                && org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().isShowing(), 30000)) {
            throw new AssertionError("no dialog");
        }
        android.app.AlertDialog answer = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        answer.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(answer).getTitle().toString();
    }

    public static void waitForText(Activity screen, int id, String text) {
        if (!waitUntil(() -> text.equals(text(screen, id)), 10000)) {
            throw new AssertionError("expected " + text + " but was " + text(screen, id));
        }
    }

    public static void waitForToast(String text) {
        if (!waitUntil(() -> text.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 10000)) {
            throw new AssertionError("expected toast " + text + " but was " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
    }

    public static void waitForFinish(Activity screen) {
        if (!waitUntil(screen::isFinishing, 30000)) {
            throw new AssertionError(screen + " still open");
        }
    }

    /** Waits until the list or grid shows that many rows (a list's footers aside). */
    public static void waitForRows(android.widget.AdapterView<?> list, int rows) {
        if (!waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount()
                - (list instanceof android.widget.ListView ? ((android.widget.ListView) list).getFooterViewsCount() : 0) == rows, 10000)) {
            throw new AssertionError("rows: " + (list.getAdapter() == null ? "none" : list.getAdapter().getCount()));
        }
    }

    /** The text of a view of a row of the list, as its adapter draws it. */
    public static String rowText(android.widget.AdapterView<?> list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /** The first row whose view of that id reads the text, or -1. */
    public static int row(android.widget.AdapterView<?> list, int id, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) != null && text.equals(rowText(list, i, id))) {
                return i;
            }
        }
        return -1;
    }
}
