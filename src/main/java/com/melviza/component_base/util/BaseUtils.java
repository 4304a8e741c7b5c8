/*
 * Static setup of third-party SDKs; initThirdSdk only calls initUM, which logs and then
 * initializes UMPostUtils with the given context.
 */
package com.melviza.component_base.util;

import android.content.Context;
import android.util.Log;

import com.dotools.umlibrary.UMPostUtils;

public class BaseUtils {
    /**
     * 初始化第三方SDK
     */
    public static void initThirdSdk(Context context) {
        initUM(context);
    }

    /**
     * 初始化 友盟
     */
    public static void initUM(Context cxt) {
        Log.e("devlog","初始化友盟");
        UMPostUtils.INSTANCE.init(cxt);
    }


}
