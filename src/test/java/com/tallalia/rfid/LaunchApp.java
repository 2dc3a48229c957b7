package com.tallalia.rfid;

import android.app.Activity;
import android.app.Application;

import com.tallalia.rfid.stubs.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: `mvn -q test -Dtest=LaunchApp [-Daccount=… -Dpassword=…]` launches the app in Robolectric
 * (RFIDApp, then the launcher activity) against the backend server replacement and prints the screen;
 * given an account and password it logs in and prints the role's home. Not a test of Surefire's default
 * includes (its name matches none), so `mvn test` does not run it.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() {
        // A fresh server per run, stopped at the end.
        BackendServer server = BackendServer.startAsProxy();
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = AppDriver.start();
        print(app, activity);

        String account = System.getProperty("account");
        if (account != null) {
            // With no password given, the login is tried with an empty one.
            AppDriver.login(activity, account, System.getProperty("password", ""));
            Activity home = AppDriver.followNextActivity(15000);
            // No activity started; the latest toast tells why.
            if (home == null) {
                System.out.println("no home screen: " + ShadowToast.getTextOfLatestToast());
            } else {
                // A condition that never holds: the app runs the full time so the home's loads
                // land before printing.
                AppDriver.waitUntil(() -> false, 3000);
                print(app, home);
            }
        }
        server.stop();
    }

    private static void print(Application app, Activity activity) {
        System.out.println("application: " + app.getClass().getName());
        System.out.println("activity:    " + activity.getClass().getName() + " \"" + activity.getTitle() + "\"");
        System.out.print(AppDriver.dump(activity.getWindow().getDecorView()));
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast:       " + ShadowToast.getTextOfLatestToast());
        }
    }
}
