/*
 * A sticker view that shows a weather icon, a description, the current temperature and the day's
 * high and low, filled from a WeatherVO. Each constructor calls init, which inflates
 * view_wsticker7 into this view and caches its five children before setData can be used. setData
 * sets the icon and the four text fields in two separate, independent steps.
 */
package com.melviza.weathercamera.widget.stickers;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.melviza.component_base.base.BaseApp;
import com.melviza.component_base.orm.vo.WeatherVO;
import com.melviza.weathercamera.R;
import com.melviza.weathercamera.weathers.WeatherHelper;

/**
 * 图标 & 天气描述 & 温度 & 最大 & 最小温度
 */
public class WeatherSticker7 extends StickerView {
    private static final String TAG = "WeatherSticker7";
    private static final int THUMB = R.drawable.tmb_ws_7;

    private ImageView mIvIcon;
    private TextView mTvWeather;
    private TextView mTvMaxTemp;
    private TextView mTvMinTemp;
    private TextView mTvTemp;

    public WeatherSticker7(Context context) {
        super(context);
        init(context);
    }

    public WeatherSticker7(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WeatherSticker7(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public WeatherSticker7(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_wsticker7, this, true);

        mIvIcon = findViewById(R.id.weather_img);
        mTvWeather = findViewById(R.id.weather_description_txt);
        mTvMaxTemp = findViewById(R.id.max_temperature);
        mTvMinTemp = findViewById(R.id.min_temperature);
        mTvTemp = findViewById(R.id.temperature_now_txt);
    }

    @Override
    public void setData(WeatherVO vo) {
        // The icon is handled apart from the texts, so it can update even when the text fields are
        // left as they were.
        if (ObjectUtils.isNotEmpty(vo.getWeatherIcon())) {
            int icon = WeatherHelper.INSTANCE.parseWeatherIcon(vo.getWeatherIcon());
            Log.d(TAG, "setData: "+icon);
            Glide.with(BaseApp.Companion.getContext()).load(icon).into(mIvIcon);
        }
        Double temp = vo.getTemperature();
        String maxTemp = vo.getTemperatureHigh();
        String minTemp = vo.getTemperatureLow();
        // The four texts change only together: if any of the temperature, high, low or description
        // is empty, none of them is updated.
        if (ObjectUtils.isNotEmpty(temp) && ObjectUtils.isNotEmpty(maxTemp)
            && ObjectUtils.isNotEmpty(minTemp) && ObjectUtils.isNotEmpty(vo.getWeatherText())) {
            // The current temperature is a Double cut to an int, so 18.9 becomes "18°".
            mTvTemp.setText(temp.intValue()+"°");
            // High and low arrive as strings and are shown as given with a degree sign; "30"
            // becomes "30°".
            mTvMaxTemp.setText(maxTemp+"°");
            mTvMinTemp.setText(minTemp+"°");
            mTvWeather.setText(vo.getWeatherText());
        }

    }
}
