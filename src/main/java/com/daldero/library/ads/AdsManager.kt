/*
 * Initializes TTAdSdk from a JSON settings string or from explicit values, keeps global ad
 * switches, and sends load requests to container classes according to each config's adType.
 * Initialization must come first. initTTAd computes sdkInited, which gates setAdSetting. On its
 * disabled path initTTAd posts 0L to initAdsResult, and both loaders check that value and refuse
 * with -999. User-behaviour events are passed to AppUserAnalyzeHelper and log timing to
 * AdsLogHelper. Splash lists are chained through loadSplashAds, which shares one index and one
 * rendered flag across its recursive attempts.
 */
package com.daldero.library.ads

import android.app.Activity
import android.app.Application
import android.widget.FrameLayout
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment
import com.kunminx.architecture.domain.message.MutableResult
import com.daldero.library.ads.callback.AdBaseCallback
import com.daldero.library.ads.data.AdsConfigData
import com.daldero.library.ads.data.AdsEcpmData
import com.daldero.library.ads.data.AdsSettingData
import com.daldero.library.ads.help.AppUserAnalyzeHelper
import com.daldero.library.ads.log.AdsLogHelper
import com.daldero.library.ads.view.AdContainer
import com.daldero.library.ads.view.AdFeedContainer
import com.daldero.library.ads.view.AdFullScreenContainer
import com.daldero.library.ads.view.AdRewardVideoContainer
import com.daldero.library.ads.view.AdSplashContainer
import cn.solvevo.wifi.utils.ChannelHelper
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import receiver.PowerConnectionReceiver

object AdsManager {
    /**
     * Both switches start true; initTTAd clears them when ads are not permitted, and otherwise
     * setAdSetting overwrites them.
     */
    var isEnableSplashAd = true
    var isEnableAd = true
    /**
     * Starts true so setAdSetting is not blocked before initTTAd runs; every initTTAd call
     * overwrites it.
     */
    private var sdkInited = true
    var isVipUser = false

    //广告,是否加载过的回调
    val initAdsResult = MutableResult<Long>()

    /**
     * Not cached: each read returns AppUserAnalyzeHelper's current isUpUserState.
     */
    val userUpdateState: Boolean
        get() = AppUserAnalyzeHelper.isUpUserState

    /**
     * Turns on mediation and multi-process support, and sets subChannel only when it is non-empty.
     * The three trailing flags go to AdCustomController as canUseAndroid, canUseWifiState and
     * isCanUseLocation, with isAlist feeding the location flag.
     */
    fun buildAdConfig(appId: String, channel: String, subChannel: String = "",canUseWifiState:Boolean = true,isAlist:Boolean = true,useAndroidID:Boolean = true): TTAdConfig {
        val mediationConfigUserInfoForSegment = MediationConfigUserInfoForSegment()
        mediationConfigUserInfoForSegment.channel = channel
        if (subChannel.isNotEmpty()) {
            mediationConfigUserInfoForSegment.subChannel = subChannel
        }
        return TTAdConfig.Builder()
                .appId(appId)
                .customController(AdCustomController(canUseAndroid = useAndroidID,canUseWifiState = canUseWifiState,isCanUseLocation = isAlist))
                .setMediationConfig(MediationConfig.Builder().setMediationConfigUserInfoForSegment(mediationConfigUserInfoForSegment).build())
                .useMediation(true)
                .supportMultiProcess(true)
                .build()
    }

    /**
     * Passes every flag straight to AppUserAnalyzeHelper.setEnableStates in declaration order;
     * only the first four have no default, and every defaulted flag is false.
     */
    fun initEnableState(useAndroidID:Boolean, preInitSdk: Boolean, loadAdByScrolling: Boolean, loadInfoArrr: Boolean,
                        splashCanSkip: Boolean = false, loadConfigError: Boolean = false, enableSplashAd: Boolean = false, loadSplashTopView: Boolean = false,
                        loadBannerIconView: Boolean = false, loadHomeIconView: Boolean = false, loadRewardVideo: Boolean = false, loadShowRedView: Boolean = false,
                        showInterstitial: Boolean = false, useSplashServerConfig: Boolean = false, useSplashAD: Boolean = false, useBanner: Boolean = false, useItemAd: Boolean = false) {
        AppUserAnalyzeHelper.setEnableStates(useAndroidID, preInitSdk, loadAdByScrolling, loadInfoArrr, splashCanSkip, loadConfigError, enableSplashAd, loadSplashTopView, loadBannerIconView, loadHomeIconView, loadRewardVideo, loadShowRedView, showInterstitial, useSplashServerConfig, useSplashAD, useBanner, useItemAd)
    }

    /**
     * 初始化穿山甲的SDK
     */
    fun initAdsSetting(application: Application, settingsString: String?, channel: String = ChannelHelper.getChannel()) {
        // Any exception, whether from JSON parsing or from the first initTTAd call, lands in the
        // catch and repeats the disabled setup: empty appId, isAdsOn false, adsEndTime -1.
        try {
            if (settingsString.isNullOrEmpty()) {
                // With isAdsOn false, sdkInited becomes false, so the following setAdSetting
                // returns at once and the switches stay as initTTAd left them.
                initTTAd(application, channel, "", false, -1)
                setAdSetting(false, false, 0)
            } else {
                val adsSettingData = GsonUtils.fromJson(settingsString, AdsSettingData::class.java)
                // The parsed appId, isAdsOn and adsEndTime decide sdkInited; the three setting
                // values that follow take effect only if that result is true.
                initTTAd(application, channel, adsSettingData.appId, adsSettingData.isAdsOn, adsSettingData.adsEndTime)
                setAdSetting(adsSettingData.adEnabled, adsSettingData.splashEnabled, adsSettingData.saveTimeSecond)
            }
        } catch (e: Exception) {
            initTTAd(application, channel, "", false, -1)
            setAdSetting(false, false, 0)
        }
    }


    /**
     * 仅仅初始化
     */
    fun initTTAd(application: Application, channel: String, appId: String, isAdsOn: Boolean, adsEndTime: Long = 0L, subChannel: String = "") {
        //配置时间为0或当前时间已到达配置时间时,才开启广告权限
        sdkInited = isAdsOn && if (adsEndTime == 0L) true else System.currentTimeMillis() >= adsEndTime
        // sdkInited is passed for all three privacy flags, so android ID, Wi-Fi state and location
        // are allowed only when ads are permitted. Example: isAdsOn true with adsEndTime 0 gives
        // true; with adsEndTime in the future it gives false until that time is reached.
        TTAdSdk.init(application, buildAdConfig(appId, channel, subChannel, sdkInited,sdkInited,sdkInited))
        // Disabled path: the switches are set off directly because setAdSetting would return early
        // here, and the power receiver is still registered.
        if (!sdkInited) {
            isEnableAd = false
            isEnableSplashAd = false
            PowerConnectionReceiver.register(application)
            // runBlocking holds the calling thread for the full second before posting 0L, the
            // value that loadAdsView and loadAdsV2View read as not initialized.
            runBlocking {
                //模拟外部执行后,设置广告初始化结果加载完成回调
                delay(1000)
                initAdsResult.postValue(0L)
            }
        } else {
            // Enabled path: the SDK is started, and either result of the start callback calls
            // setAdSetting.
            TTAdSdk.start(object : TTAdSdk.Callback {
                override fun success() {
                    setAdSetting(true, true, 5000)
                }

                override fun fail(code: Int, msg: String?) {
                    // The defaults of setAdSetting are true, true, 5000L and 3, so a failed start
                    // applies the same settings as success.
                    setAdSetting()
                }
            })
            PowerConnectionReceiver.register(application)
        }
    }

    /**
     * 开启、或者关闭广告
     * adEnabled: 是否开启广告
     * splashEnabled: 是否启用广告启动页
     * saveTimeSecond: 保存日志的时间,防止数据丢失
     */
    fun setAdSetting(adEnabled: Boolean = true, splashEnabled: Boolean = true, saveTimeSecond: Long = 5000L, second: Int = 3) {
        // Blocked while sdkInited is false, so no caller can switch ads back on after initTTAd
        // refused them.
        if (!sdkInited) {
            return
        }
        isEnableAd = adEnabled
        isEnableSplashAd = splashEnabled
        //当广告开启的时候,则进行用户行为的实时监控,决定当前用户是否是 普通用户
        if (isEnableAd || isEnableSplashAd) {
            // Behaviour tracking starts only if at least one switch is on; second is passed
            // through together with the current top activity.
            AppUserAnalyzeHelper.start(ActivityUtils.getTopActivity(), second)
        }
        // The log update is restarted whatever the switches are.
        AdsLogHelper.startUpdateLog(saveTimeSecond)
    }

    /**
     * 修改日志配置,防止数据丢失
     */
    fun setLogTimeout(timeSecond: Long) {
        AdsLogHelper.startUpdateLog(timeSecond)
    }

    /**
     * 设置用户点击了广告, 修改用户的类型
     */
    fun setUserClickState(state2: Boolean = false) {
        // Every click is counted; state2 additionally calls updateToState2.
        AppUserAnalyzeHelper.incrementClickCount()
        if (state2) AppUserAnalyzeHelper.updateToState2()
    }

    /**
     * 设置用户滚动了广告页面
     */
    fun setUserScrollState() {
        AppUserAnalyzeHelper.markScrolled()
    }

    /**
     * 检测当前用户的广告类型
     */
    fun checkUserState(stateCall: (Int) -> Unit) {
        AppUserAnalyzeHelper.checkUserState(stateCall)
    }

    /**
     * 移除监听的广播
     */
    fun removeBroadcast() {
        PowerConnectionReceiver.unregister()
    }

    fun showFullAdContainer(tTAd: TTFullScreenVideoAd?) {
    }

    /**
     * 自己处理布局,二次封装的广告
     */
    fun loadAdsV2View(activity: Activity = ActivityUtils.getTopActivity(), adDatas: MutableList<AdsConfigData>?,
                      mFrameLayout: FrameLayout? = null, useCache: Boolean = true, playback: AdBaseCallback? = null) {
        // initTTAd posts 0L on its disabled path, and that value rejects the load with -999.
        if (initAdsResult.value == 0L) {
            playback?.onError(-999, "Sdk Not init", null)
            return
        }
        // Null and empty lists both give -998.
        if (adDatas.isNullOrEmpty()) {
            playback?.onError(-998, "ads size Null", null)
            return
        }
        val weakReference = WeakReference(activity)
        //要观察当前数据是哪个广告
        when (adDatas[0].adType) {
            "rewarded" -> {
                // Rewarded needs a callback; without one the call returns silently.
                if (playback == null) return
                AdRewardVideoContainer(weakReference, adDatas[0], useCache, playback).loadAdContainer()
            }
            "newInterstitial", "interstitial" -> {
                // A missing callback is replaced with a V2 default, so interstitial and feed loads
                // work without a playback.
                AdFullScreenContainer(weakReference, adDatas[0], useCache, playback ?: DefaultFullScreenCallbackV2()).loadAdContainer()
            }
            "splash" -> {
                // Splash needs both a container and a callback; a missing container returns
                // silently, a missing callback reports -997.
                if (mFrameLayout == null) return
                val mSplashContainer = WeakReference(mFrameLayout)
                if (mSplashContainer.get() != null && playback != null) {
                    // Fresh refs start the chain at index 0 with rendered false.
                    loadSplashAds(Ref.IntRef(), adDatas, mFrameLayout, weakReference, mSplashContainer, useCache, playback, Ref.BooleanRef())
                    return
                }
                playback?.onError(-997, "ads sizemFrameLayout or callback is null", null)
            }
            "feed" -> {
                if (mFrameLayout == null) return
                val mFeedContainer = WeakReference(mFrameLayout)
                if (mFeedContainer.get() == null) return
                AdFeedContainer(weakReference, mFeedContainer, adDatas[0], useCache, playback
                        ?: DefaultFeedCallbackV2()).loadAdContainer()
            }
            "banner" -> {

            }
            else -> {
                // Unknown types report -960.
                playback?.onError(-960, "not ad type", null)
                return
            }
        }
    }


    /**
     * adType: "splash", "newInterstitial", "rewarded", "feed"
     * mFrameLayout: 启动类型,或者信息流广告,容器不能为空
     * playback: 观察者模式,可不传
     */
    fun loadAdsView(activity: Activity = ActivityUtils.getTopActivity(), adData: AdsConfigData?,
                    mFrameLayout: FrameLayout? = null, useCache: Boolean = true, playback: AdBaseCallback? = null) {
        // Same guards and routing as loadAdsV2View, but for a single config and with the non-V2
        // default callbacks.
        if (initAdsResult.value == 0L) {
            playback?.onError(-999, "Sdk Not init", null)
            return
        }
        if (adData == null) {
            playback?.onError(-998, "ads size Null", null)
            return
        }
        val weakReference = WeakReference(activity)
        when (adData.adType) {
            "rewarded" -> {
                if (playback == null) return
                AdRewardVideoContainer(weakReference, adData, useCache, playback).loadAdContainer()
            }
            "newInterstitial", "interstitial" -> {
                AdFullScreenContainer(weakReference, adData, useCache, playback ?: DefaultFullScreenCallback()).loadAdContainer()
            }
            "splash" -> {
                if (mFrameLayout == null) return
                val mSplashContainer = WeakReference(mFrameLayout)
                if (mSplashContainer.get() != null && playback != null) {
                    // Unlike the V2 path, a missing callback here skips the splash without
                    // reporting any error.
                    AdSplashContainer(weakReference, mSplashContainer, adData, useCache, playback).loadAdContainer()
                }
            }
            "feed" -> {
                if (mFrameLayout == null) return
                val mFeedContainer = WeakReference(mFrameLayout)
                if (mFeedContainer.get() == null) return
                AdFeedContainer(weakReference, mFeedContainer, adData, useCache, playback
                        ?: DefaultFeedCallback()).loadAdContainer()
            }
            "banner" -> {

            }
            else -> {
                playback?.onError(-960, "not ad type", null)
                return
            }
        }
    }


    /**
     * Loads the splash configs one after another from index onward. The shared IntRef advances on
     * each close or error, and mFullCallback gets onClose or onError only after the last; the
     * shared rendered flag records that it has had onRenderSuccess. Example:
     * with two configs, an error on the first loads the second; an error there too makes the index
     * 2 and forwards that error.
     */
    fun loadSplashAds(index: Ref.IntRef, adDatas: List<AdsConfigData>, mContainerLayout: FrameLayout,
                      activity: WeakReference<Activity>,
                      mSplashContainer: WeakReference<FrameLayout>,
                      useCache: Boolean,
                      mFullCallback: AdBaseCallback,
                      rendered: Ref.BooleanRef) {
        //当前要显示的广告配置
        if (index.element < adDatas.size) {
            // When index is already past the end, nothing loads and no callback fires.
            val currAds = adDatas[index.element]
            // Views from the previous attempt are cleared before the next container loads into the
            // same layout.
            mContainerLayout.removeAllViews()
            AdSplashContainer(activity, mSplashContainer, currAds, useCache, object : AdBaseCallback {
                override fun onClose(adsConfigData: AdsConfigData?) {
                    // Close also advances, so a splash that showed and closed is followed by the
                    // next config. Example: the first closes and the second errors, so the outer
                    // callback gets onError, not onClose.
                    if (++index.element < adDatas.size) {
                        loadSplashAds(index, adDatas, mContainerLayout, activity, mSplashContainer, useCache, mFullCallback, rendered)
                    } else {
                        mFullCallback.onClose(adsConfigData)
                    }
                }

                // Click, show and reward events are forwarded for every config, unlike render
                // success.
                override fun onClick(adsConfigData: AdsConfigData) {
                    mFullCallback.onClick(adsConfigData)
                }

                override fun onShow(adsEcpmData: AdsEcpmData, adsConfigData: AdsConfigData) {
                    mFullCallback.onShow(adsEcpmData, adsConfigData)
                }

                override fun onRenderSuccess(containerView: AdContainer, renderCode: String?) {
                    // Render success is forwarded only for the first config that renders, so the
                    // outer callback hears it at most once, also when earlier configs failed.
                    if (!rendered.element) {
                        rendered.element = true
                        mFullCallback.onRenderSuccess(containerView, renderCode)
                    }
                }

                override fun onError(code: Int?, message: String?, adsConfigData: AdsConfigData?) {
                    if (++index.element < adDatas.size) {
                        loadSplashAds(index, adDatas, mContainerLayout, activity, mSplashContainer, useCache, mFullCallback, rendered)
                    } else {
                        mFullCallback.onError(code, message, adsConfigData)
                    }
                }

                override fun onRewardArrived(ad: Boolean) {
                    mFullCallback.onRewardArrived(ad)
                }
            }).loadAdContainer()
        }
    }

}
