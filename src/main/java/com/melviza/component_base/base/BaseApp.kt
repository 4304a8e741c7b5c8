/*
 * Sets up process-wide state at startup and keeps it in companion fields that other code reads
 * statically. attachBaseContext runs first: it stores the base context and builds one
 * AppViewModel. onCreate then runs analytics pre-init, routing and preference setup, starts
 * further SDKs only when the stored agreement is accepted, and finally registers lifecycle
 * tracking. Activity callbacks keep the current activity name in a lazily built
 * ProcessLifecycleObserver, which the process lifecycle consults when the app returns to the
 * foreground.
 */
package com.melviza.component_base.base

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.dotools.dtcommon.utils.ChannelMgr
import com.dotools.umlibrary.UMPostUtils
import com.melviza.component_base.lifecycle.ProcessLifecycleObserver
import com.melviza.component_base.orm.vo.WeatherVO
import com.melviza.component_base.sp.SPManager
import com.melviza.component_base.util.BaseUtils

class BaseApp : Application() {

    companion object {
        private const val TAG = "BaseApp"
        @SuppressLint("StaticFieldLeak")
        var context: Context? = null
            private set
        var appViewModel: AppViewModel? = null
            private set
        var isFullVideoIng: Boolean = false
            private set
        var isRequestPer: Boolean = false

        var isDay: Boolean = true
    }

    override fun onCreate() {
        super.onCreate()

        UMPostUtils.preInit(
            this, ChannelMgr.getUmengKey(this),
            ChannelMgr.getUmengChannel(this)
        )

        initRouter()

        initSP()
        // Further SDKs start here only when the stored agreement flag is true; with it false, this
        // launch skips them.
        if (SPManager.INSTANCE.getAgreement()) {
            BaseUtils.initThirdSdk(this)
        }

        initSplashProcessLife()
    }

    private val lifecycleObserver: ProcessLifecycleObserver by lazy {
        ProcessLifecycleObserver(this).apply {
            // These are simple class names without a package prefix, and check compares them with
            // the last dotted segment of the current activity name.
            limitName = arrayOf(
                "SplashActivity",
                "FullVideoActivity",
                "TTFsEpVkActivity",
                "TTFsVkActivity",
                "TTDelegateActivity",
                "TTLPActivity",
                "Stub_Standard_Portrait_Activity",
                "WXEntryActivity")
        }

    }

    fun initSplashProcessLife() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
        // Both creation and resume overwrite the tracked name, so it follows the most recently
        // created or resumed activity; localClassName is relative to the app package and may
        // contain dots.
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {
                Log.e("onActivityResumed", activity.localClassName)
                lifecycleObserver.nowShowActivityName = activity.localClassName
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                Log.e("onActivityCreated", activity.localClassName)
                lifecycleObserver.nowShowActivityName = activity.localClassName
            }

            override fun onActivityDestroyed(activity: Activity) {}

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}
        })
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        context = base
        // AndroidViewModelFactory builds the ViewModel directly without a ViewModelStore, so this
        // single instance lives in the static field for the whole process and is shared by every
        // reader.
        appViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(this).create(
            AppViewModel::class.java)
    }

    private fun initSP() {
        // A stored last-use time of 0 turns the watermark on, and the next line stores the current
        // time. So this runs only while the value is still 0.
        if (SPManager.INSTANCE.getLastUseTime() == 0L) SPManager.INSTANCE.setWaterMarkEnable(true)
        SPManager.INSTANCE.setLastUseTime(System.currentTimeMillis())

    }

    private fun initRouter() {
        ARouter.init(this)
    }

    override fun onTerminate() {
        super.onTerminate()
    }

    class AppViewModel(application: Application) : AndroidViewModel(application) {
        private val weatherData = MutableLiveData<WeatherVO>()

        val weatherVO: LiveData<WeatherVO>
            get() = weatherData

        fun setWeatherVO(vo: WeatherVO) {
            // setValue must run on the main thread, and observers of weatherVO receive the new
            // value.
            weatherData.value = vo
        }
    }
}
