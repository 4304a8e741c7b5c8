/*
 * Displays place, current temperature, weather condition and today's date from a WeatherVO in four
 * text views resolved by init. setData returns early when the city object is missing. Place,
 * temperature and condition are filled together only when all their inputs are present. The date
 * is otherwise always written from the device clock.
 */
package com.melviza.weathercamera.widget.stickers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.melviza.component_base.orm.bo.weather.CityBO;
import com.melviza.component_base.orm.vo.WeatherVO;
import com.melviza.weathercamera.R;

public class WeatherSticker4 extends StickerView {
    private static final String TAG = "WeatherSticker4";
    private static final int THUMB = R.drawable.tmb_ws_4;

    private TextView mTvDate, mTvCity, mTvWeather, mTvTemperature;

    public WeatherSticker4(Context context) {
        super(context);
        init(context);
    }

    public WeatherSticker4(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WeatherSticker4(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public WeatherSticker4(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_wsticker4, this, true);
        mTvCity = findViewById(R.id.place_txt);
        mTvTemperature = findViewById(R.id.temperature_now_txt);
        mTvWeather = findViewById(R.id.weather_description_txt);
        mTvDate = findViewById(R.id.time_txt);
    }

    @Override
    public void setData(WeatherVO weatherVO) {
        // weatherVO itself must be non-null; only its city object is checked.
        CityBO cityBO = weatherVO.getCity();
        // A missing city object leaves every field, including the date, untouched.
        if (ObjectUtils.isEmpty(cityBO)) return;

        long currentTimeMillis = System.currentTimeMillis();
        Double temperature = weatherVO.getTemperature();

        // The three fields are filled as a group, so if any input is missing none of them changes.
        // The name is read from the location object, which must then be non-null.
        if (ObjectUtils.isNotEmpty(cityBO.getData()) && ObjectUtils.isNotEmpty(temperature) && ObjectUtils.isNotEmpty(weatherVO.getWeatherText())) {
            String cityName = weatherVO.getLocationBO().getCity();
            mTvCity.setText(cityName);
            // Truncated to an integer: 29.99 shows as 29°.
            mTvTemperature.setText(temperature.intValue() + "°");
            mTvWeather.setText(weatherVO.getWeatherText());
        }

        // Formatted as yyyy.MM.dd from the time captured at the start of the call.
        mTvDate.setText(TimeUtils.millis2String(currentTimeMillis, "yyyy.MM.dd"));

    }
}
