/*
 * Sticker showing the current time, date and weekday, plus an image chosen by weekday. init
 * inflates view_tsticker2 and finds the four children. setData ignores the weather data and reads
 * only the clock.
 */
package com.melviza.weathercamera.widget.stickers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.melviza.component_base.orm.vo.WeatherVO;
import com.melviza.component_base.util.DateTimeUtils;
import com.melviza.weathercamera.R;

public class TimeSticker2 extends StickerView {

    private static final String TAG = "TimeSticker2";
    private static final int THUMB = R.drawable.tmb_ts_2;

    private TextView mTvTime, mTvDate, mTvWeek;
    private ImageView mIvIcon;

    public TimeSticker2(Context context) {
        super(context);
        init(context);
    }

    public TimeSticker2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TimeSticker2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public TimeSticker2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @Override
    public void setData(WeatherVO data) {
        String week = DateTimeUtils.getWeekOfDate();
        mTvDate.setText(TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd"));
        mTvTime.setText(TimeUtils.millis2String(System.currentTimeMillis(), "HH:mm"));
        mTvWeek.setText(week);
        // Exact string comparison against the two weekday literals, so the result depends on the
        // exact text DateTimeUtils returns; any other value picks the ic_sticker_omg image.
        if (week.equals("星期五") || week.equals("星期六")) {
            mIvIcon.setImageResource(R.mipmap.ic_sticker_yeah);
        } else {
            mIvIcon.setImageResource(R.mipmap.ic_sticker_omg);
        }
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_tsticker2, this, true);

        mTvTime = findViewById(R.id.tv_vts2_time);
        mTvDate = findViewById(R.id.tv_vts2_date);
        mTvWeek = findViewById(R.id.tv_vts2_week);
        mIvIcon = findViewById(R.id.iv_vts2_img);
    }
}
