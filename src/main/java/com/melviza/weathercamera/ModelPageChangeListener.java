/*
 * Keeps the page dots in step with the model pager.
 */
package com.melviza.weathercamera;

import android.support.v4.view.ViewPager;

/**
 * Moves the focused page indicator to the model overlay shown.
 */
class ModelPageChangeListener implements ViewPager.OnPageChangeListener {
    private final CameraFragment mFragment;

    ModelPageChangeListener(CameraFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // Positions repeat, so the focused dot is the position modulo the dot count: with three
        // dots, 300 lights dot 0 and 302 lights dot 2.
        int shown = position % mFragment.pageIndicators.length;
        // Every dot is reset each time, so exactly one is focused.
        for (int i = 0; i < mFragment.pageIndicators.length; i++) {
            mFragment.pageIndicators[i].setBackgroundResource(i == shown
                    ? R.drawable.page_indicator_focused : R.drawable.page_indicator);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
