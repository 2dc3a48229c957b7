package com.tallalia.rfid.utils.camera;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Takes a photo with the system camera or picks one from the gallery. The request goes out from
 * the activity, so its onActivityResult (or the fragment it forwards to) hands the result to
 * onResult, which reports the picture's file path to the CameraResult.
 */
public class CameraCore {
    /**
     * Request codes: take a photo, pick from the album.
     */
    public static final int REQUEST_TAKE_PHOTO = 1001;
    public static final int REQUEST_PICK_PHOTO = 1002;

    private CameraResult cameraResult;
    private Activity activity;
    /**
     * The target path is kept only in this object. A new CameraCore has none, so its onResult
     * reports the photo as failed.
     */
    private String photoPath;

    public CameraCore(CameraResult cameraResult, Activity activity) {
        this.cameraResult = cameraResult;
        this.activity = activity;
    }

    /**
     * Opens the camera app, which writes the photo to savePath.
     */
    public void takePhoto(String savePath) {
        photoPath = savePath;
        File file = new File(savePath);
        // Creates the missing folders so that the camera app has a place to write savePath.
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // A file:// Uri in an intent is refused from SDK 24 on: share it through the
            // FileProvider declared in the manifest (res/xml/file_paths.xml).
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            // The camera app gets write access to the content Uri so it can store the photo there.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // For this request onResult ignores the returned Intent and only checks that photoPath
        // exists.
        activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    /**
     * Opens the gallery to pick one picture.
     */
    public void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_PICK_PHOTO);
    }

    public void onResult(int requestCode, int resultCode, Intent data) {
        // Any result that is not OK is reported as cancelled, for every request code, including
        // ones this class never sent.
        if (resultCode != Activity.RESULT_OK) {
            cameraResult.onFail("已取消");
            return;
        }
        if (requestCode == REQUEST_TAKE_PHOTO) {
            // RESULT_OK alone is not taken as success; the file must also exist.
            if (photoPath != null && new File(photoPath).exists()) {
                cameraResult.onSuccess(photoPath);
            } else {
                cameraResult.onFail("拍照失败");
            }
        } else if (requestCode == REQUEST_PICK_PHOTO) {
            // A null Intent, a null Uri, or a Uri with no path all end in onFail.
            String path = data == null ? null : getPath(data.getData());
            if (path != null) {
                cameraResult.onSuccess(path);
            } else {
                cameraResult.onFail("选择图片失败");
            }
        }
    }

    /**
     * File path of a picked picture: a file:// Uri directly, a content:// Uri through its DATA
     * column.
     */
    private String getPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // The path is read from the DATA column. A provider without that column makes
        // getColumnIndexOrThrow throw IllegalArgumentException.
        Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    public interface CameraResult {
        /**
         * The picture is at filePath.
         */
        void onSuccess(String filePath);

        /**
         * message is text meant for the user.
         */
        void onFail(String message);
    }
}
