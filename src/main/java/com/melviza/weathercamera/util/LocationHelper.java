/*
 * start asks the shared LocationManager, through the app context, to begin locating; results reach
 * whatever listeners are registered with it.
 */
package com.melviza.weathercamera.util;

import android.content.Context;

import com.melviza.component_base.base.BaseApp;
import com.melviza.component_base.location.LocationManager;

/**
 * Asks LocationManager for a fix; its listeners (WeatherRequester) get the place.
 */
public class LocationHelper {
    private static final String TAG = "LocationHelper";

    public void start() {
        Context context = BaseApp.Companion.getContext();
        LocationManager.getInstance(context).startLocation(context);
    }

    /** The fix is the device's last known one, read at once, so nothing stays running to stop. */
    public void stop() {
    }
}
