/*
 * Swallows every touch on the bottom pager.
 */
package com.melviza.weathercamera;

import android.view.MotionEvent;
import android.view.View;

/**
 * The bottom panel turns its page only from code (shutter, album, close), not by swiping.
 */
class BottomPagerTouchListener implements View.OnTouchListener {
    BottomPagerTouchListener(CameraFragment fragment) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the event before the ViewPager's own handling, so a drag never
        // turns the page.
        return true;
    }
}
