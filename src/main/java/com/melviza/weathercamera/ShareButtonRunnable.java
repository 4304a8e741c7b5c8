/*
 * Shares the current screenshot.
 */
package com.melviza.weathercamera;

/**
 * The share button in the zh language: the screenshot to the WeChat timeline (target 0).
 */
class ShareButtonRunnable implements Runnable {
    private final CameraFragment mFragment;

    ShareButtonRunnable(CameraFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void run() {
        // The screenshot is written before sharing, so the share sends the current picture.
        mFragment.saveScreenshot();
        mFragment.shareToWeixin(0);
    }
}
