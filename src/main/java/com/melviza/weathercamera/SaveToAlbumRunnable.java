/*
 * Runs the save-to-album menu action.
 */
package com.melviza.weathercamera;

import com.melviza.component_base.util.FilePathUtils;

/**
 * Menu "save to album": saves the screenshot of the photo area into the album folder and has it indexed.
 */
class SaveToAlbumRunnable implements Runnable {
    private final CameraFragment mFragment;

    SaveToAlbumRunnable(CameraFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void run() {
        // The scan reads savedPhotoPath, so the screenshot is written first.
        mFragment.saveScreenshot();
        // No listener is passed, so nothing waits for the scan to finish.
        FilePathUtils.notifyMediaUpdate(mFragment.getActivity(), mFragment.savedPhotoPath, null);
    }
}
