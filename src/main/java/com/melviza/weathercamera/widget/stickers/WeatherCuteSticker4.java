/*
 * Sticker view with a weather icon, the current HH:mm time in a bundled font, a shortened city
 * name and the condition text. setData does nothing for a null WeatherVO. Otherwise it reads the
 * clock once and fills each view.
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
import com.melviza.weathercamera.R;
import com.melviza.weathercamera.weathers.WeatherHelper;

public class WeatherCuteSticker4 extends StickerView {
    private static final String TAG = WeatherCuteSticker4.class.getSimpleName();
    private ImageView mIvIcon;
    private TextView mTvTime;
    private TextView mTvCity;
    private TextView mTvWeather;

    public WeatherCuteSticker4(Context context) {
        super(context);
        init(context);
    }

    public WeatherCuteSticker4(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WeatherCuteSticker4(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public WeatherCuteSticker4(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_cwsticker4, this, true);
        mIvIcon = findViewById(R.id.iv_vcws4_icon);
        mTvTime = findViewById(R.id.tv_vcws4_time);
        mTvWeather = findViewById(R.id.tv_vcws4_weather);
        mTvCity = findViewById(R.id.tv_vcws4_city);

        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Milibus_Sb.ttf");
        // Only the time view gets the custom font; city and weather keep the layout's font.
        mTvTime.setTypeface(typeface);
    }

    @Override
    public void setData(WeatherVO data) {
        if (data == null) {
            return;
        }
        // Only the time of day is shown; no date is formatted from this timestamp.
        long time = System.currentTimeMillis();
        // Glide with the application context loads the parsed icon without tying it to the
        // screen's lifecycle.
        Glide.with(Utils.getApp()).load(WeatherHelper.INSTANCE.parseCuteWeatherIcon(data.getWeatherIcon())).into(mIvIcon);
        mTvTime.setText(TimeUtils.millis2String(time, "HH:mm"));
        // replace removes every occurrence of 市, not just a trailing one, so a name containing it
        // elsewhere also loses it; the location must be non-null.
        String city = data.getLocationBO().getCity().replace("市", "");
        mTvCity.setText(city);
        mTvWeather.setText(data.getWeatherText());
    }
}
