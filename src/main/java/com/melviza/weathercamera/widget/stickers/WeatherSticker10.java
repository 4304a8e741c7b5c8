/*
 * StickerFactory can build it because the one-argument Context constructor is public. The other
 * three match the usual view constructors used when inflating with attributes and styles.
 */
package com.melviza.weathercamera.widget.stickers;

import android.content.Context;
import android.util.AttributeSet;

import com.melviza.component_base.orm.vo.WeatherVO;

/**
 * Sticker with no layout or views of its own. Constructors only forward to StickerView, and
 * setData leaves the view unchanged.
 */
public class WeatherSticker10 extends StickerView {
    private static final String TAG = "WeatherSticker10";

    public WeatherSticker10(Context context) {
        super(context);
    }

    public WeatherSticker10(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeatherSticker10(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument super constructor exists on View only from API 21.
     */
    public WeatherSticker10(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Called with the current weather by the sticker list; ignoring it leaves whatever StickerView
     * draws by itself.
     */
    @Override
    public void setData(WeatherVO weatherVO) {

    }
}
