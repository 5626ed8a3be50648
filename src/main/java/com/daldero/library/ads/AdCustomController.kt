package com.daldero.library.ads

import com.bytedance.sdk.openadsdk.TTCustomController

/** What the ad SDK may read: Android ID, Wi-Fi state and location, each as AdsManager allows. */
class AdCustomController(private val canUseAndroid: Boolean, private val canUseWifiState: Boolean, private val isCanUseLocation: Boolean) : TTCustomController() {
    override fun isCanUseAndroidId() = canUseAndroid

    override fun isCanUseWifiState() = canUseWifiState

    override fun isCanUseLocation() = isCanUseLocation
}
