/*
 * Positive-button handler that passes the LocationDialog's current activity to
 * EnableGpsDialogFragment.openLocationSettings. The activity is read at click time, not at
 * construction.
 */
package com.melviza.weathercamera.view;

import android.content.DialogInterface;

/**
 * Location dialog, positive button: opens the system location settings.
 */
class LocationDialogOkListener implements DialogInterface.OnClickListener {
    private final LocationDialog mFragment;

    LocationDialogOkListener(LocationDialog fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EnableGpsDialogFragment.openLocationSettings(mFragment.getActivity());
    }
}
