/*
 * Exercises H5Activity, the web page host, under Robolectric with a BackendServer proxy for each
 * test. The bridge methods are called directly, as the page's script would call them. Their
 * answers are read back through PageDriver.lastUrl as the javascript: URLs that the host loads.
 * Screens that the host starts for a result are taken from the shadow activity's queue with next
 * and answered with receiveResult. The file chooser is driven through the shadow WebChromeClient
 * and the action sheet dialog it shows. The last test checks that the home's page menu items point
 * to asset files that exist on disk.
 */
package com.tallalia.rfid;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.client.android.Intents;
import com.tallalia.rfid.activity.H5Activity;
import com.tallalia.rfid.activity.MipCaptureActivity;
import com.tallalia.rfid.activity.UserSelectorActivity;
import com.tallalia.rfid.model.User;
import com.tallalia.rfid.stubs.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The page host (and the home's pages): the page it is given, the bridge (scan, location, user id, user pickers, back), the file chooser. */
@RunWith(RobolectricTestRunner.class)
public class H5ActivityTest {
    /**
     * Started before and stopped after each test by the two methods below.
     */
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
    public void hostLoadsThePageItIsGivenAndAnswersTheBridge() {
        // The jianli login's zlqx menu opens a map screen whose tv_me opens the host; the URL
        // carries usertype=jl, userid=5 and an empty routeid.
        Activity map = AppDriver.openMenu(AppDriver.logIn("jianli"), R.string.menu_zlqx);
        AppDriver.tap(map.findViewById(R.id.tv_me));
        H5Activity page = (H5Activity) AppDriver.followNextActivity(5000);
        assertEquals("file:///android_asset/html/quality.html?istop=1&usertype=jl&userid=5&routeid=", PageDriver.lastUrl(page));
        assertEquals("质量缺陷", ((TextView) page.findViewById(R.id.lbl_title)).getText().toString());
        // getUserID gives the same ID, 5, that went into the page URL.
        assertEquals(5, page.getUserID());

        // getSxm starts the scanner; the looper is idled so the posted start has run before next
        // looks for it.
        page.getSxm();
        shadowOf(Looper.getMainLooper()).idle();
        // next skips any screens started earlier until it reaches the scanner's capture screen.
        ShadowActivity.IntentForResult scan = next(page, MipCaptureActivity.class.getName());
        shadowOf(page).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, "SXM-2001").putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE"));
        assertEquals("javascript:getValue(\"SXM\\u002d2001\")", PageDriver.lastUrl(page));

        page.getLocation();
        // A location fix fed through PageDriver; the callback gives longitude first, then
        // latitude, then an empty string.
        PageDriver.fix(39.045, 115.985, System.currentTimeMillis());
        // The pattern allows extra digits, so the numbers' printed form need not match 115.985
        // exactly.
        assertTrue(PageDriver.lastUrl(page), PageDriver.lastUrl(page).matches("javascript:locationCallBack\\(115\\.98\\d*,39\\.04\\d*,\"\"\\)"));

        // a rectifier (group 1) comes back to selectUserCallBack, anyone else to selectReorganizerUserCallBack
        page.showUserSelector(1);
        ShadowActivity.IntentForResult picker = next(page, UserSelectorActivity.class.getName());
        // The group number passed to showUserSelector reaches the picker as the grouptype extra.
        assertEquals(1, picker.intent.getIntExtra("grouptype", -1));
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("USER", user(2, "王建")));
        // For group 1, only the chosen user's ID goes back, in single quotes.
        assertEquals("javascript:selectUserCallBack('2')", PageDriver.lastUrl(page));
        page.showUserSelector(2);
        picker = next(page, UserSelectorActivity.class.getName());
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("USER", user(5, "孙监")));
        assertEquals("javascript:selectReorganizerUserCallBack('5',\"\\u5b59\\u76d1\")", PageDriver.lastUrl(page));

        // appBack finishes the host, which is the page's way back out of it.
        page.appBack();
        assertTrue(page.isFinishing());
    }

    @Test
    public void fileChooserOffersCameraAndAlbumInAnActionSheet() {
        AppDriver.logIn("jianli");
        // the event form of a patrol, as the patrol screen opens it
        H5Activity page = (H5Activity) AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), H5Activity.class)
                .putExtra("title", "质量缺陷").putExtra("url", "file:///android_asset/html/addQuality.html?istop=1&routeid=7"));
        // Collects every value the chooser callback receives: the first URI, or null when nothing
        // was picked.
        final List<Uri> chosen = new ArrayList<>();

        // The 相册 button starts a system chooser for a result with request code 128; the URI in the
        // result data goes back to the page as the chosen file.
        tap(chooseFile(page, chosen), "相册");
        ShadowActivity.IntentForResult album = next(page, null);
        assertEquals(Intent.ACTION_CHOOSER, album.intent.getAction());
        assertEquals(128, album.requestCode);
        Uri picture = Uri.parse("content://media/external/images/media/12");
        shadowOf(page).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(picture));
        assertEquals(picture, chosen.get(0));

        // Cancelling still answers the callback, with null, so a second entry is added rather than
        // none.
        tap(chooseFile(page, chosen), "取消");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, chosen.size());
        assertEquals(null, chosen.get(1));

        // The camera path needs external storage mounted; takePhoto then supplies the picture,
        // which arrives asynchronously, hence the wait.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        tap(chooseFile(page, chosen), "拍照");
        AppDriver.takePhoto(page);
        assertTrue(AppDriver.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return chosen.size() == 3;
            }
        }, 5000));
        // The photo is handed back as a file: URI, not a content: URI as in the album case.
        assertEquals("file", chosen.get(2).getScheme());
    }

    @Test
    public void hostClosesWithoutAPageAndOnAnAppbackAddress() {
        AppDriver.logIn("jianli");
        Activity none = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), H5Activity.class));
        assertTrue(none.isFinishing());
        assertEquals("地址不存在!", ShadowToast.getTextOfLatestToast());

        H5Activity page = (H5Activity) AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), H5Activity.class)
                .putExtra("url", "file:///android_asset/html/addRecord.html?istop=1&routeid=7"));
        assertTrue(!page.isFinishing());
        WebView web = PageDriver.web(page);
        // A page that starts loading appback.html makes the host finish; this is how a page can
        // close it.
        shadowOf(web).getWebViewClient().onPageStarted(web, "file:///android_asset/html/appback.html", null);
        assertTrue(page.isFinishing());
    }

    /** The home's 巡边导航 and video pages are in the assets; the calls navigation.html makes give the boundaries of the account's sections. */
    @Test
    public void homePagesAreInTheAssets() throws Exception {
        // homePagesAreInTheAssets: shigong's home has the page menus used below.
        Activity home = AppDriver.logIn("shigong");
        H5Activity page = (H5Activity) AppDriver.openMenu(home, R.string.menu_xbdh);
        assertEquals("file:///android_asset/html/navigation.html?role=sg", PageDriver.lastUrl(page));
        // Only the text of the asset is checked for the request string; the script itself is not
        // run.
        assertTrue(asset("html/navigation.html").contains("'tree/wpunit4apps'"));
        // Section is a comma-separated list of keys of the form LandNo-RegionNo-UnitProjectNo.
        String sections = ((JSONObject) PageDriver.call("GET", "system/user/" + page.getUserID(), null, 2)).getString("Section");
        List<String> drawn = new ArrayList<>();
        for (Object unit : (JSONArray) PageDriver.call("GET", "tree/wpunit4apps", null, 2)) {
            JSONObject u = (JSONObject) unit;
            // A unit is drawn only when its key is in the user's sections and its WKT is a
            // polygon; any other geometry is left out.
            if (Arrays.asList(sections.split(",")).contains(u.getString("LandNo") + "-" + u.getString("RegionNo") + "-" + u.getString("UnitProjectNo"))
                    && u.getString("WKT").startsWith("POLYGON((")) {
                drawn.add(u.getString("No"));
            }
        }
        assertEquals("[P010-01-001-001, P010-01-001-002, P010-01-002-001]", drawn.toString());

        // Each video menu opens a page whose script names an .mp4 file that must exist, non-empty,
        // under src/main/assets/hivideo.
        for (int menu : new int[]{R.string.menu_spzl, R.string.menu_pxjc}) {
            String url = PageDriver.lastUrl(AppDriver.openMenu(home, menu));
            Matcher clip = Pattern.compile("'(\\w+\\.mp4)'").matcher(asset(url.substring(22, url.indexOf('?'))));
            // File.length() is 0 for a missing file, so this also catches a clip that is not
            // there.
            assertTrue(url, clip.find() && new File("src/main/assets/hivideo/" + clip.group(1)).length() > 0);
        }
    }

    private static String asset(String path) throws Exception {
        // Assets are read from the source tree, relative to the working directory the tests run
        // in.
        return new String(Files.readAllBytes(Paths.get("src/main/assets", path)), StandardCharsets.UTF_8);
    }

    /** The next screen the page host started for a result, of that class (null: any). */
    private static ShadowActivity.IntentForResult next(Activity host, String screen) {
        // With screen null, the first queued start is returned; otherwise starts of other classes,
        // or starts with no component such as a chooser, are discarded.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        while (screen != null && (started.intent.getComponent() == null || !screen.equals(started.intent.getComponent().getClassName()))) {
            started = shadowOf(host).getNextStartedActivityForResult();
        }
        return started;
    }

    /** The page's file input asks the web view for a file: the host's action sheet. */
    private static Dialog chooseFile(H5Activity page, final List<Uri> chosen) {
        // Plays the page's file input asking the web view for a file; the test's callback stands
        // in for the page's own.
        WebView web = PageDriver.web(page);
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                // Only the first URI is kept, even when several are offered.
                chosen.add(value == null ? null : value[0]);
            }
        }, null);
        // Idling lets the host show its action sheet, which is then read as the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static void tap(Dialog sheet, String title) {
        // The sheet's buttons are the children of the content view's first child; each child is
        // cast to Button.
        ViewGroup buttons = (ViewGroup) sheet.findViewById(android.R.id.content);
        buttons = (ViewGroup) buttons.getChildAt(0);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            View button = buttons.getChildAt(i);
            if (((Button) button).getText().toString().equals(title)) {
                button.performClick();
                // Idles the looper so that anything the click posts, such as starting a screen or
                // answering the callback, has run before the test checks.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when no button text equals the title.
        throw new AssertionError("no button " + title);
    }

    /**
     * Fills in only ID and Full_Name, the two fields the bridge's callbacks are expected to carry.
     */
    private static User user(int id, String name) {
        User user = new User();
        user.ID = id;
        user.Full_Name = name;
        return user;
    }
}
