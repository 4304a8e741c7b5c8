/*
 * Sticker view with a weather icon, condition text, a shortened city and a whole-number
 * temperature in a bundled font. setData ignores a null WeatherVO. Otherwise it reads icon, text,
 * city and temperature straight from it, with no clock involved.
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

public class WeatherCuteSticker6 extends StickerView {
    private static final String TAG = WeatherCuteSticker6.class.getSimpleName();

    private TextView mTvWeather;
    private TextView mTvTemperature;
    private TextView mTvCity;
    private ImageView mIvIcon;

    public WeatherCuteSticker6(Context context) {
        super(context);
        init(context);
    }

    public WeatherCuteSticker6(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WeatherCuteSticker6(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public WeatherCuteSticker6(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Must run before the lookups below, which search only this view's attached children.
        LayoutInflater.from(context).inflate(R.layout.view_cwsticker6, this, true);
        mTvWeather = findViewById(R.id.tv_vcws6_weather);
        mTvTemperature = findViewById(R.id.tv_vcws6_temperature);
        mTvCity = findViewById(R.id.tv_vcws6_city);
        mIvIcon = findViewById(R.id.iv_vcws6_icon);

        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Milibus_Sb.ttf");
        // The font applies to the temperature only and is loaded from assets on each construction.
        mTvTemperature.setTypeface(typeface);
    }

    @Override
    public void setData(WeatherVO data) {
        if (data == null) {
            return;
        }
        // Glide on the application context loads the parsed icon asynchronously.
        Glide.with(Utils.getApp()).load(WeatherHelper.INSTANCE.parseCuteWeatherIcon(data.getWeatherIcon())).into(mIvIcon);
        mTvWeather.setText(data.getWeatherText());
        // Drops every 市 character from the city; requires a non-null location object.
        String city = data.getLocationBO().getCity().replace("市", "");
        mTvCity.setText(city);
        Double temperature = data.getTemperature();
        // Truncation example: 12.6 becomes 12°C and -0.4 becomes 0°C; unboxing a null temperature
        // throws.
        mTvTemperature.setText(temperature.intValue() + "°C");
    }
}
