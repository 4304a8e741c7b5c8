// Stand-in for the WeChat SDK's response class (com.tencent.mm.sdk.openapi.b_2); a is the result code.
package com.tencent.mm.sdk.openapi;

public class b_2 {
    public int a;
}
