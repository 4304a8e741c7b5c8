/*
 * Done button handler on the language page.
 */
package com.melviza.weathercamera;

import android.view.View;

/**
 * Done on the language page: back to the main settings page, and the panel closes.
 */
class SettingsDoneClickListener implements View.OnClickListener {
    private final CameraFragment mFragment;

    SettingsDoneClickListener(CameraFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The header and page are reset first, so the panel reopens at its main page.
        new SettingsBackClickListener(mFragment).onClick(v);
        mFragment.setSettingsVisible(false);
    }
}
