/*
 * Hosts the photo editor. The routed fields are forwarded into a new PhotoEditFragment placed in
 * fl_ape_container, and a page-view analytics event is sent through UMUtils on each create. On
 * destroy it calls FilterHelper.destroyFilters.
 */
package com.melviza.weathercamera.page.photo_edit;

import android.graphics.PointF;
import android.os.Bundle;

import com.melviza.component_base.base.BaseActivity;
import com.melviza.module_filter.filters.helper.FilterHelper;
import com.melviza.weathercamera.R;
import com.melviza.weathercamera.utils.youmeng.UMUtils;

import java.util.HashMap;
import java.util.Map;

public class PhotoEditActivity extends BaseActivity {
    private static final String TAG = "PhotoEditActivity";
    PointF mPoint;
    String mJson;//主体，可传json
    String mPath;//拍摄路径
    int mWidth;
    int mHeight;
    int mMenuIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_edit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews reads the routed fields, so the Autowired injection must already have filled
        // them before this call. A recreated editor gets its fragment back from the saved state.
        super.onCreate(savedInstanceState);
        // Adding the fragment again after recreation would stack a second editor fragment over the
        // restored one in the same container.
        if (savedInstanceState == null) {
            initViews();
        }
        // initData is outside the check, so the analytics event is also sent when the activity is
        // recreated.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This also runs when the activity is destroyed for recreation.
        FilterHelper.destroyFilters();
    }

    @Override
    protected void initViews() {
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fl_ape_container,
                        PhotoEditFragment.newInstance(mPoint, mJson, mPath, mWidth, mHeight, mMenuIndex))
                .commit();
    }

    @Override
    protected void initData() {
        umOpen();
    }

    private void umOpen (){
        Map<String, String> map=new HashMap<String,String>();
        map.put("shezhiye","进入");
        UMUtils.getInstance(this).pagesNum(map);
    }
}
