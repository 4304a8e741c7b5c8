/*
 * Decodes the captured file and shows the photo.
 */
package com.melviza.weathercamera;

/**
 * Off the main thread: decodes the captured file into the square photo, then shows it on the share page.
 */
class PhotoResultRunnable implements Runnable {
    private final CameraFragment mFragment;

    PhotoResultRunnable(CameraFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void run() {
        // Decoding runs here, off the main thread.
        mFragment.loadPhotoBitmap();
        // View work goes back through uiHandler, whose looper is the main one. Page 1 is the share
        // page.
        mFragment.uiHandler.post(() -> {
            mFragment.showTakenPhoto();
            mFragment.bottomPager.setCurrentItem(1, true);
        });
    }
}
