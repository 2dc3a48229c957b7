package com.tallalia.rfid;

import android.graphics.ImageDecoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;

/**
 * Test helper: Robolectric's legacy ImageDecoder leaves SDK 35's file-descriptor source native (it answers null), so
 * ImageView.setImageURI of a photo file fails under Robolectric; this reads the file as the stream source it supports.
 */
@Implements(ImageDecoder.class)
public class ShadowFileImageDecoder extends ShadowImageDecoder {

    @Implementation
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src) {
        // Hands the descriptor to the stream overload that the shadow does support, with a
        // 4096-byte read buffer.
        return nCreate(new FileInputStream(fd), new byte[4096], preferAnimation, src);
    }
}
