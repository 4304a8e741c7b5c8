/*
 * Turns one source bitmap into the preview list, with one FilterVO per FiltersEnum entry in
 * declaration order and only NORMAL marked selected. A single GPUImage instance is reused: its
 * filter is swapped before each render, so the renders have to stay one after another.
 */
package com.melviza.weathercamera.page.photo_edit.filter_choose;

import android.graphics.Bitmap;

import com.melviza.component_base.base.BaseApp;
import com.melviza.component_base.base.BaseRepository;
import com.melviza.module_filter.filters.enums.FiltersEnum;
import com.melviza.module_filter.filters.helper.FilterHelper;
import com.melviza.weathercamera.page.photo_edit.filter_choose.vo.FilterVO;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;

public class FiltersRepository extends BaseRepository {

    private static final String TAG = "FiltersRepository";
    public List<FilterVO> getFilters(Bitmap origin) {
        List<FilterVO> filters = new ArrayList<>();
        GPUImage gpuImage = new GPUImage(BaseApp.Companion.getContext());
        for (FiltersEnum filter : FiltersEnum.values()) {
            boolean selected = false;
            if (filter == FiltersEnum.NORMAL){
                selected = true;
            }
            gpuImage.setFilter(FilterHelper.getFilter(BaseApp.Companion.getContext(), filter.getIndex()));
            // Renders on the calling thread and yields a separate bitmap per filter, so the list
            // keeps every preview in memory for as long as it lives.
            Bitmap bitmap = gpuImage.getBitmapWithFilterApplied(origin);

            filters.add(new FilterVO(selected, filter, bitmap));
        }

        return filters;
    }
}
