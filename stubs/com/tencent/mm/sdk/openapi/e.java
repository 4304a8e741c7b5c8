// Stand-in for the WeChat SDK's API object (com.tencent.mm.sdk.openapi.e): no WeChat here, so no support and nothing sent.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;
import android.util.Log;

public class e {
    private static final String TAG = "WXApi";
    /** Int extra of a response intent holding the result code (0 = success). */
    public static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private final String mAppId;

    e(String appId) {
        mAppId = appId;
    }

    /** Registers the app id; nothing to register with. */
    public boolean a(String appId) {
        Log.d(TAG, "register: " + appId);
        return false;
    }

    /** Supported API level of the installed WeChat: 0, none installed. */
    public int a() {
        return 0;
    }

    /** Sends a request; nothing is sent. */
    public boolean a(a_2 req) {
        Log.d(TAG, "send: nothing sent for " + mAppId);
        return false;
    }

    /** Turns a response intent into a b_2 for the handler; false when the intent carries none. */
    public boolean a(Intent intent, f handler) {
        if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) return false;
        b_2 resp = new b_2();
        resp.a = intent.getIntExtra(EXTRA_ERR_CODE, 0);
        handler.onResp(resp);
        return true;
    }
}
