/*
 * Shows a whole-degree temperature, today's date, the city name and a time-plus-condition line
 * taken from a WeatherVO. init only inflates the layout and resolves the four text views. setData
 * fills them, skipping fields whose source is empty, then creates two font assets and applies them
 * on every call. Last, it posts a task that logs the view's width and height.
 */
package com.melviza.weathercamera.widget.stickers;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.melviza.component_base.orm.vo.WeatherVO;
import com.melviza.weathercamera.R;

public class WeatherSticker1 extends StickerView {
    private static final String TAG = "WeatherSticker1";
    private WeatherVO mWeatherVO;

    private TextView mTvTemperature, mTvDate, mTvCity, mTvTimeNWeather;


    public WeatherSticker1(Context context) {
        super(context);
        init(context);
    }

    public WeatherSticker1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WeatherSticker1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public WeatherSticker1(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_wsticker1, this, true);

        mTvTemperature = findViewById(R.id.tv_vws1_temperature);
        mTvDate = findViewById(R.id.tv_vws1_date);
        mTvCity = findViewById(R.id.tv_vws1_city);
        mTvTimeNWeather = findViewById(R.id.tv_vws1_time);

    }

    @Override
    public void setData(WeatherVO weatherVO) {
        // weatherVO must be non-null here; null or missing values are handled per field below.
        Double temperature = weatherVO.getTemperature();
        if (ObjectUtils.isNotEmpty(temperature))
            mTvTemperature.setText(temperature.intValue() + "°");

        // The date comes from the device clock as yyyy/MM/dd and is written on every call
        // regardless of the weather data.
        mTvDate.setText(TimeUtils.millis2String(System.currentTimeMillis(), "yyyy/MM/dd"));

        // City presence is tested on the city object, while the name is read from the location
        // object.
        if (ObjectUtils.isNotEmpty(weatherVO.getCity().getData())) {
            String cityName = weatherVO.getLocationBO().getCity();
            mTvCity.setText(cityName);
        }

        // Time and condition text are concatenated with no separator, so 08:30 is followed
        // directly by the condition.
        if (ObjectUtils.isNotEmpty(weatherVO.getWeatherText()))
            mTvTimeNWeather.setText(TimeUtils.millis2String(System.currentTimeMillis(), "HH:mm") + weatherVO.getWeatherText());

        // Typefaces are created from assets each time setData runs, not once in init.
        Typeface sj_yz = Typeface.createFromAsset(getContext().getAssets(), "fonts/SanJiYaZhiHeiJianTi-2.ttf");
        Typeface bebas = Typeface.createFromAsset(getContext().getAssets(), "fonts/BebasNeue_Regular.otf");

        mTvTemperature.setTypeface(bebas);
        mTvDate.setTypeface(bebas);
        mTvCity.setTypeface(sj_yz);
        mTvTimeNWeather.setTypeface(sj_yz);

        // Posting runs the log later on the UI thread, after work already queued. The size it
        // reports is what the view has at that point, not during this call.
        post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "init: w: " + getWidth() + " h: " + getHeight());
            }
        });
    }
}
