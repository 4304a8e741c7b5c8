// Stand-in for the dtcommon screen that shows the ICP record (com.dotools.dtcommon.privacy.ICPActivity).
package com.dotools.dtcommon.privacy;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class ICPActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tv = new TextView(this);
        tv.setGravity(Gravity.CENTER);
        tv.setText("ICP 18003326-29A");
        setContentView(tv);
    }
}
