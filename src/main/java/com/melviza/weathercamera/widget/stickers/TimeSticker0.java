/*
 * Sticker showing a location line, the date with its weekday, and a ClockInView time. init
 * inflates view_tsticker0 into this layout and keeps its three children, which setData then fills.
 * setData does nothing when the weather data has no city. Otherwise it builds the location from
 * the data's location object only when the city's own data is present, and leaves it empty when
 * that data is absent.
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
import com.melviza.component_base.util.DateTimeUtils;
import com.melviza.weathercamera.R;

public class TimeSticker0 extends StickerView {

    private TextView mTvLocation;
    private TextView mTvDate;
    private ClockInView mClockInView;


    public TimeSticker0(Context context) {
        super(context);
        init(context);

    }

    public TimeSticker0(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public TimeSticker0(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public TimeSticker0(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }


    @Override
    public void setData(WeatherVO data) {
        CityBO city = data.getCity();
        long ts = System.currentTimeMillis();
        if (ObjectUtils.isEmpty(city)) {
            return;
        }
        String loc = "";
        String country = "";
        if (city.getData() != null) {
            loc = data.getLocationBO().getCity();
            data.getLocationBO().getAddress();
            if (data.getLocationBO().getCountry() != null) {
                country = data.getLocationBO().getCountry();
            }
            country = country + data.getLocationBO().getPoiname();

        }
        // The parts are joined without separators, so city "A", country "B" and POI "C" give
        // "ABC"; a null country adds nothing.
        mTvLocation.setText(loc + country);
        mTvDate.setText(TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd") + " " + DateTimeUtils.getWeekOfDate());
        // The clock gets the timestamp taken at the start of setData, while the date line reads
        // the current time again.
        mClockInView.setTimeStamp(ts);
    }

    private void init(Context context) {

        LayoutInflater.from(context).inflate(R.layout.view_tsticker0, this, true);

        mTvLocation = findViewById(R.id.tv_vts0_location);
        mTvDate = findViewById(R.id.tv_vts0_date);
        mClockInView = findViewById(R.id.civ_vts0);

    }
}
