/*
 * A StickerView subclass with no behaviour beyond its base class, so weather changes never alter
 * how it looks.
 */
package com.melviza.weathercamera.widget.stickers;

import android.content.Context;
import android.util.AttributeSet;

import com.melviza.component_base.orm.vo.WeatherVO;

/**
 * This sticker inflates nothing and holds no views. Each constructor forwards to StickerView, and
 * incoming weather data is not used.
 */
public class WeatherSticker12 extends StickerView {
    private static final String TAG = "WeatherSticker12";

    public WeatherSticker12(Context context) {
        super(context);
    }

    /**
     * The constructor set follows Android's View pattern, which lets layout inflation create the
     * sticker with XML attributes and style defaults.
     */
    public WeatherSticker12(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeatherSticker12(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WeatherSticker12(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The override neither calls super nor reads the argument, so a null WeatherVO is as harmless
     * as a real one.
     */
    @Override
    public void setData(WeatherVO weatherVO) {

    }
}
