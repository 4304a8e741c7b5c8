/*
 * Negative-button handler that dismisses the SaveToAlbumDialog it was given; the dialog interface
 * and button id are ignored.
 */
package com.melviza.weathercamera.view;

import android.content.DialogInterface;

/**
 * Save dialog, negative button: closes it.
 */
class SaveToAlbumCancelListener implements DialogInterface.OnClickListener {
    private final SaveToAlbumDialog mFragment;

    SaveToAlbumCancelListener(SaveToAlbumDialog fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mFragment.dismiss();
    }
}
