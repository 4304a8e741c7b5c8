/*
 * Negative-button handler that dismisses the LocationDialog it was given; the dialog interface and
 * button id are ignored.
 */
package com.melviza.weathercamera.view;

import android.content.DialogInterface;

/**
 * Location dialog, negative button: closes it.
 */
class LocationDialogCancelListener implements DialogInterface.OnClickListener {
    private final LocationDialog mFragment;

    LocationDialogCancelListener(LocationDialog fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mFragment.dismiss();
    }
}
