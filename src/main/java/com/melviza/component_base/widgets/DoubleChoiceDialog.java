/*
 * A two-button confirmation dialog fragment configured through its Builder. build() copies the
 * Builder's values straight into the fragment's fields. When the view is created, onCreateView
 * inflates the layout, finds the views and then fills them from those fields. onResume makes the
 * dialog non-cancelable and sizes its window to 268 by 220 dp on a transparent background. Clicks
 * are only passed on to the listener; the dialog never closes itself.
 */
package com.melviza.component_base.widgets;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.melviza.component_base.R;
import com.melviza.component_base.base.BaseDialogFragment;

public class DoubleChoiceDialog extends BaseDialogFragment {
    private static final String TAG = "DoubleChoiceDialog";
    private View mRoot;
    private String mTitle;

    /**
     * Each callback receives the dialog, so the listener can dismiss it.
     */
    public interface ButtonClickListener {
        void onClickPositive(DoubleChoiceDialog dialog);

        void onClickNegative(DoubleChoiceDialog dialog);
    }

    private TextView mTvTitle;
    private TextView mTvContent;
    private String mContent;
    private Button mBtnLeft;
    private Button mBtnRight;
    private String mPositiveText;
    private String mNegativeText;
    private boolean mPositiveEm;
    private ButtonClickListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews has to run before initData, because initData writes into the views it finds.
        mRoot = inflater.inflate(R.layout.dialog_double_choice, container, false);
        initViews(mRoot);
        initData();
        return mRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume, so neither the back key nor a touch outside the dialog closes it.
        setCancelable(false);
        Window window = getDialog().getWindow();
        // Fixed size in dp turned into pixels for this device; content that does not fit is
        // clipped or scrolled by the layout.
        window.setLayout(SizeUtils.dp2px(268), SizeUtils.dp2px(220));
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void initData() {
        mTvTitle.setText(mTitle);
        mTvContent.setText(mContent);

        // The left button carries the negative text and the right button the positive text, and
        // the click handlers below follow the same split.
        mBtnLeft.setText(mNegativeText);
        mBtnRight.setText(mPositiveText);

        // Only applied when it is true; otherwise the button keeps the typeface from the layout.
        if (mPositiveEm) {
            mBtnRight.setTypeface(Typeface.DEFAULT_BOLD);
        }

        mBtnLeft.setOnClickListener(view -> {
            // For a listener object this only checks for null, so a dialog built without a
            // listener ignores both clicks.
            if (ObjectUtils.isNotEmpty(mListener)) {
                mListener.onClickNegative(this);
            }
        });

        mBtnRight.setOnClickListener(view -> {
            if (ObjectUtils.isNotEmpty(mListener)) {
                mListener.onClickPositive(this);
            }
        });
    }

    private void initViews(View view) {
        mTvTitle = view.findViewById(R.id.tv_dcd_title);
        mTvContent = view.findViewById(R.id.tv_dcd_content);
        mBtnLeft = view.findViewById(R.id.btn_dcd_left);
        mBtnRight = view.findViewById(R.id.btn_dcd_right);
    }

    /**
     * Every setter returns the Builder so calls can be chained; any value never set reaches the
     * dialog as null or false.
     */
    public static class Builder {
        private String title;
        private String content;
        private String positiveText;
        private String negativeText;
        private boolean positiveEm;
        private ButtonClickListener buttonClickListener;

        public Builder() {
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder setPositiveEm(boolean positiveEm) {
            this.positiveEm = positiveEm;
            return this;
        }

        public Builder setListener(ButtonClickListener listener) {
            this.buttonClickListener = listener;
            return this;
        }

        /**
         * Each call makes a new dialog with the current values, so one Builder can produce several
         * dialogs.
         */
        public DoubleChoiceDialog build() {
            DoubleChoiceDialog dialog = new DoubleChoiceDialog();
            dialog.mTitle = this.title;
            dialog.mContent = this.content;
            dialog.mPositiveText = this.positiveText;
            dialog.mNegativeText = this.negativeText;
            dialog.mPositiveEm = this.positiveEm;
            dialog.mListener = this.buttonClickListener;
            return dialog;
        }
    }

}
