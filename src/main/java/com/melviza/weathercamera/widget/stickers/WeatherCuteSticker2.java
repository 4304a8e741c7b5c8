/*
 * Sticker view with a weather icon, city, condition text and a whole-number temperature. init
 * inflates the layout and sets a bundled font on the temperature only. setData fills the views
 * from one WeatherVO and does nothing for null.
 */
package com.melviza.weathercamera.widget.stickers;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.melviza.component_base.orm.vo.WeatherVO;
import com.melviza.weathercamera.R;
import com.melviza.weathercamera.weathers.WeatherHelper;

public class WeatherCuteSticker2 extends StickerView {
    private ImageView mIvWeather;
    private TextView mTvCity;
    private TextView mTvWeather;
    private TextView mTvTemperature;

    public WeatherCuteSticker2(Context context) {
        super(context);
        init(context);
    }

    public WeatherCuteSticker2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WeatherCuteSticker2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public WeatherCuteSticker2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_cwsticker2, this, true);
        // Lookups run after inflation has attached the layout to this view; the typeface below
        // needs mTvTemperature already resolved.
        mTvTemperature = findViewById(R.id.tv_vcws2_temperature);
        mTvWeather = findViewById(R.id.tv_vcws2_weather);
        mTvCity = findViewById(R.id.tv_vcws2_city);
        mIvWeather = findViewById(R.id.iv_vcws2_icon);
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Milibus_Sb.ttf");
        mTvTemperature.setTypeface(typeface);
    }

    @Override
    public void setData(WeatherVO data) {
        if (data == null) {
            return;
        }
        // The icon loads asynchronously through Glide with the application context.
        Glide.with(Utils.getApp()).load(WeatherHelper.INSTANCE.parseCuteWeatherIcon(data.getWeatherIcon())).into(mIvWeather);
        // The location object must be present, since getCity() is called on it directly.
        mTvCity.setText(data.getLocationBO().getCity());
        mTvWeather.setText(data.getWeatherText());
        Double temperature = data.getTemperature();
        // intValue truncates toward zero, so 23.8 shows as 23°C and -2.6 as -2°C; a null
        // temperature would fail on unboxing.
        mTvTemperature.setText(temperature.intValue() + "°C");
    }
}
