// Stand-in for the ad-switch holder (com.dotools.switchmodel.SMHolder): every ad is off.
package com.dotools.switchmodel

import android.content.Context
import android.util.Log
import com.dotools.switchmodel.splash.SplashViewBuilder

class SMHolder {
    val splash = Splash()
    val hot = Hot()

    fun isOpen(context: Context, type: String): Boolean = false

    fun getADVModeOrder(context: Context, type: String): Array<SMADVTypeEnum> = emptyArray()

    class Splash {
        /** No splash ad: shows nothing and calls no callback. */
        fun createSplashView(builder: SplashViewBuilder) {
            Log.d(TAG, "createSplashView: ads off")
        }
    }

    class Hot {
        fun getHotIntervalTime(context: Context, type: String): Int = 0
    }

    companion object {
        private const val TAG = "SMHolder"
        private val sInstance = SMHolder()

        fun getInstance(): SMHolder = sInstance
    }
}
