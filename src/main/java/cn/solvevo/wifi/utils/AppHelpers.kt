package cn.solvevo.wifi.utils

import android.app.Application
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import app.config.ApiConfig
import cn.solvevo.wifi.App
import cn.solvevo.wifi.core.constant.MMKVConstant
import com.blankj.utilcode.util.ActivityUtils
import com.daldero.library.login.LoginLiveData
import config.ConfigStore
import java.io.File

object ChannelHelper {
    /** The manifest's meta-data "CHANNEL", else "official". */
    fun getChannel(): String = App.instance.packageManager
        .getApplicationInfo(App.instance.packageName, PackageManager.GET_META_DATA).metaData?.getString("CHANNEL") ?: "official"
}

object AppExitHelper {
    private val handler = Handler(Looper.getMainLooper())
    private val exit = Runnable { ActivityUtils.finishAllActivities() }

    /** Closes every activity after [delayMs] unless cancelled. */
    fun scheduleExit(delayMs: Long) {
        handler.postDelayed(exit, delayMs)
    }

    fun cancelPendingExit() = handler.removeCallbacks(exit)
}

object PathHelper {
    /** Where a downloaded accelerate file for [url] is kept. */
    fun getAccelerateFilePath(url: String): String = File(App.instance.cacheDir, "accelerate/${url.hashCode()}").path
}

class NetHelper {
    /** Points the API at the address the system property "api.base.url" gives. */
    fun initApi() {
        System.getProperty("api.base.url")?.let { ApiConfig.defaultDomain = it }
    }

    companion object {
        val instanceLazy by lazy { NetHelper() }
    }
}

class LoginManagerHelper {
    /** There is no OAID SDK: the device-id result is posted empty, so the device id is used. */
    fun initLogin(app: Application) {
        LoginLiveData.instance.oaidResult.postValue("")
    }

    /** Drops the stored session; the next config load signs in again. */
    fun logout() {
        MMKVConstant.wifiSSID = ""
        ConfigStore.put("sessionid", "")
    }

    companion object {
        val instanceLazy by lazy { LoginManagerHelper() }
    }
}
