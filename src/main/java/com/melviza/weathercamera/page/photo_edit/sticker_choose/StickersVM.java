/*
 * Serves the time and weather sticker lists as LiveData and remembers the last chosen sticker.
 * Each list getter loads a new list and republishes it to every observer of that LiveData before
 * returning it, so fetching a list also triggers observers attached earlier.
 */
package com.melviza.weathercamera.page.photo_edit.sticker_choose;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.melviza.component_base.base.BaseViewModel;
import com.melviza.weathercamera.stickers.StickersEnum;

import java.util.List;

public class StickersVM extends BaseViewModel {
    private static final String TAG = "StickersVM";
    private StickersRepository mRepository = new StickersRepository();
    private MutableLiveData<List<StickersEnum>> mTimeStickersData = new MutableLiveData<>();
    private MutableLiveData<List<StickersEnum>> mWeatherSticksData = new MutableLiveData<>();

    /**
     * A plain field, not LiveData: setting it notifies no one, and it is read only when a list
     * observer rebuilds rows. It is null until the first choice.
     */
    private StickersEnum mStickersEnum;

    public LiveData<List<StickersEnum>> getWeatherStickers(){
        mWeatherSticksData.setValue(mRepository.getWeatherStickers());
        return mWeatherSticksData;
    }


    public LiveData<List<StickersEnum>> getTimeStickers(){
        mTimeStickersData.setValue(mRepository.getTimeStickers());
        return mTimeStickersData;
    }

    public void setStickerBO(StickersEnum stickersEnum){
        mStickersEnum = stickersEnum;
    }

    public StickersEnum getStickerBO(){
        return mStickersEnum;
    }

}
