/*
 * Base for fragments: subclasses supply view setup and data loading, and umFunc sends one
 * key-value usage event through UMUtils.
 */
package com.melviza.component_base.base;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.melviza.component_base.util.youmeng.UMUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseFragment extends Fragment {
    protected View mRoot;

    public abstract void initViews(View view);

    protected abstract void initData();

    /**
     * Reports one function-use event with the given key and value.
     */
    protected void umFunc(String key, String value) {
        // Call umFunc only while the fragment is attached, because getContext() returns null once
        // it is detached.
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        UMUtils.getInstance(getContext()).funcNum(map);
    }
}
