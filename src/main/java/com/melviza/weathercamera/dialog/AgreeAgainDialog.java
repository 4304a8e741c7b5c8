/*
 * A modal dialog fragment with two debounced buttons that hands each press to a caller-supplied
 * listener, passing itself so the listener decides whether to dismiss. newInstance stores the
 * listener before any view exists. onCreateView inflates the layout and wires the buttons through
 * initViews. onResume then blocks cancelling and makes the window background transparent, so only
 * the inflated layout is drawn.
 */
package com.melviza.weathercamera.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.blankj.utilcode.util.ClickUtils;
import com.melviza.component_base.base.BaseDialogFragment;
import com.melviza.weathercamera.R;

/**
 * 再次提醒用户协议的dialog
 */
public class AgreeAgainDialog extends BaseDialogFragment {
    private static final String TAG = "AgreeAgainDialog";

    private View mRoot;

    private Button mBtnRefuse;
    private Button mBtnAgree;
    private ButtonClickListener mBtnListener;

    /**
     * The listener is held only in a field, not in the fragment arguments. If the system recreates
     * the dialog, it is null, and both buttons then only close the dialog.
     */
    public static AgreeAgainDialog newInstance(ButtonClickListener listener) {
        AgreeAgainDialog dialog = new AgreeAgainDialog();
        dialog.setButtonClickListener(listener);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.dialog_again, container, false);

        initViews(mRoot);
        return mRoot;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume. With cancelable false, the back key and touches outside the
        // dialog do not close it, so only a button press can.
        setCancelable(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void initViews(View root) {
        mBtnRefuse = root.findViewById(R.id.btn_dw_refuse);
        mBtnAgree = root.findViewById(R.id.btn_dw_agree);

        // applySingleDebouncing ignores repeat taps inside its debounce window, so a fast double
        // tap cannot call the listener twice. Without a listener, each button simply closes the
        // dialog.
        ClickUtils.applySingleDebouncing(mBtnRefuse, v -> {
            if (mBtnListener != null) {
                mBtnListener.onClickNegative(this);
            } else {
                dismiss();
            }
        });
        ClickUtils.applySingleDebouncing(mBtnAgree, v -> {
            if (mBtnListener != null) {
                mBtnListener.onClickPositive(this);
            } else {
                dismiss();
            }
        });
    }

    private void setButtonClickListener(ButtonClickListener listener) {
        mBtnListener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public interface ButtonClickListener {
        void onClickPositive(AgreeAgainDialog dialog);

        void onClickNegative(AgreeAgainDialog dialog);
    }
}
