/*
 * Swallows every touch on the settings pager.
 */
package com.melviza.weathercamera;

import android.view.MotionEvent;
import android.view.View;

/**
 * The settings pages turn only through their rows and buttons, not by swiping.
 */
class SettingsPagerTouchListener implements View.OnTouchListener {
    SettingsPagerTouchListener(CameraFragment fragment) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Consuming the event keeps the ViewPager from dragging between pages.
        return true;
    }
}
