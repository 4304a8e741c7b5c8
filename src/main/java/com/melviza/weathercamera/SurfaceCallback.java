/*
 * Ties the camera preview to the surface view's lifecycle.
 */
package com.melviza.weathercamera;

import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The preview surface: once it exists the open camera previews on it; its size is the one the camera is fitted to.
 */
class SurfaceCallback implements SurfaceHolder.Callback {
    private static final String TAG = "SurfaceCallback";
    private final CameraFragment mFragment;

    SurfaceCallback(CameraFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // With no open camera there is nothing to attach; the surface is left empty.
        if (mFragment.camera == null) return;
        try {
            // The display must be set before startPreview. On IOException the error is logged and
            // no preview starts.
            mFragment.camera.setPreviewDisplay(holder);
            mFragment.camera.startPreview();
        } catch (IOException e) {
            Log.e(TAG, "surfaceCreated: ", e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Stored on every change, including the first change after the surface is created.
        mFragment.viewWidth = width;
        mFragment.viewHeight = height;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
