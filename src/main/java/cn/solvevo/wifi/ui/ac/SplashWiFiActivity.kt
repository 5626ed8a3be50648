/*
 * Runs a timed scan screen: a progress bar and a counter animate over the same random duration,
 * then the "after" layout appears with the generated Wi-Fi list and any ads already rendered.
 * Tapping a list row or the free-WiFi button goes through connectWiFi, which needs Wi-Fi turned on
 * and then fine location permission before it opens ScanFreeListActivity. Two flags,
 * wifiEnabledPending and locationRequested, are set before the user goes to system settings, so
 * onResume can pick the flow up again when they come back. Ads start loading in initView but are
 * shown only from showAfterUi.
 */
package cn.solvevo.wifi.ui.ac

import android.Manifest
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import cn.solvevo.wifi.R
import cn.solvevo.wifi.core.base.BaseActivity
import cn.solvevo.wifi.core.constant.MMKVConstant
import cn.solvevo.wifi.databinding.ActivitySplashWifiBinding
import cn.solvevo.wifi.databinding.LayoutChildScanListBinding
import cn.solvevo.wifi.ui.model.ScanWiFiData
import cn.solvevo.wifi.ui.model.SplashWiFiVM
import cn.solvevo.wifi.ui.xpop.PermissionsDialog
import cn.solvevo.wifi.ui.xpop.ScanWiFiEnabledDialog
import cn.solvevo.wifi.utils.animateProgress

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.utils.setup
import com.drake.spannable.span.ColorSpan
import com.gyf.immersionbar.ImmersionBar
import com.noober.background.drawable.DrawableCreator
import com.daldero.library.ads.AdsManager
import com.daldero.library.ads.callback.AdBaseCallback
import com.daldero.library.ads.data.AdsConfigData
import com.daldero.library.ads.view.AdContainer

import com.hjq.permissions.XXPermissions

import com.lxj.xpopup.XPopup

import com.drake.spannable.addSpan

import kotlin.random.Random

import me.hgj.mvvmhelper.ext.clickNoRepeat
import me.hgj.mvvmhelper.ext.vertical

import me.jessyan.autosize.utils.AutoSizeUtils

class SplashWiFiActivity : BaseActivity<SplashWiFiVM, ActivitySplashWifiBinding>() {

    /**
     * Set once in initView and read again in showAfterUi, so the final title shows the same number
     * the counter animated up to.
     */
    private var wifiCount = 0
    /**
     * Filled by ad render callbacks that may arrive before showAfterUi; each stays null if its ad
     * never renders, and the safe calls in showAfterUi then skip it.
     */
    private var topAdContainer: AdContainer? = null
    private var bottomAdContainer: AdContainer? = null
    /**
     * Set just before the user is sent to system settings and cleared by onResume, so each flag
     * triggers only one resumed action.
     */
    private var wifiEnabledPending = false
    private var locationRequested = false

    override fun initImmersionBar() {
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(false)
            titleBarMarginTop(mBind.titleBar)
        }.init()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // nextInt has an exclusive upper bound, so loadMs is 6500 to 6999 ms, e.g. 6000 + 742 =
        // 6742; the progress bar and the counter animator both use it, so they finish together.
        val loadMs = 6_000L + Random.nextInt(500, 1000)
        loadData(loadMs)
        // Gives 10 to 19 networks, the value the counter animates toward.
        wifiCount = Random(System.currentTimeMillis()).nextInt(10, 20)
        ValueAnimator.ofInt(0, wifiCount).apply {
            duration = loadMs
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animator ->
                val value = animator.animatedValue as Int
                mBind.tvSplashWifiTitle.text = "发现".addSpan(value.toString(), ColorSpan("#FFDE00"))
                    .addSpan("个免费WiFi")
            }
        }.start()

        // 动画
        mBind.ivScanIcon.let {
            it.setPath("assets://scan_location_scan.pag")
            // A repeat count of -1 keeps the scan animation looping until the layout is swapped.
            it.setRepeatCount(-1)
            it.play()
        }
        initFreeWifi()

        // 加载广告
        loadAds()
    }


    private fun connectWiFi() {
        // isWifiEnabled shows its own dialog when Wi-Fi is off, so this only needs to stop here.
        if (!isWifiEnabled()) {
            return
        }
        if (!XXPermissions.isGranted(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            // On the first denial the flag is cleared and an explanation dialog is shown, and its
            // callback opens the list. Later, a permanent denial sends the user to the app's
            // permission settings and marks locationRequested so onResume can check the result.
            // Any other denial shows the dialog again.
            if (MMKVConstant.isFirstPermissions) {
                MMKVConstant.isFirstPermissions = false
                XPopup.Builder(this).asCustom(PermissionsDialog(this) {
                    openScanFreeListActivity()
                }).show()
            } else if (XXPermissions.isPermanentDenied(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                locationRequested = true
                XXPermissions.startPermissionActivity(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                ToastUtils.showShort("附近WiFi列表需要申请附近定位权限才可使用！请手动开启权限")
            } else {
                XPopup.Builder(this).asCustom(PermissionsDialog(this) {
                    openScanFreeListActivity()
                }).show()
            }
        } else {
            openScanFreeListActivity()
        }
    }
    private fun initFreeWifi() {
        mBind.rlvFreeList.vertical().setup {
            addType<ScanWiFiData>(R.layout.layout_child_scan_list)
            onClick(R.id.rl_scan_layout) {
                connectWiFi()
            }
            onBind {
                val data = getModel<ScanWiFiData>()
                val bind = getBinding<LayoutChildScanListBinding>()
                // Only the first character of the SSID is shown, so an empty wifiSSID would make
                // substring throw.
                bind.tvChildName.text = data.wifiSSID.substring(0,1)+"****"
                bind.ivChildIcon.setImageResource(pickChildIcon())
                bind.tvChildStatus.text = "免费连接"
                bind.tvChildStatus.setTextColor(Color.parseColor("#FFFFFF"))
                bind.tvChildStatus.background = DrawableCreator.Builder()
                    .setSolidColor(Color.parseColor("#3377FF"))
                    .setStrokeWidth(AutoSizeUtils.pt2px(context, 1f).toFloat())
                    .setStrokeColor(Color.parseColor("#3377FF"))
                    .setCornersRadius(AutoSizeUtils.pt2px(context, 24f).toFloat())
                    .build()
            }
        }.let {
            // The models come from the view model once, at setup, so the list does not change
            // while this screen is open.
            it.models = mViewModel.generateScanResults()
        }
    }
    private fun pickChildIcon() = when (Random(System.currentTimeMillis()).nextInt(0, 2)) {
        0 -> R.mipmap.ic_scan_wifi_child_3
        1 -> R.mipmap.ic_scan_wifi_child_2
        else -> R.mipmap.ic_scan_wifi_child_1
    }

    /**
     * Back presses are ignored here, so ivBack in the after layout is the only in-screen exit.
     */
    override fun onBackPressed() {
    }

    private fun isWifiEnabled(): Boolean {
        // If Wi-Fi is off, a dialog is shown that back or an outside touch cannot dismiss;
        // accepting it opens wireless settings and sets wifiEnabledPending.
        if (NetworkUtils.getWifiEnabled()) return true
        XPopup.Builder(this)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(ScanWiFiEnabledDialog(this) { open ->
                if (open) {
                    NetworkUtils.openWirelessSettings()
                    wifiEnabledPending = true
                }
            })
            .show()
        return false
    }

    override fun onResume() {
        super.onResume()
        // Only the first matching branch runs, so a pending location check takes priority over a
        // pending Wi-Fi retry on the same resume.
        when {
            locationRequested -> {
                locationRequested = false
                if (XXPermissions.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    openScanFreeListActivity()
                }
            }
            wifiEnabledPending -> {
                wifiEnabledPending = false
                // The retry checks Wi-Fi again, so if it is still off the enable dialog appears
                // once more.
                connectWiFi()
            }
        }
    }

    private fun loadAds() {
        // This slot is loaded with no parent view, unlike the second slot, which renders into
        // flFreeAd; both only keep the container until showAfterUi.
        mViewModel.getAdsConfig<AdsConfigData>(mViewModel.adSlotCpbp)?.observe(this) {
            AdsManager.loadAdsView(this@SplashWiFiActivity, it, null, false, object : AdBaseCallback {
                override fun onRenderSuccess(adContainer: AdContainer, ecpm: String?) {
                    topAdContainer = adContainer
                }
            })
        }

        mViewModel.getAdsConfig<AdsConfigData>(mViewModel.adSlotXxl)?.observe(this) {
            AdsManager.loadAdsView(this, it, mBind.flFreeAd, false, object : AdBaseCallback {
                override fun onRenderSuccess(adContainer: AdContainer, ecpm: String?) {
                    bottomAdContainer = adContainer
                }
            })
        }
    }

    private fun loadData(loadMs : Long) {
        mBind.progressBar.animateProgress(loadMs, {}) { progress ->
            mBind.progressCount.text = String.format("%d%%", progress)
            // Once progress reaches 100, the screen waits 500 ms before switching layouts, so the
            // full bar stays visible briefly.
            if (progress == 100) {
                mBind.progressCount.postDelayed ({
                    showAfterUi()
                } , 500L)
            }
        }
    }

    private fun openScanFreeListActivity() {
        ActivityUtils.startActivity(Intent(this, ScanFreeListActivity::class.java))
    }

    private fun showAfterUi() {
        mBind.apply {
            rlScanAfter.visibility = View.VISIBLE
            rlScanBefore.visibility = View.GONE
        }
        mBind.apply {
            // The status bar switches to dark icons, and its margin now follows the after layout's
            // title bar, because the before layout is now gone.
            ImmersionBar.with(this@SplashWiFiActivity, false).apply {
                statusBarDarkFont(true)
                titleBarMarginTop(mBind.titleBarAfter)
            }.init()
            tvAfterWifiTitle.text =
                "搜索到".addSpan(wifiCount.toString() + "个免费WiFi", ColorSpan("#FF352B"))
            ivBack.clickNoRepeat {
                // Leaving returns to SplashGuideActivity and finishes this screen, so it is not
                // left on the back stack.
                SplashGuideActivity.startActivity(this@SplashWiFiActivity, true)
                finish()
            }
            mBind.ivPagImg.let {
                it.setPath("assets://home_gesture.pag")
                it.setRepeatCount(-1)
                it.play()
            }
            btnFreeWifi.clickNoRepeat {
                connectWiFi()
            }
        }
        // Only ads that rendered before this point are shown here; a container that arrives later
        // is stored but not shown by this method.
        topAdContainer?.showAdContainer()
        bottomAdContainer?.showAdContainer()
    }
}
