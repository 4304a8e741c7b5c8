/*
 * Shadows android.hardware.Camera so that taking a picture yields a real JPEG of a known scene:
 * sky and grass in two fixed colours. picture() is the scene as the sensor turned a quarter
 * delivers it. photo() is the same scene upright, for tests that feed a gallery image. The static
 * sHeldElsewhere flag makes open fail until a test clears it.
 */
package com.melviza.weathercamera.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;

import java.io.ByteArrayOutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

/** A device camera hands the JPEG of what it sees; Robolectric's hands an empty array, so this one takes a picture. */
@Implements(Camera.class)
public class ShadowJpegCamera extends ShadowCamera {
    /**
     * The sensor's landscape frame is 640 by 480. photo() swaps the two to get an upright 480 by
     * 640 image.
     */
    public static final int WIDTH = 640;
    public static final int HEIGHT = 480;
    /**
     * ARGB colours. After JPEG compression, pixels only come close to them, so tests compare with
     * a tolerance.
     */
    public static final int SKY = 0xFF5AA0E6;
    public static final int GRASS = 0xFF3CAA46;

    /** Another app holds the camera: opening it fails, as on a device, until that app lets it go. */
    public static boolean sHeldElsewhere;

    @RealObject
    private Camera mCamera;

    @Implementation
    protected static Camera open(int cameraId) {
        // Throws the same RuntimeException message on every open while the flag is set, and opens
        // normally otherwise.
        if (sHeldElsewhere) {
            throw new RuntimeException("Fail to connect to camera service");
        }
        return ShadowCamera.open(cameraId);
    }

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

    /**
     * What a sensor turned a quarter (Host.device) sees of an upright scene, sky over grass: the scene turned a
     * quarter back, the sky on the left.
     */
    public static byte[] picture() {
        // A 640 by 480 frame: sky on the left half and grass from x = 320 to the right edge, full
        // height.
        return jpeg(WIDTH, HEIGHT, WIDTH / 2, 0);
    }

    /** The upright scene, HEIGHT wide and WIDTH high, sky over grass: the photo as the preview shows it. */
    public static byte[] photo() {
        // A 480 by 640 frame: sky on the top half and grass from y = 320 down.
        return jpeg(HEIGHT, WIDTH, 0, WIDTH / 2);
    }

    private static byte[] jpeg(int width, int height, int grassLeft, int grassTop) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Sky fills the whole bitmap first. The clip then limits the second fill to the rectangle
        // from (grassLeft, grassTop) to the far corner.
        canvas.drawColor(SKY);
        canvas.clipRect(grassLeft, grassTop, width, height);
        canvas.drawColor(GRASS);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 90 keeps the colours close but not exact, which is why callers compare through a
        // tolerance.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
