package com.daldero.library.ads.view

import android.app.Activity
import android.widget.FrameLayout
import cn.solvevo.wifi.core.ad.SplashAdHelper
import com.blankj.utilcode.util.ScreenUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.daldero.library.ads.callback.AdBaseCallback
import com.daldero.library.ads.data.AdsConfigData
import java.lang.ref.WeakReference

/** A splash ad rendered into the container (at once when [isShowAd], else on showAdContainer). */
class AdSplashContainer(
    private val activity: WeakReference<Activity>,
    private val mLayoutContainer: WeakReference<FrameLayout>,
    val adData: AdsConfigData,
    val isShowAd: Boolean,
    val callback: AdBaseCallback
) : AdContainer(activity) {
    var mSplashAd: CSJSplashAd? = null

    override fun loadAdContainer() {
        val slot = AdSlot.Builder().setCodeId(adData.adCodeId).setImageAcceptedSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()).build()
        createAdNative().loadSplashAd(slot, object : TTAdNative.CSJSplashAdListener {
            override fun onSplashLoadSuccess(p0: CSJSplashAd) {}

            override fun onSplashLoadFail(p0: CSJAdError) = callback.onError(p0.code, p0.msg, adData)

            override fun onSplashRenderFail(p0: CSJSplashAd, p1: CSJAdError) = callback.onError(p1.code, p1.msg, adData)

            override fun onSplashRenderSuccess(p0: CSJSplashAd) {
                mSplashAd = p0
                p0.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
                    override fun onSplashAdShow(p0: CSJSplashAd) = callback.onShow(getAdsEcpm(p0.mediationManager.showEcpm), adData)

                    override fun onSplashAdClick(p0: CSJSplashAd) = callback.onClick(adData)

                    override fun onSplashAdClose(p0: CSJSplashAd, p1: Int) {
                        callback.onClose(adData)
                        p0.mediationManager.destroy()
                    }
                })
                if (isShowAd) showAdContainer()
                callback.onRenderSuccess(this@AdSplashContainer)
            }
        }, 3500)
    }

    override fun showAdContainer() {
        val view = mSplashAd?.getSplashView() ?: return
        val container = mLayoutContainer.get() ?: return
        SplashAdHelper.instance.removeFromParent(view)
        container.removeAllViews()
        container.addView(view)
    }
}
