/*
 * Watches process-wide lifecycle events to decide, each time the app returns to the foreground,
 * whether an interaction rule applies. onStop records when the app left the foreground. Every
 * onStart after the first runs check, which reads remote switch settings and the activity name
 * that BaseApp keeps updating.
 */
package com.melviza.component_base.lifecycle

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.dotools.switchmodel.SMHolder
import com.melviza.component_base.base.BaseApp

class ProcessLifecycleObserver(val application: BaseApp) : DefaultLifecycleObserver {

    /**
     * True only until the first onStart, so the launch start never runs check, and an onStop has
     * always set lastTime before check first runs.
     */
    private var isOnCreate = true

    private var lastTime: Long = 0
    var nowShowActivityName:String?=null
    var limitName = arrayOf("SplashActivity")

    private var limitTime = 1

    override fun onCreate(owner: LifecycleOwner) {
        Log.e("AppObserver", "onCreate")
    }

    override fun onStart(owner: LifecycleOwner) {
        if (isOnCreate){
            isOnCreate = false
        }else{
            check()
        }
        Log.e("AppObserver", "onStart")
    }

    override fun onResume(owner: LifecycleOwner) {
        Log.e("AppObserver", "onResume")
    }

    override fun onPause(owner: LifecycleOwner) {
        Log.e("AppObserver", "onPause")
    }

    override fun onStop(owner: LifecycleOwner) {
        Log.e("AppObserver", "onStop")
        lastTime = System.currentTimeMillis()
    }

    private fun check(){
        try {
            if (!SMHolder.getInstance().isOpen(application,"interaction")){
                return
            }
            // With a setting of 30, a 25 second gap returns at the next test, and so does any
            // setting of 0 or below; a 31 second gap goes on.
            limitTime=SMHolder.getInstance().hot.getHotIntervalTime(application,"full_video")
            val nowTime = System.currentTimeMillis()
            // The whole gap in seconds: 125000 ms away gives 125.
            val gapSeconds = (nowTime-lastTime)/1000
            if (gapSeconds<=limitTime||limitTime<=0){//时间间隔不符合
                return
            }

            if (!nowShowActivityName.isNullOrEmpty()) {
                // Keeps only the last dotted segment so it can be matched against the simple names
                // in limitName.
                val arrays = nowShowActivityName!!.split(".")
                val className = if (arrays.isNotEmpty()) {
                    if (arrays.size > 1) {
                        arrays[arrays.size - 1]
                    } else {
                        arrays[0]
                    }
                } else {
                    null
                }

                className?.let { className ->
                    for (s in limitName) {
                        if (s == className) {
                            return
                        }
                    }
                }
            }
        }catch (e:Exception){
            // Failures from the switch holder are printed rather than thrown, so onStart still
            // finishes.
            e.printStackTrace()
        }

    }

}
