/*
 * Catalogues every sticker as an enum constant that bundles its category, the StickerView subclass
 * to build, a screen placement, and a width and height. The entries hold a Class token rather than
 * a view, so they stay shared constants and a view has to be built from them; the create method of
 * IStickerFactory takes a StickersEnum for that purpose. The two nested enums supply the category
 * and placement values the entries use. The entry data is set only by the constructor, with no
 * setters.
 */
package com.melviza.weathercamera.stickers;

import com.melviza.weathercamera.widget.stickers.StickerView;
import com.melviza.weathercamera.widget.stickers.TimeSticker0;
import com.melviza.weathercamera.widget.stickers.TimeSticker1;
import com.melviza.weathercamera.widget.stickers.TimeSticker2;
import com.melviza.weathercamera.widget.stickers.TimeSticker3;
import com.melviza.weathercamera.widget.stickers.TimeSticker4;
import com.melviza.weathercamera.widget.stickers.WeatherCuteSticker0;
import com.melviza.weathercamera.widget.stickers.WeatherCuteSticker1;
import com.melviza.weathercamera.widget.stickers.WeatherCuteSticker2;
import com.melviza.weathercamera.widget.stickers.WeatherCuteSticker3;
import com.melviza.weathercamera.widget.stickers.WeatherCuteSticker4;
import com.melviza.weathercamera.widget.stickers.WeatherCuteSticker5;
import com.melviza.weathercamera.widget.stickers.WeatherCuteSticker6;
import com.melviza.weathercamera.widget.stickers.WeatherCuteSticker7;
import com.melviza.weathercamera.widget.stickers.WeatherCuteSticker8;
import com.melviza.weathercamera.widget.stickers.WeatherCuteSticker9;
import com.melviza.weathercamera.widget.stickers.WeatherSticker0;
import com.melviza.weathercamera.widget.stickers.WeatherSticker1;
import com.melviza.weathercamera.widget.stickers.WeatherSticker2;
import com.melviza.weathercamera.widget.stickers.WeatherSticker3;
import com.melviza.weathercamera.widget.stickers.WeatherSticker4;
import com.melviza.weathercamera.widget.stickers.WeatherSticker5;
import com.melviza.weathercamera.widget.stickers.WeatherSticker6;
import com.melviza.weathercamera.widget.stickers.WeatherSticker7;
import com.melviza.weathercamera.widget.stickers.WeatherSticker8;
import com.melviza.weathercamera.widget.stickers.WeatherSticker9;

public enum StickersEnum {

    /** 天气标签 */
    WEATHER0(StickerCategory.WEATHER, WeatherSticker0.class, StickerPosition.BOTTOM_HORIZONTAL, 375, 200),
    /**
     * Sizes vary per entry even within one category: WEATHER0 is 375 by 200 while WEATHER1 is 375
     * by 109, so callers must read getWidth and getHeight per entry rather than assume one size
     * per category.
     */
    WEATHER1(StickerCategory.WEATHER, WeatherSticker1.class, StickerPosition.BOTTOM_HORIZONTAL, 375, 109),
    WEATHER2(StickerCategory.WEATHER, WeatherSticker2.class, StickerPosition.LEFT_BOTTOM, 325, 109),
    WEATHER3(StickerCategory.WEATHER, WeatherSticker3.class, StickerPosition.LEFT_BOTTOM, 325, 280),
    WEATHER4(StickerCategory.WEATHER, WeatherSticker4.class, StickerPosition.BOTTOM_HORIZONTAL, 325, 220),
    WEATHER5(StickerCategory.WEATHER, WeatherSticker5.class, StickerPosition.BOTTOM_HORIZONTAL, 325, 150),
    WEATHER6(StickerCategory.WEATHER, WeatherSticker6.class, StickerPosition.LEFT_BOTTOM, 325, 150),
    WEATHER7(StickerCategory.WEATHER, WeatherSticker7.class, StickerPosition.LEFT_BOTTOM, 325, 200),
    WEATHER8(StickerCategory.WEATHER, WeatherSticker8.class, StickerPosition.BOTTOM_HORIZONTAL, 325, 180),
    WEATHER9(StickerCategory.WEATHER, WeatherSticker9.class, StickerPosition.BOTTOM_HORIZONTAL, 325, 150),

    /** 可爱天气标签 */
    CWEATHER0(StickerCategory.WEATHER, WeatherCuteSticker0.class, StickerPosition.LEFT_BOTTOM, 375, 200),
    /**
     * Cute weather entries are also tagged StickerCategory.WEATHER, so getCategory alone cannot
     * separate them from WEATHER0 to WEATHER9; only the Class token differs, and every cute entry
     * has the same 375 by 200 size.
     */
    CWEATHER1(StickerCategory.WEATHER, WeatherCuteSticker1.class, StickerPosition.LEFT_BOTTOM, 375, 200),
    CWEATHER2(StickerCategory.WEATHER, WeatherCuteSticker2.class, StickerPosition.LEFT_BOTTOM, 375, 200),
    CWEATHER3(StickerCategory.WEATHER, WeatherCuteSticker3.class, StickerPosition.BOTTOM_HORIZONTAL, 375, 200),
    CWEATHER4(StickerCategory.WEATHER, WeatherCuteSticker4.class, StickerPosition.BOTTOM_HORIZONTAL, 375, 200),
    CWEATHER5(StickerCategory.WEATHER, WeatherCuteSticker5.class, StickerPosition.BOTTOM_HORIZONTAL, 375, 200),
    CWEATHER6(StickerCategory.WEATHER, WeatherCuteSticker6.class, StickerPosition.LEFT_BOTTOM, 375, 200),
    CWEATHER7(StickerCategory.WEATHER, WeatherCuteSticker7.class, StickerPosition.LEFT_TOP, 375, 200),
    CWEATHER8(StickerCategory.WEATHER, WeatherCuteSticker8.class, StickerPosition.BOTTOM_HORIZONTAL, 375, 200),
    CWEATHER9(StickerCategory.WEATHER, WeatherCuteSticker9.class, StickerPosition.BOTTOM_HORIZONTAL, 375, 200),

    /** 时间标签 */
    TIME0(StickerCategory.TIME, TimeSticker0.class, StickerPosition.LEFT_BOTTOM, 375, 102),
    /**
     * TIME1, at 200 by 250, is the only time entry taller than it is wide; TIME0, TIME2, TIME3 and
     * TIME4 are all wider than tall.
     */
    TIME1(StickerCategory.TIME, TimeSticker1.class, StickerPosition.LEFT_TOP, 200, 250),
    TIME2(StickerCategory.TIME, TimeSticker2.class, StickerPosition.TOP_HORIZONTAL, 200, 130),
    TIME3(StickerCategory.TIME, TimeSticker3.class, StickerPosition.BOTTOM_HORIZONTAL, 375, 150),
    TIME4(StickerCategory.TIME, TimeSticker4.class, StickerPosition.LEFT_BOTTOM, 300, 150);

    /**
     * No setters exist and only the constructor assigns these fields, so each constant's data is
     * fixed once the enum class loads.
     */
    private StickerCategory category;
    /**
     * The bound limits this token to StickerView subclasses, so anything built from it can be
     * treated as a StickerView.
     */
    private Class<? extends StickerView> clazz;
    private int width;
    private int height;
    private StickerPosition position;

    /**
     * Arguments come in the order category, class, position, width, height, which differs from the
     * field order; swapping width and height would still compile, because both are int.
     */
    StickersEnum(StickerCategory category, Class<? extends StickerView> clazz, StickerPosition position, int width,
                 int height) {
        this.category = category;
        this.clazz = clazz;
        this.width = width;
        this.height = height;
        this.position = position;
    }

    public StickerCategory getCategory() {
        return category;
    }

    public Class<? extends StickerView> getClazz() {
        return clazz;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public StickerPosition getPosition() {
        return position;
    }

    @Override
    public String toString() {
        // Lists every field for logging and replaces the default enum toString, which would return
        // only the constant name such as WEATHER0, so code that needs the name should call name()
        // instead.
        return "StickersEnum{" +
                "category=" + category +
                ", clazz=" + clazz +
                ", position=" + position +
                ", width=" + width +
                ", height=" + height +
                '}';
    }

    /**
     * Only two kinds exist, so a switch on getCategory with WEATHER and TIME covers every entry.
     */
    public enum StickerCategory {
        /** 天气标签种类 */
        WEATHER,
        /** 时间标签种类 */
        TIME
    }

    public enum StickerPosition {
        /** 左上 */
        LEFT_TOP,
        /** 左下 */
        LEFT_BOTTOM,
        /** 右上 */
        RIGHT_TOP,
        /** 右下 */
        RIGHT_BOTTOM,
        /** 屏幕上面水平放置 */
        TOP_HORIZONTAL,
        /** 屏幕下面水平放置 */
        BOTTOM_HORIZONTAL
    }
}
