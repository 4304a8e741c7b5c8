/*
 * A LinearLayout that inflates a temperature layout into itself and fills two of its text views
 * from a WeatherVO: the current temperature and the city name. Both constructors store the context
 * and call init, so the views exist before setData runs.
 */
package com.melviza.weathercamera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.melviza.component_base.orm.bo.weather.CityBO;
import com.melviza.component_base.orm.vo.WeatherVO;
import com.melviza.weathercamera.R;

public class TemperatureView extends LinearLayout {

    private ImageView mProgress;
    private RelativeLayout mProgressLayout;
    private LinearLayout mTempvalueLayout;
    private TextView mTvTemperature;
    private TextView mTvCity;
    private int mProgressHeight = 0;
    private int mProgressTopHeight = 0;
    private int mProgressLayoutHeight = 0;
    private int maxProgressTemp = 50;
    private int minProgressTemp = -50;
    int curTemp = 0;
    private Context mContext;

    public TemperatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();


    }

    public TemperatureView(Context context) {
        super(context);
        mContext = context;
        init();
    }


    private void init() {
        mProgressLayoutHeight = 0;

        // The layout is inflated with a null parent and added afterwards, so its root's own
        // layout_ attributes are not applied and it gets this LinearLayout's default parameters.
        View view = LayoutInflater.from(mContext).inflate(R.layout.temperatureview_layout, null);
        mProgress = view.findViewById(R.id.progress);
        mProgressLayout = view.findViewById(R.id.progress_layout);
        mTempvalueLayout = view.findViewById(R.id.tempvalue_layout);
        mTvTemperature = view.findViewById(R.id.temperature_now_txt);
        mTvCity = view.findViewById(R.id.place_txt);
        addView(view);

    }

    /**
     * weather and the result of its getCity() must be non-null, since both are dereferenced. A
     * null temperature or empty city data leaves the matching text view unchanged.
     */
    public void setData(WeatherVO weather) {
        CityBO city = weather.getCity();
        Double temperature = weather.getTemperature();
        if (ObjectUtils.isNotEmpty(temperature)) {
            // intValue() truncates toward zero: 23.7 shows "23°" and -3.6 shows "-3°".
            mTvTemperature.setText((temperature.intValue() + "°"));
        }
        // The check reads getCity().getData(), but the name shown comes from
        // getLocationBO().getCity(), which must then be non-null.
        if (ObjectUtils.isNotEmpty(city.getData())) {
            String cityName = weather.getLocationBO().getCity();
            mTvCity.setText(cityName);
        }


    }


    public void showTempProgressAnimation() throws InterruptedException {
    }
}
