/*
 * Hands out one shared UMUtils instance through getInstance, which also clears a static map and
 * records the latest Context on every call. The nested Constants class supplies fixed key and
 * value strings for building event maps.
 */
package com.melviza.weathercamera.utils.youmeng;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class UMUtils {
    /**
     * Overwritten with whatever Context the latest getInstance call passes.
     */
    private static Context context;
    /**
     * Cleared on every getInstance call; the map parameters of pagesNum and funcNum shadow this
     * field.
     */
    private static HashMap<String, String> map = new HashMap<>();
    private static UMUtils um = null;

    public static class Constants {

        /**
         * 统计Activity打开的数量
         */
        public static final String PAGES_NUM = "pages_num";
        /**
         * 统计Button点击的数量
         */
        public static final String FUNCTION_NUM = "function_num";

        /**
         * 进入
         */
        public static final String ENTER = "进入";
        /**
         * 关闭
         */
        public static final String CLOSE = "关闭";
        /**
         * 开启
         */
        public static final String OPEN = "开启";
        /**
         * 点击
         */
        public static final String CLICK = "点击";

    }


    /**
     * 页面访问数量统计，当前不做任何上报
     */
    public void pagesNum(Map<String, String> map) {
    }

    /**
     * 功能按钮点击数量统计，当前不做任何上报
     */
    public void funcNum(Map<String, String> map) {
    }

    public static synchronized UMUtils getInstance(Context context) {

        // Because the method is synchronized, the clear, the context update and the lazy creation
        // run as one step, so concurrent first calls still yield a single instance.
        map.clear();
        UMUtils.context = context;
        return um == null ? (um = new UMUtils()) : um;
    }
}
