/*
 * The catalogue of image filters. Each constant pairs a list position and a display label with the
 * GPUImage filter class that FilterHelper instantiates for that position.
 */
package com.melviza.module_filter.filters.enums;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;

/**
 * The filters the editor offers, in list order; the index is the FilterHelper cache key.
 */
public enum FiltersEnum {
    /**
     * Indexes must stay unique, because FilterHelper takes the first constant whose index matches.
     */
    NORMAL(0, "原图", GPUImageFilter.class),
    GRAYSCALE(1, "黑白", GPUImageGrayscaleFilter.class),
    SEPIA(2, "怀旧", GPUImageSepiaToneFilter.class),
    INVERT(3, "反色", GPUImageColorInvertFilter.class),
    CONTRAST(4, "对比", GPUImageContrastFilter.class),
    HUE(5, "色调", GPUImageHueFilter.class);

    private final int index;
    /**
     * Display label. name() still returns the constant's identifier, such as GRAYSCALE.
     */
    private final String name;
    /**
     * Must have a no-argument constructor that FilterHelper can call reflectively.
     */
    private final Class<? extends GPUImageFilter> clazz;

    FiltersEnum(int index, String name, Class<? extends GPUImageFilter> clazz) {
        this.index = index;
        this.name = name;
        this.clazz = clazz;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public Class<? extends GPUImageFilter> getClazz() {
        return clazz;
    }
}
