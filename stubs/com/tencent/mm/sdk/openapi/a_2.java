// Stand-in for the WeChat SDK's request base class (com.tencent.mm.sdk.openapi.a_2).
package com.tencent.mm.sdk.openapi;

public class a_2 {
}
