/*
 * Keeps the CameraFragment given to its constructor in a final field for the helper's whole
 * lifetime.
 */
package com.melviza.weathercamera.base;

import com.melviza.weathercamera.CameraFragment;

/**
 * Kept by CameraFragment beside its camera preview; holds the fragment it serves.
 */
public class PreviewHelper {
    private static final String TAG = "PreviewHelper";
    private final CameraFragment mFragment;

    public PreviewHelper(CameraFragment fragment) {
        mFragment = fragment;
    }
}
