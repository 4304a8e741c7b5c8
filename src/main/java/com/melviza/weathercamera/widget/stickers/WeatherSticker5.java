/*
 * Shows a whole-degree temperature, a city-and-condition line and a month/day date from a
 * WeatherVO. init inflates the layout and resolves three text views. setData stops at once when
 * the city object is missing, fills each field whose inputs are present, and writes the date last.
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

public class WeatherSticker5 extends StickerView {
    private static final String TAG = "WeatherSticker5";
    private static final int THUMB = R.drawable.tmb_ws_5;

    private TextView mTvTemperature, mTvDate, mTvCityWeather;

    public WeatherSticker5(Context context) {
        super(context);
        init(context);
    }

    public WeatherSticker5(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WeatherSticker5(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public WeatherSticker5(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_wsticker5, this, true);
        mTvCityWeather = findViewById(R.id.multiple_txt);
        mTvTemperature = findViewById(R.id.temperature_now_txt);
        mTvDate = findViewById(R.id.time_txt);
    }

    @Override
    public void setData(WeatherVO weatherVO) {
        CityBO cityBO = weatherVO.getCity();
        // A missing city object returns before any field, including the date, is touched.
        if (ObjectUtils.isEmpty(cityBO)) return;

        long currentTimeMillis = System.currentTimeMillis();
        Double temperature = weatherVO.getTemperature();

        // Temperature is set independently of the city check below, so it updates even when city
        // data is empty; 12.8 shows as 12°.
        if (ObjectUtils.isNotEmpty(temperature))
            mTvTemperature.setText(temperature.intValue() + "°");

        // The name comes from the location object, which must be non-null here, and is joined to
        // the condition text with a comma.
        if (ObjectUtils.isNotEmpty(cityBO.getData()) && ObjectUtils.isNotEmpty(weatherVO.getWeatherText())) {
            String cityName = weatherVO.getLocationBO().getCity();
            mTvCityWeather.setText(cityName + "," + weatherVO.getWeatherText());
        }

        // The pattern gives a two-digit month followed by 月, then a two-digit day followed by 日.
        mTvDate.setText(TimeUtils.millis2String(currentTimeMillis, "MM月dd日"));

    }
}
