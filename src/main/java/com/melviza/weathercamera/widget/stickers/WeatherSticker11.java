/*
 * A StickerView subclass that adds nothing of its own, so anything it displays comes from
 * StickerView alone.
 */
package com.melviza.weathercamera.widget.stickers;

import android.content.Context;
import android.util.AttributeSet;

import com.melviza.component_base.orm.vo.WeatherVO;

/**
 * Sticker with no inflated layout or child views. The constructors just delegate to StickerView,
 * and setData changes nothing.
 */
public class WeatherSticker11 extends StickerView {
    private static final String TAG = "WeatherSticker11";

    /**
     * These four constructors match Android's View constructors. The sticker can therefore be
     * built in code or inflated from XML with attributes and a default style.
     */
    public WeatherSticker11(Context context) {
        super(context);
    }

    public WeatherSticker11(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeatherSticker11(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WeatherSticker11(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The body is empty and super.setData is not called, so every WeatherVO passed in, null
     * included, is dropped.
     */
    @Override
    public void setData(WeatherVO weatherVO) {

    }
}
