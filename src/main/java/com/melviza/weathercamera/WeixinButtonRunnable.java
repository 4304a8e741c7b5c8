/*
 * Runs the fragment's screenshot save and then its WeChat share with target 1, in that order, on
 * whatever thread runs it.
 */
package com.melviza.weathercamera;

/**
 * The WeChat button in the zh language: the screenshot to a WeChat chat (target 1).
 */
class WeixinButtonRunnable implements Runnable {
    private final CameraFragment mFragment;

    WeixinButtonRunnable(CameraFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void run() {
        mFragment.saveScreenshot();
        mFragment.shareToWeixin(1);
    }
}
