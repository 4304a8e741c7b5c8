/*
 * Handles the close button of the settings panel by hiding the panel through the fragment.
 */
package com.melviza.weathercamera;

import android.view.View;

/**
 * Closes the settings panel.
 */
class SettingsCloseClickListener implements View.OnClickListener {
    private final CameraFragment mFragment;

    SettingsCloseClickListener(CameraFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        mFragment.setSettingsVisible(false);
    }
}
