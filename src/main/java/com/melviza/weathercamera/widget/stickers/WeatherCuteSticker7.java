/*
 * Text-only sticker showing city, condition text and a whole-number temperature in a bundled font,
 * with no icon and no clock. setData leaves the views untouched when the WeatherVO is null.
 */
package com.melviza.weathercamera.widget.stickers;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.melviza.component_base.orm.vo.WeatherVO;
import com.melviza.weathercamera.R;

public class WeatherCuteSticker7 extends StickerView{
    private TextView mTvCity;
    private TextView mTvTemperature;
    private TextView mTvWeather;

    public WeatherCuteSticker7(Context context) {
        super(context);
        init(context);
    }

    public WeatherCuteSticker7(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WeatherCuteSticker7(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public WeatherCuteSticker7(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Attaching the layout to this view first is what makes the three lookups below resolve.
        LayoutInflater.from(context).inflate(R.layout.view_cwsticker7, this, true);
        mTvTemperature = findViewById(R.id.tv_vcws7_temperature);
        mTvCity = findViewById(R.id.tv_vcws7_city);
        mTvWeather = findViewById(R.id.tv_vcws7_weather);

        // Created per instance from assets and set only on the temperature.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Milibus_Sb.ttf");
        mTvTemperature.setTypeface(typeface);
    }
    @Override
    public void setData(WeatherVO data) {
        if (data == null) {
            return;
        }
        // The city is shown unmodified here, unlike the stickers that strip a character; the
        // location must be non-null.
        mTvCity.setText(data.getLocationBO().getCity());
        mTvWeather.setText(data.getWeatherText());
        Double temperature = data.getTemperature();
        // intValue truncates, so 7.9 displays as 7°C.
        mTvTemperature.setText(temperature.intValue() + "°C");
    }

}
