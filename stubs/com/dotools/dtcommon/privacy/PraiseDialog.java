// Stand-in for the dtcommon "rate this app" dialog (com.dotools.dtcommon.privacy.PraiseDialog).
package com.dotools.dtcommon.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PraiseDialog extends Dialog {

    public interface PraiseBtnClickListener {
        void onThumbUpClick();

        void onComplainClick();

        void onCheckedClick(boolean hasCheck);

        void onCloseClick();
    }

    /** Views carry android.R.id.button1 (thumb up), button2 (complain), button3 (close) and checkbox. */
    public PraiseDialog(Activity activity, PraiseBtnClickListener listener) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView msg = new TextView(activity);
        msg.setText("Do you like this app?");
        root.addView(msg);
        root.addView(button(activity, android.R.id.button1, "Thumb up", listener::onThumbUpClick));
        root.addView(button(activity, android.R.id.button2, "Complain", listener::onComplainClick));
        CheckBox cb = new CheckBox(activity);
        cb.setId(android.R.id.checkbox);
        cb.setText("Don't ask again");
        cb.setOnCheckedChangeListener((v, checked) -> listener.onCheckedClick(checked));
        root.addView(cb);
        root.addView(button(activity, android.R.id.button3, "Close", listener::onCloseClick));
        setContentView(root);
    }

    private Button button(Activity activity, int id, String text, Runnable action) {
        Button b = new Button(activity);
        b.setId(id);
        b.setText(text);
        b.setOnClickListener(v -> {
            dismiss();
            action.run();
        });
        return b;
    }
}
