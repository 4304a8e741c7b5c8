/*
 * Fills a sticker from a WeatherVO: a weather icon, a wind-and-condition line, a whole-degree
 * temperature, a date/weekday/city line and the current time. Each constructor calls the matching
 * StickerView constructor and then init, which inflates the layout, resolves the five child views
 * and assigns three font assets. setData updates each field only when its source data is present,
 * so a missing value leaves that field unchanged. The time is the exception: it is set on every
 * call.
 */
package com.melviza.weathercamera.widget.stickers;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.melviza.component_base.base.BaseApp;
import com.melviza.component_base.orm.vo.WeatherVO;
import com.melviza.component_base.util.DateTimeUtils;
import com.melviza.weathercamera.R;
import com.melviza.weathercamera.weathers.WeatherHelper;

public class WeatherSticker0 extends StickerView {
    private static final String TAG = "WeatherSticker0";

    private ImageView mIvIcon;
    private TextView mTvWind;
    private TextView mTvTemperature;
    private TextView mTvTime;
    private TextView mTvDateCity;

    public WeatherSticker0(Context context) {
        super(context);
        init(context);
    }

    public WeatherSticker0(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WeatherSticker0(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public WeatherSticker0(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * weatherVO must be non-null, as there is no early return before its getters are called.
     */
    @Override
    public void setData(WeatherVO weatherVO) {
        // isNotEmpty is false for a null or empty icon code, so the icon view keeps its previous
        // image in that case.
        if (ObjectUtils.isNotEmpty(weatherVO.getWeatherIcon())) {
            int icon = WeatherHelper.INSTANCE.parseWeatherIcon(weatherVO.getWeatherIcon());
            Glide.with(BaseApp.Companion.getContext())
                    .load(icon)
                    .into(mIvIcon);
        }

        // Both the wind direction and the weather text must be present because the line combines
        // them. It shows direction plus parsed level, then " | " and the condition text.
        if (ObjectUtils.isNotEmpty(weatherVO.getWindDirection()) && ObjectUtils.isNotEmpty(weatherVO.getWeatherText())) {
            String windLevel = WeatherHelper.INSTANCE.parseWindLevel(weatherVO.getWindLevel());
            mTvWind.setText(weatherVO.getWindDirection() + windLevel + " | " + weatherVO.getWeatherText());
        }

        Double temperature = weatherVO.getTemperature();
        if (ObjectUtils.isNotEmpty(temperature))
            mTvTemperature.setText(temperature.intValue() + "°");

        // Presence is tested on the city object's data, but the displayed name comes from the
        // location object, which must then be non-null.
        if (ObjectUtils.isNotEmpty(weatherVO.getCity().getData())) {
            String cityName = weatherVO.getLocationBO().getCity();
            // The line is the date as yyyy/MM/dd, the weekday from DateTimeUtils and the city
            // name, separated by single spaces.
            mTvDateCity.setText(
                    TimeUtils.millis2String(System.currentTimeMillis(), "yyyy/MM/dd") + " "
                            + DateTimeUtils.getWeekOfDate() + " " + cityName);
        }
        // Set unconditionally, so the time reflects the moment of the latest setData call.
        mTvTime.setText(TimeUtils.millis2String(System.currentTimeMillis(), "HH:mm"));
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_wsticker0, this, true);
        mIvIcon = findViewById(R.id.iv_vws_icon);
        mTvWind = findViewById(R.id.tv_vws_wind);
        mTvTemperature = findViewById(R.id.tv_vws_temperature);
        mTvTime = findViewById(R.id.tv_vws_time);
        mTvDateCity = findViewById(R.id.tv_vws_date);

        // Three typefaces are created from assets on each init. The wind field gets one, the time
        // and date lines share a second, and the temperature gets the third.
        Typeface hy = Typeface.createFromAsset(getContext().getAssets(), "fonts/HYYakuHei-75W.ttf");
        Typeface sjyz = Typeface.createFromAsset(getContext().getAssets(), "fonts/SanJiYaZhiHeiJianTi-2.ttf");
        Typeface bebas = Typeface.createFromAsset(getContext().getAssets(), "fonts/BebasNeue_Regular.otf");
        mTvWind.setTypeface(hy);
        mTvTime.setTypeface(sjyz);
        mTvDateCity.setTypeface(sjyz);
        mTvTemperature.setTypeface(bebas);
    }
}
