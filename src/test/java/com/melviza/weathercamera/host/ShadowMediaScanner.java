/*
 * Shadows MediaScannerConnection.scanFile. Robolectric's shadow still records the paths, and each
 * path also gets its own completion callback with a file Uri. The callbacks are posted to the main
 * looper, so they run only when the test drives it, for example through Host.waitFor, never inside
 * scanFile itself.
 */
package com.melviza.weathercamera.host;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaScannerConnection;

/** A device's media scanner reports each file it indexed; Robolectric's only records the path. */
@Implements(MediaScannerConnection.class)
public class ShadowMediaScanner extends ShadowMediaScannerConnection {
    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                   MediaScannerConnection.OnScanCompletedListener callback) {
        // A null callback is passed so that the base shadow only records the paths and does not
        // report anything itself.
        ShadowMediaScannerConnection.scanFile(context, paths, mimeTypes, null);
        for (String path : paths) {
            if (callback != null) {
                // A null callback means nothing is posted. Otherwise there is one callback per
                // path, carrying a file Uri built from that path.
                new Handler(Looper.getMainLooper()).post(() -> callback.onScanCompleted(path, Uri.fromFile(new File(path))));
            }
        }
    }
}
