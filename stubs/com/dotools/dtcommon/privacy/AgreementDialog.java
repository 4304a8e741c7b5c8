// Stand-in for the dtcommon privacy-agreement dialog (com.dotools.dtcommon.privacy.AgreementDialog).
package com.dotools.dtcommon.privacy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class AgreementDialog extends AlertDialog {

    private OnBtnClickListener mListener;

    public interface OnBtnClickListener {
        void onOkClick();

        void onUnOKClick();
    }

    public AgreementDialog(Activity activity, String message) {
        super(activity);
        setMessage(message);
        setCancelable(false);
        setButton(DialogInterface.BUTTON_POSITIVE, "Agree", (d, w) -> {
            if (mListener != null) mListener.onOkClick();
        });
        setButton(DialogInterface.BUTTON_NEGATIVE, "Disagree", (d, w) -> {
            if (mListener != null) mListener.onUnOKClick();
        });
    }

    public void setOkClick(OnBtnClickListener listener) {
        mListener = listener;
    }
}
