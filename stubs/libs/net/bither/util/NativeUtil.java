// Stand-in for bither's net.bither.util.NativeUtil (not served by any registry; the real one uses a
// native libjpeg). It decodes the image with BitmapFactory and writes it again as a compressed JPEG.
package net.bither.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;

public class NativeUtil {
    private static final int QUALITY = 50;

    public static void compressBitmap(String srcPath, String destPath) {
        // Decoded fully before the destination is opened, so srcPath may equal destPath.
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        if (bitmap == null) {
            Log.e("NativeUtil", "cannot decode " + srcPath);
            return;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(destPath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } catch (IOException e) {
            Log.e("NativeUtil", "cannot write " + destPath, e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            bitmap.recycle();
        }
    }
}
