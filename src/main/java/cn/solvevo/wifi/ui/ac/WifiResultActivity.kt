/*
 * Shows the result screen after a Wi-Fi function finishes. It reads the function type, ad trigger
 * and "again" flag from the intent, records completion through the view model and fills the title,
 * subtitle and icons from view-model arrays. It also tries to show a full-screen video and a feed
 * ad at once; when either is not ready, it retries on a LiveEventBus event. The type button opens
 * the matching function screen with again = true and closes this one, and back navigation depends
 * on the ad trigger type.
 */
package cn.solvevo.wifi.ui.ac

import app.wifi.config.TrackingEvents
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import cn.solvevo.wifi.core.ad.AdCallbackImpl
import cn.solvevo.wifi.core.ad.AdTriggerType
import cn.solvevo.wifi.core.ad.SplashAdHelper
import cn.solvevo.wifi.core.base.BaseActivity
import cn.solvevo.wifi.core.constant.MMKVConstant
import cn.solvevo.wifi.data.WiFiFunctionType
import cn.solvevo.wifi.databinding.ActivityWifiResultBinding
import cn.solvevo.wifi.ui.model.WifiResultViewModel
import cn.solvevo.wifi.utils.reportEvent
import com.blankj.utilcode.util.ActivityUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.jeremyliao.liveeventbus.LiveEventBus
import me.hgj.mvvmhelper.ext.clickNoRepeat
import me.hgj.mvvmhelper.ext.gone
import me.hgj.mvvmhelper.ext.visible

class WifiResultActivity : BaseActivity<WifiResultViewModel, ActivityWifiResultBinding>() {

    lateinit var type: WiFiFunctionType

    override fun initView(savedInstanceState: Bundle?) {
        // The type extra is required: `!!` throws if it is absent, and the cast throws if it holds
        // another type.
        type = intent.getSerializableExtra("type")!! as WiFiFunctionType
        // This cast to a non-null type also throws when the extra is missing; startActivity always
        // puts it, defaulting to COMMON.
        mViewModel.adTriggerType = intent.getSerializableExtra("adTriggerType") as AdTriggerType
        // The "again" extra is stored as isFinished. When it is true, showGestureAnimation hides
        // the type prompt and a click on the type button only hides it.
        mViewModel.isFinished = intent.getBooleanExtra("again", false)

        // 显示类型图标和点击提示
        showGestureAnimation()

        if (mViewModel.adTriggerType == AdTriggerType.AUTO_GUIDE) {
            reportEvent(TrackingEvents.showAutoGuideResultPage)
        }

        // The title set here from index 0 is overwritten by the type-specific title a few lines
        // below.
        with(mBind) {
            ivWifiIcon.setImageResource(mViewModel.headIcons[0])
            tvWifiResultTitle.text = mViewModel.resultTitles[0]
        }

        // 监听广告事件
        initFullScreenVideoAd()
        initFeedAd()

        // 记录完成状态并更新UI
        mViewModel.currentSpeedText = intent.getStringExtra("remark").orEmpty()
        // A missing remark becomes "" through orEmpty. startActivity leaves the extra out when the
        // remark is empty, so both paths pass "" to recordFunctionFinish.
        mViewModel.recordFunctionFinish(type, mViewModel.currentSpeedText)
        
        with(mBind) {
            // 初始化UI状态
            ivWifiIcon.setImageResource(mViewModel.headIcons[0])
            // Titles and descriptions are indexed by type.code - 1, so codes are taken to start at
            // 1; code 1 reads resultTitles[0], and code 0 would read index -1 and throw.
            tvWifiResultTitle.text = mViewModel.resultTitles[type.code - 1]
            tvWifiResultSubtitle.text = mViewModel.formatResultDescription(type.code - 1)
            titleBar.setOnTitleBarListener(object : OnTitleBarListener {
                override fun onLeftClick(titleBar: TitleBar) {
                    onBackPressed()
                }
            })
            btnConfirm.clickNoRepeat { onBackPressed() }
        }

        mViewModel.activityCreateTime = System.currentTimeMillis()
        // This runs after showGestureAnimation, so the result icon replaces the type icon that it
        // set on the same button.
        mBind.btnWifiResultType.setImageResource(mViewModel.getResultIcon(type.code))
    }

    override fun onBindViewClick() {
        mBind.btnWifiResultType.clickNoRepeat {
            if (mViewModel.isFinished) {
                mBind.btnWifiResultType.gone()
                return@clickNoRepeat
            }

            // Each branch reports its click event, opens that function screen with the current
            // trigger and again = true, then finishes. Any other code, such as 3, does nothing.
            when (type.code) {
                WiFiFunctionType.NETWORK_BOOST.code -> {
                    reportEvent(TrackingEvents.wifiResultClickType1); NetworkBoostActivity.startActivity(adTriggerType = mViewModel.adTriggerType, again = true)
                    finish()
                }

                WiFiFunctionType.SIGNAL_ENHANCEMENT.code -> {
                    reportEvent(TrackingEvents.wifiResultClickType2); SignalEnhancementActivity.startActivity(adTriggerType = mViewModel.adTriggerType, again = true)
                    finish()
                }

                WiFiFunctionType.NETWORK_NODE_STRENGTHENING.code -> {
                    reportEvent(TrackingEvents.wifiResultClickType4); NetworkNodeActivity.startActivity(adTriggerType = mViewModel.adTriggerType, again = true)
                    finish()
                }

                WiFiFunctionType.WIFI_SNOOP_DETECTION.code -> {
                    reportEvent(TrackingEvents.wifiResultClickType5); WifiSnoopDetectionActivity.startActivity(adTriggerType = mViewModel.adTriggerType, again = true)
                    finish()
                }
            }
        }
    }

    /**
     * initFeedAd passes SplashAdCallback on the first try and FeedAdCallback on the retry; neither
     * adds anything to AdCallbackImpl.
     */
    class FeedAdCallback : AdCallbackImpl()
    class SplashAdCallback : AdCallbackImpl()

    private fun showGestureAnimation() {
        val typeIcon = mViewModel.getTypeIcon(type.code)
        /**
         * A type icon of 0 means this type has no prompt, so the whole row is hidden and no show
         * event is reported.
         */
        if (mViewModel.isFinished || typeIcon == 0) {
            mBind.rlResultType.gone()
            return
        }

        // 从viewModel获取并显示类型图标
        mBind.btnWifiResultType.setImageResource(typeIcon)
        mBind.rlResultType.visible()

        when (type.code) {
            WiFiFunctionType.NETWORK_BOOST.code -> {
                reportEvent(TrackingEvents.wifiResultShowType1)
            }

            WiFiFunctionType.SIGNAL_ENHANCEMENT.code -> {
                reportEvent(TrackingEvents.wifiResultShowType2)
            }

            WiFiFunctionType.NETWORK_NODE_STRENGTHENING.code -> {
                reportEvent(TrackingEvents.wifiResultShowType4)
            }

            WiFiFunctionType.WIFI_SNOOP_DETECTION.code -> {
                reportEvent(TrackingEvents.wifiResultShowType5)
            }
        }

        // 播放PAG动画
        mBind.ivPagImg.apply {
            setPath("assets://home_gesture.pag")
            setRepeatCount(-1)
            play()
        }
    }

    companion object {
        /**
         * The activity default is taken from ActivityUtils.getTopActivity() at each call.
         */
        fun startActivity(
            activity: Activity = ActivityUtils.getTopActivity(),
            type: WiFiFunctionType,
            adTriggerType: AdTriggerType = AdTriggerType.COMMON,
            remark: String = "",
            again: Boolean = false
        ) {
            ActivityUtils.startActivity(Intent(activity, WifiResultActivity::class.java).apply {
                putExtra("type", type)
                putExtra("adTriggerType", adTriggerType)
                if (remark.isNotEmpty()) {
                    putExtra("remark", remark)
                }
                putExtra("again", again)
            })
        }
    }

    private fun initFeedAd() {
        val data = MMKVConstant.wifiAppConfigData
        // Ads are skipped only when a config exists with isAdEnabled false; with no config at all
        // they are still shown.
        if (data != null && !data.isAdEnabled) {
            return
        }

        // showFeedAd returns false when no ad could be shown. An observer then stays tied to this
        // activity's lifecycle and calls showFeedAd again on every "on_feed_ad_load" event.
        if (!SplashAdHelper.instance.showFeedAd(
                this,
                mBind.flDrawRoot,
                SplashAdCallback()
            )
        ) {
            LiveEventBus.get<Long>("on_feed_ad_load").observe(this@WifiResultActivity) {
                SplashAdHelper.instance.showFeedAd(
                    this@WifiResultActivity,
                    mBind.flDrawRoot,
                    FeedAdCallback()
                )
            }
        }
    }

    private fun initFullScreenVideoAd() {
        val config = MMKVConstant.wifiAppConfigData
        if (config != null && !config.isAdEnabled) {
            return
        }

        // Same pattern as the feed ad: when no video is shown now, each
        // "on_full_screen_video_cached" event retries while this activity is alive.
        if (!SplashAdHelper.instance.showFullScreenVideo(this@WifiResultActivity)) {
            LiveEventBus.get<Long>("on_full_screen_video_cached").observe(
                this@WifiResultActivity
            ) {
                SplashAdHelper.instance.showFullScreenVideo(this@WifiResultActivity)
            }
        }
    }

    override fun onBackPressed() {
        // Back presses are ignored while mViewModel.isActivityRecent() is true; the time it uses is
        // stamped at the end of initView.
        if (mViewModel.isActivityRecent()) return

        // For AUTO_GUIDE the next screen is started first and then super.onBackPressed closes this
        // one.
        if (mViewModel.adTriggerType == AdTriggerType.AUTO_GUIDE) {
            reportEvent(TrackingEvents.clickBackAutoGuideResultPage)
            
            val config = MMKVConstant.wifiAppConfigData
            // The guide opens only when a config exists with isShowGuide true; a null config goes
            // to MainActivity.
            if (config != null && config.isShowGuide) {
                SplashGuideActivity.startActivity(isShowAutoAd = true)
            } else {
                MainActivity.startActivity()
            }
            super.onBackPressed()
        } else if (mViewModel.adTriggerType == AdTriggerType.RECOMMENDED_GUIDE) {
            reportEvent(TrackingEvents.clickBackRecommendationGuide)
            // If SplashGuideActivity is still in the stack, closing this screen returns to it.
            // Otherwise MainActivity is started before closing.
            if (ActivityUtils.isActivityExistsInStack(SplashGuideActivity::class.java)) {
                super.onBackPressed()
            } else {
                MainActivity.startActivity()
                super.onBackPressed()
            }
            
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        // ImmersionBar is set up again on every resume, with the title bar passed to titleBar,
        // before super.onResume runs.
        with(ImmersionBar.with(this, false)) {
            titleBar(mBind.titleBar)
            init()
        }
        super.onResume()
    }
}
