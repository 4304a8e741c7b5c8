/*
 * Singleton for analytics events. It keeps the Context from the most recent getInstance call in a
 * static field, and funcNum and pagesNum post events with that Context. getUMChannelName is a
 * separate static lookup that reads the channel name from the application's manifest meta-data.
 */
package com.melviza.component_base.util.youmeng;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.dotools.umlibrary.UMPostUtils;

import java.util.HashMap;
import java.util.Map;

public class UMUtils {
    private static UMUtils um;
    private static HashMap<String, String> map = new HashMap<>();
    private static Context context;

    /**
     * Each call replaces the stored context and clears the static map, even when the instance
     * already exists.
     */
    public synchronized static UMUtils getInstance(Context c) {
        map.clear();
        context = c;
        if (um == null) {
            um = new UMUtils();
        }
        return um;
    }

    /**
     * 统计功能使用次数
     */
    public void funcNum(Map<String,String> map) {
        // The parameter map shadows the static field, so the caller's map is the one posted, under
        // the event id FUNCTION_NUM.
        UMPostUtils.INSTANCE.onEventMap(context, UMConstants.FUNCTION_NUM,map);
    }

    /**
     * 按页面统计次数
     */
    public void pagesNum(Map<String,String> hashMap) {
        UMPostUtils.INSTANCE.onEventMap(context, UMConstants.PAGES_NUM,hashMap);
    }

    /**
     * 获取当前AndroidManifest.xml中渠道名称
     */
    public static String getUMChannelName(Context ctx) {
        // Stays empty if the value is missing, is neither Integer nor String, or the lookup
        // throws.
        String channelName = "";
        try {
            PackageManager packageManager = ctx.getPackageManager();
            //注意此处为ApplicationInfo 而不是 ActivityInfo,因为友盟设置的meta-data足用于标注Application的
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the application declares no meta-data; the resulting
            // NullPointerException is caught below and "" is returned.
            Object value = applicationInfo.metaData.get("UMENG_CHANNEL");
            if (value instanceof Integer) {
                // A purely numeric manifest value is stored as an Integer, so for example 1001 has
                // to be read with getInt and becomes "1001".
                channelName = String.valueOf(applicationInfo.metaData.getInt("UMENG_CHANNEL"));
            } else if (value instanceof String) {
                channelName = applicationInfo.metaData.getString("UMENG_CHANNEL");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channelName;
    }

    public static class UMConstants {

        /**
         * Event ids passed to onEventMap; the values below are meant for the event maps.
         */
        public static final String FUNCTION_NUM = "function_num";
        public static final String PAGES_NUM = "pages_num";

        public static final String CLICK="点击";
        public static final String ENTER="进入";
        public static final String CLOSE="关闭";
        public static final String OPEN ="开启";
    }

}
