/*
 * Exercises the weather path against the stub server that HostRunner points the weather URL at.
 * The fetch helper subscribes to TakePhotoRepository.getWeather and stores either the WeatherVO or
 * the Throwable in one reference. It then polls with Host.waitFor until something arrives, failing
 * after 10 s. The last test checks that TakePhotoVM shares its result with the app-wide view model
 * and that a second TakePhotoVM can rebuild it from the disk cache.
 */
package com.melviza.component_base.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.melviza.component_base.base.BaseApp;
import com.melviza.component_base.orm.bo.location.LocationBO;
import com.melviza.component_base.orm.vo.WeatherVO;
import com.melviza.weathercamera.host.Host;
import com.melviza.weathercamera.host.HostRunner;
import com.melviza.weathercamera.page.take_photo.TakePhotoRepository;
import com.melviza.weathercamera.page.take_photo.TakePhotoVM;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(HostRunner.class)
public class WeatherTest {
    /**
     * This is the system property HostRunner sets to the stub server's base URL. Changing it
     * redirects the weather requests, which the error test relies on.
     */
    private static final String KEY = "weathercamera.weather.url";

    /**
     * A place in Beijing. The expected area code, temperatures and texts below are the answers for
     * these coordinates.
     */
    private static LocationBO beijing() {
        LocationBO bo = new LocationBO();
        bo.setProvince("北京市");
        bo.setCity("北京市");
        bo.setDistrict("东城区");
        bo.setLon(116.4074);
        bo.setLat(39.9042);
        return bo;
    }

    /**
     * Success and error both write to the same reference, so callers tell the outcome apart by
     * type: a WeatherVO or a Throwable.
     */
    private static Object fetch(LocationBO bo) {
        AtomicReference<Object> out = new AtomicReference<>();
        new TakePhotoRepository().getWeather(bo).subscribe(out::set, out::set);
        Host.waitFor(() -> out.get() != null);
        return out.get();
    }

    @Test
    public void repositoryBuildsWeatherFromTheFourAnswers() {
        WeatherVO vo = (WeatherVO) fetch(beijing());
        assertEquals("101010100", vo.getCity().getData().getAreacode());
        assertEquals("北京市", vo.getLocationBO().getCity());
        // The current temperature is a double compared within 1e-9, while the high and low come
        // back as strings.
        assertEquals(23.0, vo.getTemperature(), 1e-9);
        assertEquals("28", vo.getTemperatureHigh());
        assertEquals("16", vo.getTemperatureLow());
        assertEquals("晴", vo.getWeatherText());
        assertEquals("北风", vo.getWindDirection());
        assertEquals("3级", vo.getWindLevel());
        // The icon is only checked against 0, so any value it is mapped to passes.
        assertNotEquals(0, vo.getWeatherIcon());
    }

    @Test
    public void anErrorAnswerReachesOnError() {
        String url = System.getProperty(KEY);
        // Appending "missing/" sends every request to a path the stub does not serve. The failure
        // must then arrive through onError as a Throwable.
        System.setProperty(KEY, url + "missing/");
        try {
            assertTrue(fetch(beijing()) instanceof Throwable);
        } finally {
            // The URL is restored in finally, so a failed assertion cannot leave the broken URL
            // for later tests.
            System.setProperty(KEY, url);
        }
    }

    @Test
    public void viewModelCachesWeatherAndBringsItBack() {
        // The disk cache is cleared so that this view model has to fetch over the network rather
        // than read what an earlier test stored.
        CacheDiskUtils.getInstance().clear();
        TakePhotoVM vm = new TakePhotoVM();
        vm.setLocation(beijing());
        Host.waitFor(() -> vm.getWeatherVO() != null);
        // The same object must reach the app-wide view model's LiveData, not just this view model.
        assertEquals(vm.getWeatherVO(), BaseApp.Companion.getAppViewModel().getWeatherVO().getValue());

        // This view model is given no location, so the WeatherVO it gets can only come from the
        // cache the first one filled.
        TakePhotoVM later = new TakePhotoVM();
        later.requestCachedWeather();
        Host.waitFor(() -> later.getWeatherVO() != null);
        WeatherVO cached = later.getWeatherVO();
        assertEquals("北京市", cached.getLocationBO().getCity());
        assertEquals(23.0, cached.getTemperature(), 1e-9);
        // The icon, the location and the nested city data must all survive the cache round trip,
        // not only the plain fields.
        assertEquals(vm.getWeatherVO().getWeatherIcon(), cached.getWeatherIcon());
        assertNotNull(cached.getCity().getData());
    }
}
