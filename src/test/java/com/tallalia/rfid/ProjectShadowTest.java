/*
 * Drives the project imagery screens end to end against a stub backend that is started before each
 * test and stopped after it. One test logs in as a supervisor, opens the second home strip entry,
 * fills the add form, answers the gallery request with a real JPEG, submits, then reads back the
 * stored record, the uploaded file, the grid item and the viewer text. The other seeds two
 * pictures straight into the backend's store, opens the full list from "more", narrows it through
 * the dropdown popup, and checks that a form with no photo is refused and adds no row. pickPhoto
 * and picture are the helpers for those two setups.
 */
package com.tallalia.rfid;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tallalia.rfid.activity.MainMenuActivity;
import com.tallalia.rfid.activity.ProjectShadowActivity;
import com.tallalia.rfid.activity.ProjectShadowViewActivity;
import com.tallalia.rfid.model.ProjectShadow;
import com.tallalia.rfid.stubs.BackendServer;
import com.tallalia.rfid.utils.AppSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static com.tallalia.rfid.MainMenuTest.homeView;
import static com.tallalia.rfid.MainMenuTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Project imagery: the list by image type, the viewer, adding a titled picture for a section. */
@RunWith(RobolectricTestRunner.class)
public class ProjectShadowTest {
    /**
     * Gives each test a fresh folder that is removed afterwards; pickPhoto writes its JPEG there.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Set in startServer and stopped in stopServer. Its store is what picture() seeds and what the
     * asserts read back.
     */
    private BackendServer server;

    @Before
    public void startServer() {
        // Each test starts a new backend, so records seeded or posted in one test never reach
        // another.
        server = BackendServer.startAsProxy();
        // External storage is reported as mounted before any screen starts, so code that checks
        // the storage state sees it as available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void stopServer() {
        // Stopped after each test so that the next test's startServer begins from a fresh backend.
        server.stop();
    }

    /** A supervisor adds a picture to a type from the home strip (upload, then the record); it shows. */
    @Test
    public void addedPictureShowsInItsTypeAndTheViewer() throws Exception {
        // The login helper returns the home screen, which is cast to MainMenuActivity so its strip
        // can be read.
        MainMenuActivity home = (MainMenuActivity) AppDriver.logIn("jianli");
        final AppSetting setting = AppSetting.getAppSetting(RuntimeEnvironment.getApplication());
        final AdapterView<?> strip = (AdapterView<?>) homeView(home, R.id.lv_proojects);
        // Clicking before the strip has its three entries, or before LASTUPDATE is above zero,
        // would act on an empty adapter.
        waitFor(() -> strip.getAdapter().getCount() == 3 && setting.LASTUPDATE.get() > 0);
        // Position 1 is the second strip entry. The form below expects the type "施工中", and the
        // stored record expects PicType 102.
        strip.performItemClick(null, 1, 1);
        final ProjectShadowActivity shadows = (ProjectShadowActivity) AppDriver.followNextActivity(5000);
        // Opened from a strip entry, the type dropdown stays hidden because the type is already
        // fixed; the second test opens the list from "more" and uses that menu.
        assertEquals(View.GONE, shadows.findViewById(R.id.ddmenu).getVisibility());

        // The add form arrives already filled with the strip's type and the section code; only the
        // title, the remark and the photo are left to the user.
        AppDriver.tap(shadows.findViewById(R.id.btn_add));
        Dialog form = ShadowDialog.getLatestDialog();
        assertEquals("施工中", ((TextView) form.findViewById(R.id.et_type)).getText().toString());
        assertEquals("P010-01-01", ((TextView) form.findViewById(R.id.et_section)).getText().toString());
        ((EditText) form.findViewById(R.id.et_title)).setText("一标段整地");
        ((EditText) form.findViewById(R.id.et_remark)).setText("整地完成");
        // The photo has to be picked before submitting. The second test shows that a form without
        // one is refused.
        pickPhoto(shadows, form);
        AppDriver.tap(form.findViewById(R.id.btn_submit));
        final GridView grid = (GridView) shadows.findViewById(R.id.gvProjectShadows);
        // One grid item means both the upload and the record went through and the list was
        // reloaded.
        waitFor(() -> grid.getAdapter().getCount() == 1);
        assertEquals("上报成功", ShadowToast.getTextOfLatestToast());

        // The record is looked up by its unique title, so the fields below are checked exactly as
        // the backend stored them.
        JSONObject stored = server.store().find("projectshadows", "Title", "一标段整地");
        assertEquals("整地完成", stored.getString("Remark"));
        assertEquals(102, stored.getIntValue("PicType"));
        assertEquals("P010-01-01", stored.getString("Section"));
        // Inputer 5 is the logged-in supervisor's user id. The patrol test finds the same id as
        // the Patroler of a route that user started.
        assertEquals(5, stored.getIntValue("Inputer"));
        // Pics must be a key in the store's files, which shows the file was uploaded before the
        // record named it.
        assertNotNull(server.store().files().get(stored.getString("Pics")));
        assertEquals(stored.getString("Pics"), ((ProjectShadow) grid.getAdapter().getItem(0)).getPics());
        // The grid item carries the inputer as an object with a full name, not only the numeric id
        // the record stores.
        assertEquals("孙监", ((ProjectShadow) grid.getAdapter().getItem(0)).getInputerObj().getFull_Name());

        // Tapping the only grid item opens the viewer for that picture.
        grid.performItemClick(null, 0, 0);
        Activity viewer = AppDriver.followNextActivity(5000);
        assertTrue(viewer instanceof ProjectShadowViewActivity);
        TextView info = (TextView) viewer.findViewById(R.id.tv_info);
        // The viewer text is the section's area names in brackets, then the title, a blank line
        // and the remark. trim() drops outer whitespace.
        assertEquals("[北区 一区 一标段]一标段整地\n\n整地完成", info.getText().toString().trim());
        // Tapping the view that holds the info text closes the viewer.
        AppDriver.tap((View) info.getParent());
        assertTrue(viewer.isFinishing());
    }

    /** From "more" every type is listed and the menu narrows it to one; an unfinished form posts nothing. */
    @Test
    public void moreListsAllTypesTheMenuFiltersAnUnfinishedFormIsRefused() {
        // Two pictures of types 101 and 103, dated a month apart, exist before login. No file is
        // stored for their Pics paths.
        picture(101, "整地前", "2024-03-01 10:00:00");
        picture(103, "栽植后", "2024-04-01 10:00:00");
        // This test logs in as a different user from the first test.
        MainMenuActivity home = (MainMenuActivity) AppDriver.logIn("yezhu");
        final AdapterView<?> strip = (AdapterView<?>) homeView(home, R.id.lv_proojects);
        waitFor(() -> strip.getAdapter().getCount() == 3);
        AppDriver.tap(homeView(home, R.id.tv_project_more));
        final ProjectShadowActivity shadows = (ProjectShadowActivity) AppDriver.followNextActivity(5000);
        final GridView grid = (GridView) shadows.findViewById(R.id.gvProjectShadows);
        // Both types are listed from "more". Item 0 is the later picture, so the newest comes
        // first.
        waitFor(() -> grid.getAdapter().getCount() == 2);
        assertEquals("栽植后", ((ProjectShadow) grid.getAdapter().getItem(0)).getTitle());

        // The first child of the dropdown opens a popup list of types.
        ViewGroup menu = (ViewGroup) shadows.findViewById(R.id.ddmenu);
        AppDriver.tap(menu.getChildAt(0));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) popup.getContentView()).performItemClick(null, 0, 0);
        // Choosing the popup's first entry leaves only the type 101 picture, dated March, so the
        // list is reloaded for one type.
        waitFor(() -> grid.getAdapter().getCount() == 1
                && "整地前".equals(((ProjectShadow) grid.getAdapter().getItem(0)).getTitle()));

        // The form gets only a title, with no photo and no remark.
        AppDriver.tap(shadows.findViewById(R.id.btn_add));
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.et_title)).setText("没有照片");
        AppDriver.tap(form.findViewById(R.id.btn_submit));
        // The refusal is shown as a toast straight away, before anything is sent.
        assertEquals("填写未完成", ShadowToast.getTextOfLatestToast());
        // The condition never holds, so this only lets 1500 ms pass, giving any stray post time to
        // reach the backend.
        AppDriver.waitUntil(() -> false, 1500);
        // Only the two seeded rows remain, so the unfinished form posted nothing.
        assertEquals(2, server.table("projectshadows").size());
    }

    /** 相册 in the photo sheet, answered with a JPEG file as a gallery app does. */
    private void pickPhoto(Activity shadows, Dialog form) throws Exception {
        // The image button opens a sheet dialog that offers where the photo comes from.
        AppDriver.tap(form.findViewById(R.id.btn_img));
        // The sheet's layout is the first child of the dialog's content frame.
        ViewGroup sheet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        // The album button is the second button in the sheet's first row; the assert below guards
        // against a layout change.
        Button album = (Button) ((ViewGroup) sheet.getChildAt(0)).getChildAt(1);
        assertEquals("相册", album.getText().toString());
        AppDriver.tap(album);
        // Tapping the album button started an ACTION_PICK activity. That same intent is passed to
        // receiveResult so the result matches the request.
        Intent pick = shadowOf(shadows).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = folder.newFile("photo.jpg");
        FileOutputStream out = new FileOutputStream(photo);
        // An 8×8 bitmap compressed as a JPEG at quality 90 makes the file a decodable image rather
        // than empty bytes.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // A file Uri is set as the result's data, which is how a gallery app answers a pick.
        shadowOf(shadows).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The preview becomes visible only after the result has been handled, and submitting
        // before that would send no photo.
        waitFor(() -> form.findViewById(R.id.iv_img).getVisibility() == View.VISIBLE);
    }

    /**
     * Inserts a finished picture record for section P010-01-01 with inputer 6 and an empty remark.
     * For example, picture(101, ...) stores Pics "upload/101.jpg".
     */
    private void picture(int type, String title, String time) {
        JSONObject shadow = new JSONObject();
        shadow.put("Title", title);
        shadow.put("Remark", "");
        shadow.put("PicType", type);
        shadow.put("Pics", "upload/" + type + ".jpg");
        shadow.put("Section", "P010-01-01");
        shadow.put("Inputer", 6);
        shadow.put("CreateTime", time);
        server.store().insert("projectshadows", shadow);
    }
}
