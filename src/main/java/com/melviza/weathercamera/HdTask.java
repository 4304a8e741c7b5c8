/*
 * Runs the HD processor on the taken photo in an AsyncTask, with a loading layer up while it
 * works.
 */
package com.melviza.weathercamera;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

/**
 * Makes the HD photo off the main thread, the share buttons blocked meanwhile, then shows it as a press of HD
 * would once it exists.
 */
class HdTask extends AsyncTask<Void, Void, Bitmap> {
    private final CameraFragment mFragment;

    HdTask(CameraFragment fragment) {
        mFragment = fragment;
    }

    @Override
    protected void onPreExecute() {
        // Runs on the main thread before doInBackground.
        mFragment.loadingLayer.setVisibility(View.VISIBLE);
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        // Runs on a worker thread, so it must not touch views.
        return mFragment.hdProcessor.process(mFragment.photoBitmap);
    }

    @Override
    protected void onPostExecute(Bitmap hd) {
        mFragment.loadingLayer.setVisibility(View.GONE);
        // Set before the simulated click, so the HD handler finds the bitmap.
        mFragment.hdBitmap = hd;
        // Goes through the fragment's own onClick with hdBtn, the same path as a press of the HD
        // button.
        mFragment.onClick(mFragment.hdBtn);
    }
}
