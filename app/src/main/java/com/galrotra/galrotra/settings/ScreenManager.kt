package com.galrotra.galrotra.settings

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.WindowManager

/**
 * Keeps the screen on while a feature asks for it (navigation): the app's resumed activity holds
 * the window's keep-screen-on flag while the request stands, and each activity resumed after it
 * takes the flag too.
 */
class ScreenManager(application: Application) {
    private var resumed: Activity? = null
    private var stayAwake = false

    init {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                resumed = activity
                apply()
            }

            override fun onActivityPaused(activity: Activity) {
                if (resumed === activity) resumed = null
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
    }

    fun featureRequestWakeLock(stayAwake: Boolean) {
        this.stayAwake = stayAwake
        apply()
    }

    private fun apply() {
        val window = resumed?.window ?: return
        if (stayAwake) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}
