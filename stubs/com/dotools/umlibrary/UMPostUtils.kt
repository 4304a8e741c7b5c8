// Stand-in for the analytics wrapper (com.dotools.umlibrary.UMPostUtils): events are only logged.
package com.dotools.umlibrary

import android.app.Application
import android.content.Context
import android.util.Log

object UMPostUtils {
    private const val TAG = "UMPostUtils"

    fun preInit(app: Application, key: String?, channel: String?) {
        Log.d(TAG, "preInit: key=$key channel=$channel")
    }

    fun init(context: Context) {
        Log.d(TAG, "init")
    }

    fun onEvent(context: Context, event: String) {
        Log.d(TAG, "onEvent: $event")
    }

    fun onEventMap(context: Context, event: String, map: Map<String, String>) {
        Log.d(TAG, "onEventMap: $event $map")
    }

    fun submitPolicyGrant(app: Application, granted: Boolean) {
        Log.d(TAG, "submitPolicyGrant: $granted")
    }
}
