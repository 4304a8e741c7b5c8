/*
 * Sticker view showing a weather icon, wind and condition text, temperature, clock time, and a
 * date, weekday and city line. init inflates the layout and applies a bundled font to the
 * temperature and weather text. setData fills every view from one WeatherVO and a single clock
 * reading. When the WeatherVO is null it does nothing, so earlier values stay in place.
 */
package com.melviza.weathercamera.widget.stickers;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.melviza.component_base.orm.vo.WeatherVO;
import com.melviza.component_base.util.DateTimeUtils;
import com.melviza.weathercamera.R;
import com.melviza.weathercamera.weathers.WeatherHelper;

public class WeatherCuteSticker0 extends StickerView {
    private static final String TAG = WeatherCuteSticker0.class.getSimpleName();
    private ImageView mIvWeather;
    private TextView mTvWeather;
    private TextView mTvTemperature;
    private TextView mTvTime;
    private TextView mTvDateCity;

    public WeatherCuteSticker0(Context context) {
        super(context);
        init(context);
    }

    public WeatherCuteSticker0(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WeatherCuteSticker0(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public WeatherCuteSticker0(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_cwsticker0, this, true);
        mIvWeather = findViewById(R.id.iv_vcws0_icon);
        mTvWeather = findViewById(R.id.tv_vcws0_weather);
        mTvTemperature = findViewById(R.id.tv_vcws0_temperature);
        mTvTime = findViewById(R.id.tv_vcws0_time);
        mTvDateCity = findViewById(R.id.tv_vcws0_datecity);

        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Milibus_Sb.ttf");
        mTvTemperature.setTypeface(typeface);
        mTvWeather.setTypeface(typeface);
    }

    @Override
    public void setData(WeatherVO data) {
        if (data == null) {
            return;
        }
        // One timestamp feeds both the HH:mm time and the yyyy/MM/dd date, so the two always
        // agree.
        long time = System.currentTimeMillis();
        // Glide is bound to the application context, so the load is not tied to the hosting
        // screen's lifecycle; the icon source comes from parseCuteWeatherIcon.
        Glide.with(Utils.getApp()).load(WeatherHelper.INSTANCE.parseCuteWeatherIcon(data.getWeatherIcon())).into(mIvWeather);
        String windDirection = data.getWindDirection();
        String windLevel = WeatherHelper.INSTANCE.parseWindLevel(data.getWindLevel());
        String weatherText = data.getWeatherText();
        // Direction and level are joined with no separator, then followed by " | " and the
        // condition text.
        mTvWeather.setText(windDirection + windLevel + " | " + weatherText);
        // The Double is appended unformatted, so a temperature of 25.0 renders as 25.0°C rather
        // than 25°C.
        mTvTemperature.setText(data.getTemperature() + "°C");
        mTvTime.setText(TimeUtils.millis2String(time, "HH:mm"));

        String date = TimeUtils.millis2String(time, "yyyy/MM/dd");
        // getWeekOfDate receives no timestamp, so the weekday is worked out apart from time.
        String week = DateTimeUtils.getWeekOfDate();
        // getLocationBO() is dereferenced without a check, so the WeatherVO must carry a location.
        String city = data.getLocationBO().getCity();
        mTvDateCity.setText(date + " " + week + "  " + city);
    }
}
