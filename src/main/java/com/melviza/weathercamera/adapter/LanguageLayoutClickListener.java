/*
 * Click handler that switches the adapter's camera fragment to settings page 2 whenever the row is
 * tapped; the clicked view is ignored.
 */
package com.melviza.weathercamera.adapter;

import android.view.View;

/**
 * The language row: opens settings page 2.
 */
class LanguageLayoutClickListener implements View.OnClickListener {
    private final SetPagerAdapter mAdapter;

    LanguageLayoutClickListener(SetPagerAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void onClick(View v) {
        mAdapter.cameraFragment.setSettingsPage(2);
    }
}
