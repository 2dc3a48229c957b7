package com.tallalia.rfid.utils.camera;

import android.app.Activity;
import android.content.Intent;

/**
 * What the screens call for photos: a thin front of CameraCore.
 */
public class CameraProxy {
    private CameraCore cameraCore;

    /**
     * The proxy makes its own CameraCore. Results must come back through this proxy's onResult,
     * because only that core holds the photo path.
     */
    public CameraProxy(CameraCore.CameraResult cameraResult, Activity activity) {
        cameraCore = new CameraCore(cameraResult, activity);
    }

    /**
     * Takes a photo with the camera into savePath.
     */
    public void getPhoto2Camera(String savePath) {
        cameraCore.takePhoto(savePath);
    }

    /**
     * Picks a picture from the album.
     */
    public void getPhoto2Album() {
        cameraCore.pickPhoto();
    }

    /**
     * Hands an activity result on; only the camera and album requests are answered.
     */
    public void onResult(int requestCode, int resultCode, Intent data) {
        cameraCore.onResult(requestCode, resultCode, data);
    }
}
