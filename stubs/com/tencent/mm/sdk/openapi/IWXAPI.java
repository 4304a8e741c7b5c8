// Stand-in for the WeChat SDK's API (com.tencent.mm.sdk.openapi.IWXAPI); WXAPIFactory makes the one used here.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {
    /** Registers the app id with WeChat. */
    boolean registerApp(String appId);

    /** Supported API level of the installed WeChat, 0 when none is installed. */
    int getWXAppSupportAPI();

    /** Sends a request to WeChat. */
    boolean sendReq(BaseReq req);

    /** Turns a response intent into a BaseResp for the handler; false when the intent carries none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
