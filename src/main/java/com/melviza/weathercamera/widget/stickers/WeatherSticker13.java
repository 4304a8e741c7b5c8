/*
 * A StickerView subclass that keeps no state, so one instance looks the same before and after any
 * weather update.
 */
package com.melviza.weathercamera.widget.stickers;

import android.content.Context;
import android.util.AttributeSet;

import com.melviza.component_base.orm.vo.WeatherVO;

/**
 * No layout is inflated here and no views are kept. Constructors delegate to StickerView, and
 * setData leaves everything as it was.
 */
public class WeatherSticker13 extends StickerView {
    private static final String TAG = "WeatherSticker13";

    public WeatherSticker13(Context context) {
        super(context);
    }

    /**
     * Like the other constructors, this one only forwards its arguments. Inflation from XML with
     * an AttributeSet and optional style therefore works as it does for StickerView.
     */
    public WeatherSticker13(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeatherSticker13(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WeatherSticker13(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The empty override replaces StickerView's setData without calling it, so no argument, null
     * or not, has any effect.
     */
    @Override
    public void setData(WeatherVO weatherVO) {

    }
}
