/*
 * Builds the home tab of a Wi-Fi tool: a banner and a grid of function tiles, cards for signal,
 * traffic and network node, a short list of nearby networks, and a guide overlay. Data comes from
 * TabOneViewModel and the stored config in MMKVConstant. Later changes arrive through
 * LiveEventBus: wifi_config_finish refreshes the views tied to a finished function, and
 * event_wifi_guide shows or hides the guide. Taps go through openFunction, which starts a screen
 * or posts a speed-test event and then sets the view model's scanning flag. onResume reads that
 * flag to show an ad and a tip once.
 */
package cn.solvevo.wifi.ui.fragment

import android.Manifest
import android.content.Intent
import android.net.wifi.ScanResult
import android.os.Bundle
import android.provider.Settings

import androidx.appcompat.widget.AppCompatTextView

import cn.solvevo.wifi.R
import cn.solvevo.wifi.core.ad.AdCallbackImpl
import cn.solvevo.wifi.core.ad.SplashAdHelper
import cn.solvevo.wifi.core.base.BaseFragment
import cn.solvevo.wifi.core.constant.MMKVConstant
import cn.solvevo.wifi.data.AppWifiTypeData
import cn.solvevo.wifi.data.WiFiFunctionType
import cn.solvevo.wifi.databinding.FragmentTabOneBinding
import cn.solvevo.wifi.databinding.LayoutItemWifiMoreBinding
import cn.solvevo.wifi.databinding.LayoutWifiHomeTabBinding
import cn.solvevo.wifi.ui.ac.BatteryInfoActivity
import cn.solvevo.wifi.ui.ac.DeviceInfoActivity
import cn.solvevo.wifi.ui.ac.MyWifiListActivity
import cn.solvevo.wifi.ui.ac.NetworkBoostActivity
import cn.solvevo.wifi.ui.ac.NetworkNodeActivity
import cn.solvevo.wifi.ui.ac.PassListActivity
import cn.solvevo.wifi.ui.ac.ScreenActivity
import cn.solvevo.wifi.ui.ac.SignalEnhancementActivity
import cn.solvevo.wifi.ui.ac.TrafficConsumptionActivity
import cn.solvevo.wifi.ui.ac.WalletSecurityActivity
import cn.solvevo.wifi.ui.ac.WifiManagerActivity
import cn.solvevo.wifi.ui.ac.WifiSecurityActivity
import cn.solvevo.wifi.ui.ac.WifiSnoopDetectionActivity
import cn.solvevo.wifi.ui.adapter.WifiHomeBannerAdapter
import cn.solvevo.wifi.ui.model.TabOneViewModel
import cn.solvevo.wifi.ui.xpop.HomeTipDialog
import cn.solvevo.wifi.utils.reportEvent
import cn.solvevo.wifi.utils.reportEventWithParams

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.noober.background.drawable.DrawableCreator
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener

import app.wifi.config.TrackingEvents

import com.lxj.xpopup.XPopup

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

import me.hgj.mvvmhelper.ext.clickNoRepeat
import me.hgj.mvvmhelper.ext.getColorExt
import me.hgj.mvvmhelper.ext.getStringExt
import me.hgj.mvvmhelper.ext.gone
import me.hgj.mvvmhelper.ext.grid
import me.hgj.mvvmhelper.ext.vertical
import me.hgj.mvvmhelper.ext.visible
import me.hgj.mvvmhelper.ext.visibleOrGone

class TabOneFragment : BaseFragment<TabOneViewModel, FragmentTabOneBinding>() {

    override fun initObserver() {
        // Guide visibility is driven only by this event, which is posted from initView, the
        // speed-test paths and the guide close click.
        LiveEventBus.get<Boolean>("event_wifi_guide")
            .observe(this) { isShowGuide ->
                onGuideVisibilityChanged(
                    isShowGuide
                )
            }
        // A true loading state means location permission is held (see initWifiList and the scan
        // button). The list then replaces the empty-state layout and a scan starts with whatever
        // activity is on top. False shows the empty-state layout instead.
        mViewModel.getLoadingState().observe(this) {
            if (it) {
                mBind.llNotWifiListRoot.gone()
                mBind.rlvWifiList.visible()
                mViewModel.startWifiScan(ActivityUtils.getTopActivity())
            } else {
                mBind.llNotWifiListRoot.visible()
                mBind.rlvWifiList.gone()
            }
        }
        // Only the first three results are listed, and the more button appears only when there are
        // at least four. For example, 5 results show 3 rows plus the button.
        mViewModel.getScanResults().observe(this) {
            mBind.btnMyWifiMore.visibleOrGone(it.size > 3)
            mBind.rlvWifiList.models = it.take(3)
        }
        // Posted with the type of a function that finished; onWifiConfigFinish refreshes only the
        // views that depend on that type.
        LiveEventBus.get<WiFiFunctionType>("wifi_config_finish")
            .observe(this) { onWifiConfigFinish(this, it) }
    }

    /**
     * Created on first use in initBanner. A banner tap reports its position and opens the page's
     * type code through openFunction, which also sets the scanning flag.
     */
    val mBannerAdapter: WifiHomeBannerAdapter by lazy {
        WifiHomeBannerAdapter(mutableListOf()).apply {
            setOnBannerListener { data, position ->
                reportEventWithParams(
                    TrackingEvents.clickBanner, mapOf("position" to position)
                )
                openFunction(data.type)
            }
        }
    }

    /**
     * Builds the banner, tiles, cards and Wi-Fi list, then schedules or hides the guide. In
     * password mode the main card becomes a password storage entry with fixed texts, and the extra
     * card row and node button are hidden. updateSignalCard is skipped so those texts stay, while
     * the traffic and node cards are still filled.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initBanner()
        initTabView()

        if (MMKVConstant.wifiAppConfigData?.passwordMode == true) {
            mBind.llCardExtLayout.gone()
            mBind.btnWifiNetworkNode.gone()
            mBind.tvCardTitle.text = "WiFi密码存储"
            mBind.tvCardSubtitle.text = "存储WiFi密码"
            mBind.btnCardConfirm.text = "立即查看"
        } else {
            updateSignalCard()
        }
        updateTrafficCard()
        updateNetworkNodeCard()

        initWifiList()

        // 引导
        MMKVConstant.wifiAppConfigData?.let {
            if (it.showGuide) {
                // The guide is posted 1.5 s after initView, and its show time is recorded before
                // the post. When the config is null, neither true nor false is posted.
                mBind.rlTitleBar.postDelayed({
                    MMKVConstant.wifiBannerGuideTime = System.currentTimeMillis()
                    LiveEventBus.get<Boolean>("event_wifi_guide").post(true)
                }, 1500)
            } else LiveEventBus.get<Boolean>("event_wifi_guide").post(false)
        }
    }

    /**
     * Each time the fragment is shown, an ad for the home_preinsert position is requested;
     * loadAdView plays the first ad returned, if any.
     */
    override fun onFragmentShow() {
        super.onFragmentShow()
        loadAdView("home_preinsert")
    }

    /**
     * The main card is visible only when the config's showCard is true, so a null config hides it.
     * Its click follows the same password-mode switch as initView.
     */
    override fun onBindViewClick() {
        mBind.cardView.apply {
            this.visibleOrGone(
                MMKVConstant.wifiAppConfigData?.showCard == true
            )
            this.clickNoRepeat {
                if (MMKVConstant.wifiAppConfigData?.passwordMode == true) {
                    PassListActivity.startActivity(mActivity)
                } else {
                    reportEvent(TrackingEvents.clickSignalEnhancementCard)
                    openFunction(WiFiFunctionType.SIGNAL_ENHANCEMENT.code)
                }
            }
        }

        mBind.btnMyWifiMore.apply {
            this.clickNoRepeat {
                // Passes the full scan list, not only the three rows shown.
                MyWifiListActivity.startActivity(data = mViewModel.getScanResults().value!!)
            }
        }
        // Node strengthening has two entry points, the button and the tile, reported as separate
        // events but opening the same function.
        mBind.btnWifiNetworkNode.apply {
            this.clickNoRepeat {
                reportEvent(TrackingEvents.clickNetworkNodeReinforcement)
                openFunction(WiFiFunctionType.NETWORK_NODE_STRENGTHENING.code)
            }
        }
        mBind.btnCardNetworkNode.apply {
            this.clickNoRepeat {
                reportEvent(TrackingEvents.clickNetworkNodeReinforcementTile)
                openFunction(WiFiFunctionType.NETWORK_NODE_STRENGTHENING.code)
            }
        }
        mBind.btnCardTrafficConsumption.apply {
            this.clickNoRepeat {
                reportEvent(TrackingEvents.clickDataConsumptionTile)
                openFunction(WiFiFunctionType.TRAFFIC_CONSUMPTION.code)
            }
        }
        // Only swaps the icon and shows a toast; this code stores nothing, so the icon resets when
        // the view is recreated.
        mBind.btnLikeApp.apply {
            this.clickNoRepeat {
                mBind.btnLikeApp.setImageResource(R.mipmap.ic_wifi_home_like_app)
                ToastUtils.showShort("感谢您的支持我们后续加入更多功能!")
            }
        }
        // Explains the location need in a confirm dialog first; the permission request runs only
        // after the user confirms.
        mBind.btnScanWifi.apply {
            this.clickNoRepeat {
                val topActivity = ActivityUtils.getTopActivity()
                XPopup.Builder(topActivity)
                    .asConfirm(
                        "权限说明",
                        "当您使用附近的WiFi列表功能时，${getStringExt(R.string.app_name)}需要获取您的位置信息以提供更准确的WiFi信息。请点击确定并同意位置权限以继续使用该功能。"
                    ) {
                        XXPermissions.with(topActivity)
                            .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                            .request(object : OnPermissionCallback {
                                // On grant the loading state flips to true so the list replaces
                                // the empty layout, and a scan is started with the same top
                                // activity used for the dialog.
                                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                                    mViewModel.getLoadingState().postValue(true)
                                    mViewModel.startWifiScan(topActivity)
                                }

                                // A denial only shows a toast; the loading state stays as it was.
                                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) =
                                    ToastUtils.showLong("扫描系统WIFI列表需要授权才才能扫描!")
                            })
                    }
                    .show()
            }
        }
    }

    /**
     * Colours from startIndex to two past endIndex, capped at the string's length, then adds a
     * space and an icon. Example: 'Boost 30% now' gives start 6 and end 7, so coloredEnd is min(9,
     * 13) = 9 and '30%' is coloured between plain 'Boost ' and ' now'. Everything between the
     * first and last digit is coloured, including any text between two numbers. Callers pass
     * indexes found in the same string with startIndex not above endIndex.
     */
    fun setColoredSubtitle(
        tvCardSubtitle: AppCompatTextView,
        subtitle: String,
        startIndex: Int,
        endIndex: Int
    ) {
        // 高亮数字及其后一个字符（如单位）
        val coloredEnd = minOf(endIndex + 2, subtitle.length)
        val beforePart = subtitle.substring(0, startIndex)
        val coloredPart = subtitle.substring(startIndex, coloredEnd)
        val afterPart = subtitle.substring(coloredEnd)


        SpanUtils.with(tvCardSubtitle)
            .append(beforePart)
            .append(coloredPart).setForegroundColor(getColorExt(R.color.HEX_FF13D345))
            .append(afterPart)
            .append(" ") // 留空格显示图标
            .appendImage(R.mipmap.ic_card_subtitle_up, 2)
            .create()
    }

    /**
     * Maps ScanResult.level, a signal strength in dBm, to one of four icons using inclusive
     * thresholds: -50 gives level4, -65 level3, -80 level2 and -81 level1.
     */
    fun getWifiLevelIcon(level: Int): Int {
        return when {
            level >= -50 -> R.mipmap.ic_wifi_level4
            level >= -70 -> R.mipmap.ic_wifi_level3
            level >= -80 -> R.mipmap.ic_wifi_level2
            else -> R.mipmap.ic_wifi_level1
        }
    }


    /**
     * Sets up the banner and colours its container from the state of the page shown. The same
     * state-0 colour choice appears here and in onPageSelected, so a change to one belongs in
     * both.
     */
    fun initBanner() {
        mBind.banner.setStartPosition(0)
            .addBannerLifecycleObserver(this) //添加生命周期观察者
            .setIndicator(CircleIndicator(mActivity))
            .addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Records the selected page in the view model and recolours the container from
                // that page's state; the cast needs every banner item to be AppWifiTypeData.
                override fun onPageSelected(position: Int) {
                    mViewModel.setCurrentIndex(position)

                    val model = mBind.banner.adapter.getData(position) as AppWifiTypeData
                    mBind.rlBannerRoot.background = DrawableCreator.Builder()
                        .setGradientColor(
                            getColorExt(if (model.state == 0) R.color.HEX_FFEE1111 else R.color.HEX_FF3366FF),
                            getColorExt(if (model.state == 0) R.color.HEX_FFFF8061 else R.color.HEX_FF6690FF)
                        )
                        .build()
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            }).setAdapter(mBannerAdapter)

        // 获取数据并确定第一个banner的状态
        val list = mViewModel.getEnabledWifiTypes()
        mBind.banner.setDatas(list)
        // The first entry with state 0 is selected; if none has state 0, the first entry is used.
        // An empty list takes the colours of an entry that is not state 0.
        var firstAvailableBannerIndex = list.indexOfFirst { it.state == 0 }
        if (firstAvailableBannerIndex == -1) firstAvailableBannerIndex = 0  // 如果没有找到状态为0的下标，使用0
        mBind.rlBannerRoot.background = DrawableCreator.Builder()
            .setGradientColor(
                getColorExt(if (list.getOrNull(firstAvailableBannerIndex)?.state == 0) R.color.HEX_FFEE1111 else R.color.HEX_FF3366FF),
                getColorExt(if (list.getOrNull(firstAvailableBannerIndex)?.state == 0) R.color.HEX_FFFF8061 else R.color.HEX_FF6690FF)
            )
            .build()
        // The chosen index is shifted by one before setCurrentItem, as onWifiConfigFinish does
        // with nextAvailableIndex. Example: states [1, 0, 1] give index 1 and item 2, and states
        // that are all 1 give index 0 and item 1.
        mBind.banner.setCurrentItem(firstAvailableBannerIndex + 1, true)
    }

    /**
     * Fills a three-column grid of function tiles from getWifiFunctionTypes. drawableRes maps each
     * type code to its icon, and the bind block needs an entry for every type the view model
     * supplies.
     */
    fun initTabView() {
        val drawableRes = mapOf(
            WiFiFunctionType.NETWORK_BOOST.code to R.mipmap.ic_home_tab_network_boost_icon,
            WiFiFunctionType.SPEED_TEST.code to R.mipmap.ic_home_tab_speed_test_icon,
            WiFiFunctionType.WIFI_MANAGER.code to R.mipmap.ic_home_tab_wifi_manager_icon,
            WiFiFunctionType.WIFI_SNOOP_DETECTION.code to R.mipmap.ic_home_tab_wifi_snoop_detection_icon,
            WiFiFunctionType.WALLET_SECURITY.code to R.mipmap.ic_home_tab_wallet_security_icon,
            WiFiFunctionType.WIFI_SECURITY.code to R.mipmap.ic_home_tab_wifi_secure_icon,
            WiFiFunctionType.WIFI_EXIT21.code to R.mipmap.ic_app_exit1,
            WiFiFunctionType.WIFI_EXIT22.code to R.mipmap.ic_app_exit2,
            WiFiFunctionType.WIFI_EXIT23.code to R.mipmap.ic_app_exit3,
            WiFiFunctionType.WIFI_EXIT26.code to R.mipmap.ic_app_exit4,
            WiFiFunctionType.WIFI_EXIT24.code to R.mipmap.ic_app_exit5,
            WiFiFunctionType.WIFI_EXIT25.code to R.mipmap.ic_app_exit6,
        )

        mBind.rlvTabList.grid(3).setup {
            addType<AppWifiTypeData>(R.layout.layout_wifi_home_tab)

            // Each tap first reports an event or starts an extra screen for its type, then always
            // calls openFunction. That sets the scanning flag even for codes it has no branch for,
            // such as the WIFI_EXIT ones, so returning to this tab triggers the back-screen ad and
            // tip.
            onClick(R.id.rl_wifi_table_root) {
                val model = getModel<AppWifiTypeData>()
                when (model.type) {
                    WiFiFunctionType.NETWORK_BOOST.code -> reportEvent(TrackingEvents.clickNetworkAcceleration)
                    WiFiFunctionType.SPEED_TEST.code -> reportEvent(TrackingEvents.clickNetworkSpeedTest)
                    WiFiFunctionType.WIFI_MANAGER.code -> reportEvent(TrackingEvents.clickWifiManager)
                    WiFiFunctionType.WIFI_SNOOP_DETECTION.code -> reportEvent(TrackingEvents.clickWifiSharingDetection)
                    WiFiFunctionType.WALLET_SECURITY.code -> reportEvent(TrackingEvents.clickWalletSecurity)
                    WiFiFunctionType.WIFI_SECURITY.code -> reportEvent(TrackingEvents.clickWifiSecurity)
                    WiFiFunctionType.WIFI_EXIT21.code -> ScreenActivity.startActivity(mActivity)
                    WiFiFunctionType.WIFI_EXIT22.code -> DeviceInfoActivity.startActivity(
                        mActivity
                    )
                    WiFiFunctionType.WIFI_EXIT23.code -> BatteryInfoActivity.startActivity(
                        mActivity
                    )
                    WiFiFunctionType.WIFI_EXIT24.code -> PassListActivity.startActivity(mActivity)
                    WiFiFunctionType.WIFI_EXIT25.code -> {}
                    // This tile posts the speed-test events itself because openFunction handles
                    // only SPEED_TEST, not this code.
                    WiFiFunctionType.WIFI_EXIT26.code -> {
                        LiveEventBus.get<Boolean>("event_wifi_guide").post(false)
                        LiveEventBus.get<Int>("wifi_speed_test").post(1)
                    }
                }
                openFunction(model.type)
            }

            onBind {
                val model = getModel<AppWifiTypeData>()
                val binding = getBinding<LayoutWifiHomeTabBinding>()
                binding.tabIcon.setImageResource(drawableRes[model.type]!!)
                // State -1 tiles take hard-coded texts keyed by type. An unmatched
                // type gets empty title and subtitle.
                if (model.state == -1) {
                    binding.nameText.text = when (model.type) {
                        WiFiFunctionType.WIFI_EXIT21.code -> "屏幕参数"
                        WiFiFunctionType.WIFI_EXIT22.code -> "设备参数"
                        WiFiFunctionType.WIFI_EXIT23.code -> "电池参数"
                        WiFiFunctionType.WIFI_EXIT24.code -> "密码存储"
                        WiFiFunctionType.WIFI_EXIT25.code -> "敬请期待"
                        WiFiFunctionType.WIFI_EXIT26.code -> "网络测速"
                        else -> ""
                    }
                    binding.infoText.text = when (model.type) {
                        WiFiFunctionType.WIFI_EXIT21.code -> "查看屏幕参数"
                        WiFiFunctionType.WIFI_EXIT22.code -> "查看设备参数"
                        WiFiFunctionType.WIFI_EXIT23.code -> "查看电池参数"
                        WiFiFunctionType.WIFI_EXIT24.code -> "存储WiFi密码"
                        WiFiFunctionType.WIFI_EXIT25.code -> "开发新功能中"
                        WiFiFunctionType.WIFI_EXIT26.code -> "查看网络测速"
                        else -> ""
                    }
                } else {
                    model.config?.let { appWifiConfigData ->
                        binding.nameText.text = appWifiConfigData.name
                        // State 0 shows the before-title in red with a badge picked by modelPosition: 0, 4
                        // and 5 get a label and other values hide it. Any other state shows grey
                        // after-text, with the speed test tile using remark instead.
                        if (model.state == 0) {
                            binding.infoText.text = appWifiConfigData.cardTitleBefore
                            binding.infoText.setTextColor(getColorExt(R.color.HEX_FFEE1111))
                            when (modelPosition) {
                                0 -> {
                                    binding.tagText.text = "能提速"
                                    binding.tagText.visible()
                                }
                                4 -> {
                                    binding.tagText.text = "危险"
                                    binding.tagText.visible()
                                }
                                5 -> {
                                    binding.tagText.text = "异常"
                                    binding.tagText.visible()
                                }
                                else -> binding.tagText.gone()
                            }
                        } else {
                            if (model.type == WiFiFunctionType.SPEED_TEST.code) {
                                binding.infoText.text = model.remark
                            } else {
                                binding.infoText.text = appWifiConfigData.cardTitleAfter
                            }
                            binding.infoText.setTextColor(getColorExt(R.color.HEX_FF999999))
                            binding.tagText.gone()
                        }
                    }
                }
            }
        }.models = mViewModel.getWifiFunctionTypes()
        MMKVConstant.wifiAppConfigData?.showCard
    }

    /**
     * Posts whether fine location is already granted. Through the observer in initObserver, true
     * shows the list and starts a scan, and false shows the empty-state layout. postValue delivers
     * on the main thread later, not during this call.
     */
    fun initWifiList() {
        mViewModel.getLoadingState().postValue(
            XXPermissions.isGranted(ActivityUtils.getTopActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
        )
        mBind.rlvWifiList.vertical().setup {
            addType<ScanResult>(R.layout.layout_item_wifi_more)
            // Each row's button opens the system Wi-Fi settings screen rather than acting on that
            // network here.
            onClick(R.id.btn_submit) {
                reportEvent(TrackingEvents.clickEnableLocation)
                val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
                startActivity(intent)
            }

            onBind {
                val binding = getBinding<LayoutItemWifiMoreBinding>()
                val model = getModel<ScanResult>()
                binding.wifiNameText.text = model.SSID
                binding.wifiIcon.setImageResource(getWifiLevelIcon(model.level))
            }
        }
    }

    /**
     * Applies the status-bar settings before super.onResume. Every openFunction call sets the
     * scanning flag, so coming back from a function screen loads the flow_back_screen ad and the
     * home tip. Clearing the flag stops a repeat on the next resume.
     */
    override fun onResume() {
        ImmersionBar.with(this, false).apply {
            titleBarMarginTop(mBind.rlTitleBar)
            init()
        }
        super.onResume()
        if (mViewModel.isScanning()) {
            loadAdView("flow_back_screen")
            // 回到首页后显示提示弹窗
            showResumeHomeTip()
            mViewModel.setScanning(false)
        }

        // The ads view follows the setting on every resume, so a change made elsewhere shows on
        // return.
        mBind.tvAdsView.visibleOrGone(MMKVConstant.isOpenAdsSetting)
    }

    /**
     * Looks up the LiveData for the position, which may be null, and plays only the first ad of a
     * non-empty list as a full-screen video; an empty list does nothing. The top activity is read
     * when the call is made, not when the data arrives. Each call adds another observer tied to
     * this fragment.
     */
    fun loadAdView(position: String) {
        val topActivity = ActivityUtils.getTopActivity()
        mViewModel.getAdView(position)?.observe(this) { adList ->
            adList.takeIf { it.isNotEmpty() }?.let {
                SplashAdHelper.instance.loadFullScreenVideo(topActivity, it[0],
                    object : AdCallbackImpl() {})
            }
        }
    }

    /**
     * The fragment argument is always this, from the observer. A signal result refreshes the card
     * and banner, and the four security-style types refresh the banner and tiles. Traffic and node
     * types refresh only their cards, and the manager and speed-test types only the tiles. Other
     * types and null are ignored. Banner jumps use nextAvailableIndex plus one, as in initBanner.
     */
    private fun onWifiConfigFinish(fragment: TabOneFragment, type: WiFiFunctionType?) {
        when (type) {
            WiFiFunctionType.SIGNAL_ENHANCEMENT -> {
                fragment.updateSignalCard()
                fragment.mBind.banner.setDatas(fragment.mViewModel.getEnabledWifiTypes())
                fragment.mBind.banner.setCurrentItem(fragment.mViewModel.nextAvailableIndex() + 1, true)
            }
            WiFiFunctionType.NETWORK_BOOST,
            WiFiFunctionType.WIFI_SNOOP_DETECTION,
            WiFiFunctionType.WALLET_SECURITY,
            WiFiFunctionType.WIFI_SECURITY -> {
                fragment.mBind.banner.setDatas(fragment.mViewModel.getEnabledWifiTypes())
                fragment.mBind.rlvTabList.models = fragment.mViewModel.getWifiFunctionTypes()
                fragment.mBind.banner.setCurrentItem(fragment.mViewModel.nextAvailableIndex() + 1, true)
            }
            WiFiFunctionType.TRAFFIC_CONSUMPTION -> fragment.updateTrafficCard()
            WiFiFunctionType.NETWORK_NODE_STRENGTHENING -> fragment.updateNetworkNodeCard()
            WiFiFunctionType.WIFI_MANAGER -> {
                fragment.mBind.rlvTabList.models = fragment.mViewModel.getWifiFunctionTypes()
            }
            WiFiFunctionType.SPEED_TEST -> {
                fragment.mBind.rlvTabList.models = fragment.mViewModel.getWifiFunctionTypes()
            }
            else -> {}
        }
    }

    /**
     * Shown only when canShowAd(false) allows it. The dialog reports a function code, or -1 for
     * none, and any other code goes through openFunction, which sets the scanning flag again.
     */
    fun showResumeHomeTip() {
        if (MMKVConstant.canShowAd(false)) {
            val topActivity = ActivityUtils.getTopActivity()
            XPopup.Builder(topActivity)
                .asCustom(
                    HomeTipDialog(topActivity) {
                        if (it != -1) openFunction(it)
                    }
                )
                .show()
        }
    }

    /**
     * Launches the screen for a known code, or for the speed test hides the guide and posts
     * wifi_speed_test for another listener. Codes without a branch start nothing. Every call,
     * matched or not, ends by setting the scanning flag that onResume consumes.
     */
    fun openFunction(type: Int) {
        when (type) {
            WiFiFunctionType.NETWORK_BOOST.code -> {
                NetworkBoostActivity.startActivity()
            }
            WiFiFunctionType.SIGNAL_ENHANCEMENT.code -> {
                SignalEnhancementActivity.startActivity()
            }
            WiFiFunctionType.WIFI_SNOOP_DETECTION.code -> {
                WifiSnoopDetectionActivity.startActivity()
            }
            WiFiFunctionType.WALLET_SECURITY.code -> {
                WalletSecurityActivity.startActivity()
            }
            WiFiFunctionType.WIFI_SECURITY.code -> {
                WifiSecurityActivity.startActivity()
            }
            WiFiFunctionType.WIFI_MANAGER.code -> {
                WifiManagerActivity.startActivity()
            }
            WiFiFunctionType.NETWORK_NODE_STRENGTHENING.code -> {
                NetworkNodeActivity.startActivity()
            }
            WiFiFunctionType.TRAFFIC_CONSUMPTION.code -> {
                TrafficConsumptionActivity.startActivity()
            }
            WiFiFunctionType.SPEED_TEST.code -> {
                LiveEventBus.get<Boolean>("event_wifi_guide").post(false)
                LiveEventBus.get<Int>("wifi_speed_test").post(1)
            }
        }
        mViewModel.setScanning(true)
    }

    /**
     * Fills the main card from the first signal-enhancement entry: state 0 uses the before texts
     * and any other state the after texts. Subtitle digits are coloured through
     * setColoredSubtitle.
     */
    fun updateSignalCard() {
        val wifiTypeData =
            MMKVConstant.getWifiTypes(WiFiFunctionType.SIGNAL_ENHANCEMENT)[0]

        if (wifiTypeData.state == 0) {
            mBind.tvCardTitle.text = wifiTypeData.config?.name
            mBind.btnCardConfirm.text = wifiTypeData.config?.btnBefore
            wifiTypeData.config?.cardTitleBefore?.let { subtitle ->
                val startIndex = subtitle.indexOfFirst { it.isDigit() }
                // 使用 indexOfLast 找到字符串中最后一个数字
                val endIndex = subtitle.indexOfLast { it.isDigit() }
                // Digits are highlighted only when present; a subtitle without digits is shown as
                // plain text. A null subtitle leaves tvCardSubtitle unchanged.
                if (startIndex != -1 && endIndex != -1) {
                    setColoredSubtitle(mBind.tvCardSubtitle, subtitle, startIndex, endIndex)
                } else {
                    mBind.tvCardSubtitle.text = wifiTypeData.config?.cardTitleBefore
                }
            }
        } else {
            mBind.tvCardTitle.text = wifiTypeData.config?.name
            mBind.btnCardConfirm.text = wifiTypeData.config?.btnAfter
            wifiTypeData.config?.cardTitleAfter?.let { subtitle ->
                val startIndex = subtitle.indexOfFirst { it.isDigit() }
                // 使用 indexOfLast 找到字符串中最后一个数字
                val endIndex = subtitle.indexOfLast { it.isDigit() }
                if (startIndex != -1 && endIndex != -1) {
                    setColoredSubtitle(mBind.tvCardSubtitle, subtitle, startIndex, endIndex)
                } else {
                    mBind.tvCardSubtitle.text = wifiTypeData.config?.cardTitleAfter
                }
            }
        }
    }

    /**
     * Shows the first node entry's before-title in the HEX_FFEE1111 colour while its state is 0,
     * otherwise its after-title in HEX_FF999999. onWifiConfigFinish calls this again when that
     * function finishes.
     */
    fun updateNetworkNodeCard() {
        val wifiTypeData =
            MMKVConstant.getWifiTypes(WiFiFunctionType.NETWORK_NODE_STRENGTHENING)[0]

        if (wifiTypeData.state == 0) {
            mBind.tvCardNetworkNodeStrengthening.text = wifiTypeData.config?.titleBefore
            mBind.tvCardNetworkNodeStrengthening.setTextColor(getColorExt(R.color.HEX_FFEE1111))
        } else {
            mBind.tvCardNetworkNodeStrengthening.text = wifiTypeData.config?.titleAfter
            mBind.tvCardNetworkNodeStrengthening.setTextColor(getColorExt(R.color.HEX_FF999999))
        }
    }

    /**
     * Follows the same state-0 rule as updateNetworkNodeCard, applied to the traffic card's value
     * text.
     */
    fun updateTrafficCard() {
        val wifiTypeData =
            MMKVConstant.getWifiTypes(WiFiFunctionType.TRAFFIC_CONSUMPTION)[0]

        if (wifiTypeData.state == 0) {
            mBind.tvCardTrafficConsumptionValue.text = wifiTypeData.config?.titleBefore
            mBind.tvCardTrafficConsumptionValue.setTextColor(getColorExt(R.color.HEX_FFEE1111))
        } else {
            mBind.tvCardTrafficConsumptionValue.text = wifiTypeData.config?.titleAfter
            mBind.tvCardTrafficConsumptionValue.setTextColor(getColorExt(R.color.HEX_FF999999))
        }
    }

    /**
     * Shows or hides both guide layers and the close button together. The close click posts false
     * to event_wifi_guide, which comes back here through the observer rather than hiding the views
     * directly. Click handlers are set again on every true event.
     */
    private fun onGuideVisibilityChanged(isShowGuide: Boolean) {
        if (!isShowGuide) {
            mBind.rlTabGuide1.gone()
            mBind.rlTabGuide2.gone()
            mBind.ivGuideClose.gone()
        } else {
            mBind.rlTabGuide1.visible()
            mBind.rlTabGuide2.visible()
            // 拦截引导层点击
            mBind.rlTabGuide2.clickNoRepeat { }
            mBind.ivGuideClose.visible()
            mBind.ivGuideClose.clickNoRepeat {
                LiveEventBus.get<Boolean>("event_wifi_guide").post(false)
            }
        }
    }
}
