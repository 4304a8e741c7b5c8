// Stand-in for the old analytics SDK's page pause/resume pair (com.umeng.a.a_2): only logs.
package com.umeng.a;

import android.app.Activity;
import android.util.Log;

public class a_2 {
    private static final String TAG = "a_2";

    public static void a(Activity activity) {
        Log.d(TAG, "onPause: " + activity);
    }

    public static void b(Activity activity) {
        Log.d(TAG, "onResume: " + activity);
    }
}
