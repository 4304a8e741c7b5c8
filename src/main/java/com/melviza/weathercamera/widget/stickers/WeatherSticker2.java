/*
 * Shows an altitude value and a combined city, condition and temperature line from a WeatherVO.
 * Each constructor passes through to StickerView and calls init, which inflates the layout and
 * resolves the container and two text views. setData then fills both texts, reading the altitude
 * and city name from the value object's location object.
 */
package com.melviza.weathercamera.widget.stickers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.melviza.component_base.orm.bo.weather.CityBO;
import com.melviza.component_base.orm.vo.WeatherVO;
import com.melviza.weathercamera.R;

public class WeatherSticker2 extends StickerView {
    private static final String TAG = "WeatherSticker2";
    private static final int THUMB = R.drawable.tmb_ws_2;

    private TextView mTvAltitude, mTvCity;
    private LinearLayout mLlAltitude;

    public WeatherSticker2(Context context) {
        super(context);
        init(context);
    }

    public WeatherSticker2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WeatherSticker2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public WeatherSticker2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_wsticker2, this, true);
        mLlAltitude = findViewById(R.id.elevation_layout);
        mTvAltitude = findViewById(R.id.elevation_txt);
        mTvCity = findViewById(R.id.multiple_txt);
    }

    @Override
    public void setData(WeatherVO weatherVO) {
        // weatherVO and its city object must be non-null. When city data and a location exist, the
        // temperature must be non-null too.
        CityBO cityBO = weatherVO.getCity();
        Double temperature = weatherVO.getTemperature();

        // The altitude line needs only the location object. The value is followed by an M suffix,
        // so an altitude of 1520 shows as 1520M.
        if (ObjectUtils.isNotEmpty(weatherVO.getLocationBO()))
            mTvAltitude.setText(weatherVO.getLocationBO().getAltitude() + "M");

        // Both the city data and the location must be present. The text joins city, condition and
        // truncated temperature with commas, so a 21.6 reading ends in 21°.
        if (ObjectUtils.isNotEmpty(cityBO.getData()) && ObjectUtils.isNotEmpty(weatherVO.getLocationBO())) {
            String cityName = weatherVO.getLocationBO().getCity() + "," + weatherVO.getWeatherText() + "," +
                    temperature.intValue() + "°";
            mTvCity.setText(cityName);
        }
    }
}
