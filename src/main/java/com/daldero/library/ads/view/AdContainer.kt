/*
 * Base for ad containers: it holds the Activity weakly, creates TTAdNative from it, and keeps one
 * AdsEcpmData record per container that getAdsEcpm fills when an ad is shown.
 */
package com.daldero.library.ads.view

import android.app.Activity
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.daldero.library.ads.data.AdsEcpmData
import com.daldero.library.ads.log.AdsLogHelper
import java.lang.ref.WeakReference

abstract class AdContainer(private val activity: WeakReference<Activity>) {

    private val ecpmData:AdsEcpmData

    init {
        ecpmData=AdsLogHelper.newEcpmData()
    }

    /**
     * 加载广告容器
     */
    abstract fun loadAdContainer()

    /**
     * 展示广告容器
     */
    abstract fun showAdContainer()

    /**
     * 新建一个广告实例
     */
    fun createAdNative(): TTAdNative = TTAdSdk.getAdManager().createAdNative(activity.get())

    /**
     * 填充并返回广告成功的Ecpm记录
     */
    fun getAdsEcpm(mediationAdEcpmInfo: MediationAdEcpmInfo?) = ecpmData.apply {
        // The same record is changed and returned on every call, so a later show overwrites ecpm
        // and displayTime; a null info stores "0".
        if (mediationAdEcpmInfo == null) ecpm = "0" else ecpm = mediationAdEcpmInfo.ecpm
        displayTime = System.currentTimeMillis()
    }
}
