// Stand-in for the WeChat SDK's response class (com.tencent.mm.sdk.openapi.BaseResp); errCode 0 is success.
package com.tencent.mm.sdk.openapi;

public class BaseResp {
    /** Int extra of a response intent holding the result code. */
    public static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    public int errCode;
}
