/*
 * Inflates a sticker with five text fields and fills them from a WeatherVO in setData: condition
 * text, whole-degree temperature, city name, wind direction with a parsed wind level, and a PM2.5
 * line. Each of the four constructors forwards to the matching StickerView constructor and then
 * calls init. That way the child views are looked up before setData can use them.
 */
package com.melviza.weathercamera.widget.stickers;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.melviza.component_base.orm.vo.WeatherVO;
import com.melviza.weathercamera.R;
import com.melviza.weathercamera.weathers.WeatherHelper;

public class WeatherCuteSticker8 extends StickerView {
    private static final String TAG = "WeatherCuteSticker8";

    private TextView mTvWeather;
    private TextView mTvTemp;
    private TextView mTvCity;
    private TextView mTvWind;
    private TextView mTvPm25;


    public WeatherCuteSticker8(Context context) {
        super(context);
        init(context);
    }

    public WeatherCuteSticker8(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WeatherCuteSticker8(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public WeatherCuteSticker8(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Attaching the inflated layout to this view (third argument true) is what lets the
        // findViewById calls below resolve its children.
        LayoutInflater.from(context).inflate(R.layout.view_cwsticker8, this, true);

        mTvWeather = findViewById(R.id.tv_vcws8_weather);
        mTvTemp = findViewById(R.id.tv_vcws8_temperature);
        mTvCity = findViewById(R.id.tv_vcws8_city);
        mTvWind = findViewById(R.id.tv_vcws8_wind);
        mTvPm25 = findViewById(R.id.tv_vcws8_pm25);

        // The font asset is created once per instance and applied only to the temperature field.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Milibus_Sb.ttf");
        mTvTemp.setTypeface(typeface);
    }

    @Override
    public void setData(WeatherVO weatherVO) {
        // A null value object returns at once and leaves every field showing what it showed
        // before.
        if (weatherVO == null)
            return;
        mTvWeather.setText(weatherVO.getWeatherText());
        Double temperature = weatherVO.getTemperature();
        // The temperature and the location with its city must be non-null past the guard. intValue
        // truncates toward zero, so 23.7 shows as 23° and -3.6 as -3°.
        mTvTemp.setText(temperature.intValue() + "°");

        // Every occurrence of 市 is removed from the city name before it is shown.
        String city = weatherVO.getLocationBO().getCity().replace("市", "");
        mTvCity.setText(city);

        String windDirection = weatherVO.getWindDirection();
        String windForce = WeatherHelper.INSTANCE.parseWindLevel(weatherVO.getWindLevel());
        // Direction and parsed level are joined with no separator.
        mTvWind.setText(windDirection + windForce);

        mTvPm25.setText("PM2.5: " + 25);
    }
}
