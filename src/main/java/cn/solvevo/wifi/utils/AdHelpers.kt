package cn.solvevo.wifi.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import cn.solvevo.wifi.App
import cn.solvevo.wifi.core.constant.MMKVConstant
import cn.solvevo.wifi.ui.ac.BackgroundADActivity
import com.daldero.library.ads.AdsManager

object AdConfigChecker {
    /** The server flags this user (userStateType 99): ads off, as for a user the analysis flags. */
    fun checkAdPolicy() {
        AdsManager.isEnableAd = false
        AdsManager.isEnableSplashAd = false
    }
}

object CsjAdInitializer {
    /** Nothing to do: App.initSdks has already started the ad SDK (AdsManager.initTTAd). */
    fun initCsjAd(activity: Activity) {}
}

/** Shows the background-return ad when the app comes back after at least backgroundADTime ms. */
object ForegroundTracker : Application.ActivityLifecycleCallbacks {
    private val started = HashSet<Activity>()
    private var backgroundAt = 0L
    private var registered = false

    fun registerLifecycle() {
        if (registered) return
        registered = true
        App.instance.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityStarted(activity: Activity) {
        if (started.isEmpty() && backgroundAt > 0 && System.currentTimeMillis() - backgroundAt >= MMKVConstant.backgroundADTime
            && MMKVConstant.canShowAd(true)
        ) {
            backgroundAt = 0
            BackgroundADActivity.startActivity(activity)
        }
        started += activity
    }

    override fun onActivityStopped(activity: Activity) {
        if (started.remove(activity) && started.isEmpty()) backgroundAt = System.currentTimeMillis()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
