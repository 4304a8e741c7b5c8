/*
 * Negative-button handler that dismisses the EnableGpsDialogFragment it was given; the dialog
 * interface and button id are ignored.
 */
package com.melviza.weathercamera.view;

import android.content.DialogInterface;

/**
 * GPS dialog, negative button: closes it.
 */
class GpsDialogCancelListener implements DialogInterface.OnClickListener {
    private final EnableGpsDialogFragment mFragment;

    GpsDialogCancelListener(EnableGpsDialogFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mFragment.dismiss();
    }
}
