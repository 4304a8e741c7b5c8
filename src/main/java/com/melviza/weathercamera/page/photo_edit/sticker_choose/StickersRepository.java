/*
 * Supplies the fixed sticker lists for the sticker strip and builds a new ArrayList on each call,
 * so callers can keep or change their copy without affecting later calls. List order is display
 * order, and list indexes are the positions the fragments use in their events and selections.
 */
package com.melviza.weathercamera.page.photo_edit.sticker_choose;

import com.melviza.component_base.base.BaseRepository;
import com.melviza.weathercamera.stickers.StickersEnum;

import java.util.ArrayList;
import java.util.List;

public class StickersRepository extends BaseRepository {

    /**
     * Twenty entries: WEATHER0 to WEATHER9 at indexes 0 to 9, then CWEATHER0 to CWEATHER9 at
     * indexes 10 to 19; for example, position 12 is CWEATHER2.
     */
    public List<StickersEnum> getWeatherStickers(){
        List<StickersEnum> weatherSticks = new ArrayList<>();
        weatherSticks.add(StickersEnum.WEATHER0);
        weatherSticks.add(StickersEnum.WEATHER1);
        weatherSticks.add(StickersEnum.WEATHER2);
        weatherSticks.add(StickersEnum.WEATHER3);
        weatherSticks.add(StickersEnum.WEATHER4);
        weatherSticks.add(StickersEnum.WEATHER5);
        weatherSticks.add(StickersEnum.WEATHER6);
        weatherSticks.add(StickersEnum.WEATHER7);
        weatherSticks.add(StickersEnum.WEATHER8);
        weatherSticks.add(StickersEnum.WEATHER9);
        weatherSticks.add(StickersEnum.CWEATHER0);
        weatherSticks.add(StickersEnum.CWEATHER1);
        weatherSticks.add(StickersEnum.CWEATHER2);
        weatherSticks.add(StickersEnum.CWEATHER3);
        weatherSticks.add(StickersEnum.CWEATHER4);
        weatherSticks.add(StickersEnum.CWEATHER5);
        weatherSticks.add(StickersEnum.CWEATHER6);
        weatherSticks.add(StickersEnum.CWEATHER7);
        weatherSticks.add(StickersEnum.CWEATHER8);
        weatherSticks.add(StickersEnum.CWEATHER9);

        return weatherSticks;
    }


    /**
     * Five entries, TIME0 to TIME4 at indexes 0 to 4, with no other category mixed in.
     */
    public List<StickersEnum> getTimeStickers(){
        List<StickersEnum> timeSticks = new ArrayList<>();
        timeSticks.add(StickersEnum.TIME0);
        timeSticks.add(StickersEnum.TIME1);
        timeSticks.add(StickersEnum.TIME2);
        timeSticks.add(StickersEnum.TIME3);
        timeSticks.add(StickersEnum.TIME4);

        return timeSticks;
    }
}
