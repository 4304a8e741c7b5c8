/*
 * Wraps a TemperatureView in a sticker. init inflates the layout and finds that view, and setData
 * hands the whole WeatherVO straight to it. All formatting and null handling for this sticker
 * therefore live in TemperatureView.
 */
package com.melviza.weathercamera.widget.stickers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.melviza.component_base.orm.vo.WeatherVO;
import com.melviza.weathercamera.R;
import com.melviza.weathercamera.widget.TemperatureView;

public class WeatherSticker3 extends StickerView {
    private static final String TAG = "WeatherSticker3";
    private static final int THUMB = R.drawable.tmb_ws_3;

    private TemperatureView mTemperatureView;

    public WeatherSticker3(Context context) {
        super(context);
        init(context);
    }

    public WeatherSticker3(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WeatherSticker3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public WeatherSticker3(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_wsticker3, this, true);
        // setData uses this field without a check, so the lookup must find the view in the
        // inflated layout.
        mTemperatureView = findViewById(R.id.tempview);
    }

    @Override
    public void setData(WeatherVO weatherVO) {
        // Nothing is checked here, so a null or partial value object goes to TemperatureView as it
        // is.
        mTemperatureView.setData(weatherVO);
    }
}
