/*
 * Calendar sticker showing the Gregorian date, the weekday, a large day-of-month and the lunar
 * date, with its fonts loaded from assets in init. setData ignores its weather argument and reads
 * only the current time, so calling it again just refreshes the dates.
 */
package com.melviza.weathercamera.widget.stickers;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.melviza.component_base.orm.vo.WeatherVO;
import com.melviza.component_base.util.DateTimeUtils;
import com.melviza.weathercamera.R;
import com.nlf.calendar.Lunar;

import java.util.Date;

public class TimeSticker1 extends StickerView {

    private TextView mTvDate, mTvWeek, mTvDateBig, mTvLunar, mTvFit, mTvThing;
    private Typeface mTypefaceSH, mTypefaceMB;

    public TimeSticker1(Context context) {
        super(context);
        init(context);

    }

    public TimeSticker1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TimeSticker1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public TimeSticker1(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @Override
    public void setData(WeatherVO data) {
        // Lunar converts the current moment into the Chinese lunar calendar. The year comes in
        // stem-branch form and the month and day as Chinese numerals, which are then joined with
        // year and month marker characters.
        Lunar calendar = Lunar.fromDate(new Date());
        String year = calendar.getYearInGanZhi();
        String month = calendar.getMonthInChinese();
        String day = calendar.getDayInChinese();
        long ts = System.currentTimeMillis();
        mTvDate.setText(TimeUtils.millis2String(ts, "yyyy.MM.dd"));
        mTvWeek.setText(DateTimeUtils.getWeekOfDate());
        // Day of month with a leading zero, so the 5th shows as "05".
        mTvDateBig.setText(TimeUtils.millis2String(ts, "dd"));
        mTvLunar.setText(year + "年" + month + "月" + day);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_tsticker1, this, true);
        mTvDate = findViewById(R.id.tv_vts1_date);
        mTvWeek = findViewById(R.id.tv_vts1_week);
        mTvDateBig = findViewById(R.id.tv_vts1_date_short);
        mTvLunar = findViewById(R.id.tv_vts1_lunar);
        mTvFit = findViewById(R.id.tv_vts1_fit);
        mTvThing = findViewById(R.id.tv_vts1_things);

        // The semi-bold font goes to the numeric date fields and the serif bold font to the
        // Chinese text fields; both are created once per instance.
        mTypefaceMB = Typeface.createFromAsset(getContext().getAssets(), "fonts/Milibus_Sb.ttf");
        mTypefaceSH = Typeface.createFromAsset(getContext().getAssets(), "fonts/SourceHanSerifCN-Bold-2.otf");

        mTvDate.setTypeface(mTypefaceMB);
        mTvDateBig.setTypeface(mTypefaceMB);
        mTvWeek.setTypeface(mTypefaceSH);
        mTvLunar.setTypeface(mTypefaceSH);
        mTvFit.setTypeface(mTypefaceSH);
        mTvThing.setTypeface(mTypefaceSH);
    }
}
