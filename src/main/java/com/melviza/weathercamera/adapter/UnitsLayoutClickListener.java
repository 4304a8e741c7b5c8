/*
 * Click handler that switches the adapter's camera fragment to settings page 1 whenever the row is
 * tapped; the clicked view is ignored.
 */
package com.melviza.weathercamera.adapter;

import android.view.View;

/**
 * The temperature units row: opens settings page 1.
 */
class UnitsLayoutClickListener implements View.OnClickListener {
    private final SetPagerAdapter mAdapter;

    UnitsLayoutClickListener(SetPagerAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void onClick(View v) {
        mAdapter.cameraFragment.setSettingsPage(1);
    }
}
