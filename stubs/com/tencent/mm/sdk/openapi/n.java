// Stand-in for the WeChat SDK's API factory (com.tencent.mm.sdk.openapi.n); WeChat is not installed.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class n {
    public static e a(Context context, String appId) {
        return new e(appId);
    }
}
