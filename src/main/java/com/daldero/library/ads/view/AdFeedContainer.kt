/*
 * Loads one feed ad for the slot in adData and places its view in the weakly held FrameLayout. The
 * SDK's load callback stores the first ad. For express ads, a render listener forwards click, show
 * and render results to callback along with adData. On render success the ad is shown at once if
 * isShowAd is true; otherwise the caller calls showAdContainer.
 */
package com.daldero.library.ads.view

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.blankj.utilcode.util.ScreenUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.daldero.library.ads.callback.AdBaseCallback
import com.daldero.library.ads.data.AdsConfigData
import cn.solvevo.wifi.core.ad.SplashAdHelper
import java.lang.ref.WeakReference

class AdFeedContainer(
    private val activity: WeakReference<Activity>,
    private val mLayoutContainer: WeakReference<FrameLayout>,
    val adData: AdsConfigData,
    val isShowAd: Boolean,
    val callback: AdBaseCallback
) : AdContainer(activity) {
    var mTTFeedAd: TTFeedAd? = null

    override fun loadAdContainer() {
        // Falls back to ScreenUtils.getAppScreenWidth() when the container has been released.
        val imageAcceptedWidth = mLayoutContainer.get()?.width ?: ScreenUtils.getAppScreenWidth()
        // Only the width is constrained here; the height is given as 0.
        createAdNative().loadFeedAd(
            AdSlot.Builder()
                .setCodeId(adData.adCodeId)
                .setImageAcceptedSize(imageAcceptedWidth, 0)
                .setMediationAdSlot(MediationAdSlot.Builder()
                    .setExtraObject("key_baidu_cache_video_only_wifi", true) //baidu
                    .setExtraObject("key_gdt_min_video_duration", 1000)      //gdt
                    .setExtraObject(
                        "key_gdt_max_video_duration",
                        2000
                    )    //gdt
                    .build()
                ).build(),
            object : TTAdNative.FeedAdListener {
                override fun onError(code: Int, message: String?) {
                    callback.onError(code, message, adData)
                }

                override fun onFeedAdLoad(ad: MutableList<TTFeedAd>?) {
                    // A null or empty list is reported as error code 12 with "ad is empty", so
                    // callers see it through the same onError path as SDK failures.
                    if (ad.isNullOrEmpty()) {
                        callback.onError(12, "ad is empty", adData)
                        return
                    }
                    // Only the first ad is kept, and it is stored before the weak references are
                    // checked.
                    mTTFeedAd = ad[0]
                    if (activity.get() == null || mLayoutContainer.get() == null) return
                    mTTFeedAd!!.setDislikeCallback(activity.get(), getDislikeCallback())
                    // The render listener and render() are only used for express ads; for other
                    // ads nothing in this method renders or shows the view.
                    if (mTTFeedAd!!.mediationManager.isExpress) {
                        mTTFeedAd!!.setExpressRenderListener(object :
                            MediationExpressRenderListener {
                            override fun onAdClick() {
                                callback.onClick(adData)
                            }

                            override fun onAdShow() {
                                // Reports the ecpm from the mediation manager's showEcpm, or "0"
                                // when it is null, on the container's shared record stamped with
                                // the current time.
                                callback.onShow(getAdsEcpm(mTTFeedAd?.mediationManager?.showEcpm), adData)
                            }

                            override fun onRenderFail(view: View?, msg: String?, code: Int) {
                                callback.onError(code,msg,adData)
                            }

                            override fun onRenderSuccess(
                                view: View?,
                                width: Float,
                                height: Float,
                                isFullScreen: Boolean
                            ) {
                                if (isShowAd) {
                                    showAdContainer()
                                }
                                callback.onRenderSuccess(this@AdFeedContainer)                            }

                        })
                        mTTFeedAd!!.render()
                    }
                }
            })
    }

    override fun showAdContainer() {
        // Needs both a loaded ad and a live container; otherwise nothing is shown and no callback
        // fires.
        if (mTTFeedAd == null || mLayoutContainer.get() == null) return
        val container = mLayoutContainer.get()!!
        val adView: View = mTTFeedAd!!.adView
        SplashAdHelper.instance.removeFromParent(adView)
        // The container is emptied first so that it holds only this ad view after addView.
        container.removeAllViews()
        container.addView(adView)
    }

    // 建议调用方在广告消失后，调用removeAllViews()释放资源
    private fun getDislikeCallback() = object : TTAdDislike.DislikeInteractionCallback {
        override fun onCancel() {
        }

        // Clears the container if it still exists, destroys the ad, then reports onClose, even
        // when the container is already gone.
        override fun onSelected(position: Int, value: String, enforce: Boolean) {
            val container = mLayoutContainer.get()
            if (container != null) {
                SplashAdHelper.instance.removeFromParent(container)
                container.removeAllViews()
            }
            mTTFeedAd?.destroy()
            callback.onClose(adData)
        }

        override fun onShow() {
        }
    }
}
