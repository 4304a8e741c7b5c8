/*
 * Shows the dialog_loading layout as a dialog fragment. onCreateView inflates it without attaching
 * it to the container, runs the view and data setup hooks on it, and returns it for the base class
 * to display.
 */
package com.melviza.weathercamera.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melviza.component_base.base.BaseDialogFragment;
import com.melviza.weathercamera.R;

public class LoadingDialog extends BaseDialogFragment {

    private static final String TAG = "LoadingDialog";
    private View mRoot;

    public LoadingDialog() {
    }


    /**
     * Factory used instead of the constructor; it sets no arguments, so the fragment carries no
     * bundle state.
     */
    public static LoadingDialog newInstance() {
        return new LoadingDialog();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.dialog_loading, container, false);
        initViews(mRoot);
        initData();
        return mRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initViews(View root) {

    }

    private void initData() {

    }
}
