/*
 * Shows a horizontal strip of stickers from the category of the sticker passed to newInstance, and
 * keeps the chosen sticker in StickersVM. The lists come from StickersVM LiveData. initData
 * attaches a category observer that loads the list with nothing selected and adds a header. It
 * also attaches per-category observers that rebuild the list and mark the stored choice. A tap
 * posts AddStickerEvent and moves the selection; a SwitchStickerEvent from the bus does the same
 * by position and scrolls to the item. Bus registration lasts from onStart to onStop.
 */
package com.melviza.weathercamera.page.photo_edit.sticker_choose;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melviza.component_base.base.BaseFragment;
import com.melviza.weathercamera.R;
import com.melviza.weathercamera.event.sticker.AddStickerEvent;
import com.melviza.weathercamera.event.sticker.SwitchStickerEvent;
import com.melviza.weathercamera.page.take_photo.adapter.StickerRvAdapter;
import com.melviza.weathercamera.page.take_photo.adapter.StickerRvAdapter.StickerVO;
import com.melviza.weathercamera.stickers.StickersEnum;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StickersFragment extends BaseFragment {
    private static final String TAG = "StickersFragment";

    private RecyclerView mRecyclerView;
    private StickerRvAdapter mAdapter;
    private View mRoot;


    private static final String KEY_CATEGORY = "key_category";
    private static final String KEY_STICKER = "key_sticker";
    private StickersVM mViewModel;
    private StickersEnum mSticker;

    private LinearLayoutManager mLayoutManager;
    private LiveData<List<StickersEnum>> mCategoryData;
    private Observer<List<StickersEnum>> mCategoryObserver;

    public static StickersFragment newInstance(StickersEnum stickersEnum) {
        StickersFragment f = new StickersFragment();
        Bundle args = new Bundle();
        // The enum is stored as a Serializable and read back in initData, where its category picks
        // which list is shown.
        args.putSerializable(KEY_STICKER, stickersEnum);
        f.setArguments(args);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.frag_stickers, container, false);
        initViews(mRoot);
        initData();
        return mRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop so the fragment is registered at most once; EventBus
        // throws on a second register of the same subscriber.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initViews(View root) {
        mRecyclerView = root.findViewById(R.id.rv_fs);
        // Kept in a field because onEventSwitch scrolls with it.
        mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new StickerRvAdapter();
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Log.d(TAG, "onItemClick: " + position);
                // The position is used directly as an index into the adapter's data list.
                StickerVO stickerVO = (StickerVO) adapter.getData().get(position);

                // The event carries both the item and its index, so subscribers see its position
                // within this list.
                EventBus.getDefault().post(AddStickerEvent.newInstance(stickerVO, position));
                // Stored so that later rebuilds by the per-category observers in initData can mark
                // this sticker.
                mViewModel.setStickerBO(stickerVO.stickersEnum);
                List<StickerVO> stickerVOList = mAdapter.getData();
                for (StickerVO s : stickerVOList) {
                    // Selection is decided by enum identity; each entry appears once in the
                    // repository lists, so exactly one row ends up selected.
                    if (stickerVO.stickersEnum == s.stickersEnum) {
                        s.selected = true;
                    } else {
                        s.selected = false;
                    }
                }
                adapter.notifyDataSetChanged();
                umFunc("XuanZeMoBan", stickerVO.stickersEnum.toString());
            }
        });
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    protected void initData() {
        // NewInstanceFactory builds a new StickersVM each time, so the stored choice starts as
        // null whenever the view is created and is not shared with any other fragment.
        mViewModel = new ViewModelProvider.NewInstanceFactory().create(StickersVM.class);
        mSticker = (StickersEnum) getArguments().getSerializable(KEY_STICKER);
        Log.d(TAG, "initData: " + mSticker);
        // Only WEATHER and TIME attach a category observer; for any other category both observers
        // below return early, so the list stays empty.
        switch (mSticker.getCategory()) {
            case WEATHER:
                initWeatherStickers();
                break;
            case TIME:
                initTimeStickers();
                break;
        }
        // Calling getTimeStickers republishes the time list, so the category observer attached
        // above receives it as well and both fill the same adapter. For example, with TIME3 stored
        // as the choice, this rebuild marks only the TIME3 row.
        mViewModel.getTimeStickers().observe(StickersFragment.this, new Observer<List<StickersEnum>>() {
            @Override
            public void onChanged(List<StickersEnum> stickersEnums) {
                Log.d(TAG, "onChanged: " + stickersEnums);
                // Only the fragment's own category fills the list here, so the other list cannot
                // replace it when it is republished.
                if (mSticker.getCategory() != StickersEnum.StickerCategory.TIME) return;
                List<StickerVO> stickerVOS = new ArrayList<>();
                for (StickersEnum s : stickersEnums) {
                    StickerVO stickerVO = new StickerVO();
                    StickersEnum stickerBO = mViewModel.getStickerBO();
                    // A null stored choice matches nothing, so every row stays unselected.
                    if (ObjectUtils.isNotEmpty(stickerBO) && stickerBO.equals(s)) {
                        stickerVO.selected = true;
                    } else {
                        stickerVO.selected = false;
                    }

                    stickerVO.stickersEnum = s;
                    stickerVOS.add(stickerVO);
                }

                // setList replaces the data but, unlike the category observer, adds no header.
                mAdapter.setList(stickerVOS);


            }
        });
        // Mirrors the time observer for the weather list; calling getWeatherStickers also
        // republishes that list to the category observer.
        mViewModel.getWeatherStickers().observe(StickersFragment.this, new Observer<List<StickersEnum>>() {
            @Override
            public void onChanged(@Nullable List<StickersEnum> stickersEnums) {
                Log.d(TAG, "onChanged: " + stickersEnums);
                // Skipped unless this fragment shows weather stickers.
                if (mSticker.getCategory() != StickersEnum.StickerCategory.WEATHER) return;
                List<StickerVO> stickerVOS = new ArrayList<>();
                for (StickersEnum s : stickersEnums) {
                    StickerVO stickerVO = new StickerVO();
                    StickersEnum stickerBO = mViewModel.getStickerBO();
                    if (ObjectUtils.isNotEmpty(stickerBO) && stickerBO.equals(s)) {
                        stickerVO.selected = true;
                    } else {
                        stickerVO.selected = false;
                    }

                    stickerVO.stickersEnum = s;
                    stickerVOS.add(stickerVO);
                }

                mAdapter.setList(stickerVOS);


            }
        });
    }

    /**
     * Rebuilds the list with nothing selected and replaces the adapter data wholesale. The
     * observer replaces the one the last call added, so repeated calls keep a single one.
     */
    private void initTimeStickers() {
        if (mCategoryData != null) mCategoryData.removeObserver(mCategoryObserver);
        mCategoryData = mViewModel.getTimeStickers();
        mCategoryData.observe(StickersFragment.this, mCategoryObserver = new Observer<List<StickersEnum>>() {
            @Override
            public void onChanged(List<StickersEnum> stickersEnums) {
                List<StickerVO> stickerVOS = new ArrayList<>();
                for (StickersEnum s : stickersEnums) {
                    StickerVO stickerVO = new StickerVO();
                    stickerVO.selected = false;
                    stickerVO.stickersEnum = s;
                    stickerVOS.add(stickerVO);
                }
                // setNewInstance replaces the list object; addHeaderView adds the header only
                // once.
                mAdapter.setNewInstance(stickerVOS);
                addHeaderView();
            }
        });
    }

    private void initWeatherStickers() {
        // Returns before initData has created the view model. The check itself calls
        // getWeatherStickers, which already publishes the list once.
        if (mViewModel == null || mViewModel.getWeatherStickers() == null) {
            return;
        }
        // Detaches the previous category observer so that switching categories leaves one observer
        // instead of adding more.
        if (mCategoryData != null) mCategoryData.removeObserver(mCategoryObserver);
        mCategoryData = mViewModel.getWeatherStickers();
        mCategoryData.observe(StickersFragment.this, mCategoryObserver = new Observer<List<StickersEnum>>() {
            @Override
            public void onChanged(@Nullable List<StickersEnum> stickersEnums) {
                List<StickerVO> stickerVOS = new ArrayList<>();
                for (StickersEnum s : stickersEnums) {
                    StickerVO stickerVO = new StickerVO();
                    stickerVO.selected = false;
                    stickerVO.stickersEnum = s;
                    stickerVOS.add(stickerVO);
                }
                mAdapter.setNewInstance(stickerVOS);
                addHeaderView();
            }
        });
    }


    /**
     * Switches the category observer to the given list. mSticker is not changed, so the
     * per-category observers from initData still filter by the original category. TIME requires
     * initData to have run first, because initTimeStickers reads mViewModel without a null check.
     */
    public void setCategory(StickersEnum.StickerCategory category) {
        switch (category) {
            case TIME:
                initTimeStickers();
                break;
            case WEATHER:

                initWeatherStickers();
                break;
        }
    }


    private void addHeaderView() {
        // The guard keeps a single header when the category observer fires again.
        if (mAdapter.getHeaderLayoutCount() == 0) {
            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            View headerView = layoutInflater.inflate(R.layout.header_view_rv_stickers, mRecyclerView, false);
            mAdapter.addHeaderView(headerView, -1, LinearLayout.HORIZONTAL);
        }
    }

    /**
     * With the default thread mode the handler runs on the posting thread; it touches views, so
     * the event must be posted from the main thread.
     */
    @Subscribe
    public void onEventSwitch(SwitchStickerEvent event) {
        int position = event.getPosition();
        // The position indexes the data list; a position outside it throws
        // IndexOutOfBoundsException.
        StickerVO stickerVO = mAdapter.getData().get(position);
        mViewModel.setStickerBO(stickerVO.stickersEnum);
        List<StickerVO> stickerVOList = mAdapter.getData();
        for (StickerVO s : stickerVOList) {
            if (stickerVO.stickersEnum == s.stickersEnum) {
                s.selected = true;
            } else {
                s.selected = false;
            }
        }
        mAdapter.notifyDataSetChanged();
        // Scrolls the chosen item, behind the header, to the start edge before stack-from-end is
        // switched on.
        mLayoutManager.scrollToPositionWithOffset(position + mAdapter.getHeaderLayoutCount(), 0);
        // Once set, it stays on for later layouts; nothing in this fragment turns it off.
        mLayoutManager.setStackFromEnd(true);

    }
}
