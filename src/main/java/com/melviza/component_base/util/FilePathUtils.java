/*
 * Builds the save-path string for screenshots and video and asks the media scanner to index new
 * files. IMAGE_PATH is a mutable static. It is first set under the external storage root, and
 * createDirectory moves it under DCIM on Android Q and later.
 */
package com.melviza.component_base.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Environment;

import java.io.File;

/**
 * 截图 视频保存路径
 */
public class FilePathUtils {
    private static final String TAG = "FilePathUtils";
    public static String PARENT_DIR = "WEATHER_CAMERA";
    public static String DIR = "SHOT";

    /**
     * Evaluated once at class load and ends with a separator, so callers can append a file name
     * directly.
     */
    public static String IMAGE_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + PARENT_DIR + File.separator + DIR + File.separator;

    private FilePathUtils(){}

    public static void createDirectory(String path){
        // The directory created below comes from the path argument, not from IMAGE_PATH, so the
        // new IMAGE_PATH only applies to code that reads it after this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            IMAGE_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()+ File.separator  + PARENT_DIR + File.separator + DIR + File.separator;
        }
        File file = new File(path);
        if (!file.exists()) {
            // Creates any missing parent folders too; the boolean result is not checked.
            file.mkdirs();
        }
    }

    public static void notifyMediaUpdate(Context context, String path, MediaScannerConnection.OnScanCompletedListener listener){
        // Scans the single path, offering both image and video MIME types; the listener receives
        // the callback once the scan finishes.
        MediaScannerConnection.scanFile(
                context,
                new String[]{path}, new String[] {"image/*", "video/*"}, listener);
    }

}
