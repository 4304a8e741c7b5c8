/*
 * Sticker view showing today's Gregorian date, the lunar month and day, and an icon picked from
 * the lunar year's GanZhi name. init inflates the layout and sets a bundled serif font on both
 * text views. setData reads the device clock and never uses its WeatherVO argument, so a null
 * argument still fills every view.
 */
package com.melviza.weathercamera.widget.stickers;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.melviza.component_base.orm.vo.WeatherVO;
import com.melviza.weathercamera.R;
import com.nlf.calendar.Lunar;

import java.util.Date;

public class TimeSticker5 extends StickerView {
    private static final String TAG = TimeSticker5.class.getSimpleName();

    private ImageView mIvIcon;
    private TextView mTvDateLunar;
    private TextView mTvDate;
    private Typeface mTypefaceSH;

    public TimeSticker5(Context context) {
        super(context);
        init(context);
    }

    public TimeSticker5(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TimeSticker5(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public TimeSticker5(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        mTypefaceSH = Typeface.createFromAsset(getContext().getAssets(), "fonts/SourceHanSerifCN-Bold-2.otf");

        // Attaching to this view is what lets the findViewById calls below resolve, so they must
        // follow the inflate.
        LayoutInflater.from(context).inflate(R.layout.view_tsticker5,this,true);
        mIvIcon = findViewById(R.id.iv_vts5_icon);
        mTvDateLunar = findViewById(R.id.tv_vts5_lunar);
        mTvDate = findViewById(R.id.tv_vts5_date);

        mTvDateLunar.setTypeface(mTypefaceSH);
        mTvDate.setTypeface(mTypefaceSH);
    }

    @Override
    public void setData(WeatherVO data) {
        Lunar lunar=Lunar.fromDate(new Date());
        String yearInGanZhi = lunar.getYearInGanZhi();
        int iconRes;
        // Only two GanZhi names get their own icons; every other year takes the else branch, which
        // reuses the first icon.
        if (yearInGanZhi.equals("庚子")) {
            iconRes=R.mipmap.ic_sticker_shu_nian;
        } else if (yearInGanZhi.equals("辛丑")) {
            iconRes=R.mipmap.ic_sticker_niu_nian;
        } else {
            iconRes=R.mipmap.ic_sticker_shu_nian;
        }
        long time = System.currentTimeMillis();
        mTvDate.setText(TimeUtils.millis2String(time,"yyyy.MM.dd"));
        // Lunar month and day in Chinese numerals, joined by the month character.
        mTvDateLunar.setText(lunar.getMonthInChinese()+"月"+lunar.getDayInChinese());
        mIvIcon.setImageResource(iconRes);
    }
}
