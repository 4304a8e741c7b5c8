/*
 * Feeds a ViewPager2 with one StickersVPFragment per list entry, handing each its sticker item and
 * point. The list is kept as given, not copied. Changing it without setting a new adapter leaves
 * the pager's count and pages out of step.
 */
package com.melviza.weathercamera.page.take_photo.adapter;

import android.graphics.Bitmap;
import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.melviza.weathercamera.page.take_photo.StickersVPFragment;

import java.util.List;

/**
 * One StickersVPFragment page per sticker, placed at the page's point (null = the sticker's own rule).
 */
public class StickerVPAdapter extends FragmentStateAdapter {
    private static final String TAG = "StickerVPAdapter";
    private final List<StickerVPBO> mData;

    public StickerVPAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<StickerVPBO> data) {
        super(fragmentManager, lifecycle);
        mData = data;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        StickerVPBO bo = mData.get(position);
        // Called when the pager needs a page at that position; the fragment is built from that
        // entry's item and point.
        return StickersVPFragment.newInstance(bo.vo, bo.point);
    }

    @Override
    public int getItemCount() {
        // The page count follows the list's size at each call.
        return mData.size();
    }

    public static class StickerVPBO {
        public PointF point;
        public StickerRvAdapter.StickerVO vo;

        public StickerVPBO(PointF point, StickerRvAdapter.StickerVO vo) {
            this.point = point;
            this.vo = vo;
        }
    }

    public interface StickerLayerListener {
        void onCreateBmp(Bitmap bitmap);
    }
}
