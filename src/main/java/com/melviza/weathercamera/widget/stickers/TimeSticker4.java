/*
 * Sticker showing a location, a time and a date with its weekday. init inflates view_tsticker4,
 * finds the three text views and sets a light asset font on the time. setData returns early
 * without a city; otherwise it fills the time and date lines from one timestamp.
 */
package com.melviza.weathercamera.widget.stickers;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.melviza.component_base.orm.bo.weather.CityBO;
import com.melviza.component_base.orm.vo.WeatherVO;
import com.melviza.component_base.util.DateTimeUtils;
import com.melviza.weathercamera.R;

public class TimeSticker4 extends StickerView {

    private static final String TAG = "TimeSticker4";
    private static final int THUMB = R.drawable.tmb_ts_4;

    private TextView mTvTime, mTvLocation, mTvDate;

    public TimeSticker4(Context context) {
        super(context);
        init(context);
    }

    public TimeSticker4(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TimeSticker4(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public TimeSticker4(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_tsticker4, this, true);
        mTvTime = findViewById(R.id.tv_vts4_time);
        mTvLocation = findViewById(R.id.tv_vts4_location);
        mTvDate = findViewById(R.id.tv_vts4_date);
        Typeface lightTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Milibus_Light.ttf");
        Typeface.createFromAsset(getContext().getAssets(), "fonts/SourceHanSerifCN-Medium-6.otf");

        mTvTime.setTypeface(lightTypeface);
    }

    @Override
    public void setData(WeatherVO data) {
        CityBO city = data.getCity();
        if (ObjectUtils.isEmpty(city)) {
            return;
        }
        String loc = "";
        String address = "";
        // isNotEmpty rejects null values, and also empty strings, collections, maps and arrays.
        // When either check fails, both parts stay empty and the line shows only the middle-dot
        // separator.
        if (ObjectUtils.isNotEmpty(city.getData()) && ObjectUtils.isNotEmpty(data.getLocationBO())) {
            loc = data.getLocationBO().getCity();
            address = data.getLocationBO().getPoiname();
            data.getLocationBO().getAddress();
        }

        long ts = System.currentTimeMillis();
        // City "A" and POI "B" give "A·B".
        mTvLocation.setText(loc + "·" + address);
        mTvTime.setText(TimeUtils.millis2String(ts, "HH:mm"));
        // The date and the weekday are joined with no space between them.
        mTvDate.setText(TimeUtils.millis2String(ts, "yyyy.MM.dd") + DateTimeUtils.getWeekOfDate());
    }
}
