/*
 * Feeds the fragment's bottomViews to a ViewPager, one existing view per page. PhotoResultRunnable
 * and UiHandler move the pager to page 1.
 */
package com.melviza.weathercamera;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * The bottom panel's pages: 0 the camera buttons, 1 the share buttons.
 */
class BottomPagerAdapter extends PagerAdapter {
    private final CameraFragment mFragment;

    BottomPagerAdapter(CameraFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public int getCount() {
        return mFragment.bottomViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same view object is added and returned as the page key, which isViewFromObject
        // compares by identity.
        View view = (View) mFragment.bottomViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view stays in bottomViews, so it is reused when the page comes back.
        container.removeView((View) object);
    }
}
