// Stand-in for the analytics SDK's page pause/resume pair (com.umeng.analytics.MobclickAgent): only logs.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onPause(Context context) {
        Log.d(TAG, "onPause: " + context);
    }

    public static void onResume(Context context) {
        Log.d(TAG, "onResume: " + context);
    }
}
