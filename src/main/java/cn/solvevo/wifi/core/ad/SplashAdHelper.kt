/*
 * Loads and shows ads through the TTAdSdk ad SDK in four ways: a splash view placed into a
 * container, a full-screen video shown as soon as it is cached, a full-screen video cached for a
 * later call, and a feed ad loaded now and rendered later into a container. Each path builds an
 * AdSlot from the content's adCodeId and creates a TTAdNative for the activity. It then hands the
 * SDK callbacks to listener classes that forward events to AdCallback and add show, click or error
 * entries through AdLogUtils. State lives in the shared instance: feedAd, adContent and container
 * for the feed path, and fullScreenVideoAd for the cached video. showFeedAd only succeeds after
 * loadFeedAd has posted "on_feed_ad_load", and showFullScreenVideo only shows something after
 * "on_full_screen_video_cached" has been posted; a new load replaces whatever an earlier one
 * stored.
 */
package cn.solvevo.wifi.core.ad

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import cn.solvevo.wifi.data.AppAdContentData
import com.blankj.utilcode.util.ScreenUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.qq.e.ads.cfg.DownAPPConfirmPolicy
import com.qq.e.ads.cfg.VideoOption

class SplashAdHelper {

    /**
     * Set only by FullScreenVideoCacheLoader once a video is cached, and read by
     * showFullScreenVideo; it is reset to null when a new cache load starts or when this same ad
     * closes.
     */
    var fullScreenVideoAd: TTFullScreenVideoAd? = null
    /**
     * Content of the last successful feed load; ExpressRenderListener reads it when the event
     * happens, so clearing it in between means no show or click entry is logged.
     */
    var adContent: AppAdContentData? = null
    /**
     * First ad of the last successful feed load; showFeedAd needs both this and adContent to be
     * non-null.
     */
    var feedAd: TTFeedAd? = null
    /**
     * Container given to showFeedAd; a render success fills it and a dislike choice empties it.
     */
    var container: FrameLayout? = null

    companion object {
        /**
         * lazy creates the single instance on first access, and by default does so under
         * synchronization, so every caller shares the same stored ads.
         */
        val instance: SplashAdHelper by lazy {
            SplashAdHelper()
        }
    }


    /**
     * Shows the video on the given activity as soon as it is cached and stores nothing on the
     * helper, so showFullScreenVideo does not see this ad.
     */
    fun loadFullScreenVideo(activity: Activity, adContent: AppAdContentData, adListener: AdCallback) {

        // The width is the screen width in pixels and the height is the MATCH_PARENT constant; the
        // mediation slot asks for muted playback at volume 0.7 (range 0.0 to 1.0) and for bid
        // notification.
        val adSlot: AdSlot = AdSlot.Builder()
            .setCodeId(adContent.adCodeId)
            .setImageAcceptedSize(ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.MATCH_PARENT)
            .setOrientation(TTAdConstant.VERTICAL)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setMuted(true)
                    .setVolume(0.7f)//0.0~1.0
                    .setBidNotify(true)
                    .build()
            )
            .build()

        val adNativeLoader: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity)


        adNativeLoader.loadFullScreenVideoAd(adSlot, FullScreenVideoLoader(adListener, adContent, activity))

    }

    /**
     * Keeps the activity until caching finishes; a load error goes to the callback and is logged
     * as code and message joined by "=", e.g. code 5 and "timeout" give "5=timeout".
     */
    class FullScreenVideoLoader(private val adListener: AdCallback, private val adContent: AppAdContentData, private val activity: Activity) : TTAdNative.FullScreenVideoAdListener {
        override fun onError(code: Int, message: String) {
            adListener.onAdError(code, message)
            AdLogUtils.add(AdLogData(adContent.adLogId, AdLogStatus.AD_ERROR.value, code.toString() + "=" + message))
        }

        override fun onFullScreenVideoAdLoad(ttFullScreenVideoAd: TTFullScreenVideoAd) {

        }

        override fun onFullScreenVideoCached() {

        }

        /**
         * Only this overload acts; the interaction listener is attached before the show so that
         * onAdShow and the clicks reach the callback.
         */
        override fun onFullScreenVideoCached(ttFullScreenVideoAd: TTFullScreenVideoAd) {
            ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(
                FullScreenVideoInteraction(
                    adContent, adListener, ttFullScreenVideoAd
                )
            )
            ttFullScreenVideoAd.showFullScreenVideoAd(activity)
        }
    }

    class FullScreenVideoInteraction(
        private val adContent: AppAdContentData,
        private val adListener: AdCallback,
        private val ttFullScreenVideoAd: TTFullScreenVideoAd
    ) : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
        /**
         * The eCPM reported is the one the mediation manager gives for the ad that actually
         * showed, keyed by the content's adKey.
         */
        override fun onAdShow() {
            AdLogUtils.add(AdLogData(adContent.adLogId, AdLogStatus.AD_SHOW.value, ""))

            adListener.onAdEcpmReceived(
                adContent.adKey,
                ttFullScreenVideoAd.mediationManager.showEcpm
            )
        }

        override fun onAdVideoBarClick() {
            adListener.onAdClicked()
            AdLogUtils.add(AdLogData(adContent.adLogId, AdLogStatus.AD_CLICK.value, ""))
        }

        override fun onAdClose() {
            adListener.onAdClosed()
            // After destroy the ad object must not be shown again; nothing here keeps a reference
            // to it.
            ttFullScreenVideoAd.mediationManager.destroy()
        }

        override fun onVideoComplete() {
        }

        override fun onSkippedVideo() {
        }
    }

    /**
     * The view is placed into splashContainer only after rendering succeeds; a load failure and a
     * render failure both end in onAdError, with no view added.
     */
    fun loadSplashAd(activity: Activity, adContent: AppAdContentData, splashContainer: FrameLayout, adListener: AdCallback) {

        val adSlot = AdSlot.Builder()
                .setCodeId(adContent.adCodeId)
                .setImageAcceptedSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
                .build()

        val adNativeLoader: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity)


        val listener = object : TTAdNative.CSJSplashAdListener {
            override fun onSplashLoadFail(p0: CSJAdError) {
                adListener.onAdError(p0.code, p0.msg)
                AdLogUtils.add(AdLogData(adContent.adLogId, AdLogStatus.AD_ERROR.value, p0.code.toString() + "=" + p0.msg))
            }

            override fun onSplashLoadSuccess(p0: CSJSplashAd) {

            }

            override fun onSplashRenderFail(p0: CSJSplashAd, p1: CSJAdError) {
                AdLogUtils.add(AdLogData(adContent.adLogId, AdLogStatus.AD_ERROR.value, p1.code.toString() + "=" + p1.msg))
                adListener.onAdError(p1.code, p1.msg)
            }

            // The listener is attached before the view is added so that show and click events are
            // not missed.
            override fun onSplashRenderSuccess(p0: CSJSplashAd) {
                p0?.setSplashAdListener(SplashInteractionListener(adListener, adContent))

                val view: View? = p0.getSplashView()

                // Android refuses to add a view that still has a parent, so the view is detached
                // first and the container emptied of any older splash.
                removeFromParent(view)

                splashContainer.removeAllViews()

                splashContainer.addView(view)

            }
        }
        // The third argument is the load timeout in milliseconds, here 3500.
        adNativeLoader.loadSplashAd(adSlot, listener, 3500)

    }


    class SplashInteractionListener(private val adListener: AdCallback, private val adContent: AppAdContentData) : CSJSplashAd.SplashAdListener {
        override fun onSplashAdClick(p0: CSJSplashAd) {
            adListener.onAdClicked()
            AdLogUtils.add(AdLogData(adContent.adLogId, AdLogStatus.AD_CLICK.value, ""))
        }

        /**
         * The SDK's close type p1 is passed on through the onAdClosed overload that takes an Int.
         */
        override fun onSplashAdClose(p0: CSJSplashAd, p1: Int) {
            adListener.onAdClosed(p1)
            p0.mediationManager.destroy()
        }

        override fun onSplashAdShow(p0: CSJSplashAd) {
            // Read once; its ecpm field goes to onAdShow and the whole object goes to
            // onAdEcpmReceived.
            val ecpm = p0.mediationManager.showEcpm

            adListener.onAdShow(ecpm.ecpm)
            adListener.onAdEcpmReceived(adContent.adKey, ecpm)

            AdLogUtils.add(AdLogData(adContent.adLogId, AdLogStatus.AD_SHOW.value, ""))

        }
    }


    /**
     * Resets only the feed path state; fullScreenVideoAd is left alone. Afterwards showFeedAd
     * returns false until another feed load succeeds.
     */
    fun clear() {
        if (feedAd != null) {
            feedAd = null
        }
        if (adContent != null) {
            adContent = null
        }
        if (container != null) {
            container = null
        }
    }

    fun loadFeedAd(activity: Activity, adContent: AppAdContentData, adListener: AdCallback) {

        // Clearing first means a showFeedAd call made while this load is running returns false and
        // does not show the previous ad.
        clear()

        val adSlot: AdSlot = AdSlot.Builder()
            .setCodeId(adContent.adCodeId)  //广告位id
            .setImageAcceptedSize(ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.MATCH_PARENT)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setExtraObject(
                        "key_gdt_video_option",
                        VideoOption.Builder().setAutoPlayMuted(true).setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS).build()
                    )
                    .setExtraObject("key_baidu_cache_video_only_wifi", true)
                    .setExtraObject("key_gdt_min_video_duration", 1000)
                    .setExtraObject("key_gdt_max_video_duration", 2000)
                    .setExtraObject("key_gdt_down_app_config_policy", DownAPPConfirmPolicy.NOConfirm)
                    .build()
            )
            .build()

        val adNativeLoader: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity)

        adNativeLoader.loadFeedAd(adSlot, object : TTAdNative.FeedAdListener {
            override fun onError(p0: Int, p1: String) {
                clear()
                adListener.onAdError(p0, p1)
                AdLogUtils.add(AdLogData(adContent.adLogId, AdLogStatus.AD_ERROR.value, p0.toString() + "=" + p1))
            }

            override fun onFeedAdLoad(p0: List<TTFeedAd>) {

                // Only the first ad in the list is kept; the time-stamped event tells observers
                // that showFeedAd can now succeed.
                if (p0.isNotEmpty()) {
                    this@SplashAdHelper.adContent = adContent
                    this@SplashAdHelper.feedAd = p0[0]

                    LiveEventBus.get<Long>("on_feed_ad_load").post(System.currentTimeMillis())

                } else {
                    clear()
                    // A successful load with an empty list is treated as a failure with code -999,
                    // and the same text is logged.
                    adListener.onAdError(-999, "draw load success, but list is null")
                    AdLogUtils.add(AdLogData(adContent.adLogId, AdLogStatus.AD_ERROR.value, "-999=draw load success, but list is null"))
                }

            }

        })

    }


    /**
     * A result of true means a loaded ad was found and the container was remembered; the view
     * itself appears later, in onRenderSuccess.
     */
    fun showFeedAd(activity: Activity, frameLayout: FrameLayout, adListener: AdCallback): Boolean {
        if (feedAd != null && adContent != null) {

            this.container = frameLayout

            feedAd?.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {
                override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                    // Choosing a dislike reason empties the container but keeps feedAd and
                    // adContent, so a later showFeedAd can use them again.
                    container?.removeAllViews()
                }

                override fun onCancel() {

                }

                override fun onShow() {

                }
            })

            // Only express (template) feed ads are rendered into the container here
            val feedMediationManager: MediationNativeManager? = feedAd?.mediationManager
            if (feedMediationManager != null && feedMediationManager.isExpress) {
                feedAd?.setExpressRenderListener(ExpressRenderListener(feedAd!!, this@SplashAdHelper, adListener, feedMediationManager))
                feedAd?.render()
            }

            return true
        }

        return false
    }


    /**
     * Reads adContent from the helper when each event fires instead of capturing it, so the result
     * depends on what the helper holds at that moment.
     */
    class ExpressRenderListener(
        private val ad: TTFeedAd,
        private val helper: SplashAdHelper,
        private val adListener: AdCallback,
        private val feedMediationManager: MediationNativeManager
    ) : MediationExpressRenderListener {
        override fun onAdClick() {
            adListener.onAdClicked()

            helper.adContent?.let {
                AdLogUtils.add(AdLogData(it.adLogId, AdLogStatus.AD_CLICK.value, ""))
            }
        }

        override fun onAdShow() {
            helper.adContent?.let {
                adListener.onAdEcpmReceived(it.adKey, feedMediationManager.showEcpm)
                AdLogUtils.add(AdLogData(it.adLogId, AdLogStatus.AD_SHOW.value, ""))
            }
        }

        override fun onRenderFail(p0: View?, p1: String, p2: Int) {
            // Taken before clear() so the error can still be logged with the right log id after
            // the helper's state is reset.
            val content = helper.adContent
            helper.clear()
            adListener.onAdError(p2, p1)

            content?.let {
                AdLogUtils.add(AdLogData(it.adLogId, AdLogStatus.AD_ERROR.value, p2.toString() + "=" + p1))
            }

        }

        override fun onRenderSuccess(p0: View?, p1: Float, p2: Float, p3: Boolean) {
            // Adds the ad's own view from getAdView rather than the view passed to this callback.
            val view: View? = ad.getAdView()

            helper.removeFromParent(view)

            helper.container?.removeAllViews()
            helper.container?.addView(view)
        }
    }

    /**
     * Lets a view move to a new container; does nothing for a null view or a parent that is not a
     * ViewGroup.
     */
    fun removeFromParent(view: View?) {
        if (view != null) {
            val parent = view.parent
            if (parent is ViewGroup) {
                parent.removeView(view)
            }
        }
    }


    // Loads a full screen video and keeps it for a later showFullScreenVideo call
    fun loadFullScreenVideoCache(activity: Activity, adContent: AppAdContentData, adListener: AdCallback) {

        // With the old reference dropped, showFullScreenVideo returns false until the new ad is
        // cached; the old ad is not destroyed here.
        fullScreenVideoAd = null

        val adSlot: AdSlot = AdSlot.Builder()
            .setCodeId(adContent.adCodeId)
            .setImageAcceptedSize(ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.MATCH_PARENT)
            .setOrientation(TTAdConstant.VERTICAL)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setMuted(true)
                    .setVolume(0.7f)//0.0~1.0
                    .setBidNotify(true)
                    .build()
            )
            .build()

        val adNativeLoader: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity)

        // The helper is passed in so that the loader can store the cached ad on it.
        adNativeLoader.loadFullScreenVideoAd(adSlot, FullScreenVideoCacheLoader(adListener, adContent, this))

    }

    class FullScreenVideoCacheLoader(
        private val adListener: AdCallback,
        private val adContent: AppAdContentData,
        private val helper: SplashAdHelper
    ) : TTAdNative.FullScreenVideoAdListener {
        override fun onError(code: Int, message: String) {
            adListener.onAdError(code, message)
            AdLogUtils.add(AdLogData(adContent.adLogId, AdLogStatus.AD_ERROR.value, code.toString() + "=" + message))
        }

        override fun onFullScreenVideoAdLoad(ttFullScreenVideoAd: TTFullScreenVideoAd) {

        }

        override fun onFullScreenVideoCached() {
        }

        override fun onFullScreenVideoCached(ttFullScreenVideoAd: TTFullScreenVideoAd) {
            ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(
                FullScreenVideoCacheInteraction(
                    adContent, adListener, ttFullScreenVideoAd, helper
                )
            )

            // Stored only after caching completes, and before the event is posted, so an observer
            // that calls showFullScreenVideo on the event finds the ad.
            helper.fullScreenVideoAd = ttFullScreenVideoAd
            LiveEventBus.get<Long>("on_full_screen_video_cached").post(System.currentTimeMillis())
        }
    }

    class FullScreenVideoCacheInteraction(
        private val adContent: AppAdContentData,
        private val adListener: AdCallback,
        private val ttFullScreenVideoAd: TTFullScreenVideoAd,
        private val helper: SplashAdHelper
    ) : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
        override fun onAdShow() {
            AdLogUtils.add(AdLogData(adContent.adLogId, AdLogStatus.AD_SHOW.value, ""))

            adListener.onAdEcpmReceived(
                adContent.adKey,
                ttFullScreenVideoAd.mediationManager.showEcpm
            )
        }

        override fun onAdVideoBarClick() {
            adListener.onAdClicked()
            AdLogUtils.add(AdLogData(adContent.adLogId, AdLogStatus.AD_CLICK.value, ""))
        }

        override fun onAdClose() {
            adListener.onAdClosed()
            // The reference is dropped before destroy so a later showFullScreenVideo call cannot
            // reach the destroyed ad; a newer ad cached while this one showed stays.
            if (helper.fullScreenVideoAd === ttFullScreenVideoAd) helper.fullScreenVideoAd = null
            ttFullScreenVideoAd.mediationManager.destroy()
        }

        override fun onVideoComplete() {
        }

        override fun onSkippedVideo() {
        }
    }

    /**
     * Returns whether a cached ad was stored; the reference stays until that ad's onAdClose or the
     * next cache load.
     */
    fun showFullScreenVideo(activity: Activity): Boolean {
        fullScreenVideoAd?.showFullScreenVideoAd(activity)
        return fullScreenVideoAd != null
    }

}
