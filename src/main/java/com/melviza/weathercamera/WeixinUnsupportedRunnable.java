/*
 * Shows a short toast with the share_no_install text on the fragment's current activity; run it on
 * the main thread, where toasts are shown.
 */
package com.melviza.weathercamera;

import android.widget.Toast;

/**
 * Tells that WeChat is not there to share to.
 */
class WeixinUnsupportedRunnable implements Runnable {
    private final CameraFragment mFragment;

    WeixinUnsupportedRunnable(CameraFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void run() {
        Toast.makeText(mFragment.getActivity(), R.string.share_no_install, Toast.LENGTH_SHORT).show();
    }
}
