/*
 * Shows one sticker laid over a container and lets the user drag it. onCreateView runs initViews,
 * then initData, then addSticker, so the container and the shared TakePhotoVM exist before the
 * sticker is built. The sticker type and an optional start point come from the arguments set in
 * newInstance. Weather from the app-wide view model fills the sticker. Drag positions go to the
 * view model, and savePhoto renders the whole page into a bitmap for a listener.
 */
package com.melviza.weathercamera.page.take_photo;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.melviza.component_base.base.BaseApp;
import com.melviza.component_base.base.BaseFragment;
import com.melviza.weathercamera.R;
import com.melviza.weathercamera.page.take_photo.adapter.StickerRvAdapter;
import com.melviza.weathercamera.page.take_photo.adapter.StickerVPAdapter;
import com.melviza.weathercamera.stickers.StickerFactory;
import com.melviza.weathercamera.stickers.StickersEnum;
import com.melviza.weathercamera.widget.stickers.StickerView;

public class StickersVPFragment extends BaseFragment {
    private static final String TAG = "StickersVPFragment";

    private static final String KEY_STICKER = "key_sticker";
    private static final String KEY_POINT = "key_point";
    /**
     * Sticker descriptor read from the arguments; its stickersEnum picks what StickerFactory
     * builds.
     */
    private StickerRvAdapter.StickerVO vo;
    private RelativeLayout mFlContainer;
    private StickerView mSticker;
    private TakePhotoVM mViewModel;
    /**
     * Start point from the arguments; when null, the sticker is placed by its enum's position rule
     * instead.
     */
    private PointF mPoint;

    /**
     * Both values travel as Parcelables in the arguments bundle, so they are restored with the
     * fragment; a null point is stored as null and selects rule-based placement.
     */
    public static StickersVPFragment newInstance(StickerRvAdapter.StickerVO vo, PointF point) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_STICKER, vo);
        args.putParcelable(KEY_POINT, point);
        StickersVPFragment fragment = new StickersVPFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.frag_vp_stickers, container, false);
        initViews(mRoot);
        initData();
        return mRoot;
    }

    @Override
    public void initViews(View root) {
        mFlContainer = root.findViewById(R.id.fl_fvps_container);
    }

    @Override
    protected void initData() {
        // Reading the arguments here needs newInstance to have set them; a fragment built any
        // other way has a null getArguments() and fails on this line.
        vo = getArguments().getParcelable(KEY_STICKER);
        mPoint = getArguments().getParcelable(KEY_POINT);
        // Scoped to the activity, so this page and the other take-photo fragments share one
        // TakePhotoVM and its point LiveData.
        mViewModel = new ViewModelProvider(getActivity(), new ViewModelProvider.NewInstanceFactory()).get(TakePhotoVM.class);
        addSticker();
    }

    /**
     * Builds the sticker view and attaches it to mFlContainer. A second call first detaches the
     * previous view, so only one sticker stays in the container.
     */
    private void addSticker() {
        if (mSticker != null) {
            mFlContainer.removeView(mSticker);
        }
        StickersEnum stickersEnum = vo.stickersEnum;
        // With no enum, nothing is added and mSticker keeps its old value, which may be null;
        // setPoint then does nothing and savePhoto renders an empty container.
        if (stickersEnum == null) {
            Log.d(TAG, "addSticker: stickersEnum为空" + vo.toString());
            return;
        }
        mSticker = StickerFactory.getInstance().create(getContext(), stickersEnum);
        // A drag moves the sticker; where it ends is the point the shutter hands to the editor.
        mSticker.setTouchEnable(true);
        mSticker.setPositionChangeListener((x, y) -> mViewModel.setPoint(new PointF(x, y)));
        // The observer is bound to this fragment's lifecycle, and empty weather values are
        // skipped, so the sticker keeps its last data until a real WeatherVO arrives.
        BaseApp.Companion.getAppViewModel().getWeatherVO().observe(this, weatherVO -> {
            if (ObjectUtils.isNotEmpty(weatherVO))
                mSticker.setData(weatherVO);
        });

        // An explicit point wins: the view is offset with setX/setY and keeps default layout
        // params, so no alignment rule applies.
        if (mPoint != null) {
            Log.d(TAG, "addSticker: px: " + mPoint.x + " py: " + mPoint.y);
            // 自定义位置
            mSticker.setX(mPoint.x);
            mSticker.setY(mPoint.y);
            mFlContainer.addView(mSticker);
        } else {
            // used define layout
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                    .WRAP_CONTENT);

            // Each position maps to RelativeLayout rules plus an optional 20dp margin converted to
            // pixels. A position matched by no branch keeps WRAP_CONTENT with no rules, which puts
            // the sticker at the container's top-left.
            if (stickersEnum.getPosition() == StickersEnum.StickerPosition.LEFT_TOP) {
                layoutParams.addRule(RelativeLayout.ALIGN_RIGHT);
                layoutParams.topMargin = SizeUtils.dp2px(20);
            } else if (stickersEnum.getPosition() == StickersEnum.StickerPosition.LEFT_BOTTOM) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            } else if (stickersEnum.getPosition() == StickersEnum.StickerPosition.RIGHT_TOP) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                layoutParams.topMargin = SizeUtils.dp2px(20);
            } else if (stickersEnum.getPosition() == StickersEnum.StickerPosition.RIGHT_BOTTOM) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                layoutParams.bottomMargin = SizeUtils.dp2px(20);
            } else if (stickersEnum.getPosition() == StickersEnum.StickerPosition.BOTTOM_HORIZONTAL) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            } else if (stickersEnum.getPosition() == StickersEnum.StickerPosition.TOP_HORIZONTAL) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                layoutParams.topMargin = SizeUtils.dp2px(20);
            }
            mSticker.setLayoutParams(layoutParams);
            mFlContainer.addView(mSticker);
        }
    }

    /**
     * Returns the enum from the arguments even when addSticker bailed out, so the result can be
     * null.
     */
    public StickersEnum getSticker() {
        return vo.stickersEnum;
    }

    /**
     * Returns the start point from the arguments, not where the user dragged the sticker; drag
     * positions only reach TakePhotoVM through the listener.
     */
    public PointF getStickerPos() {
        return mPoint;
    }

    /**
     * Moves the view only; mPoint is not updated. Called before the view exists (mSticker null),
     * it is ignored.
     */
    public void setPoint(PointF p) {
        if (mSticker != null) {
            mSticker.setX(p.x);
            mSticker.setY(p.y);
        }
    }

    /**
     * Captures mRoot, so the container's background and the sticker end up in one bitmap; a null
     * capture means the listener is never called.
     */
    public void savePhoto(StickerVPAdapter.StickerLayerListener listener) {
        Bitmap bitmap = ImageUtils.view2Bitmap(mRoot);
        if (bitmap != null) {
            listener.onCreateBmp(bitmap);
        }
    }
}
