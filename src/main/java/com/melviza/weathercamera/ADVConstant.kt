/*
 * Holds the ad slot type keys and placement ids, and answers per-slot on/off and ordering
 * questions by passing those keys to the SMHolder singleton. Each getter reads one type key
 * through SMHolder.getInstance() with the caller's Context, and nothing is cached here, so each
 * answer is whatever SMHolder reports at call time.
 */
package com.melviza.weathercamera

import android.content.Context

import com.dotools.switchmodel.SMADVTypeEnum
import com.dotools.switchmodel.SMHolder

object ADVConstant {
    /**
     * 开屏开关
     */
    const val SPLASH_ADV_TYPE = "splash"

    const val GDT_SPLASH_ID = ""

    const val JRTT_SPLASH_ID = ""

    //主界面全屏插页广告type
    const val MAIN_INTERACTION_MORE_ADV_TYPE = "interaction"
    //全屏视频
    const val FULLVIDEO_MORE_ADV_TYPE = "full_video"
    //application 退出弹窗
    const val APP_WALL_ADV_TYPE = "app_wall"
    //首页信息流type
    const val AD_FEED_GROMORE_ADV_TYPE = "ad_feed"
    //详情页banner type
    const val AD_BANNER_GROMORE_ADV_TYPE = "banner"
    //详情页广告id
    const val JRTT_BANNER_INFO_ID = ""
    //首页第一次退出app
    const val JRTT_FIRST_FULLVIDEO_INFO_ID = ""
    //全屏视频id
    const val JRTT_FULLVIDEO_INFO_ID = ""
    //华为的全屏视频位id
    const val JRTT_FULLVIDEO_INFO_ID_HW = ""
    //首页退出app的id
    const val JRTT_MAIN_FULLVIDEO_INFO_ID = ""
    /**
     * 是否打开开屏
     */
    fun getSpOpen(context: Context): Boolean {
        // Shares SPLASH_ADV_TYPE with getSpOrder, so renaming that key changes both the on/off
        // check and the ordering lookup.
        return SMHolder.getInstance().isOpen(context, SPLASH_ADV_TYPE)
    }

    /**
     * 开屏的广告顺序
     */
    fun getSpOrder(context: Context): Array<SMADVTypeEnum> {
        // No copy or sorting is applied here; the returned array is exactly what SMHolder gives
        // for the splash key.
        return SMHolder.getInstance().getADVModeOrder(context,
                SPLASH_ADV_TYPE)
    }

    /**
     * 是否开启主界面全屏广告
     */
    fun getMainInteractionOpen(context: Context): Boolean {
        return SMHolder.getInstance().isOpen(context, MAIN_INTERACTION_MORE_ADV_TYPE)
    }

    /**
     * 是否开启全屏视频
     */
    fun getFullVideoOpen(context: Context): Boolean {
        return SMHolder.getInstance().isOpen(context, FULLVIDEO_MORE_ADV_TYPE)
    }

    /**
     * application退出
     */
    fun getAppWallOpen(context: Context): Boolean {
        return SMHolder.getInstance().isOpen(context, APP_WALL_ADV_TYPE)
    }
    //是否开启信息流广告
    fun getFeedOpen(context: Context): Boolean {
        // The lookup uses the constant's string value, so editing AD_FEED_GROMORE_ADV_TYPE changes
        // which SMHolder entry is read.
        return SMHolder.getInstance().isOpen(context, AD_FEED_GROMORE_ADV_TYPE)
    }

    //是否开启Banner广告
    fun getBannerOpen(context: Context): Boolean {
        return SMHolder.getInstance().isOpen(context, AD_BANNER_GROMORE_ADV_TYPE)
    }
}
