package cn.solvevo.wifi.ui.ac

import app.wifi.config.TrackingEvents
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import c4.b_2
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
import com.gyf.immersionbar.l_2
import com.hjq.bar.TitleBar
import com.jeremyliao.liveeventbus.LiveEventBus
import me.hgj.mvvmhelper.ext.d
import me.hgj.mvvmhelper.ext.p_2

class WifiResultActivity : BaseActivity<WifiResultViewModel, ActivityWifiResultBinding>() {

    lateinit var type: WiFiFunctionType

    override fun initView(savedInstanceState: Bundle?) {
        type = intent.getSerializableExtra("type")!! as WiFiFunctionType
        // A missing extra makes this cast throw; startActivity always puts it.
        viewModel.adTriggerType = intent.getSerializableExtra("adTriggerType") as AdTriggerType
        viewModel.isFinished = intent.getBooleanExtra("again", false)

        // 显示类型图标和点击提示
        showGestureAnimation()

        if (viewModel.adTriggerType == AdTriggerType.AUTO_GUIDE) {
            reportEvent(TrackingEvents.showAutoGuideResultPage)
        }

        with(dataBinding) {
            ivWifiIcon.setImageResource(viewModel.headIcons[0])
            tvWifiResultTitle.text = viewModel.resultTitles[0]
        }

        // 监听广告事件
        initFullScreenVideoAd()
        initFeedAd()

        // 记录完成状态并更新UI
        viewModel.currentSpeedText = intent.getStringExtra("remark").orEmpty()
        viewModel.recordFunctionFinish(type, viewModel.currentSpeedText)
        
        with(dataBinding) {
            // 初始化UI状态
            ivWifiIcon.setImageResource(viewModel.headIcons[0])
            // Function codes start at 1 while the title list is indexed from 0, so code 1 reads
            // resultTitles[0]; a code larger than the list size throws.
            tvWifiResultTitle.text = viewModel.resultTitles[type.code - 1]
            tvWifiResultSubtitle.text = viewModel.formatResultDescription(type.code - 1)
            titleBar.D(object : b_2 {
                override fun b(titleBar: TitleBar) {
                    onBackPressed()
                }
            })
            btnConfirm.d { onBackPressed() }
        }

        viewModel.activityCreateTime = System.currentTimeMillis()
        dataBinding.btnWifiResultType.setImageResource(viewModel.getResultIcon(type.code))
    }

    override fun bindViewClick() {
        dataBinding.btnWifiResultType.d {
            // On a repeat visit the entry is hidden instead of chaining to another function, so
            // the chain stops after one follow-up.
            if (viewModel.isFinished) {
                p_2.a(dataBinding.btnWifiResultType)
                return@d
            }

            when (type.code) {
                1 -> {
                    // The next function is started with again = true so its result page will not
                    // offer another follow-up. Code 3 and unlisted codes do nothing here.
                    reportEvent(TrackingEvents.wifiResultClickType1); NetworkBoostActivity.startActivity(adTriggerType = viewModel.adTriggerType, again = true)
                    finish()
                }

                2 -> {
                    reportEvent(TrackingEvents.wifiResultClickType2); SignalEnhancementActivity.startActivity(adTriggerType = viewModel.adTriggerType, again = true)
                    finish()
                }

                4 -> {
                    reportEvent(TrackingEvents.wifiResultClickType4); NetworkNodeActivity.startActivity(adTriggerType = viewModel.adTriggerType, again = true)
                    finish()
                }

                5 -> {
                    reportEvent(TrackingEvents.wifiResultClickType5); WifiSnoopDetectionActivity.startActivity(adTriggerType = viewModel.adTriggerType, again = true)
                    finish()
                }
            }
        }
    }

    class FeedAdCallback : AdCallbackImpl()
    class SplashAdCallback : AdCallbackImpl()

    private fun showGestureAnimation() {
        val typeIcon = viewModel.getTypeIcon(type.code)
        /**
         * When this page was opened with again = true, or the type has no icon, the follow-up
         * entry is hidden and no show event is reported.
         */
        if (viewModel.isFinished || typeIcon == 0) {
            p_2.a(dataBinding.rlResultType)
            return
        }

        // 从viewModel获取并显示类型图标
        dataBinding.btnWifiResultType.setImageResource(typeIcon)
        p_2.g(dataBinding.rlResultType)

        when (type.code) {
            1 -> {
                reportEvent(TrackingEvents.wifiResultShowType1)
            }

            2 -> {
                reportEvent(TrackingEvents.wifiResultShowType2)
            }

            4 -> {
                reportEvent(TrackingEvents.wifiResultShowType4)
            }

            5 -> {
                reportEvent(TrackingEvents.wifiResultShowType5)
            }
        }

        // 播放PAG动画
        dataBinding.ivPagImg.apply {
            path = "assets://home_gesture.pag"
            repeatCount = -1
            play()
        }
    }

    companion object {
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
        val data = MMKVConstant.instance.wifiAppConfigData2
        // Ads are skipped only when a config exists with isAdOpen false; with no config at all
        // they are still shown.
        if (data != null && !data.isAdOpen) {
            return
        }

        // If no feed ad is ready yet, retry on every load event while this activity is alive.
        if (!SplashAdHelper.instanceLazy.showFeedAd(
                this,
                dataBinding.flDrawRoot,
                SplashAdCallback()
            )
        ) {
            LiveEventBus.get<Long>("on_feed_ad_load").observe(this@WifiResultActivity) {
                SplashAdHelper.instanceLazy.showFeedAd(
                    this@WifiResultActivity,
                    dataBinding.flDrawRoot,
                    FeedAdCallback()
                )
            }
        }
    }

    private fun initFullScreenVideoAd() {
        val badConfig = MMKVConstant.instance.wifiAppConfigData2
        if (badConfig != null && !badConfig.isAdOpen) {
            return
        }

        // If no video is cached yet, retry on every cache event while this activity is alive.
        if (!SplashAdHelper.instanceLazy.showFullScreenVideo(this@WifiResultActivity)) {
            LiveEventBus.get<Long>("on_full_screen_video_cached").observe(
                this@WifiResultActivity
            ) {
                SplashAdHelper.instanceLazy.showFullScreenVideo(this@WifiResultActivity)
            }
        }
    }

    override fun onBackPressed() {
        // Back presses are ignored while viewModel.isActivityRecent() is true; the time it uses is
        // stamped at the end of initView.
        if (viewModel.isActivityRecent()) return

        if (viewModel.adTriggerType == AdTriggerType.AUTO_GUIDE) {
            reportEvent(TrackingEvents.clickBackAutoGuideResultPage)
            
            val badConfig = MMKVConstant.instance.wifiAppConfigData2
            // With no config, back falls through to MainActivity.
            if (badConfig != null && badConfig.isShowGuide) {
                SplashGuideActivity.startActivity(isShowAutoAd = true)
            } else {
                MainActivity.startActivity()
            }
            super.onBackPressed()
        } else if (viewModel.adTriggerType == AdTriggerType.RECOMMENDED_GUIDE) {
            reportEvent(TrackingEvents.clickBackRecommendationGuide)
            // If the guide is still in the stack, just return to it. Otherwise MainActivity is
            // opened so leaving this page does not exit the app.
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
        with(l_2.t3(this, false)) {
            d3(dataBinding.titleBar)
            a1()
        }
        super.onResume()
    }
}
