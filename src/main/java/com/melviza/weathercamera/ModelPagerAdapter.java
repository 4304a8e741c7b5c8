package com.melviza.weathercamera;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * The model overlays as a repeating pager: position p shows modelViews[p % size], starting mid-way at size * 100.
 */
class ModelPagerAdapter extends PagerAdapter {
    private final CameraFragment mFragment;

    ModelPagerAdapter(CameraFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public int getCount() {
        return mFragment.modelViews.size() * 200;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = (View) mFragment.modelViews.get(position % mFragment.modelViews.size());
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
