/*
 * Hands out GPUImage filters by FiltersEnum index, creating each by reflection on first request.
 * The cache is static and shared, so every caller asking for one index gets the same instance
 * until destroyFilters empties the cache.
 */
package com.melviza.module_filter.filters.helper;

import android.content.Context;
import android.util.SparseArray;

import com.melviza.module_filter.filters.enums.FiltersEnum;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * One filter instance per FiltersEnum index, made on first use and kept until destroyFilters.
 */
public class FilterHelper {
    private static final String TAG = "FilterHelper";
    private static final SparseArray<GPUImageFilter> sFilters = new SparseArray<>();

    private FilterHelper() {
    }

    public static GPUImageFilter getFilter(Context context, int index) {
        GPUImageFilter filter = sFilters.get(index);
        // On a cache miss the filter is created. An unknown index throws before anything is
        // cached, so the next call tries again.
        if (filter == null) {
            filter = newFilter(index);
            sFilters.put(index, filter);
        }
        return filter;
    }

    public static void destroyFilters() {
        // Only drops the references; the next getFilter builds a fresh instance.
        sFilters.clear();
    }

    private static GPUImageFilter newFilter(int index) {
        for (FiltersEnum e : FiltersEnum.values()) {
            if (e.getIndex() == index) {
                try {
                    return e.getClazz().getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException ex) {
                    // A constructor that is missing, inaccessible or throwing surfaces as
                    // IllegalStateException.
                    throw new IllegalStateException(ex);
                }
            }
        }
        throw new IllegalArgumentException("no filter at index " + index);
    }
}
