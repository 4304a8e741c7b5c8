/*
 * Serves the photo edit screen's weather and time sticker lists by passing both requests to a
 * StickersRepository it creates in its constructor and keeps.
 */
package com.melviza.weathercamera.page.photo_edit;

import com.melviza.component_base.base.BaseRepository;
import com.melviza.weathercamera.page.photo_edit.sticker_choose.StickersRepository;
import com.melviza.weathercamera.stickers.StickersEnum;

import java.util.List;

public class PhotoEditRepository extends BaseRepository {
    private StickersRepository mStickersRepository;

    public PhotoEditRepository() {
        mStickersRepository = new StickersRepository();
    }

    public List<StickersEnum> getWeatherStickers() {
        return mStickersRepository.getWeatherStickers();
    }

    public List<StickersEnum> getTimeStickers() {
        return mStickersRepository.getTimeStickers();
    }
}
