/*
 * Hosts the app's tabbed home screen: a tab layout drives a ViewPager2 that cannot be swiped, and
 * each tap is reported as a tracking event. mViewModel.pageIndex is the shared record of the
 * current tab, kept in step by the tab listener, selectScreenTab and the back-press dialog. A real
 * tab change also calls loadScreenAd, which asks the view model whether a full-screen video may be
 * shown. Bus events can jump to tab 1 or show a blocking guide overlay. Pressing back first tries
 * a tip dialog and otherwise requires a second press within 2000 ms to close every activity.
 */
package cn.solvevo.wifi.ui.ac

import android.app.Activity
import android.content.res.Resources
import android.os.Bundle
import cn.solvevo.wifi.R
import cn.solvevo.wifi.core.ad.AdCallbackImpl
import cn.solvevo.wifi.core.ad.SplashAdHelper
import cn.solvevo.wifi.core.base.BaseActivity
import cn.solvevo.wifi.core.constant.MMKVConstant
import cn.solvevo.wifi.databinding.ActivityMainBinding
import cn.solvevo.wifi.ui.adapter.MainTabAdapter
import cn.solvevo.wifi.ui.model.MainViewModel
import cn.solvevo.wifi.ui.xpop.HomeTipDialog
import cn.solvevo.wifi.utils.ForegroundTracker
import cn.solvevo.wifi.utils.reportEvent
import app.wifi.config.AppConfig
import app.wifi.config.TrackingEvents
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.flyco.tablayout.listener.OnTabSelectListener
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import me.hgj.mvvmhelper.ext.clickNoRepeat
import me.hgj.mvvmhelper.ext.getStringExt
import me.hgj.mvvmhelper.ext.gone
import me.hgj.mvvmhelper.ext.visible
import me.jessyan.autosize.AutoSizeCompat

/**
 * 主页面
 *
 */
class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>() {

    companion object {
        fun startActivity(activity: Activity = ActivityUtils.getTopActivity()) {
            ActivityUtils.startActivity(activity, MainActivity::class.java)
        }
    }

    var lastBackPressTime = 0L
    val backPressInterval = 2000

    override fun initObserver() {
        // Only state 1 reacts by jumping to tab 1; null and every other value are ignored.
        LiveEventBus.get<Int>("wifi_speed_test").observe(this) { state ->
            if (state != null) {
                if (state == 1) {
                    selectScreenTab()
                }
            }
        }
        LiveEventBus.get<Boolean>("event_wifi_guide").observe(this) { isGuiding ->
            if (!isGuiding) {
                mBind.rlTabGuide.gone() // 隐藏引导图层
            } else {
                mBind.rlTabGuide.visible() // 显示引导图层
                // The empty handler consumes taps so they do not reach the tabs beneath the
                // overlay.
                mBind.rlTabGuide.clickNoRepeat {
                    // 拦截点击，避免穿透到下层
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        reportEvent(TrackingEvents.exposureHomePage)
        //状态栏处理
        ImmersionBar.with(this, false)
            .statusBarDarkFont(true)
            .init()

        // 初始化 ViewPager2
        val viewPager = mBind.vpView
        // With a limit of 4, pages up to four positions from the current one stay created, so
        // switching tabs does not rebuild them.
        viewPager.offscreenPageLimit = 4 // 预加载相邻页面
        viewPager.adapter = MainTabAdapter(this)
        viewPager.isUserInputEnabled = false // 禁用滑动

        // 绑定 TabLayout 和 ViewPager2
        val tabLayout = mBind.tlLayout
        tabLayout.setTabData(AppConfig.menuItems)
        tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {}

            override fun onTabSelect(position: Int) {
                when (position) {
                    0 -> reportEvent(TrackingEvents.clickHome)
                    1 -> reportEvent(TrackingEvents.clickNetworkAcceleration)
                    2 -> reportEvent(TrackingEvents.clickPowerSaving)
                    3 -> reportEvent(TrackingEvents.clickMyProfile)
                }
                // Reselecting the current tab still reports the event but skips the page change
                // and the ad request.
                if (mViewModel.pageIndex != position) {
                    mViewModel.pageIndex = position
                    viewPager.setCurrentItem(position, false)
                    loadScreenAd()
                }
            }
        })

        ForegroundTracker.registerLifecycle()
    }

    override fun isImmersive(): Boolean {
        return false
    }

    fun selectScreenTab() {
        mViewModel.pageIndex = 1
        // pageIndex is set before the tab is moved, so if setCurrentTab fires onTabSelect, the
        // index check there finds no change and no ad is requested.
        mBind.tlLayout.setCurrentTab(1)
        mBind.vpView.setCurrentItem(1, false)
        (mBind.vpView.adapter as MainTabAdapter).refreshTabTwo()
    }

    fun loadScreenAd() {
        if (mViewModel.isAdExpired()) {
            // The timestamp is stored before the ad request is made; the error callback below sets
            // it back to 0.
            mViewModel.lastAdTime = System.currentTimeMillis()
            // A null LiveData means nothing is observed. An empty id list is ignored, and only the
            // first id is used.
            mViewModel.getAdView("tab_screen")?.observe(this) { codeIds ->
                if (codeIds.isEmpty()) return@observe
                SplashAdHelper.instance
                    .loadFullScreenVideo(this@MainActivity, codeIds[0], object : AdCallbackImpl() {
                        override fun onAdError(code: Int, errorMsg: String) {
                            mViewModel.lastAdTime = 0L
                        }

                        override fun onEcpmSaved() {
                            super.onEcpmSaved()
                        }
                    })
            }
        }
    }

    override fun getResources(): Resources {
        // Density is adapted to a 375-wide design on every resource lookup, so views inflated at
        // any point get the same scaling.
        AutoSizeCompat.autoConvertDensity(super.getResources(), 375f, true)
        return super.getResources()
    }

    fun showBackHomeTip(): Boolean {
        // Returning true tells onBackPressed the press is handled. Inside the dialog callback, -1
        // does nothing, 3 opens tab 1 the same way selectScreenTab does, and any other value moves
        // to tab 0 and passes that value on to updateTabOne.
        if (MMKVConstant.canShowAd(true)) {
            val activity = ActivityUtils.getTopActivity()
            XPopup.Builder(activity)
                .asCustom(HomeTipDialog(activity, callBack = {
                    if (it == -1) {
                        return@HomeTipDialog
                    }
                    if (it == 3) {
                        selectScreenTab()
                    } else {
                        mViewModel.pageIndex = 0
                        mBind.tlLayout.setCurrentTab(0)
                        mBind.vpView.setCurrentItem(0, false)
                        (mBind.vpView.adapter as MainTabAdapter).updateTabOne(it)
                    }
                }))
                .show()
            return true
        }
        return false
    }

    override fun onBackPressed() {
        if (!showBackHomeTip()) {
            val currentTimestamp = System.currentTimeMillis()
            //两次返回间隔小于2000毫秒则退出，否则toast提醒
            if (currentTimestamp - lastBackPressTime < backPressInterval) {
                ActivityUtils.finishAllActivities()
            } else {
                lastBackPressTime = currentTimestamp
                ToastUtils.showShort("再按一次${getStringExt(R.string.app_name)}")
            }
        }
    }
}
