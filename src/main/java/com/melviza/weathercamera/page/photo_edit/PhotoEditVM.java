/*
 * Holds the photo-edit page's sticker lists and the current sticker choice as LiveData, filled
 * from PhotoEditRepository. Each list getter reloads the repository list and sets it before
 * returning the same LiveData object, so every call republishes to all existing observers. The
 * chosen sticker changes only through setStickerBO, and observers of getStickerBO see each new
 * value.
 */
package com.melviza.weathercamera.page.photo_edit;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.melviza.component_base.base.BaseViewModel;
import com.melviza.weathercamera.stickers.StickersEnum;

import java.util.List;

public class PhotoEditVM extends BaseViewModel {
    private static final String TAG = "PhotoEditVM";
    private PhotoEditRepository mRepository = new PhotoEditRepository();
    private MutableLiveData<List<StickersEnum>> mTimeStickersData = new MutableLiveData<>();
    private MutableLiveData<List<StickersEnum>> mWeatherSticksData = new MutableLiveData<>();
    private MutableLiveData<StickersEnum> mStickerEnumData = new MutableLiveData<>();


    public LiveData<List<StickersEnum>> getWeatherStickers(){
        mWeatherSticksData.setValue(mRepository.getWeatherStickers());
        return mWeatherSticksData;
    }


    public LiveData<List<StickersEnum>> getTimeStickers(){
        mTimeStickersData.setValue(mRepository.getTimeStickers());
        return mTimeStickersData;
    }

    public LiveData<StickersEnum> getStickerBO() {
        return mStickerEnumData;
    }

    /**
     * setValue must run on the main thread; setting the same enum again still notifies observers.
     */
    public void setStickerBO(StickersEnum stickerBO) {
        mStickerEnumData.setValue(stickerBO);
    }


}
