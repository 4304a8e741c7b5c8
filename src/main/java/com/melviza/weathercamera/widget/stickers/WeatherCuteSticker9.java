/*
 * Inflates a sticker with an icon and four text fields. In setData it shows the current clock
 * time, the weather text, the city name, a whole-degree Celsius temperature and a weather icon
 * loaded through Glide. All four constructors defer to StickerView and then run init, which
 * resolves the child views and applies a font asset to the time field. setData relies on those
 * fields having been set.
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

public class WeatherCuteSticker9 extends StickerView {
    private TextView mTvTemp;
    private TextView mTvTime;
    private ImageView mIvIcon;
    private TextView mTvWeather;
    private TextView mTvCity;

    public WeatherCuteSticker9(Context context) {
        super(context);
        init(context);
    }

    public WeatherCuteSticker9(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WeatherCuteSticker9(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public WeatherCuteSticker9(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Inflating with attachToRoot true makes the layout's children descendants of this view,
        // which the lookups below need.
        LayoutInflater.from(context).inflate(R.layout.view_cwsticker9, this, true);
        mIvIcon = findViewById(R.id.iv_vcws9_icon);
        mTvTemp = findViewById(R.id.tv_vcws9_temp);
        mTvTime = findViewById(R.id.tv_vcws9_time);
        mTvWeather = findViewById(R.id.tv_vcws9_weather);
        mTvCity = findViewById(R.id.tv_vcws9_city);

        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Milibus_Sb.ttf");
        mTvTime.setTypeface(typeface);
    }

    @Override
    public void setData(WeatherVO weatherVO) {
        if (weatherVO == null)
            return;
        // The time is read from the device clock when setData runs and formatted as 24-hour HH:mm,
        // for example 14:05. It does not change until setData is called again.
        long currentTimeMillis = System.currentTimeMillis();
        mTvTime.setText(TimeUtils.millis2String(currentTimeMillis, "HH:mm"));

        mTvWeather.setText(weatherVO.getWeatherText());
        // Every 市 is stripped from the city name; the location object and its city must be
        // non-null.
        mTvCity.setText(weatherVO.getLocationBO().getCity().replace("市", ""));
        Double temperature = weatherVO.getTemperature();
        // Truncation toward zero turns 18.9 into 18°C; a null temperature would fail here.
        mTvTemp.setText(temperature.intValue() + "°C");



        // Glide is scoped to the application context from Utils.getApp, so the load is not tied to
        // this view's host lifecycle. The drawable comes from WeatherHelper mapping the value
        // object's icon code.
        Glide.with(Utils.getApp())
                .load(WeatherHelper.INSTANCE.parseCuteWeatherIcon(weatherVO.getWeatherIcon()))
                .into(mIvIcon);
    }
}
