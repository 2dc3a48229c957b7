package com.tallalia.rfid;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper for the screens that show the app's local pages (a web view in llH5). Robolectric runs no
 * JavaScript: a test reads what the Java side hands to the page and makes the backend calls the page makes.
 */
public class PageDriver {

    /** The platform WebView inside the screen's X5 web view. */
    public static WebView web(Activity screen) {
        ViewGroup holder = (ViewGroup) screen.findViewById(R.id.llH5);
        // The X5 view's getView() returns the platform WebView that Robolectric shadows.
        return (WebView) ((com.tencent.smtt.sdk.WebView) holder.getChildAt(0)).getView();
    }

    /** The last URL the screen gave its web view: the page, or the javascript: it ran in it. */
    public static String lastUrl(Activity screen) {
        return shadowOf(web(screen)).getLastLoadedUrl();
    }

    /** The web view reports the page loaded, as it does when the page is in. */
    public static void loaded(Activity screen) {
        WebView web = web(screen);
        // The page-finished event is fired by hand; idling the main looper then runs whatever the
        // app posted in response.
        shadowOf(web).getWebViewClient().onPageFinished(web, lastUrl(screen));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A platform location fix (WGS-84) at that time (fixes closer than a client's interval are not passed on); the app's location clients take it (location permission given). */
    public static void fix(double lat, double lon, long time) {
        // Without the permission the app's location clients would not receive the fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setTime(time);
        // Milliseconds to nanoseconds, e.g. 1000 ms becomes 1,000,000,000 ns; a time above about
        // 9.2e12 ms would overflow the long.
        fix.setElapsedRealtimeNanos(time * 1000000);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What a page asks the backend (http://203.0.113.10/path) as that user: the answer, parsed as JSON. */
    public static Object call(String method, String path, Object body, int userId) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL("http://203.0.113.10/" + path).openConnection();
        http.setRequestMethod(method);
        // The backend reads the acting user from this header.
        http.setRequestProperty("USERID", String.valueOf(userId));
        if (body != null) {
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            OutputStream out = http.getOutputStream();
            out.write(JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8));
            out.close();
        }
        InputStream in = http.getInputStream();
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Stops at the end of the stream, where read returns -1.
        for (int n; (n = in.read(buf)) > 0; ) {
            answer.write(buf, 0, n);
        }
        in.close();
        // Returns a JSONObject or a JSONArray, or a plain value for a bare answer.
        return JSON.parse(answer.toString("UTF-8"));
    }

    /**
     * The methods the local page calls on its bridge "native" as it loads (at the top level of its script, in no
     * block) that the web view's bridge does not offer (@JavascriptInterface).
     */
    public static List<String> unoffered(String page, WebView web) throws IOException {
        Object bridge = shadowOf(web).getJavascriptInterface("native");
        String html = new String(Files.readAllBytes(Paths.get("src/main/assets/html", page)), StandardCharsets.UTF_8);
        StringBuilder atLoad = new StringBuilder();
        // Every character inside any braces is blanked, so only calls at the top level of the
        // script stay visible; braces inside strings count as well.
        int depth = 0;
        // A page without "<script>" makes indexOf return -1, and the substring then throws.
        for (char c : html.substring(html.indexOf("<script>")).toCharArray()) {
            depth += c == '{' ? 1 : c == '}' ? -1 : 0;
            atLoad.append(depth == 0 ? c : ' ');
        }
        List<String> missing = new ArrayList<>();
        Matcher call = Pattern.compile("native\\.(\\w+)\\(").matcher(atLoad);
        while (call.find()) {
            boolean offered = false;
            for (Method method : bridge.getClass().getMethods()) {
                // A method counts as offered only when it has the name and the annotation; any
                // overload will do.
                offered |= method.getName().equals(call.group(1)) && method.isAnnotationPresent(JavascriptInterface.class);
            }
            if (!offered) {
                // A method called more than once is listed once for each call.
                missing.add(call.group(1));
            }
        }
        return missing;
    }

    /** path?key=value&… with the values URL-encoded, as a page's GET sends them. */
    public static String query(String path, String... keysAndValues) throws IOException {
        StringBuilder url = new StringBuilder(path);
        // Arguments come in key and value pairs; an odd count throws on the last key. Only the
        // values are encoded.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            url.append(i == 0 ? '?' : '&').append(keysAndValues[i]).append('=').append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
        }
        return url.toString();
    }
}
