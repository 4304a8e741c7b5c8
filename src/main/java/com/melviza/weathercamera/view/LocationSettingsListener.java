/*
 * Positive-button handler that passes the activity captured at construction to
 * EnableGpsDialogFragment.openLocationSettings, rather than asking the dialog for one when
 * clicked.
 */
package com.melviza.weathercamera.view;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

/**
 * GPS dialog, positive button: opens the system location settings.
 */
class LocationSettingsListener implements DialogInterface.OnClickListener {
    private final FragmentActivity mActivity;

    LocationSettingsListener(EnableGpsDialogFragment fragment, FragmentActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EnableGpsDialogFragment.openLocationSettings(mActivity);
    }
}
