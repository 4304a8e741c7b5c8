/*
 * On the positive button, inserts the image file at the stored path into the device's MediaStore
 * images. The stored filename becomes the title, there is no description, and the resolver comes
 * from the dialog's current activity.
 */
package com.melviza.weathercamera.view;

import android.content.DialogInterface;
import android.provider.MediaStore;
import android.util.Log;

import java.io.FileNotFoundException;

/**
 * Save dialog, positive button: puts the image at path into the album under the title filename.
 */
class SaveToAlbumOkListener implements DialogInterface.OnClickListener {
    private static final String TAG = "SaveToAlbumOkListener";
    private final SaveToAlbumDialog mFragment;
    private final String mPath, mFilename;

    SaveToAlbumOkListener(SaveToAlbumDialog fragment, String path, String filename) {
        mFragment = fragment;
        mPath = path;
        mFilename = filename;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            MediaStore.Images.Media.insertImage(mFragment.getActivity().getContentResolver(), mPath, mFilename, null);
        } catch (FileNotFoundException e) {
            // A missing file is only logged; the user sees no error and the dialog stays as it is.
            Log.e(TAG, "onClick: ", e);
        }
    }
}
