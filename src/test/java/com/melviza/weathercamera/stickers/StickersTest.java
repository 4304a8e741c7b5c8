/*
 * Checks each sticker that StickerFactory makes against one fixed WeatherVO. It covers the view
 * class, the measured size and the text shown, and what happens when the city data or the location
 * is missing. It also checks the weather-icon lookup, isDaytime at a forced local noon, and the
 * wind-level brackets. weather() builds the VO, and cityData chooses whether the city carries an
 * area code. texts() flattens a sticker's text views into one "|"-separated string, so that the
 * checks can match a whole field by putting "|" around it.
 */
package com.melviza.weathercamera.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.melviza.component_base.orm.bo.location.LocationBO;
import com.melviza.component_base.orm.bo.weather.CityBO;
import com.melviza.component_base.orm.vo.WeatherVO;
import com.melviza.component_base.util.GFUtils;
import com.melviza.weathercamera.host.HostRunner;
import com.melviza.weathercamera.weathers.WeatherHelper;
import com.melviza.weathercamera.widget.stickers.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

@RunWith(HostRunner.class)
public class StickersTest {
    private final Context mContext = RuntimeEnvironment.getApplication();

    private WeatherVO weather(String city, boolean cityData) {
        LocationBO loc = new LocationBO();
        loc.setCity(city);
        loc.setCountry("中国");
        loc.setPoiname("西湖");
        WeatherVO vo = new WeatherVO();
        // Gson's fromJson(String) reads leniently, so unquoted keys and single quotes parse. "{}"
        // leaves the CityBO without data.
        vo.setCity(new Gson().fromJson(cityData ? "{data:{areacode:'101210101'}}" : "{}", CityBO.class));
        vo.setLocationBO(loc);
        vo.setTemperature(23.6);
        vo.setTemperatureHigh("30");
        vo.setTemperatureLow("18");
        vo.setWeatherIcon(GFUtils.INSTANCE.getWeatherIcon(mContext, "0", true));
        vo.setWeatherText("晴");
        vo.setWindDirection("东南风");
        vo.setWindLevel("3级");
        return vo;
    }

    /** Every TextView's text, each followed by "|". */
    private static String texts(View v) {
        // A TextView is a leaf. Children are visited in order, and any view that is neither a
        // TextView nor a ViewGroup adds nothing.
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    @Test
    public void everyStickerShowsTheWeather() {
        String day = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd");
        // There is one entry per StickersEnum constant, in declaration order. Each entry is split
        // on ";", and every part must appear somewhere in the text shown. A temperature of 23.6
        // shows as "23°" on some stickers and as "23.6°C" on others.
        String[] want = {
                "东南风3级 | 晴;23°;杭州市", "23°;杭州市;晴", "0.0M;杭州市,晴,23°", "23°;杭州市", "杭州市;23°;晴;" + day,
                "23°;杭州市,晴", "23°;杭州市", "23°;30°;18°;晴", "23°;30° / 18°;杭州市 晴", "晴;23°;杭州市",
                "东南风3级 | 晴;23.6°C;杭州市", "23.6°C;杭州市", "杭州市;晴;23°C", "23°C;杭州市;晴 东南风3级", "|杭州|;晴",
                "|杭州|;晴", "晴;|杭州|;23°C", "杭州市;晴;23°C", "晴;23°;|杭州|;东南风3级;PM2.5: 25", "晴;|杭州|;23°C",
                "杭州市中国西湖;" + day, day, day, "地 点: 杭州市中国西湖;时 间: " + day, "杭州市·西湖;" + day};
        StickersEnum[] all = StickersEnum.values();
        // The lengths must match, so a new sticker cannot be added without its expected texts.
        assertEquals(want.length, all.length);
        for (int i = 0; i < all.length; i++) {
            StickerView v = StickerFactory.getInstance().create(mContext, all[i]);
            assertEquals(all[i].getClazz(), v.getClass());
            v.setData(weather("杭州市", true));
            // measure(0, 0) passes UNSPECIFIED both ways, so the size must come from the sticker
            // itself and equal the enum's dp converted to px.
            v.measure(0, 0);
            assertEquals(all[i].name(), SizeUtils.dp2px(all[i].getWidth()), v.getMeasuredWidth());
            assertEquals(all[i].name(), SizeUtils.dp2px(all[i].getHeight()), v.getMeasuredHeight());
            // The leading "|" lets an expected part such as "|杭州|" match a text view that shows
            // exactly that text, even when it is the first one.
            String shown = "|" + texts(v);
            for (String part : want[i].split(";")) {
                assertTrue(all[i] + " shows " + shown + ", not " + part, shown.contains(part));
            }
        }
    }

    @Test
    public void cityWithoutDataKeepsOrClearsAsTheStickerSays() {
        StickerView w6 = StickerFactory.getInstance().create(mContext, StickersEnum.WEATHER6);
        StickerView t0 = StickerFactory.getInstance().create(mContext, StickersEnum.TIME0);
        w6.setData(weather("杭州市", true));
        t0.setData(weather("杭州市", true));
        WeatherVO vo = weather("上海市", false);
        vo.setTemperature(-3.8);
        w6.setData(vo);
        t0.setData(vo);
        // WEATHER6 keeps the earlier city when the new city has no data, yet shows -3.8 as "-3°",
        // so the value is cut toward zero rather than rounded. TIME0 clears its first text
        // instead, leaving "|" at the start.
        assertTrue(texts(w6), texts(w6).startsWith("-3°|杭州市|"));
        assertTrue(texts(t0), texts(t0).startsWith("|"));

        // No location, or no city at all: the city line keeps what it showed, the rest updates.
        StickerView w2 = StickerFactory.getInstance().create(mContext, StickersEnum.WEATHER2);
        StickerView w8 = StickerFactory.getInstance().create(mContext, StickersEnum.WEATHER8);
        w2.setData(weather("杭州市", true));
        w8.setData(weather("杭州市", true));
        vo = weather("上海市", true);
        // With no location, WEATHER2 keeps the city it showed and updates the rest.
        vo.setLocationBO(null);
        w2.setData(vo);
        assertTrue(texts(w2), texts(w2).contains("杭州市,晴,23°"));
        vo = weather("上海市", true);
        // With no city at all, WEATHER8 keeps the old city and still updates the temperature to
        // "-3°".
        vo.setCity(null);
        vo.setTemperature(-3.8);
        w8.setData(vo);
        assertTrue(texts(w8), texts(w8).contains("-3°|") && texts(w8).contains("杭州市 晴|"));
    }

    @Test
    public void mappedWeatherCodesHaveIcons() {
        for (String code : new String[]{"0", "1", "3", "7", "8", "9", "12", "13", "14", "23",
                "24", "26", "27", "28", "31", "49", "54", "301", "302"}) {
            // Every listed code must map to an icon, for both day and night.
            assertNotEquals(code, 0, GFUtils.INSTANCE.getWeatherIcon(mContext, code, true));
            assertNotEquals(code, 0, GFUtils.INSTANCE.getWeatherIcon(mContext, code, false));
        }
        // Day and night must give different icons for "0", and the unmapped code "99" must give 0.
        assertNotEquals(GFUtils.INSTANCE.getWeatherIcon(mContext, "0", true),
                GFUtils.INSTANCE.getWeatherIcon(mContext, "0", false));
        assertEquals(0, GFUtils.INSTANCE.getWeatherIcon(mContext, "99", true));
    }

    @Test
    public void isDaytimeInsideAndOutsideTheWindow() {
        // Run at noon, local time, whenever the test runs: the window is then checked away from midnight.
        TimeZone zone = TimeZone.getDefault();
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The offset is 12 minus the current UTC hour, which makes local time noon. For example,
        // at UTC 03 the zone becomes GMT+09:00, and at UTC 20 it becomes GMT-08:00. %+03d always
        // writes a sign and two digits, and the offset stays within -11 to +12.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.ROOT, "GMT%+03d:00", 12 - utcHour)));
        try {
            // Noon lies inside 06:00–18:00 and outside 13:00–23:00 and 23:59–00:00. Times that
            // cannot be parsed count as daytime.
            assertTrue(GFUtils.INSTANCE.isDaytime("06:00", "18:00"));
            assertFalse(GFUtils.INSTANCE.isDaytime("13:00", "23:00"));
            assertFalse(GFUtils.INSTANCE.isDaytime("23:59", "00:00"));
            assertTrue(GFUtils.INSTANCE.isDaytime("x", "y"));
        } finally {
            // The default zone is process-wide, so it is put back even when an assertion fails.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void windLevelBracketEdges() {
        // The edges: 1 is still 零级 and 1.01 is 一级, 6 is 一级 and 6.1 is 二级, so each bracket includes
        // its upper bound. 219.9 is 十七级, while 220 and NaN both fall back to 零级.
        String[][] edges = {{"0", "零级"}, {"1", "零级"}, {"1.01", "一级"}, {"6", "一级"}, {"6.1", "二级"},
                {"201", "十六级"}, {"219.9", "十七级"}, {"220", "零级"}, {"NaN", "零级"}};
        for (String[] e : edges) {
            assertEquals(e[0], e[1], WeatherHelper.INSTANCE.parseWindLevel(Double.parseDouble(e[0])));
        }
        // The String overload returns a text that is already a level, here "3级", unchanged.
        assertEquals("3级", WeatherHelper.INSTANCE.parseWindLevel("3级"));
    }
}
