/*
 * Sticker view with a weather icon, shortened city, condition text, date and time, all in the
 * layout's own fonts. setData returns at once for a null WeatherVO and otherwise fills all five
 * views.
 */
package com.melviza.weathercamera.widget.stickers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.melviza.component_base.orm.vo.WeatherVO;
import com.melviza.weathercamera.R;
import com.melviza.weathercamera.weathers.WeatherHelper;

public class WeatherCuteSticker5 extends StickerView {
    private static final String TAG = WeatherCuteSticker5.class.getSimpleName();
    private TextView mTvCity;
    private TextView mTvDate;
    private TextView mTvWeather;
    private TextView mTvTime;
    private ImageView mIvIcon;

    public WeatherCuteSticker5(Context context) {
        super(context);
        init(context);
    }

    public WeatherCuteSticker5(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WeatherCuteSticker5(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public WeatherCuteSticker5(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Inflation attaches the layout to this view first, which the five lookups that follow
        // depend on.
        LayoutInflater.from(context).inflate(R.layout.view_cwsticker5, this, true);
        mTvCity = findViewById(R.id.tv_vcws5_city);
        mTvDate = findViewById(R.id.tv_vcws5_date);
        mTvWeather = findViewById(R.id.tv_vcws5_weather);
        mTvTime = findViewById(R.id.tv_vcws5_time);
        mIvIcon = findViewById(R.id.iv_vcws5_icon);
    }

    @Override
    public void setData(WeatherVO data) {
        if (data == null) {
            return;
        }
        // The icon is loaded first, asynchronously, via Glide on the application context.
        Glide.with(Utils.getApp()).load(WeatherHelper.INSTANCE.parseCuteWeatherIcon(data.getWeatherIcon())).into(mIvIcon);
        // Every 市 character in the city is removed, so a city ending in it loses that suffix;
        // getLocationBO() must not return null.
        String city = data.getLocationBO().getCity().replace("市", "");
        mTvCity.setText(city);
        String weatherName = data.getWeatherText();
        mTvWeather.setText(weatherName);
        // Read once, so the date and time lines come from the same instant and cannot disagree
        // across midnight.
        long time = System.currentTimeMillis();
        mTvDate.setText(TimeUtils.millis2String(time,"yyyy/MM/dd"));
        mTvTime.setText(TimeUtils.millis2String(time,"HH:mm"));
    }
}
