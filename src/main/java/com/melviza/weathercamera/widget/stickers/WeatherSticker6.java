/*
 * A sticker view that shows a weather icon, the current temperature, a place name and today's
 * date, filled from a WeatherVO. Each constructor calls init after its super call, which inflates
 * view_wsticker6 into this view and caches the child views, so setData can only work once
 * construction is done. setData stops early when the city object is empty; otherwise it updates
 * each field on its own, and the date always comes from the device clock.
 */
package com.melviza.weathercamera.widget.stickers;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.melviza.component_base.base.BaseApp;
import com.melviza.component_base.orm.bo.weather.CityBO;
import com.melviza.component_base.orm.vo.WeatherVO;
import com.melviza.weathercamera.R;
import com.melviza.weathercamera.weathers.WeatherHelper;

/**
 * 温度 & 位置 & 日期
 */
public class WeatherSticker6 extends StickerView {
    private static final String TAG = "WeatherSticker6";
    private static final int THUMB = R.drawable.tmb_ws_6;

    private ImageView mIvIcon;
    private TextView mTvTemperature;
    private TextView mTvCity;
    private TextView mTvDate;

    public WeatherSticker6(Context context) {
        super(context);
        init(context);
    }

    public WeatherSticker6(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WeatherSticker6(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public WeatherSticker6(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * The layout is inflated with attachToRoot true, so its views become children of this sticker
     * and findViewById on this view can find them.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_wsticker6, this, true);

        mIvIcon = findViewById(R.id.weather_img);
        mTvTemperature = findViewById(R.id.temperature_now_txt);
        mTvCity = findViewById(R.id.place_txt);
        mTvDate = findViewById(R.id.time_txt);
    }

    @Override
    public void setData(WeatherVO vo) {
        CityBO city = vo.getCity();
        // When the city is empty nothing is updated, not even the date, so the views keep the text
        // from the layout or from an earlier call.
        if (ObjectUtils.isEmpty(city)) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();

        Double temperature = vo.getTemperature();
        if (ObjectUtils.isNotEmpty(temperature)) {
            // intValue truncates toward zero, so 23.7 shows as "23°" and -2.6 as "-2°".
            mTvTemperature.setText(temperature.intValue()+"°");
        }
        // The check is on the city's data, but the name shown is read from the location object.
        if (ObjectUtils.isNotEmpty(city.getData())) {
            String cityName = vo.getLocationBO().getCity();
            mTvCity.setText(cityName);
        }
        // Uses the clock at call time, not the weather data; 5 March gives "03月05日".
        mTvDate.setText(TimeUtils.millis2String(currentTimeMillis, "MM月dd日"));
        if (ObjectUtils.isNotEmpty(vo.getWeatherIcon())) {
            // The icon string is mapped to a drawable resource id, which Glide loads with the
            // application context rather than this view's context.
            int icon = WeatherHelper.INSTANCE.parseWeatherIcon(vo.getWeatherIcon());
            Log.d(TAG, "setData: "+icon);
            Glide.with(BaseApp.Companion.getContext()).load(icon).into(mIvIcon);
        }
    }
}
