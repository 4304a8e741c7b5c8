/*
 * A one-button notice dialog fragment built the same way as the two-button version. Builder values
 * are copied into fields, onCreateView binds them to the inflated views, and onResume makes the
 * dialog non-cancelable and sizes it to 278 by 240 dp. The single button shows the positive text
 * and passes each click to the listener without dismissing the dialog.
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

public class SingleChoiceDialog extends BaseDialogFragment {
    private static final String TAG = "SingleChoiceDialog";
    private View mRoot;
    private String mTitle;

    /**
     * Receives the dialog so the handler can dismiss it.
     */
    public interface ButtonClickListener{
        void onClick(SingleChoiceDialog dialog);
    }
    private TextView mTvTitle;
    private TextView mTvContent;
    private String mContent;
    private Button mBtn;
    private String mPositiveText;
    /**
     * The Builder has no setter for this, so build() always copies null into it.
     */
    private String mNegativeText;
    private boolean mPositiveEm;
    private ButtonClickListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // View lookup must come before initData, which fills the views it finds.
        mRoot = inflater.inflate(R.layout.dialog_single_choice, container, false);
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
        // Set on every resume, so the back key and a touch outside the dialog do not close it.
        setCancelable(false);
        Window window = getDialog().getWindow();
        // The window is sized in dp, slightly larger than the two-button dialog's 268 by 220.
        window.setLayout(SizeUtils.dp2px(278), SizeUtils.dp2px(240));
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void initData(){
        mTvTitle.setText(mTitle);
        mTvContent.setText(mContent);
        // The one button takes the positive text, and setPositiveEm makes it bold.
        mBtn.setText(mPositiveText);

        if (mPositiveEm){
            mBtn.setTypeface(Typeface.DEFAULT_BOLD);
        }

        mBtn.setOnClickListener(view -> {
            // A null-listener check; without a listener the button does nothing when clicked.
            if (ObjectUtils.isNotEmpty(mListener)){
                mListener.onClick(this);
            }
        });
    }

    private void initViews(View view) {
        mTvTitle = view.findViewById(R.id.tv_dcd_title);
        mTvContent = view.findViewById(R.id.tv_dcd_content);
        // The button is looked up by the same left-button id as in the two-button layout, so
        // dialog_single_choice must declare btn_dcd_left.
        mBtn = view.findViewById(R.id.btn_dcd_left);
    }

    public static class Builder{
        private String title;
        private String content;
        private String positiveText;
        private String negativeText;
        private boolean positiveEm;
        private ButtonClickListener buttonClickListener;

        public Builder(){}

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

        public Builder setPositiveEm(boolean positiveEm) {
            this.positiveEm = positiveEm;
            return this;
        }

        public Builder setListener(ButtonClickListener listener){
            this.buttonClickListener = listener;
            return this;
        }

        /**
         * Returns a new dialog on every call, with null or false for any value that was never set.
         */
        public SingleChoiceDialog build(){
            SingleChoiceDialog dialog = new SingleChoiceDialog();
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
