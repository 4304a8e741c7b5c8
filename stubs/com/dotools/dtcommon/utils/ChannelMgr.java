// Stand-in for the dtcommon channel reader (com.dotools.dtcommon.utils.ChannelMgr): manifest meta-data.
package com.dotools.dtcommon.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ChannelMgr {

    public static String getUmengKey(Context context) {
        return metaData(context, "UMENG_APPKEY");
    }

    public static String getUmengChannel(Context context) {
        return metaData(context, "UMENG_CHANNEL");
    }

    private static String metaData(Context context, String key) {
        try {
            Bundle md = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = md == null ? null : md.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
