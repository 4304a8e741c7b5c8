/*
 * Receives the JPEG after the shutter and starts turning it into the shown photo.
 */
package com.melviza.weathercamera;

import android.hardware.Camera;

import com.blankj.utilcode.util.FileIOUtils;

import java.io.File;

/**
 * The shutter's JPEG: frees the camera, writes the picture to the capture file and hands it on like a camera-app
 * result.
 */
class CapturePictureCallback implements Camera.PictureCallback {
    private final CameraFragment mFragment;

    CapturePictureCallback(CameraFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        CameraFragment f = mFragment;
        // The camera is released before anything else, which stops the preview and frees the
        // device.
        f.releaseCamera();
        // The file sits in the app cache under photoFileName, so each capture overwrites the last
        // one.
        f.photoFilePath = new File(f.getActivity().getCacheDir(), f.photoFileName).getPath();
        FileIOUtils.writeFileFromBytesByStream(f.photoFilePath, data);
        // Decoding runs on a new thread, and PhotoResultRunnable posts the view update back to the
        // main thread.
        new Thread(new PhotoResultRunnable(f)).start();
    }
}
