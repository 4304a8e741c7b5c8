/*
 * A sticker view that shows the current temperature, a high/low range, a place name joined with
 * the weather text, and today's date, all filled from a WeatherVO. Each constructor calls init,
 * which inflates view_wsticker8 into this view and caches the text views that setData writes to.
 * setData updates three groups independently: the temperatures, the place and weather line, and
 * the date. It loads no icon.
 */
package com.melviza.weathercamera.widget.stickers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.melviza.component_base.orm.vo.WeatherVO;
import com.melviza.weathercamera.R;

/**
 * 【WeatherSticker8】温度 & 天气 & 最高&最低温度 & 位置 & 日期
 */
public class WeatherSticker8 extends StickerView {
    private static final String TAG = "WeatherSticker8";

    private TextView mTvCityWeather;
    private TextView mTvTempLH;
    private TextView mTvDate;
    private TextView mTvTemp;
    private ImageView mIvIcon;

    public WeatherSticker8(Context context) {
        super(context);
        init(context);
    }

    public WeatherSticker8(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WeatherSticker8(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public WeatherSticker8(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_wsticker8, this, true);

        mTvTemp = findViewById(R.id.place_txt);
        mTvCityWeather = findViewById(R.id.tv_vws8_city);
        mTvTempLH = findViewById(R.id.tv_vws8_temperature);
        mTvDate = findViewById(R.id.tv_vws8_date1);
    }

    @Override
    public void setData(WeatherVO vo) {
        // An empty WeatherVO leaves every view unchanged, the date included.
        if (ObjectUtils.isEmpty(vo)) {
            return;
        }
        Double temp = vo.getTemperature();
        String textMin = vo.getTemperatureLow();
        String textMax = vo.getTemperatureHigh();
        // Both temperature texts are set only when the current, low and high values are all
        // present.
        if (ObjectUtils.isNotEmpty(temp) && ObjectUtils.isNotEmpty(textMin) && ObjectUtils.isNotEmpty(textMax)) {
            mTvTemp.setText(temp.intValue()+"°");
            // The high comes first: a high of "30" and a low of "18" give "30° / 18°".
            mTvTempLH.setText(textMax+"° / "+textMin+"°");
        }
        // The name shown comes from the location object and is gated on the city and its data.
        if (ObjectUtils.isNotEmpty(vo.getCity()) && ObjectUtils.isNotEmpty(vo.getCity().getData())
                && ObjectUtils.isNotEmpty(vo.getWeatherText())) {
            String city = vo.getLocationBO().getCity();
            // The place name and the weather text are joined by one space.
            mTvCityWeather.setText(city+" "+ vo.getWeatherText());
        }
        // Once the WeatherVO is present, the date is set on every call from the device clock,
        // whatever the other fields hold.
        mTvDate.setText(TimeUtils.millis2String(System.currentTimeMillis(), "MM月dd日"));

    }
}
