// Stand-in for the WeChat SDK's event handler interface (com.tencent.mm.sdk.openapi.f).
package com.tencent.mm.sdk.openapi;

public interface f {
    void onReq(a_2 req);

    void onResp(b_2 resp);
}
