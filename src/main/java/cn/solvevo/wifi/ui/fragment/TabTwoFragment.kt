/*
 * Runs a network speed test screen and shows its live results. Clicking the button checks
 * connectivity, then asks the view model to start a test. The view model's LiveData drives the
 * screen: reports update the speed, size and dial, and a status code switches the button between
 * running, finished and disconnected states. The finished state opens the result screen and clears
 * the report.
 */
package cn.solvevo.wifi.ui.fragment

import android.os.Bundle
import cn.solvevo.wifi.core.ad.AdCallbackImpl
import cn.solvevo.wifi.core.ad.SplashAdHelper
import cn.solvevo.wifi.core.base.BaseFragment
import cn.solvevo.wifi.data.WiFiFunctionType
import cn.solvevo.wifi.databinding.FragmentTabTwoBinding
import cn.solvevo.wifi.ui.ac.WifiResultActivity
import cn.solvevo.wifi.ui.model.TabTwoViewModel
import cn.solvevo.wifi.utils.reportEvent
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import app.wifi.config.TrackingEvents
import me.hgj.mvvmhelper.ext.clickNoRepeat

class TabTwoFragment : BaseFragment<TabTwoViewModel, FragmentTabTwoBinding>() {
    override fun initObserver() {
        mViewModel.speedTestReport.observe(this) { report ->
            report ?: return@observe

            mBind.apply {
                // The formatted rate holds a value and a unit joined by "-". The text before the
                // dash goes to the value view and the text after it to the unit view.
                val units = mViewModel.formatTransferRate(report.transferRateOctet).split("-")

                tvTestSpeedValue.text = units[0]
                tvTestSpeedUnit.text = units[1]
                tvDownloadSize.text = mViewModel.formatMegabytes(report.temporaryPacketSize)
                // The dial shows the peak speed so far, and its maximum is set by the
                // speedProgress observer below.
                circularProgressBar.progress = mViewModel.updatePeakSpeed(report.transferRateOctet).toFloat()
                tvSpeedLatency.text = "低"

                // A report is complete when its downloaded size reaches a nonzero total. The zero
                // check keeps a report with no known total from counting as finished.
                if (report.totalPacketSize != 0L && report.totalPacketSize == report.temporaryPacketSize) {
                    mViewModel.speedTestStatus.postValue(2)
                }
            }
        }

        mViewModel.speedProgress.observe(this) {
            mBind.circularProgressBar.progressMax = it.toFloat()
        }

        // Status 1 means running, 2 means finished and 3 means the connection dropped. Any other
        // value changes nothing.
        mViewModel.speedTestStatus.observe(this) {
            when (it) {
                1 -> {
                    mBind.btnSpeedTest.isEnabled = false
                    mBind.btnSpeedTest.text = "测速中..."

                    // fetchAdView may return null, in which case no ad loads. Otherwise only the
                    // first item of the emitted list is used.
                    mViewModel.fetchAdView("flow_half_screen")?.observe(this) {
                        //hallScreenVideo
                        SplashAdHelper.instance.loadFullScreenVideoCache(
                            ActivityUtils.getTopActivity(), it[0], object :
                                AdCallbackImpl() {})
                    }

                    mViewModel.fetchAdView("flow_single")?.observe(this) {
                        SplashAdHelper.instance.loadFeedAd(
                            ActivityUtils.getTopActivity(), it[0], object :
                                AdCallbackImpl() {})
                    }
                }

                2 -> {
                    mBind.btnSpeedTest.isEnabled = true
                    mBind.btnSpeedTest.text = "开始测速"

                    // A value still showing "0" means no speed arrived. Returning here skips the
                    // result screen and keeps the report.
                    if (mBind.tvTestSpeedValue.text == "0") {
                        ToastUtils.showLong("未获取到测速结果!")
                        return@observe
                    } else {
                        ToastUtils.showShort("测速完成")
                    }

                    mViewModel.speedTestReport.value?.also { report ->
                        WifiResultActivity.startActivity(
                            type = WiFiFunctionType.SPEED_TEST,
                            remark = mViewModel.formatTransferRate(report.transferRateOctet).replace("-", "")
                        )
                        // Clearing the report makes the report observer ignore it. This stops a
                        // finished result from firing again.
                        mViewModel.speedTestReport.postValue(null)
                    }
                }

                3 -> {
                    mBind.btnSpeedTest.isEnabled = true
                    mBind.btnSpeedTest.text = "重新测速"

                    ToastUtils.showLong("测速断开，请检查网络情况!")
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 使用状态栏透明的沉浸
        ImmersionBar.with(this, false)
            .titleBar(mBind.titleBar)
            .init()
    }

    override fun lazyLoadData() {
    }

    /**
     * The immersive title bar setup is applied again on each resume, not only in initView.
     */
    override fun onResume() {
        ImmersionBar.with(this, false)
            .titleBar(mBind.titleBar)
            .init()
        reportEvent(TrackingEvents.exposureSpeedTest)
        super.onResume()
    }


    override fun onBindViewClick() {
        mBind.btnSpeedTest.clickNoRepeat {
            startSpeedTest()
        }
    }

    fun startSpeedTest() {
        reportEvent(TrackingEvents.clickStartSpeedTest)
        // The test starts only after the async check reports a connection; otherwise a toast asks
        // the user to enable a network.
        NetworkUtils.isAvailableAsync { networkConnected ->
            if (networkConnected) {
                mViewModel.startSpeedTest()
            } else {
                ToastUtils.showShort("检查到无网络，请打开WiFi或者移动网络后开始测速!")
            }
        }
    }
}
