// Stand-in for the WeChat SDK's send-message request (com.tencent.mm.sdk.openapi.j): scene, transaction, message.
package com.tencent.mm.sdk.openapi;

public class j extends a_2 {
    public int c;
    public String a_3;
    public WXMediaMessage b;
}
