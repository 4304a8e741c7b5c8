// Stand-in for the WeChat SDK's send-message request (com.tencent.mm.sdk.openapi.SendMessageToWX.Req).
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {
    public static class Req extends BaseReq {
        public WXMediaMessage message;
        public int scene;
    }
}
