/*
 * Returns a new bitmap with the filter found under the contrast index applied by GPUImage, and
 * leaves the input bitmap as it was. Each call builds a fresh GPUImage.
 */
package com.melviza.weathercamera.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.melviza.component_base.base.BaseApp;
import com.melviza.module_filter.filters.enums.FiltersEnum;
import com.melviza.module_filter.filters.helper.FilterHelper;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * Makes the HD version of a photo: an enhanced copy through the editor's contrast filter; the photo stays as it is.
 */
public class HdProcessor {
    private static final String TAG = "HdProcessor";

    public Bitmap process(Bitmap photo) {
        // The app context is used, so no activity is held by the filter or GPUImage.
        Context context = BaseApp.Companion.getContext();
        GPUImage gpuImage = new GPUImage(context);
        gpuImage.setFilter(FilterHelper.getFilter(context, FiltersEnum.CONTRAST.getIndex()));
        return gpuImage.getBitmapWithFilterApplied(photo);
    }
}
