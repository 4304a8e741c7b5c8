/*
 * Sticker view with a truncated temperature, the city, a line of condition plus wind, and a
 * weather icon. It loads no custom font, so all text uses the layout's styling. setData fills the
 * views from one WeatherVO and skips everything when it is null.
 */
package com.melviza.weathercamera.widget.stickers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.melviza.component_base.orm.vo.WeatherVO;
import com.melviza.weathercamera.R;
import com.melviza.weathercamera.weathers.WeatherHelper;

public class WeatherCuteSticker3 extends StickerView {
    private static final String TAG = WeatherCuteSticker3.class.getSimpleName();
    private TextView mTvTemperature;
    private TextView mTvCity;
    private TextView mTvWeather;
    private ImageView mIvIcon;

    public WeatherCuteSticker3(Context context) {
        super(context);
        init(context);
    }

    public WeatherCuteSticker3(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WeatherCuteSticker3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public WeatherCuteSticker3(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Must come before the lookups, which only find views once the layout is attached to this
        // sticker.
        LayoutInflater.from(context).inflate(R.layout.view_cwsticker3, this, true);
        mTvTemperature = findViewById(R.id.tv_vcws3_temperature);
        mTvCity = findViewById(R.id.tv_vcws3_city);
        mTvWeather = findViewById(R.id.tv_vcws3_weather);
        mIvIcon = findViewById(R.id.iv_vcws3_icon);
    }

    @Override
    public void setData(WeatherVO data) {
        if (data == null) {
            return;
        }
        Double temperature = data.getTemperature();
        // intValue drops the fraction toward zero: 30.9 becomes 30°C.
        mTvTemperature.setText(temperature.intValue() + "°C");
        // Needs a non-null location object.
        mTvCity.setText(data.getLocationBO().getCity());

        String weatherText = data.getWeatherText();
        String windDirection = data.getWindDirection();
        String level = WeatherHelper.INSTANCE.parseWindLevel(data.getWindLevel());
        // Condition text, one space, then wind direction and parsed level with no space between
        // them.
        mTvWeather.setText(weatherText + " " + windDirection + level);

        // Set last, after the text; Glide uses the application context and fills the icon
        // asynchronously.
        Glide.with(Utils.getApp()).load(WeatherHelper.INSTANCE.parseCuteWeatherIcon(data.getWeatherIcon())).into(mIvIcon);
    }
}
