/*
 * Launches the app as the launcher would and follows the user's path screen by screen. It accepts
 * the agreement dialog if one shows, waits out the splash, presses the shutter, then opens the
 * editor's more screen. Each activity is built from the intent the previous one started. It is
 * given about 2 s for network and Rx work, then its simple class name is printed and a PNG of its
 * window, with any showing dialog, is written under target/.
 */
package com.melviza.weathercamera.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.melviza.weathercamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start (README): the app as Android starts it, BaseApp from the manifest, then the launcher activity, with the
 * stand-in server running. Walks the screens a user reaches (agree, take a photo, edit it, settings), prints each
 * one and saves a PNG of it under target/. Not part of the test run: the README's start command runs it.
 */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A phone in Beijing whose user allows what the app asks.
        Host.device(116.4074, 39.9042);
        // All permissions are granted up front, so no runtime permission request interrupts the
        // walk.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The launch intent resolves the launcher activity from the manifest, as a home screen
        // would.
        Activity splash = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Dialog agreement = ShadowDialog.getLatestDialog();
        // The click happens only if the latest dialog is an AlertDialog that is still showing;
        // otherwise the walk goes on.
        if (agreement instanceof AlertDialog && agreement.isShowing()) {
            ((AlertDialog) agreement).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // Moves the main looper's clock 5 s ahead and runs the delayed tasks that fall due, so the
        // splash can start its next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // If the splash started nothing, the intent is null and show fails on it.
        Activity camera = show(shadowOf(splash).getNextStartedActivity());
        camera.findViewById(R.id.iv_ftp_shutter).performClick();
        Activity editor = show(shadowOf(camera).getNextStartedActivity());
        editor.findViewById(R.id.iv_fpe_more).performClick();
        show(shadowOf(editor).getNextStartedActivity());
    }

    private static Activity show(Intent intent) throws Exception {
        // The class comes from the intent's component, so only explicit intents can be shown.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // The only condition is elapsed wall time. Waiting this way still idles the main looper
        // for 2 s, so posted results land before the snapshot.
        long settled = System.currentTimeMillis() + 2000;
        Host.waitFor(() -> System.currentTimeMillis() > settled);
        System.out.println("screen: " + type.getSimpleName());
        // Each screen's PNG is named after its activity, so a second visit to the same activity
        // overwrites the first.
        snap(activity, new File("target", type.getSimpleName() + ".png"));
        return activity;
    }

    /** The activity's window with the dialog on top of it, as the screen shows them. */
    private static void snap(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            // Centres the dialog's window over the activity's. For example, a 1080 px wide window
            // with a 900 px wide dialog shifts it by (1080 − 900) / 2 = 90 px.
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        // Creates target/ if it is missing. The stream below would fail without it.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
