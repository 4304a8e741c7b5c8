/*
 * Shows a horizontal strip of filter previews for one image and reports the user's choice on the
 * EventBus. The image path comes in through the newInstance arguments. initData loads the image
 * through Glide as a small 48×64 dp bitmap. Once it arrives, the adapter is built and FiltersVM
 * renders one preview per filter from that bitmap. Tapping an item moves the selected mark to it
 * and posts a SwitchFilterEvent with its filter. The view model must exist before the image
 * arrives, so onCreateView runs initVM before initData.
 */
package com.melviza.weathercamera.page.photo_edit.filter_choose;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melviza.component_base.base.BaseApp;
import com.melviza.component_base.base.BaseFragment;
import com.melviza.weathercamera.R;
import com.melviza.weathercamera.event.filter.SwitchFilterEvent;
import com.melviza.weathercamera.page.photo_edit.filter_choose.vo.FilterVO;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import org.greenrobot.eventbus.EventBus;

public class FiltersFragment extends BaseFragment{
    private static final String TAG = "FiltersFragment";

    private RecyclerView mRecyclerView;
    private RvAdapter mAdapter;

    private FiltersVM mViewModel;
    private static final String KEY_IMG_PATH = "key_img_path";

    private ImageView mIvSample;

    public FiltersFragment() {

    }

    /**
     * Create the fragment through this factory: initData reads the path back from the arguments
     * bundle set here.
     */
    public static FiltersFragment newInstance(String filePath){
        Bundle args = new Bundle();
        args.putString(KEY_IMG_PATH, filePath);
        FiltersFragment f = new FiltersFragment();
        f.setArguments(args);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.frag_filters, container, false);
        initViews(mRoot);
        initVM();
        initData();
        return mRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void initViews(View root) {
        mRecyclerView = root.findViewById(R.id.rv_ff);
        mIvSample = root.findViewById(R.id.iv_ff_sample);
    }

    @Override
    protected void initData() {
        String filePath = getArguments().getString(KEY_IMG_PATH);
        // The target asks for the same 48×64 dp box that the request overrides to, so the bitmap
        // handed to the filters is a thumbnail sized to that box, not the full photo, and every
        // preview is rendered from it.
        CustomTarget<BitmapDrawable> target = new CustomTarget<BitmapDrawable>(SizeUtils.dp2px(48f), SizeUtils.dp2px(64f)) {
            @Override
            public void onResourceReady(@NonNull BitmapDrawable bitmapDrawable, @Nullable Transition<? super BitmapDrawable> transition) {
                // The adapter is built only here, so mAdapter stays null until the image has
                // loaded; anything touching it earlier would find null.
                mAdapter = new RvAdapter();

                mAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        Log.d(TAG, "onItemClick: " + position);
                        List<FilterVO> vos = mAdapter.getData();
                        // The position is used directly as an index into the adapter's data list,
                        // the same list as vos.
                        FilterVO vo_new = (FilterVO) adapter.getData().get(position);
                        for (int i=0; i<vos.size(); i++){
                            FilterVO vo_old = vos.get(i);
                            // Selection is matched by filter class, not by enum entry: every item
                            // whose filter has the same class as the tapped one is marked, so two
                            // entries sharing a class would both show as selected.
                            if (vo_old.getFilter().getClazz().equals(vo_new.getFilter().getClazz())){
                                vo_old.setSelected(true);
                            }else {
                                vo_old.setSelected(false);
                            }
                        }
                        // A full refresh redraws every row because the position of the previously
                        // selected row is not tracked.
                        mAdapter.notifyDataSetChanged();
                        // Subscribers receive only the FiltersEnum entry, not the preview bitmap.
                        EventBus.getDefault().post(SwitchFilterEvent.newInstance(vo_new.getFilter()));
                        umFunc("XuanZeLvJing", "XuanZeLvJing");

                    }
                });

                mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
                mRecyclerView.setAdapter(mAdapter);
                // getFilters applies every filter to the bitmap synchronously on this thread
                // before returning. The observer is bound to the fragment's lifecycle, not the
                // view's, and it replaces the whole list before adding the header once.
                mViewModel.getFilters(bitmapDrawable.getBitmap()).observe(FiltersFragment.this, filterVOS -> {
                    Log.d(TAG, "onResourceReady: " + filterVOS);
                    mAdapter.setNewInstance(filterVOS);
                    addHeaderView();
                });


            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        };

        // raw type so the Drawable request can be delivered to a BitmapDrawable target. Tied to this
        // fragment, so the request is cleared when the fragment is destroyed.
        ((RequestBuilder) Glide.with(this)
                .load(filePath)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC) //缓存效果为自动
                .override(SizeUtils.dp2px(48f), SizeUtils.dp2px(64f)))
                .into(target);

    }

    private void initVM() {
        // NewInstanceFactory builds a new FiltersVM on each call instead of taking one from the
        // fragment's ViewModelStore, so it is not kept across configuration changes and each view
        // creation renders the previews again.
        mViewModel = new ViewModelProvider.NewInstanceFactory().create(FiltersVM.class);
    }

    /**
     * Binds each FilterVO to one item_rv_filter row: the filter name, its preview bitmap and the
     * selected or unselected look.
     */
    private static class RvAdapter extends BaseQuickAdapter<FilterVO, BaseViewHolder> {

        public RvAdapter(int layoutResId) {
            super(layoutResId);
        }

        public RvAdapter() {
            this(R.layout.item_rv_filter);
        }

        public RvAdapter(List<Bitmap> bmp) {
            this(R.layout.item_rv_filter);
            this.bmp = bmp;
        }

        private GPUImage gpuImage = new GPUImage(BaseApp.Companion.getContext());

        private List<Bitmap> bmp;

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, FilterVO filterVO) {
            ImageView ivCorner = baseViewHolder.getView(R.id.iv_irvf_corner);
            ImageView iv = baseViewHolder.getView(R.id.iv_irvf);
            TextView tv = baseViewHolder.getView(R.id.tv_irvf_name);
            RelativeLayout rl = baseViewHolder.getView(R.id.rl_irvf_container);
            tv.setText(filterVO.getFilter().getName());

            // Loads the preview bitmap that was already rendered into the row image, scaled with
            // fitCenter.
            Glide.with(BaseApp.Companion.getContext())
                    .load(filterVO.getBmp())
                    .fitCenter()
                    .into(iv);
            Log.d(TAG, "convert: " + filterVO);
            // Rows are recycled, so both branches must set the corner and the background; dropping
            // either would leave a stale selected look on a reused row.
            if (!filterVO.isSelected()){
                ivCorner.setVisibility(View.GONE);
                rl.setBackgroundResource(R.drawable.bg_item_rv_sticker_unselected);
            }else {
                ivCorner.setVisibility(View.VISIBLE);
                rl.setBackgroundResource(R.drawable.bg_item_rv_sticker_selected);
            }
        }
    }

    private void addHeaderView(){
        if (mAdapter.getHeaderLayoutCount() == 0) {
            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            View headerView = layoutInflater.inflate(R.layout.header_view_rv_stickers, mRecyclerView, false);
            // Index -1 appends the header; its horizontal orientation matches the horizontal list.
            mAdapter.addHeaderView(headerView, -1, LinearLayout.HORIZONTAL);
        }
    }

}
