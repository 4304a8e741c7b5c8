/*
 * A sticker view that shows the current time, a weather description, the temperature and a place
 * name, filled from a WeatherVO. Each constructor calls init, which inflates view_wsticker9 into
 * this view and caches its four text views. setData is declared before init, but the constructors
 * always run init first.
 */
package com.melviza.weathercamera.widget.stickers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.melviza.component_base.orm.vo.WeatherVO;
import com.melviza.weathercamera.R;

/**
 * 【WeatherSticker9】温度 & 天气 & 地点 & 时间
 */
public class WeatherSticker9 extends StickerView {
    private static final String TAG = "WeatherSticker9";

    private TextView mTvTime;
    private TextView mTvWeather;
    private TextView mTvTemperature;
    private TextView mTvCity;

    public WeatherSticker9(Context context) {
        super(context);
        init(context);
    }

    public WeatherSticker9(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WeatherSticker9(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public WeatherSticker9(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @Override
    public void setData(WeatherVO vo) {
        // An empty WeatherVO leaves every view unchanged, the time included.
        if (ObjectUtils.isEmpty(vo)) {
            return;
        }
        Double temp = vo.getTemperature();
        // Uses 24-hour time from the clock at call time, so 2:05 pm shows as "14:05". It changes
        // only when setData is called again.
        mTvTime.setText(TimeUtils.millis2String(System.currentTimeMillis(), "HH:mm"));
        // Each text field below is updated on its own, so a missing value leaves only that view
        // unchanged.
        if (ObjectUtils.isNotEmpty(vo.getWeatherText())) {
            mTvWeather.setText(vo.getWeatherText());
        }
        if (ObjectUtils.isNotEmpty(temp)) {
            mTvTemperature.setText(temp.intValue()+"°");
        }
        // The check is on the city's data, but the name shown is read from the location object.
        if (ObjectUtils.isNotEmpty(vo.getCity().getData())) {
            String city = vo.getLocationBO().getCity();
            mTvCity.setText(city);
        }

    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_wsticker9, this, true);

        mTvTime = findViewById(R.id.time_2_txt);
        mTvWeather = findViewById(R.id.weather_description_txt);
        mTvTemperature = findViewById(R.id.temperature_now_txt);
        mTvCity = findViewById(R.id.place_txt);
    }
}
