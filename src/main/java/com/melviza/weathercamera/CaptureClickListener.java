/*
 * Shutter button handler.
 */
package com.melviza.weathercamera;

import android.view.View;

/**
 * The shutter: the open camera takes a JPEG for the fragment's picture callback.
 */
class CaptureClickListener implements View.OnClickListener {
    private final CameraFragment mFragment;

    CaptureClickListener(CameraFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // With no open camera, a tap does nothing.
        if (mFragment.camera != null) {
            // The shutter and raw callbacks are null, so only the JPEG reaches pictureCallback.
            mFragment.camera.takePicture(null, null, mFragment.pictureCallback);
        }
    }
}
