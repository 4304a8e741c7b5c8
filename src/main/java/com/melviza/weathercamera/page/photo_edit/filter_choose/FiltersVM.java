/*
 * Exposes the filter preview list built by FiltersRepository as LiveData.
 */
package com.melviza.weathercamera.page.photo_edit.filter_choose;

import android.graphics.Bitmap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.melviza.component_base.base.BaseViewModel;
import com.melviza.weathercamera.page.photo_edit.filter_choose.vo.FilterVO;

import java.util.List;

public class FiltersVM extends BaseViewModel {

    public MutableLiveData<List<FilterVO>> filtersData = new MutableLiveData<>();
    private FiltersRepository mRepository = new FiltersRepository();
    /**
     * Renders synchronously and publishes with setValue, so it must be called on the main thread;
     * each call renders every preview again and republishes to existing observers.
     */
    public LiveData<List<FilterVO>> getFilters(Bitmap origin){
        filtersData.setValue(mRepository.getFilters(origin));
        return filtersData;
    }
}
