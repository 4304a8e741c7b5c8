/*
 * Restores the main settings page and its header.
 */
package com.melviza.weathercamera;

import android.view.View;

/**
 * Back from the units or language page to the main settings page.
 */
class SettingsBackClickListener implements View.OnClickListener {
    private final CameraFragment mFragment;

    SettingsBackClickListener(CameraFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // INVISIBLE keeps the space of the back button and title, so the header does not shift.
        // The done button is removed entirely.
        mFragment.settingsBackBtn.setVisibility(View.INVISIBLE);
        mFragment.settingsTitleTxt.setVisibility(View.INVISIBLE);
        mFragment.settingsDoneBtn.setVisibility(View.GONE);
        mFragment.settingsCloseBtn.setVisibility(View.VISIBLE);
        // Page 0 is the main settings page, reached with animation.
        mFragment.settingsPager.setCurrentItem(0, true);
    }
}
