/*
 * Navigation helper over ARouter. Each method builds a route path by joining a module prefix with
 * an activity suffix from Constants, attaches extras under key constants, and navigates from the
 * given Context. The receiving screens must read extras under the same keys, so renaming a key
 * here changes what they receive.
 */
package com.melviza.component_base.router;

import android.content.Context;
import android.graphics.PointF;

import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;

public enum Router {

    INSTANCE;

    /**
     * Paths are plain concatenations, so the slashes must line up. MODULE_SPLASH ends with a slash
     * and ACT_SPLASH has none, giving /module_splash/act_splash. MODULE_WEATHER_CAMERA has no
     * trailing slash and each ACT_ constant starts with one, giving
     * /module_weather_camera/act_welcome.
     */
    public static final class Constants {
        public static final String MODULE_SPLASH = "/module_splash/";
        public static final String ACT_SPLASH = "act_splash";

        public static final String KEY_FETCH = "key_fetch";

        public static final String MODULE_WEATHER_CAMERA = "/module_weather_camera";

        public static final String ACT_WELCOME = "/act_welcome";

        public static final String ACT_SETTING = "/act_setting";

        public static final String ACT_WEB = "/act_web";
        public static final String KEY_WEB_URL = "key_web_url";
        public static final String KEY_TITLE = "key_title";
        public static final String KEY_URL = "key_url";
        public static final String KEY_WEB_TITLE = "key_web_title";

        public static final String ACT_TAKE_PHOTO = "/act_take_photo";

        public static final String ACT_PHOTO_EDIT = "/act_photo_edit";
        public static final String KEY_PHOTO_EDIT_POINT = "key_point";
        public static final String KEY_PHOTO_EDIT_BO = "key_bo";
        public static final String KEY_BMP_WIDTH = "key_bmp_width";
        public static final String KEY_BMP_HEIGHT = "key_bmp_height";
        public static final String KEY_PHOTO_EDIT_PATH = "key_photo_path";
        public static final String KEY_MENU_INDEX = "key_menu_index";

    }

    /**
     * The only instance method, so it is called through INSTANCE. Unlike the static methods, it
     * passes a NavigationCallback so the caller hears how the navigation went.
     */
    public void toSplash(Context context, boolean fetch, NavigationCallback callback) {
        ARouter.getInstance()
                .build(Constants.MODULE_SPLASH + Constants.ACT_SPLASH)
                .withBoolean(Constants.KEY_FETCH, fetch)
                .navigation(context, callback);
    }


    public static void navToWelcome(Context context){
        ARouter.getInstance()
                .build(Router.Constants.MODULE_WEATHER_CAMERA + Router.Constants.ACT_WELCOME)
                .navigation(context);
    }

    public static void navToSetting(Context context) {
        ARouter.getInstance()
                .build(Router.Constants.MODULE_WEATHER_CAMERA + Router.Constants.ACT_SETTING)
                .navigation(context);
    }

    /**
     * The flag goes under the literal key isShowHalfSplash rather than a constant. withBoolean
     * takes a primitive, so a null Boolean throws NullPointerException on unboxing.
     */
    public static void navToTakePhoto(Context context, Boolean isShowHalfSplash) {
        ARouter.getInstance()
                .build(Constants.MODULE_WEATHER_CAMERA + Constants.ACT_TAKE_PHOTO)
                .withBoolean("isShowHalfSplash", isShowHalfSplash)
                .navigation(context);
    }

    /**
     * Passes the point as a Parcelable and the object already serialised to JSON as a string, with
     * the bitmap size and menu index as ints.
     */
    public static void navToPhotoEdit(Context context, PointF point, String json, String photoPath, int width, int height,int menuIndex){
        ARouter.getInstance()
                .build(Constants.MODULE_WEATHER_CAMERA + Constants.ACT_PHOTO_EDIT)
                .withParcelable(Constants.KEY_PHOTO_EDIT_POINT, point)
                .withString(Constants.KEY_PHOTO_EDIT_BO, json)
                .withString(Constants.KEY_PHOTO_EDIT_PATH, photoPath)
                .withInt(Constants.KEY_BMP_WIDTH,width)
                .withInt(Constants.KEY_BMP_HEIGHT,height)
                .withInt(Constants.KEY_MENU_INDEX,menuIndex)
                .navigation(context);
    }

    /**
     * Uses KEY_WEB_TITLE and KEY_WEB_URL, not KEY_TITLE and KEY_URL, so the receiving screen finds
     * the values only under those two keys.
     */
    public static void navToWeb(Context context, String title, String url) {
        ARouter.getInstance()
                .build(Router.Constants.MODULE_WEATHER_CAMERA + Router.Constants.ACT_WEB)
                .withString(Router.Constants.KEY_WEB_TITLE, title)
                .withString(Router.Constants.KEY_WEB_URL, url)
                .navigation(context);
    }

}
