/*
 * Bitmap helpers: saving a bitmap as a JPEG file, with or without a media-scanner pass, and
 * choosing a sample size for decoding a large image smaller.
 */
package com.melviza.component_base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;

import com.blankj.utilcode.util.ImageUtils;

public class BitmapUtils {
    private static final String TAG = "BitmapUtils";

    private BitmapUtils() {
    }

    /**
     * Writes bmp as a JPEG to path, then has the media scanner index it; listener runs after the scan.
     */
    public static void saveBmp(Context context, Bitmap bmp, String path, MediaScannerConnection.OnScanCompletedListener listener) {
        ImageUtils.save(bmp, path, Bitmap.CompressFormat.JPEG);
        // The scan request is made after the write, so the scanner finds the file; the listener is
        // passed through unchanged.
        FilePathUtils.notifyMediaUpdate(context, path, listener);
    }

    /**
     * Largest power-of-two sample size that keeps both sides of the decoded bitmap at least reqWidth x reqHeight.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        // Example: a 4000x3000 image requested at 1000x750 halves to 2000x1500. Sizes 1 and 2 pass
        // the test, 4 gives 500x375 and fails, so the result is 4, decoding to 1000x750.
        int halfHeight = options.outHeight / 2, halfWidth = options.outWidth / 2;
        // Needs outWidth and outHeight filled in, as a bounds-only decode leaves them. With an
        // image under twice the request on either side, the result stays 1.
        while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /**
     * Writes bmp as a JPEG to path, creating its folders; false if it could not be written.
     */
    public static boolean saveBitmap(Bitmap bmp, String path) {
        return ImageUtils.save(bmp, path, Bitmap.CompressFormat.JPEG);
    }
}
