// Stand-in for DeviceLibrary's DeviceStateUtils and GeneralUtils (com.zy.devicelibrary.utils), which no registry here serves: only the members this app calls, on UtilCodeX.
package com.zy.devicelibrary.utils

import android.content.Context
import android.media.AudioManager
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Utils

object DeviceStateUtils {
    /** 1 when an su binary is found, else 0. */
    fun getRootState() = if (DeviceUtils.isDeviceRooted()) 1 else 0

    /** 1 when the app is debuggable or adb is enabled, else 0. */
    fun getDebugState() = if (AppUtils.isAppDebug() || DeviceUtils.isAdbEnabled()) 1 else 0

    /** Ringer mode: 0 silent, 1 vibrate, 2 normal. */
    fun getPhoneMode() = (Utils.getApp().getSystemService(Context.AUDIO_SERVICE) as AudioManager).ringerMode
}

object GeneralUtils {
    /** "NETWORK_WIFI", "NETWORK_4G", ..., "NETWORK_NO". */
    fun getNetworkType(): String = NetworkUtils.getNetworkType().name
}
