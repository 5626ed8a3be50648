/*
 * Shows a timed scan animation, then lists the view model's scan results as free Wi-Fi rows, and
 * sends a tap on a row through a connect dialog, a full-screen ad and a failure dialog. A tap
 * stores the row's ScanResult and calls tryShowConnect, which opens WiFiConnectDialog and starts
 * loading the full-screen and feed ads. The dialog's showFullAds callback polls until the
 * full-screen ad has rendered. Closing that ad, or an ad error, opens WiFiConnectFailDialog, whose
 * confirm runs the connect step again with showAd false. The ad containers, the feed config and
 * the connectSkipped flag are fields shared between the ad callbacks and the dialogs.
 */
package cn.solvevo.wifi.ui.ac

import android.graphics.Color
import android.net.wifi.ScanResult
import android.os.Bundle
import android.view.View
import android.widget.TextView
import cn.solvevo.wifi.R
import cn.solvevo.wifi.core.base.BaseActivity
import cn.solvevo.wifi.databinding.ActivityScanFreeListBinding
import cn.solvevo.wifi.databinding.LayoutChildFreeListBinding
import cn.solvevo.wifi.ui.model.ScanFreeListVM
import cn.solvevo.wifi.ui.xpop.WiFiConnectDialog
import cn.solvevo.wifi.ui.xpop.WiFiConnectFailDialog
import com.blankj.utilcode.util.ActivityUtils
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.spannable.addSpan
import com.drake.spannable.span.ColorSpan
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.noober.background.drawable.DrawableCreator
import com.daldero.library.ads.AdsManager
import com.daldero.library.ads.callback.AdBaseCallback
import com.daldero.library.ads.data.AdsConfigData
import com.daldero.library.ads.view.AdContainer
import kotlin.random.Random
import me.hgj.mvvmhelper.ext.clickNoRepeat
import me.hgj.mvvmhelper.ext.vertical
import me.jessyan.autosize.utils.AutoSizeUtils

class ScanFreeListActivity : BaseActivity<ScanFreeListVM, ActivityScanFreeListBinding>() {
    override fun initImmersionBar() {
        ImmersionBar.with(this, false).also {
            it.titleBar(mBind.ivBack)
        }.init()
    }

    /**
     * Replaced on each tryShowConnect call; loadFeedAds and showFullAdContainer act on whichever
     * dialog was opened last.
     */
    private var connectDialog: WiFiConnectDialog? = null

    // 连接失败广告
    var failAdsConfig: AdsConfigData? = null

    // 选中的连接 wifi 信息
    private var selectedScanResult: ScanResult? = null

    // 是否跳过连接
    private var connectSkipped = false


    private var connectFailDialog: WiFiConnectFailDialog? = null

    // 全屏广告容器
    private var fullAdContainer: AdContainer? = null

    // 连接失败弹窗的广告容器
    var failAdContainer: AdContainer? = null

    /**
     * The list adapter is set up here, before any results exist; showScanUI later only assigns its
     * models.
     */
    override fun initView(bundle: Bundle?) {
        startScanAnimation()
        initMoreWiFi()
        firstFullAds()
        mBind.ivBack.clickNoRepeat {
            finish()
        }
    }

    /**
     * Because super is not called, the back key does nothing, so the screen closes only through
     * ivBack or the flows that call finish.
     */
    override fun onBackPressed() {
        // 屏蔽返回键
    }

    /**
     * Sets the tag text and returns the matching icon from a random value in 0..99. The first
     * matching branch wins, so 33 counts as stable; for example 50 gives "信号一般" and
     * ic_scan_wifi_child_2. The generator is seeded with the current millisecond, so calls made in
     * the same millisecond return the same value.
     */
    private fun applySignalLabel(textView: TextView): Int {
        val random = Random(System.currentTimeMillis())
        val randomSignal = random.nextInt(0, 100)
        return when (randomSignal) {
            in 0..33 -> {
                textView.text = "信号稳定"
                R.mipmap.ic_scan_wifi_child_3
            }

            in 33..66 -> {
                textView.text = "信号一般"
                R.mipmap.ic_scan_wifi_child_2
            }

            else -> {
                textView.text = "信号较差"
                R.mipmap.ic_scan_wifi_child_1
            }
        }
    }

    private fun initMoreWiFi() {
        mBind.rlWifiList.vertical().setup {
            addType<ScanResult>(R.layout.layout_child_free_list)
            onClick(R.id.rl_scan_layout) {
                selectedScanResult = getModel<ScanResult>()
                tryShowConnect(true)
            }

            onBind {
                val requireBinding = getBinding<LayoutChildFreeListBinding>()
                requireBinding.tvChildName.text = getModel<ScanResult>().SSID
                // This random label and icon stay only for rows from position 2 on. The branch
                // below overwrites both for rows 0 and 1.
                requireBinding.ivChildIcon.setImageResource(applySignalLabel(requireBinding.tvChildTag))
                // Rows 0 and 1 always show the stable label, and only row 0 shows the hot badge.
                // Later rows get a new random label each time they are bound, for example when
                // scrolled back into view.
                when (bindingAdapterPosition) {
                    in 0..1 -> {
                        requireBinding.tvChildHot.visibility =
                            if (bindingAdapterPosition == 0) View.VISIBLE else View.GONE
                        requireBinding.ivChildIcon.setImageResource(R.mipmap.ic_scan_wifi_child_3)

                        requireBinding.tvChildTag.text = "信号稳定"
                    }

                    else -> {
                        requireBinding.tvChildHot.visibility = View.GONE
                        requireBinding.ivChildIcon.setImageResource(applySignalLabel(requireBinding.tvChildTag))
                    }

                }

                requireBinding.tvChildStatus.text = "免费连接"
                requireBinding.tvChildStatus.setTextColor(Color.parseColor("#FFFFFF"))
                // A new rounded drawable is built on every bind, with a 24pt radius converted to
                // pixels for the current screen.
                requireBinding.tvChildStatus.background =
                    DrawableCreator.Builder()
                        .setSolidColor(Color.parseColor("#3377FF"))
                        .setCornersRadius(AutoSizeUtils.pt2px(context, 24f).toFloat())
                        .build()
            }
        }
    }

    private fun startScanAnimation() {
        mBind.llDefaultScan.visibility = View.VISIBLE
        mBind.ivLoadingImg.apply {
            setPath("assets://home_gesture.pag")
            setRepeatCount(-1)
            play()
        }
        // 随机 3-5秒 后显示扫描结果
        val random = Random(System.currentTimeMillis())
        // nextLong excludes its upper bound, so the reveal waits 3000 to 4999 ms.
        val randomNext = random.nextLong(3000, 5000)
        mBind.llDefaultScan.postDelayed({ showScanUI() }, randomNext)
        // Results are requested right away, but showScanUI reads scanResults only when the delay
        // ends.
        mViewModel.loadScanResults()
    }

    private fun showScanUI() {
        mBind.llDefaultScan.visibility = View.GONE
        // The empty check runs once, when the delay ends.
        if (mViewModel.scanResults.isEmpty()) {
            // 显示默认列表
            mBind.rlDefaultNotList.visibility = View.VISIBLE
            mBind.tvFreeHeaderTitle.text = "没有搜索到附近WiFi信息"
            mBind.btnScanGurld.clickNoRepeat {
                // Finishes every open instance of this activity before opening SplashGuideActivity
                // with true; the finish call that follows covers this instance too.
                ActivityUtils.finishActivity(ScanFreeListActivity::class.java)
                SplashGuideActivity.startActivity(this@ScanFreeListActivity, true)
                finish()
            }
        } else {
            // 显示列表
            mBind.rlWifiList.visibility = View.VISIBLE
            // Builds a random count from 1000 to 1999 and appends the red "免费WiFi" span, giving
            // for example "1523人连接过免费WiFi".
            val randomPeople = Random(System.currentTimeMillis()).nextInt(1000, 2000).toString()
                .addSpan("人连接过")
            mBind.tvFreeHeaderTitle.text = randomPeople.addSpan("免费WiFi", ColorSpan("#FF352B"))
            mBind.rlWifiList.models = mViewModel.scanResults
        }
    }


    private fun firstFullAds() {
        // If getAdsConfig returns null, no ad is loaded. The empty render callback means this ad's
        // container is not kept in a field.
        mViewModel.getAdsConfig<AdsConfigData>(mViewModel.cpbpAdId)?.observe(this) { configData ->
            AdsManager.loadAdsView(this, configData, null, true, object : AdBaseCallback {

                override fun onRenderSuccess(adContainer: AdContainer, ecpm: String?) {

                }
            })
        }
    }

    private fun loadFullAds() {
        // The container of an earlier round was shown already; this round waits for its own ad.
        fullAdContainer = null
        mViewModel.getAdsConfig<AdsConfigData>(mViewModel.sxlAdId)?.observe(this) { configData ->
            AdsManager.loadAdsView(this, configData, null, false, object : AdBaseCallback {

                // Closing the full-screen ad leads straight to the failure dialog. onError below
                // takes the same path, so the flow reaches that dialog either way.
                override fun onClose(configData: AdsConfigData?) {
                    // 关闭准备显示失败页
                    showConnectFail()
                }

                override fun onError(
                    code: Int?, message: String?, configData: AdsConfigData?
                ) {
                    super.onError(code, message, configData)
                    showConnectFail()
                }

                /**
                 * 广告渲染成功
                 * @param adContainer AdContainer
                 * @param ecpm String?
                 */
                override fun onRenderSuccess(adContainer: AdContainer, ecpm: String?) {
                    // Setting this field ends the one-second polling in showFullAdContainer.
                    fullAdContainer = adContainer
                }

            })
        }
    }

    private fun loadFeedAds() {
        // The config is kept so showConnectFail can pass it to the failure dialog. It also goes to
        // the connect dialog that is currently open.
        mViewModel.getAdsConfig<AdsConfigData>(mViewModel.xxlAdId)?.observe(this) { configData ->
            failAdsConfig = configData
            connectDialog?.loadAd(configData)
        }
    }

    /**
     * connectSkipped is set only to true in this class, so after one retry it stays true for the
     * life of the activity. If no row has been selected, nothing happens.
     */
    private fun tryShowConnect(showAd: Boolean = true) {
        if (!showAd) {
            connectSkipped = true
        }
        selectedScanResult?.let { wifiInfo ->
            connectDialog =
                WiFiConnectDialog(this, wifiInfo.SSID, showAd, showFullAds = { showFullAdContainer() })
            XPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .asCustom(connectDialog).show()
            // Both ad loads start after the dialog is shown, so the dialog may appear before
            // either ad is ready.
            loadFullAds()
            loadFeedAds()
        }
    }

    /**
     * While no full-screen container has rendered, this method schedules itself again every 1000
     * ms. Once one exists, it dismisses the connect dialog, shows the ad, then calls the
     * onFullAdShown hook.
     */
    private fun showFullAdContainer() {
        if (fullAdContainer == null) {
            if (mBind.rlWifiList != null) {
                mBind.rlWifiList.postDelayed({ showFullAdContainer() }, 1000)
            }
        } else {
            connectDialog?.dismiss()
            fullAdContainer?.showAdContainer()
            onFullAdShown()
        }
    }

    private fun showConnectFail() {
        // A new dialog is built on each call and receives the value of connectSkipped at that
        // moment.
        connectFailDialog = WiFiConnectFailDialog(this,
            connectSkipped,
            onConfirm = { tryShowConnect(false) })
        XPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false)
            .setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView?) {
                    // The flag is read when the dialog is dismissed, not when it was built. So if
                    // a retry sets the flag before this dialog closes, closing it ends the screen
                    // and opens SplashGuideActivity.
                    if (connectSkipped) {
                        ActivityUtils.finishActivity(ScanFreeListActivity::class.java)
                        SplashGuideActivity.startActivity(this@ScanFreeListActivity, true)
                        finish()
                    }
                }
            }).asCustom(connectFailDialog).show()
        // The 500 ms delay gives the dialog time to appear before the stored feed config is loaded
        // into it and failAdContainer is shown. If either value is still null at that point, it is
        // passed on or skipped as null.
        connectFailDialog?.postDelayed({
            connectFailDialog?.loadAd(failAdsConfig)
            failAdContainer?.showAdContainer()
        }, 500)
    }

    /**
     * 全屏广告回调
     */
    fun onFullAdShown() {

    }

    /**
     * 信息流广告回调
     */
    fun onFeedShown() {
    }

}
