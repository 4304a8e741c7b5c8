package com.melviza.weathercamera.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;

import java.io.ByteArrayOutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

/** A device camera hands the JPEG of what it sees; Robolectric's hands an empty array, so this one takes a picture. */
@Implements(Camera.class)
public class ShadowJpegCamera extends ShadowCamera {
    public static final int WIDTH = 640;
    public static final int HEIGHT = 480;

    @RealObject
    private Camera mCamera;

    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                               Camera.PictureCallback jpeg) {
        if (shutter != null) {
            shutter.onShutter();
        }
        if (raw != null) {
            raw.onPictureTaken(null, mCamera);
        }
        if (jpeg != null) {
            jpeg.onPictureTaken(picture(), mCamera);
        }
    }

    /** Sky over grass, so a test can tell the picture and its orientation apart. */
    public static byte[] picture() {
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(90, 160, 230));
        canvas.clipRect(0, HEIGHT / 2, WIDTH, HEIGHT);
        canvas.drawColor(Color.rgb(60, 170, 70));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
