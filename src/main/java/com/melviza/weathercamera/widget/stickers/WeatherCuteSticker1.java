/*
 * Sticker view showing a weather icon, the temperature in a bundled font, the city name and
 * today's date. setData fills all four views from one WeatherVO and the device clock. It returns
 * early on null, so earlier values stay.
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

public class WeatherCuteSticker1 extends StickerView{
    private static final String TAG = WeatherCuteSticker1.class.getSimpleName();
    private ImageView mIvIcon;
    private TextView mTvTemperature;
    private TextView mTvCity;
    private TextView mTvDate;

    public WeatherCuteSticker1(Context context) {
        super(context);
        init(context);
    }

    public WeatherCuteSticker1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WeatherCuteSticker1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public WeatherCuteSticker1(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Inflating into this view must come before the lookups, because findViewById searches
        // only this view's children.
        LayoutInflater.from(context).inflate(R.layout.view_cwsticker1,this,true);

        mIvIcon = findViewById(R.id.iv_vcws1_icon);
        mTvTemperature = findViewById(R.id.tv_vcws1_temperature);
        mTvCity = findViewById(R.id.tv_vcws1_city);
        mTvDate = findViewById(R.id.tv_vcws1_date);

        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Milibus_Sb.ttf");
        mTvTemperature.setTypeface(typeface);
    }

    @Override
    public void setData(WeatherVO data) {
        if (data==null){
            return;
        }
        long time = System.currentTimeMillis();
        // Loaded through Glide with the application context; the source is what
        // parseCuteWeatherIcon returns for data.getWeatherIcon().
        Glide.with(Utils.getApp()).load(WeatherHelper.INSTANCE.parseCuteWeatherIcon(data.getWeatherIcon())).into(mIvIcon);
        // No truncation here: a temperature of 18.5 shows as 18.5°C.
        mTvTemperature.setText(data.getTemperature() + "°C");
        // Requires a non-null location object; the city is shown as given, with nothing stripped.
        mTvCity.setText(data.getLocationBO().getCity());
        mTvDate.setText(TimeUtils.millis2String(time, "yyyy/MM/dd"));
    }

}
