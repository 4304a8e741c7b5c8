/*
 * Sticker with a labelled location line and a labelled date line; init inflates view_tsticker3 and
 * keeps both text views. setData returns early when the data has no city. It fills the location
 * parts only when both the city's data and the location object exist; otherwise nothing follows
 * the location label.
 */
package com.melviza.weathercamera.widget.stickers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.melviza.component_base.orm.bo.weather.CityBO;
import com.melviza.component_base.orm.vo.WeatherVO;
import com.melviza.weathercamera.R;

public class TimeSticker3 extends StickerView {

    private static final String TAG = "TimeSticker3";
    private static final int THUMB = R.drawable.tmb_ts_3;

    private TextView mTvTime, mTvLocation;

    public TimeSticker3(Context context) {
        super(context);
        init(context);
    }

    public TimeSticker3(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TimeSticker3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public TimeSticker3(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_tsticker3, this, true);
        mTvTime = findViewById(R.id.tv_vts3_time);
        mTvLocation = findViewById(R.id.tv_vts3_location);
    }

    @Override
    public void setData(WeatherVO data) {
        CityBO city = data.getCity();
        if (ObjectUtils.isEmpty(city)) {
            return;
        }
        String loc = "";
        String country = "";
        String address = "";
        if (city.getData() != null && data.getLocationBO() != null) {
            loc = data.getLocationBO().getCity();
            // country is still empty at this point, so address starts empty and ends up holding
            // just the POI name.
            address = country;

            if (data.getLocationBO().getCountry() != null) {
                country = data.getLocationBO().getCountry();
            }
            address = address + data.getLocationBO().getPoiname();
            data.getLocationBO().getAddress();
        }

        long ts = System.currentTimeMillis();
        // City "A", country "B" and POI "C" give the label followed by "ABC".
        mTvLocation.setText("地 点: " + loc + country + address);
        // Shows the date in yyyy.MM.dd form after its label.
        mTvTime.setText("时 间: " + TimeUtils.millis2String(ts, "yyyy.MM.dd"));

    }
}
