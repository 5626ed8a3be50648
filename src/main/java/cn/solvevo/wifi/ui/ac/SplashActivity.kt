/*
 * Runs the startup screen. On a first launch it shows a consent dialog, and a second confirmation
 * if that is declined, before setting up SDKs; later launches set up at once and load the app
 * config. The config decides whether a splash ad is requested and under which ad code. The ad is
 * shown right away, or kept in splashAd until AdsManager.initAdsResult reports a value other than
 * 0, where initObserver shows it. Ad callbacks then stop the progress bar and route to the main
 * screen, a Wi-Fi screen, a guide screen, a function screen or a second splash ad.
 */
package cn.solvevo.wifi.ui.ac

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.animation.DecelerateInterpolator
import android.widget.SeekBar
import cn.solvevo.wifi.App
import cn.solvevo.wifi.core.ad.AdCallbackImpl
import cn.solvevo.wifi.core.ad.AdTriggerType
import cn.solvevo.wifi.core.ad.SplashAdHelper
import cn.solvevo.wifi.core.base.BaseActivity
import cn.solvevo.wifi.core.constant.MMKVConstant
import cn.solvevo.wifi.data.AppAdContentData
import cn.solvevo.wifi.data.AppConfigData
import cn.solvevo.wifi.data.WiFiFunctionType
import cn.solvevo.wifi.databinding.ActivitySplashBinding
import cn.solvevo.wifi.ui.model.AppRepeatViewModel
import cn.solvevo.wifi.ui.model.SplashViewModel
import cn.solvevo.wifi.ui.xpop.SplashAgainDialog
import cn.solvevo.wifi.ui.xpop.SplashDialog
import cn.solvevo.wifi.utils.AdConfigChecker
import cn.solvevo.wifi.utils.AnimatorHelper
import cn.solvevo.wifi.utils.AppExitHelper
import cn.solvevo.wifi.utils.CsjAdInitializer
import cn.solvevo.wifi.utils.LoginManagerHelper
import cn.solvevo.wifi.utils.NetHelper
import cn.solvevo.wifi.utils.reportEvent
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.NetworkUtils
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.gyf.immersionbar.ImmersionBar
import com.daldero.library.ads.AdsManager
import com.daldero.library.login.LoginLiveData
import me.hgj.mvvmhelper.ext.gone
import me.hgj.mvvmhelper.ext.visible
import com.lxj.xpopup.XPopup
import app.model.LoadStatusEntity
import app.wifi.config.TrackingEvents

class SplashActivity : BaseActivity<SplashViewModel, ActivitySplashBinding>() {

    /**
     * Assigned only in startProgressAnimator. onDestroy checks isInitialized because the
     * first-launch dialogs can end the activity before any config load starts.
     */
    lateinit var animator: ObjectAnimator
    /**
     * Copied from the config. While true, a failed or closed splash ad leads to loadSplashAgain
     * instead of leaving, and loadSplashAgain clears it so the second ad ends the flow.
     */
    private var needGuide = false
    /**
     * Holds the first ad from a fetch that finished before the ad SDK reported ready, so
     * initObserver can show it later.
     */
    private var splashAd: AppAdContentData? = null

    /**
     * Taken from App's own view model provider rather than this activity's, and throws if the
     * application is not an App.
     */
    private val appRepeatViewModel: AppRepeatViewModel by lazy {
        (application as? App ?: throw NullPointerException("你的Application没有继承框架自带的BaseApp类，暂时无法使用getAppViewModel该方法"))
            .createViewModelProvider()
            .get(AppRepeatViewModel::class.java)
    }

    override fun initObserver() {
        // A null or non-zero initAdsResult counts as ready, and 0 as not ready. The same test is
        // used when the ad list arrives in startConfigLoad.
        AdsManager.initAdsResult.observe(this) {
            if (splashAd != null && (it == null || it != 0L)) {
                // The stored config is force-unwrapped here, so this throws if
                // MMKVConstant.wifiAppConfigData is null at this point.
                showSplashAd(splashAd!!, MMKVConstant.wifiAppConfigData!!)
            }
        }
    }

    override fun showToolBar(): Boolean = false

    override fun initView(savedInstanceState: Bundle?) {
        val bar = ImmersionBar.with(this, false)
        bar.statusBarDarkFont(true)
        bar.init()

        // firstApp stays true until runFirstInit clears it, so the consent dialog returns on every
        // launch until it is accepted.
        if (MMKVConstant.firstApp) {
            XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(SplashDialog(this@SplashActivity) {
                    // Accepting runs setup. Declining opens a second dialog, where accepting also
                    // runs setup and declining again closes every activity.
                    if (it) {
                        runFirstInit()
                        reportEvent(TrackingEvents.clickAcceptPermissionDialog)
                    } else {
                        XPopup.Builder(this)
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .asCustom(SplashAgainDialog(this@SplashActivity) { confirmed ->
                                if (confirmed) {
                                    runFirstInit()
                                    reportEvent(TrackingEvents.clickConfirmExitDialog)
                                } else {
                                    ActivityUtils.finishAllActivities()
                                }
                            })
                            .show()
                    }
                })
                .show()
            // Schedules an exit after 180,000 ms, which is three minutes. runFirstInit cancels it,
            // so it stays pending only while the dialogs go unanswered.
            AppExitHelper.scheduleExit(180_000L)
        } else {
            // On later launches the config load starts at once and does not wait for an OAID
            // result.
            App.instance.initSdks()
            LoginManagerHelper.instanceLazy.logout()
            startConfigLoad()
        }
    }

    override fun onBackPressed() {
        // Back press is ignored on the splash screen
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::animator.isInitialized) {
            animator.cancel()
        }
    }

    private fun runFirstInit() {
        // Cancels the exit that initView scheduled, before any other setup step.
        AppExitHelper.cancelPendingExit()

        App.instance.initSdks()
        MMKVConstant.firstApp = false
        // launched is read in onAdClosed, so the guide routing there only happens in the session
        // that ran first-launch setup.
        mViewModel.launched = true
        // The config load waits for the OAID result. The received value is stored only when
        // wifiOAID is empty, and a device id is used if the result is empty.
        LoginLiveData.instance.oaidResult.observe(this) {
            if (MMKVConstant.wifiOAID.isEmpty()) {
                MMKVConstant.wifiOAID = if (it.isEmpty()) DeviceUtils.getUniqueDeviceId() else it
            }
            startConfigLoad()
        }
        LoginManagerHelper.instanceLazy.logout()
    }

    private fun startConfigLoad() {
        // Started first so the bar moves during the network calls. This is also where animator is
        // assigned, before any ad callback that cancels it can run.
        startProgressAnimator()

        reportEvent(TrackingEvents.exposureStartPage)
        // The ADRID is filled with a device id only once, and the stored value is kept on later
        // launches.
        if (MMKVConstant.wifiADRID.isEmpty()) {
            MMKVConstant.wifiADRID = DeviceUtils.getUniqueDeviceId()
        }
        CsjAdInitializer.initCsjAd(this)
        NetHelper.instanceLazy.initApi()

        mViewModel.getAppConfig()?.observe(this) {
            needGuide = it.needGuide
            // A userStateType of 99 runs the ad policy check. Otherwise the user state is checked,
            // and inside that lambda it is the returned state, so a result of 1 reports
            // "report_user_token_1".
            if (it.userStateType == 99) {
                AdConfigChecker.checkAdPolicy()
            } else {
                AdsManager.checkUserState {
                    reportEvent("report_user_token_$it")
                }
            }
            if (it.hasSplashAd) {
                // Chooses the ad code. An updated user gets "kp_shms", otherwise needGuide gives
                // "xxl_qdkp", and otherwise "active_launch" is used.
                val adCode = "active_launch".let { code ->
                    if (MMKVConstant.isUserUpdated()) "kp_shms" else {
                        if (needGuide) "xxl_qdkp" else code
                    }
                }
                // An empty ad list goes straight to the main screen. Otherwise only the first ad
                // is used, and it is shown now or parked in splashAd depending on initAdsResult.
                mViewModel.getAdView(adCode)?.observe(this) { ads ->
                    if (ads.isEmpty()) {
                        goToMain()
                    } else {
                        val initialized = AdsManager.initAdsResult.value == null || AdsManager.initAdsResult.value != 0L
                        if (initialized) {
                            showSplashAd(ads[0], it)
                        } else {
                            splashAd = ads[0]
                        }
                    }
                }
            } else {
                goToMain()
            }
        }
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // A failed ad request opens the main screen instead of the base error handling, so the
        // splash never waits on an ad that did not load.
        if (loadStatus.requestCode == "api/ad/viewAd") {
            goToMain()
            return
        }
        super.onRequestError(loadStatus)
    }

    /**
     * Clears the previous ad view before loading a replacement under "xxl_qdkp", or under
     * "kp_shms" for updated users.
     */
    private fun loadSplashAgain() {
        mBind.flAdRoot.removeAllViews()
        val adCode = "xxl_qdkp".let { code ->
            if (MMKVConstant.isUserUpdated()) "kp_shms" else code
        }
        mViewModel.getAdView(adCode)?.observe(this) { ads ->
            if (ads.isEmpty()) {
                goToMain()
            } else {
                needGuide = false
                // With exactly two ads the second is shown, and with any other count the first.
                // For example, three ads give index 0.
                val index = if (ads.size == 2) 1 else 0
                showSplashAd(ads[index], MMKVConstant.wifiAppConfigData!!)
            }
        }
    }

    private fun tryLoadScreenVideo() {
        // Runs only when isFirstPermissions is set. It caches a full-screen video from the
        // "auto_half_screen" slot and does not show it here.
        if (MMKVConstant.isFirstPermissions) {
            mViewModel.getAdView("auto_half_screen")?.observe(this) {
                if (it.isNotEmpty()) {
                    SplashAdHelper.instance.loadFullScreenVideoCache(
                        this@SplashActivity,
                        it[0],
                        object : AdCallbackImpl() {
                            override fun onAdError(errorCode: Int, errorMessage: String) {
                                super.onAdError(errorCode, errorMessage)
                            }
                        }
                    )
                }
            }
        }
    }

    private fun showSplashAd(ad: AppAdContentData, config: AppConfigData) {
        // Starts the shared repeat logic before the ad loads into flAdRoot.
        appRepeatViewModel.startAppRepeat()
        SplashAdHelper.instance.loadSplashAd(this@SplashActivity, ad, mBind.flAdRoot, object :
            AdCallbackImpl() {
            override fun onAdEcpmReceived(key: String, adEcpmInfo: MediationAdEcpmInfo) {
                super.onAdEcpmReceived(key, adEcpmInfo)
                // In guide mode the video cache is preloaded. Otherwise the bar stops and jumps to
                // full, and the label is set directly because the change listener skips a value of
                // exactly 100.
                if (needGuide) {
                    tryLoadScreenVideo()
                } else {
                    animator.cancel()
                    mBind.barProgress.progress = 1000
                    mBind.tvProgress.text = "100%"
                }
            }

            override fun onAdError(errorCode: Int, errorMessage: String) {
                super.onAdError(errorCode, errorMessage)
                if (needGuide) {
                    tryLoadScreenVideo()
                    loadSplashAgain()
                } else {
                    goToMain()
                }
            }

            override fun onAdShow(ecpm: String?) {
                // The check is skipped when there is no ecpm or minEcpm is 0. With ecpmCheckType 1
                // it applies only while firstEcpmMin is still true. For example, ecpm "85.7"
                // becomes 85, and against a minEcpm of 100 the ad is removed and the main screen
                // opens.
                if (ecpm.isNullOrEmpty()) return
                if (config.minEcpm == 0) return
                if (config.ecpmCheckType == 1 && !MMKVConstant.firstEcpmMin) return
                if (ecpm.toFloat().toInt() < config.minEcpm) {
                    mBind.flAdRoot.removeAllViews()
                    mBind.flAdRoot.gone()
                    AdsManager.setUserClickState(true)
                    AdsManager.setUserClickState(true)
                    animator.cancel()
                    mBind.barProgress.progress = 1000
                    mBind.tvProgress.text = "100%"
                    goToMain()
                }
                // Reached after every check that passed the early returns, so with ecpmCheckType 1
                // only the first such ad is compared.
                MMKVConstant.firstEcpmMin = false
            }

            override fun onAdClosed(adStatus: Int) {
                super.onAdClosed(adStatus)
                // Outside guide mode, routing applies only in the session that ran first-launch
                // setup and only when isFirstPermissions is set. In that case an updated user goes
                // to the main screen. wifiAdType 1 with wifiAdFlag 1, or with no Wi-Fi connection,
                // opens SplashWiFiActivity. Any guideType other than 0 or 3 opens a function
                // screen, showGuideAd opens the guide, and anything else goes to the main screen.
                if (!needGuide) {
                    if (mViewModel.launched && MMKVConstant.isFirstPermissions) {
                        if (MMKVConstant.isUserUpdated()) {
                            goToMain()
                            return
                        }

                        if (config.wifiAdType == 1 && (config.wifiAdFlag == 1 || !NetworkUtils.isWifiConnected())) {
                            ActivityUtils.startActivity(Intent(this@SplashActivity, SplashWiFiActivity::class.java))
                            finish()
                            return
                        }

                        val guideType = config.guideFunctionType
                        if (guideType != 0 && guideType != 3) {
                            navigateToFunction(guideType)
                        } else if (config.showGuideAd) {
                            SplashGuideActivity.startActivity(isShowAutoAd = true)
                        } else {
                            goToMain()
                        }
                        return
                    }

                    goToMain()
                } else {
                    loadSplashAgain()
                }
            }
        })
    }

    private fun startProgressAnimator() {
        mBind.rlProgressRoot.visible()

        // Runs from 0 to 999 over 25,500 ms with deceleration, so the bar never fills by itself.
        // Only an ad result sets it to 1000.
        animator = ObjectAnimator.ofInt(mBind.barProgress, "progress", 0, 999)
        AnimatorHelper.instance.startAnimator(animator, 25500L, DecelerateInterpolator()) {}

        mBind.barProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Converts progress to a percentage of max. For example, progress 500 with a max
                // of 1000 shows "50%".
                val valueNum: Float = progress / seekBar!!.max.toFloat() * 100
                if (valueNum != 100f) {
                    mBind.tvProgress.text = "${valueNum.toInt()}%"
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    /**
     * An unmatched type starts no screen but still reports the event and finishes this activity.
     */
    private fun navigateToFunction(type: Int) {
        if (type == WiFiFunctionType.NETWORK_BOOST.code) {
            NetworkBoostActivity.startActivity(adTriggerType = AdTriggerType.AUTO_GUIDE)
        } else if (type == WiFiFunctionType.SIGNAL_ENHANCEMENT.code) {
            SignalEnhancementActivity.startActivity(adTriggerType = AdTriggerType.AUTO_GUIDE)
        } else if (type == WiFiFunctionType.WIFI_SNOOP_DETECTION.code) {
            WifiSnoopDetectionActivity.startActivity(adTriggerType = AdTriggerType.AUTO_GUIDE)
        } else if (type == WiFiFunctionType.WALLET_SECURITY.code) {
            WalletSecurityActivity.startActivity(adTriggerType = AdTriggerType.AUTO_GUIDE)
        } else if (type == WiFiFunctionType.WIFI_SECURITY.code) {
            WifiSecurityActivity.startActivity(adTriggerType = AdTriggerType.AUTO_GUIDE)
        } else if (type == WiFiFunctionType.WIFI_MANAGER.code) {
            WifiManagerActivity.startActivity(adTriggerType = AdTriggerType.AUTO_GUIDE)
        } else if (type == WiFiFunctionType.NETWORK_NODE_STRENGTHENING.code) {
            NetworkNodeActivity.startActivity(adTriggerType = AdTriggerType.AUTO_GUIDE)
        } else if (type == WiFiFunctionType.TRAFFIC_CONSUMPTION.code) {
            TrafficConsumptionActivity.startActivity(adTriggerType = AdTriggerType.AUTO_GUIDE)
        }
        reportEvent(TrackingEvents.exposureAutoGuideCleaning)
        finish()
    }

    private fun goToMain() {
        // Finishing afterwards takes the splash out of the back stack.
        MainActivity.startActivity(this)
        finish()
    }
}
