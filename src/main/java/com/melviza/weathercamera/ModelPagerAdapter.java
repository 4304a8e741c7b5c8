/*
 * Fills each model overlay with the current weather whenever the pager creates a page for it. Unit
 * or language changes therefore show on pages built afterwards. Page keys are Integer positions,
 * matched through each view's tag.
 */
package com.melviza.weathercamera;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melviza.component_base.orm.vo.WeatherVO;
import com.melviza.weathercamera.base.AppConfig;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The model overlays as a repeating pager: position p shows modelViews[p % size], starting mid-way at size * 100.
 * A page is keyed by its position, which its view carries as its tag, since positions p and p + size share a view.
 */
class ModelPagerAdapter extends PagerAdapter {
    /** By AppConfig.curLanguage: 0 zh_CN, 1 zh_TW, 2 en. */
    private static final Locale[] LOCALES = {Locale.SIMPLIFIED_CHINESE, Locale.TRADITIONAL_CHINESE, Locale.ENGLISH};
    private final CameraFragment mFragment;

    ModelPagerAdapter(CameraFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public int getCount() {
        // With 3 overlays this gives 600 pages, and UiHandler starts at 300, leaving 300 swipes
        // each way. No overlays gives 0 pages.
        return mFragment.modelViews.size() * 200;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Integer equals Integer, so a view matches only the position it was last added for.
        return object.equals(view.getTag());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = (View) mFragment.modelViews.get(position % mFragment.modelViews.size());
        // The view may still sit in the pager for another position that shares it, and addView
        // throws for a child that already has a parent.
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        view.setTag(position);
        showWeather(view);
        container.addView(view);
        // The position, not the view, is the key, since one view can serve several positions.
        return position;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) mFragment.modelViews.get(position % mFragment.modelViews.size());
        // Skipped when the view has since been reused. Example with 2 overlays: the view was
        // retagged 7 before position 5 was destroyed, and removing it would blank page 7.
        if (object.equals(view.getTag())) container.removeView(view);
    }

    /** The fragment's weather in the unit and language set now; a brief layout has no city or date. */
    private void showWeather(View page) {
        WeatherVO weather = mFragment.weatherData.weather;
        // Unit 0 is Celsius, anything else Fahrenheit: 20.4 shows as 20, or 20.4*9/5+32 = 68.72
        // shown as 69.
        double celsius = weather.getTemperature();
        setText(page, R.id.model_temp, AppConfig.curTempUnits == 0
                ? mFragment.getString(R.string.model_celsius, Math.round(celsius))
                : mFragment.getString(R.string.model_fahrenheit, Math.round(celsius * 9 / 5 + 32)));
        setText(page, R.id.model_weather, weather.getWeatherText());
        setText(page, R.id.model_city, weather.getLocationBO().getCity());
        // curLanguage must be 0 to 2 to index LOCALES.
        setText(page, R.id.model_date, DateFormat.getDateInstance(DateFormat.FULL, LOCALES[AppConfig.curLanguage])
                .format(new Date()));
    }

    private static void setText(View page, int id, String text) {
        TextView view = page.findViewById(id);
        // Layouts without this text view are left alone.
        if (view != null) view.setText(text);
    }
}
