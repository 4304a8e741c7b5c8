/*
 * Base for the app's activities: onCreate inflates the layout the subclass names, then lets
 * ARouter fill the subclass's annotated fields from the launching intent's extras.
 */
package com.melviza.component_base.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Sets the content view and injects routed extras; subclasses call initViews/initData themselves.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // This runs after setContentView and before any subclass code that follows super.onCreate,
        // so routed fields are already set there.
        ARouter.getInstance().inject(this);
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();
}
