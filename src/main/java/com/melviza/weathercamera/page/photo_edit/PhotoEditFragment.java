/*
 * Runs the photo edit screen. It loads the photo into a GPU filter preview with a sticker pager
 * over it, and offers a bottom pager with a sticker-category page and a filter page. It also saves
 * or shares a snapshot of the composition. newInstance packs the arguments, onCreateView runs
 * initViews and then initData, and initData picks the weather or time sticker list from the
 * ViewModel and feeds it to the sticker pager. Tab clicks go through selectFunction into
 * VPAdapter.setIndex, which rebuilds that pager. EventBus events from the child pages move the
 * sticker pager or change the filter while the view exists.
 */
package com.melviza.weathercamera.page.photo_edit;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melviza.component_base.base.BaseApp;
import com.melviza.component_base.base.BaseFragment;
import com.melviza.component_base.router.Router;
import com.melviza.component_base.sp.SPManager;
import com.melviza.component_base.util.BitmapUtils;
import com.melviza.component_base.util.FilePathUtils;
import com.melviza.module_filter.filters.enums.FiltersEnum;
import com.melviza.module_filter.filters.helper.FilterHelper;
import com.melviza.weathercamera.R;
import com.melviza.weathercamera.event.filter.SwitchFilterEvent;
import com.melviza.weathercamera.event.sticker.AddStickerEvent;
import com.melviza.weathercamera.event.sticker.SwitchStickerEvent;
import com.melviza.weathercamera.page.photo_edit.filter_choose.FiltersFragment;
import com.melviza.weathercamera.page.photo_edit.sticker_choose.StickersFragment;
import com.melviza.weathercamera.page.take_photo.adapter.StickerRvAdapter;
import com.melviza.weathercamera.page.take_photo.adapter.StickerVPAdapter;
import com.melviza.weathercamera.stickers.StickersEnum;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PhotoEditFragment extends BaseFragment {
    private static final String TAG = "PhotoEditFragment";
    /**
     * Inflated layout root; kept so initViews and initData work on the same view tree.
     */
    private View mRoot;
    private PhotoEditVM mViewModel;
    private ImageView mIvMore;
    private FrameLayout mFlContainer;
    private GPUImageView mIvPreview;
    private TextView mTvWeatherFunc, mTvTimeFunc, mTvFilterFunc;
    private VPAdapter mBottomVPAdapter;
    private ViewPager2 mBottomViewPager;
    private StickerVPAdapter mVPStickersAdapter;
    private ViewPager2 mVPStickers;
    private ImageView mIvBack, mIvSave, mIvShare;
    /**
     * Photo location passed in; Glide loads it and the filter page receives it too.
     */
    private String mPath;
    /**
     * Target of the most recent save; replaced on each savePhoto call.
     */
    private File mFile;
    /**
     * Plain ImageView shown in place of the GPU preview while saving, so the container snapshot
     * shows the filtered photo as an ordinary bitmap.
     */
    private ImageView mIvFakePreview;
    /**
     * Size Glide decodes the photo to before handing it to the GPU preview.
     */
    private int mWidth;
    private int mHeight;
    /**
     * Sticker position from the previous screen, given to every sticker page; null when a tab
     * switches to the other category.
     */
    private PointF mPoint;
    /**
     * Sticker chosen on the previous screen; set once in initData and compared again on every tab
     * switch.
     */
    private StickersEnum mStickersEnum;
    /**
     * Tab to open after start: 0 weather, 1 time, 2 filter; any other value opens none.
     */
    private int mMenuIndex;
    /**
     * The sticker LiveData currently observed, so a later tab switch can drop its observers first.
     */
    private LiveData<List<StickersEnum>> mStickersData;

    /**
     * The sticker travels as a JSON string of StickersEnum and is parsed back with GsonUtils in
     * initData; the keys here must match the ones read there.
     */
    public static PhotoEditFragment newInstance(PointF point, String sticker, String path, int width, int height, int menuIndex) {
        PhotoEditFragment photoEditFragment = new PhotoEditFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_point", point);
        bundle.putString("key_bo", sticker);
        bundle.putString("key_photo_path", path);
        bundle.putInt("key_bmp_width", width);
        bundle.putInt("key_bmp_height", height);
        bundle.putInt("key_menu_index", menuIndex);
        photoEditFragment.setArguments(bundle);
        return photoEditFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews must run before initData, which uses the views it finds. Registration comes
        // last, so events posted before this returns are not received; onDestroyView undoes it.
        mRoot = inflater.inflate(R.layout.frag_photo_edit, container, false);
        initViews(mRoot);
        initData();
        EventBus.getDefault().register(this);
        return mRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initViews(View root) {
        mIvMore = root.findViewById(R.id.iv_fpe_more);
        mFlContainer = root.findViewById(R.id.fl_fpe_container);
        mIvPreview = root.findViewById(R.id.iv_fpe_preview);
        mIvFakePreview = root.findViewById(R.id.iv_fpe_fake_preview);
        mTvWeatherFunc = root.findViewById(R.id.tv_fpe_wt);
        mTvTimeFunc = root.findViewById(R.id.tv_fpe_tt);
        mTvFilterFunc = root.findViewById(R.id.tv_fpe_filter);
        mBottomViewPager = root.findViewById(R.id.vp_fpe_function);
        mIvBack = root.findViewById(R.id.iv_fpe_back);
        mIvSave = root.findViewById(R.id.iv_fpe_save);
        mIvShare = root.findViewById(R.id.iv_fpe_share);
        mVPStickers = root.findViewById(R.id.vp_fpe_stickers);
        // Every page change, including those caused by setCurrentItem calls in this class, posts a
        // SwitchStickerEvent with the new position.
        mVPStickers.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                Log.d(TAG, "onPageSelected: " + position);
                EventBus.getDefault().post(SwitchStickerEvent.newInstance(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });

        // Size the preview container to a 3:4 area spanning the screen width
        mFlContainer.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "run: b " + mFlContainer.getHeight());
                ScreenUtils.getAppScreenHeight();
                int screenWidth = ScreenUtils.getAppScreenWidth();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mFlContainer.getLayoutParams();
                // Height is four thirds of the width, e.g. a 1080 px wide screen gives a 1080 x
                // 1440 container. Posting the change lets it run after the container is laid out.
                params.height = screenWidth * 4 / 3;
                params.width = screenWidth;
                mFlContainer.setLayoutParams(params);
                Log.d(TAG, "run: f " + mFlContainer.getHeight());
            }
        });
    }

    @Override
    protected void initData() {

        // Scoped to the activity, so this is the PhotoEditVM instance any fragment in the same
        // activity gets, and it outlives this fragment's view.
        mViewModel = new ViewModelProvider(getActivity(), new ViewModelProvider.NewInstanceFactory()).get(PhotoEditVM.class);
        mWidth = getArguments().getInt("key_bmp_width");
        mHeight = getArguments().getInt("key_bmp_height");
        mPoint = getArguments().getParcelable("key_point");
        mMenuIndex = getArguments().getInt("key_menu_index");
        // The sticker argument must be present and parse, because its category is read on the next
        // line.
        mStickersEnum = GsonUtils.fromJson(getArguments().getString("key_bo"), StickersEnum.class);
        // Any category other than WEATHER takes the time branch.
        if (mStickersEnum.getCategory() == StickersEnum.StickerCategory.WEATHER) {
            initWeatherSticker(mStickersEnum, mPoint);
        } else {
            initTimeSticker(mStickersEnum, mPoint);
        }
        mPath = getArguments().getString("key_photo_path");

        Log.d(TAG, "initData: point: " + mPoint + " json: " + mStickersEnum.toString() + " path: " + mPath);
        // The load is posted so it starts once the preview view is attached. The result is decoded
        // at mWidth x mHeight and handed to the GPU view, where the current filter applies. A
        // failed load is only logged and leaves the preview empty.
        mIvPreview.post(new Runnable() {
            @SuppressLint("CheckResult")
            @Override
            public void run() {
                CustomViewTarget customViewTarget = new CustomViewTarget<GPUImageView, BitmapDrawable>(mIvPreview) {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        Log.d(TAG, "onLoadFailed: " + errorDrawable);
                    }

                    @Override
                    public void onResourceReady(@NonNull BitmapDrawable resource, @Nullable Transition<? super BitmapDrawable> transition) {
                        mIvPreview.setImage(resource.getBitmap());
                    }

                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {

                    }
                };
                // Uses the application context, so the request is not tied to this fragment's
                // lifecycle.
                Glide.with(BaseApp.Companion.getContext())
                        .load(mPath)
                        .override(mWidth, mHeight)
                        .into(customViewTarget);
            }
        });


        // Two pages: 0 holds the sticker categories, 1 the filters for this photo.
        mBottomVPAdapter = new VPAdapter(getActivity(), mPath);

        mBottomViewPager.setAdapter(mBottomVPAdapter);
        // Keeps both pages alive. Swiping is off, so pages change only through selectFunction.
        mBottomViewPager.setOffscreenPageLimit(4);
        mBottomViewPager.setUserInputEnabled(false);

        initClicks();
        Log.d(TAG, "initData: menuIndex: " + mMenuIndex);
        // After one second, opens the starting tab by clicking it, which runs the same listener as
        // a user tap and so colours the tab and loads its stickers.
        Observable
                .timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        if (mMenuIndex == 0) {
                            mTvWeatherFunc.performClick();
                        } else if (mMenuIndex == 1) {
                            mTvTimeFunc.performClick();
                        } else if (mMenuIndex == 2) {
                            mTvFilterFunc.performClick();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.d(TAG, "onError: " + e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initClicks() {
        mIvMore.setOnClickListener(view -> {
            Router.navToSetting(getActivity());
        });
        mTvWeatherFunc.setOnClickListener(view -> {
            selectFunction(0);
        });
        mTvTimeFunc.setOnClickListener(view -> {
            selectFunction(1);
        });
        mTvFilterFunc.setOnClickListener(view -> {
            selectFunction(2);
        });
        mIvBack.setOnClickListener(view -> {
            getActivity().onBackPressed();
        });
        // Save and share are debounced by 1000 ms, so repeated taps within a second start only one
        // save.
        ClickUtils.applySingleDebouncing(mIvSave, 1000, view -> {
            savePhoto(false);
            umFunc("baocun", "baocun");
        });
        ClickUtils.applySingleDebouncing(mIvShare, 1000, view -> {
            savePhoto(true);
            umFunc("fenxiang", "fenxiang");
        });
        ClickUtils.expandClickArea(mIvMore, 100);
    }

    /**
     * Tabs 0 and 1 both show bottom page 0 with its category switched, and tab 2 shows page 1, the
     * filters. The listeners ignore the index they get and set the page themselves. The selected
     * tab label gets the selected colour and the others the unselected one.
     */
    private void selectFunction(int menuIndex) {

        if (menuIndex == 0) {
            mTvWeatherFunc.setTextColor(ColorUtils.getColor(R.color.template_selected));
            mTvTimeFunc.setTextColor(ColorUtils.getColor(R.color.template_unselected));
            mTvFilterFunc.setTextColor(ColorUtils.getColor(R.color.template_unselected));
            mBottomVPAdapter.setIndex(0, pagerIndex -> {
                mBottomViewPager.setCurrentItem(0, false);
            });
        } else if (menuIndex == 1) {
            mTvWeatherFunc.setTextColor(ColorUtils.getColor(R.color.template_unselected));
            mTvTimeFunc.setTextColor(ColorUtils.getColor(R.color.template_selected));
            mTvFilterFunc.setTextColor(ColorUtils.getColor(R.color.template_unselected));
            mBottomVPAdapter.setIndex(1, pagerIndex -> {
                mBottomViewPager.setCurrentItem(0, false);
            });
        } else if (menuIndex == 2) {
            mTvWeatherFunc.setTextColor(ColorUtils.getColor(R.color.template_unselected));
            mTvTimeFunc.setTextColor(ColorUtils.getColor(R.color.template_unselected));
            mTvFilterFunc.setTextColor(ColorUtils.getColor(R.color.template_selected));
            mBottomVPAdapter.setIndex(2, pagerIndex -> {
                mBottomViewPager.setCurrentItem(1, false);
            });

        }


    }

    /**
     * Each emission rebuilds the sticker pager. The list becomes one page per sticker, all sharing
     * the given point, and the loop stops at the first non-weather entry, so only the leading run
     * of weather stickers becomes pages. The sticker matching the argument is marked selected and
     * stored in the ViewModel. The pager stays hidden until, 100 ms later, it jumps without
     * animation to getStickerIndex's position, so it is not shown at page 0 before the jump.
     */
    private void initWeatherSticker(StickersEnum stickersEnum, PointF point) {
        Log.d(TAG, "initWeatherSticker: 上页传递贴纸: " + stickersEnum);
        // Only the newest tab's observer stays, so an older one cannot rebuild the pager.
        if (mStickersData != null) mStickersData.removeObservers(this);
        mStickersData = mViewModel.getWeatherStickers();
        mStickersData.observe(this, new androidx.lifecycle.Observer<List<StickersEnum>>() {
            @Override
            public void onChanged(List<StickersEnum> stickersEnums) {
                Log.d(TAG, "onChanged: " + stickersEnums);
                List<StickerVPAdapter.StickerVPBO> stickerVPBOS = new ArrayList<>();
                for (StickersEnum se : stickersEnums) {
                    if (se.getCategory() != StickersEnum.StickerCategory.WEATHER) {
                        break;
                    }
                    StickerRvAdapter.StickerVO vo = new StickerRvAdapter.StickerVO();
                    if (stickersEnum == se) {
                        vo.selected = true;
                        mViewModel.setStickerBO(se);
                    } else {
                        vo.selected = false;
                    }
                    vo.stickersEnum = se;
                    stickerVPBOS.add(new StickerVPAdapter.StickerVPBO(point, vo));
                }
                mVPStickersAdapter = new StickerVPAdapter(getChildFragmentManager(), getLifecycle(), stickerVPBOS);
                mVPStickers.setAdapter(mVPStickersAdapter);
                mVPStickers.setVisibility(View.INVISIBLE);

                int index = getStickerIndex(stickersEnum);
                Log.d(TAG, "onChanged: index: " + index);
                Observable.timer(100, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Throwable {
                                mVPStickers.setCurrentItem(index, false);
                                mVPStickers.setVisibility(View.VISIBLE);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Throwable {
                                Log.d(TAG, "accept: " + throwable.getLocalizedMessage());
                            }
                        });
            }
        });
    }

    /**
     * Works like initWeatherSticker but takes every entry of the time list and does not hide the
     * pager before the delayed jump. A failure in the delayed step has no error handler here.
     */
    private void initTimeSticker(StickersEnum stickersEnum, PointF point) {
        if (mStickersData != null) mStickersData.removeObservers(this);
        mStickersData = mViewModel.getTimeStickers();
        mStickersData.observe(this, new androidx.lifecycle.Observer<List<StickersEnum>>() {
            @Override
            public void onChanged(List<StickersEnum> stickersEnums) {
                Log.d(TAG, "onChanged: " + stickersEnums);
                List<StickerVPAdapter.StickerVPBO> stickerVPBOS = new ArrayList<>();
                for (StickersEnum se : stickersEnums) {
                    StickerRvAdapter.StickerVO vo = new StickerRvAdapter.StickerVO();
                    if (stickersEnum == se) {
                        vo.selected = true;
                        mViewModel.setStickerBO(se);
                    } else {
                        vo.selected = false;
                    }
                    vo.stickersEnum = se;
                    stickerVPBOS.add(new StickerVPAdapter.StickerVPBO(point, vo));
                }
                mVPStickersAdapter = new StickerVPAdapter(getChildFragmentManager(), getLifecycle(), stickerVPBOS);
                mVPStickers.setAdapter(mVPStickersAdapter);

                int index = getStickerIndex(stickersEnum);
                Log.d(TAG, "onChanged: index: " + index);
                Observable.timer(100, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Throwable {
                                mVPStickers.setCurrentItem(index, false);
                                mVPStickers.setVisibility(View.VISIBLE);
                            }
                        });
            }
        });
    }

    /**
     * Returns the pager position of a sticker. WEATHERn and TIMEn give n, and CWEATHERn gives 10 +
     * n, e.g. CWEATHER3 gives 13. Everything else, WEATHER0 and TIME0 included, gives 0. The
     * result is used directly as a pager position, so the ViewModel's list order must put each
     * sticker at this index.
     */
    private int getStickerIndex(StickersEnum stickersEnum) {
        switch (stickersEnum) {
            case WEATHER1:
            case TIME1:
                return 1;
            case WEATHER2:
            case TIME2:
                return 2;
            case WEATHER3:
            case TIME3:
                return 3;
            case WEATHER4:
            case TIME4:
                return 4;
            case WEATHER5:
                return 5;
            case WEATHER6:
                return 6;
            case WEATHER7:
                return 7;
            case WEATHER8:
                return 8;
            case WEATHER9:
                return 9;
            case CWEATHER0:
                return 10;
            case CWEATHER1:

                return 11;
            case CWEATHER2:

                return 12;
            case CWEATHER3:

                return 13;
            case CWEATHER4:

                return 14;
            case CWEATHER5:

                return 15;
            case CWEATHER6:

                return 16;
            case CWEATHER7:

                return 17;
            case CWEATHER8:

                return 18;
            case CWEATHER9:

                return 19;
            default:
                return 0;
        }
    }

    private void switchFilter(FiltersEnum filter) {
        // FilterHelper turns the filter's index into a GPU filter, which replaces the one on the
        // preview.
        mIvPreview.setFilter(FilterHelper.getFilter(getActivity(), filter.getIndex()));
    }

    @SuppressLint("CheckResult")
    private void savePhoto(boolean share) {
        // The watermark setting is read once, before the delay, so a change during the save has no
        // effect on it.
        boolean waterEnable = SPManager.INSTANCE.waterMarkEnable();
        ToastUtils.showShort("保存中, 请稍候..");
        FilePathUtils.createDirectory(FilePathUtils.IMAGE_PATH);
        // Names the file by the current time in milliseconds plus "WM.jpg", so saves made in
        // different milliseconds get different files.
        mFile = new File(FilePathUtils.IMAGE_PATH, System.currentTimeMillis() + "WM" + ".jpg");

        try {
            // The GPU preview is copied into the plain ImageView and swapped in. After 500 ms the
            // whole container, photo plus sticker, is drawn to a bitmap.
            Bitmap bmp = mIvPreview.capture();
            mIvFakePreview.setImageBitmap(bmp);
            switchPreview(false);
            Observable
                    .timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Throwable {
                            //处理bitmap
                            Bitmap originBitmap = ImageUtils.view2Bitmap(mFlContainer);
                            if (waterEnable) {
                                Bitmap waterMark = BitmapFactory.decodeResource(BaseApp.Companion.getContext().getResources(), R.mipmap.ic_watermark);
                                // Places the watermark 50 px from the top and right edges at full
                                // opacity; e.g. a 1080 px wide snapshot and a 200 px mark give x =
                                // 830.
                                originBitmap = ImageUtils.addImageWatermark(originBitmap, waterMark, originBitmap.getWidth() - 50 - waterMark.getWidth(), 50, 255);
                            }

                            // The success toast, the preview restore and the share all wait for
                            // the media scan callback of the saved file.
                            BitmapUtils.saveBmp(BaseApp.Companion.getContext(), originBitmap, mFile.getAbsolutePath(), new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(String path, Uri uri) {
                                    ToastUtils.showShort("保存成功!");
                                    Log.d(TAG, "onScanCompleted: path: " + path + " uri: " + uri);
                                    // The photo is saved either way; a screen already left has no
                                    // preview to restore and nothing to share from.
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    switchPreview(true);
                                    if (share) {
                                        // The scanned uri is turned back into a file for the share
                                        // intent.
                                        File file = UriUtils.uri2File(uri);
                                        shareImage(file);
                                    }
                                }
                            });
                        }
                    });

        } catch (Exception e) {
            // Only failures raised while capturing or scheduling land here; errors inside the
            // delayed step happen later, outside this try.
            e.printStackTrace();
        }
    }

    private void shareImage(File file) {
        startActivity(IntentUtils.getShareImageIntent(file));
    }

    /**
     * true brings back the live GPU preview and false shows the frozen copy. The change runs on
     * the UI thread so the media scan callback can call it from any thread. It needs the fragment
     * to still be attached to an activity.
     */
    private void switchPreview(boolean origin) {
        getActivity().runOnUiThread(() -> {
            if (origin) {
                mIvFakePreview.setVisibility(View.GONE);
                mIvPreview.setVisibility(View.VISIBLE);
            } else {
                mIvFakePreview.setVisibility(View.VISIBLE);
                mIvPreview.setVisibility(View.GONE);
            }
        });
    }

    @Subscribe
    public void onEventAddSticker(AddStickerEvent event) {
        // Animates the sticker pager to the event's position. That selection then posts a
        // SwitchStickerEvent through the page callback.
        mVPStickers.setCurrentItem(event.getPosition(), true);
        umFunc("qiehuantiezhi", event.getVo().stickersEnum.name());
    }

    @Deprecated
    private void addSticker(StickerRvAdapter.StickerVO vo, boolean flag) {
    }

    @Subscribe
    public void onEventSwitchFilter(SwitchFilterEvent event) {
        // Applies the event's filter to the preview, then reports its name.
        switchFilter(event.getFilter());
        umFunc("qiehuanlvjing", event.getFilter().getName());
    }

    /**
     * Holds the two bottom pages, built once in the constructor and returned by position.
     */
    private class VPAdapter extends FragmentStateAdapter {
        private List<Fragment> fragmentList = new ArrayList<>();
        private final FragmentActivity mActivity;

        public VPAdapter(FragmentActivity fragmentActivity, String photoPath) {
            super(fragmentActivity);
            mActivity = fragmentActivity;
            fragmentList.add(StickersFragment.newInstance(StickersEnum.WEATHER0));
            fragmentList.add(FiltersFragment.newInstance(photoPath));

        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getItemCount() {
            return fragmentList.size();
        }

        /**
         * Page 0 as the pager shows it: after a recreation the pager shows the sticker page it
         * restored, not the one created here.
         */
        private StickersFragment stickersFragment() {
            for (Fragment f : mActivity.getSupportFragmentManager().getFragments()) {
                if (f instanceof StickersFragment) {
                    return (StickersFragment) f;
                }
            }
            // When no StickersFragment is found in the activity's fragment manager, the one built
            // in the constructor is used.
            return (StickersFragment) fragmentList.get(0);
        }

        /**
         * For 0 and 1, this switches page 0's category and reloads the sticker pager. It keeps the
         * passed sticker and its point when its category matches, otherwise it starts from
         * WEATHER0 or TIME0 with no point. Index 2 only notifies the listener.
         */
        public void setIndex(int index, PagerIndexListener listener) {
            if (index == 0) {
                stickersFragment().setCategory(StickersEnum.StickerCategory.WEATHER);
                // Compares against the sticker from the arguments. For example, opened with TIME2,
                // tab 0 loads WEATHER0 with no point, and tab 1 loads TIME2 at the original point.
                if (mStickersEnum.getCategory() == StickersEnum.StickerCategory.WEATHER) {
                    initWeatherSticker(mStickersEnum, mPoint);
                } else {
                    initWeatherSticker(StickersEnum.WEATHER0, null);
                }
                listener.onSelect(0);

            } else if (index == 1) {
                stickersFragment().setCategory(StickersEnum.StickerCategory.TIME);
                if (mStickersEnum.getCategory() == StickersEnum.StickerCategory.TIME) {
                    initTimeSticker(mStickersEnum, mPoint);
                } else {
                    initTimeSticker(StickersEnum.TIME0, null);
                }
                listener.onSelect(1);
            } else if (index == 2) {
                listener.onSelect(2);
            }
        }
    }

    /**
     * Called by setIndex once the tab's work is done, with the same index that was passed to it.
     */
    public interface PagerIndexListener {
        void onSelect(int index);
    }
}
