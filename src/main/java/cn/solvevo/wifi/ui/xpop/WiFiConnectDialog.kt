package cn.solvevo.wifi.ui.xpop

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import cn.solvevo.wifi.R
import cn.solvevo.wifi.databinding.LayoutDialogWifiConnectBinding
import cn.solvevo.wifi.ui.adapter.WiFiConnectAdapter
import app.api.StatusItem
import com.lxj.xpopup.core.CenterPopupView
import com.daldero.library.ads.AdsManager
import com.daldero.library.ads.data.AdsConfigData
import kotlin.random.Random
import me.hgj.mvvmhelper.ext.vertical
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * Connection progress popup. isFirst picks the title prefix and the step labels. showFullAds is
 * invoked once, when the progress value reaches 66.
 */
class WiFiConnectDialog(
    context: Context,
    var wifiSsid: String,
    var isFirst: Boolean,
    val showFullAds: () -> Unit
) : CenterPopupView(context) {

    private val mBind by lazy {
        LayoutDialogWifiConnectBinding.bind(popupImplView)
    }


    override fun getImplLayoutId(): Int {
        return R.layout.layout_dialog_wifi_connect
    }

    /**
     * The width is capped at 375pt, converted to pixels for the current screen.
     */
    override fun getMaxWidth(): Int {
        return AutoSizeUtils.pt2px(activity, 375f)
    }

    override fun onCreate() {
        super.onCreate()

        // SSIDs of up to 5 characters are shown whole. Longer ones keep their first 4 characters
        // plus "...", so a 7-character name shows 4 characters and "...".
        if (wifiSsid.length <= 5) {
            if (isFirst) {
                mBind.connectTitle.text = "智能连接${wifiSsid}中"
            } else {
                mBind.connectTitle.text = "高速连接${wifiSsid}中"
            }
        } else {
            if (isFirst) {
                mBind.connectTitle.text = "智能连接" + wifiSsid.substring(0, 4) + "..." + "中"
            } else {
                mBind.connectTitle.text = "高速连接" + wifiSsid.substring(0, 4) + "..." + "中"
            }
        }

        setupAdapter()

        mBind.loadingImage.setPath("assets://scan_free_loading.pag")
        mBind.loadingImage.setRepeatCount(-1)
        mBind.loadingImage.play()


        // The duration is drawn from 6000 to 9999 ms (the upper bound is excluded), so each run
        // takes a different time.
        val duration = Random(System.currentTimeMillis()).nextLong(6000, 10000)
        val progressAnimator = ValueAnimator.ofInt(0, 100)
        progressAnimator.setDuration(duration)
        // At 33 the first step gets state 2 and the second gets 1. At 66 the second gets 2 and the
        // third gets 1. The adapter data therefore needs at least three StatusItem entries. Each
        // step runs once, on the first frame at or past its value, even when a late frame skips it.
        var last = -1
        progressAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            val steps = listOf(33, 66).filter { it in last + 1..value }
            last = value
            for (step in steps) when (step) {
                33 -> {
                    val data = mWiFiConnectAdapter.data
                    data[0].state = 2
                    data[1].state = 1
                    mWiFiConnectAdapter.notifyDataSetChanged()
                }

                66 -> {
                    val data = mWiFiConnectAdapter.data
                    data[1].state = 2
                    data[2].state = 1
                    mWiFiConnectAdapter.notifyDataSetChanged()
                    showFullAds.invoke()
                }
            }
        }
        progressAnimator.start()
        // Dismissed before the end, the popup leaves the window: the progress stops there.
        addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) = progressAnimator.cancel()
        })

    }

    /**
     * Assigned in setupAdapter, which onCreate calls before the animator starts. Reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mWiFiConnectAdapter: WiFiConnectAdapter
    fun setupAdapter() {
        mWiFiConnectAdapter = WiFiConnectAdapter()
        mBind.wifiList.vertical()
        mBind.wifiList.adapter = mWiFiConnectAdapter
        // Only the first item starts at state 1. The progress listener advances the other two.
        mWiFiConnectAdapter.setList(
            if (isFirst) listOf(
                StatusItem(content = "智能连接初始化", state = 1),
                StatusItem(content = "搭建连网环境", state = 0),
                StatusItem(content = "连接免费WiFi", state = 0),
            ) else listOf(
                StatusItem(content = "智能连接初始化-高速通道", state = 1),
                StatusItem(content = "搭建连网环境-高速通道", state = 0),
                StatusItem(content = "连接免费WiFi-高速通道", state = 0),
            )
        )
    }

    fun loadAd(data: AdsConfigData?) {
        AdsManager.loadAdsView(
            activity, data, mBind.adsContainer, true, WiFiConnectDialogAdCallback()
        )
    }
}
