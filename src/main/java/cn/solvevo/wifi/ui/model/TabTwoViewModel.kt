/*
 * Runs a timed download speed test and turns byte rates into display values for the screen.
 * startSpeedTest refuses to start while speedTestStatus is 1, cancels the previous job, and starts
 * a fixed-length download on Dispatchers.Default. The library's listener callbacks post reports
 * and status changes. A 20-second delay then marks the run finished if nothing else has.
 * updatePeakSpeed keeps the highest whole KB/s rate in peakSpeed and feeds toProgress of it into
 * speedProgress; onCompletion resets peakSpeed for the next run.
 */
package cn.solvevo.wifi.ui.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.ApiService
import cn.solvevo.wifi.core.constant.MMKVConstant
import cn.solvevo.wifi.data.AppAdContentData
import com.blankj.utilcode.util.ToastUtils
import com.kunminx.architecture.domain.message.MutableResult
import fr.bmartel.speedtest.SpeedTestReport
import fr.bmartel.speedtest.SpeedTestSocket
import fr.bmartel.speedtest.inter.ISpeedTestListener
import fr.bmartel.speedtest.model.SpeedTestError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.ext.rxHttpRequestCallBack
import java.math.BigDecimal
import java.math.RoundingMode

class TabTwoViewModel : BaseViewModel() {

    var retryCount: Int = 0
    val speedTestReport = MutableResult<SpeedTestReport>()
    // 0 未测速, 1 测速中, 2 测速完成, 3 测速失败
    val speedTestStatus = MutableResult(0)
    var speedProgress: MutableResult<Int> = MutableResult(5120)

    var peakSpeed = 0

    private var speedTestJob: Job? = null

    /**
     * Doubles a KB/s value to get the progress value; for example, 300 becomes 600.
     */
    fun toProgress(speed:Int) = speed * 2

    fun formatMegabytes(bytes: Long): String {
        // Uses binary megabytes, so 3,145,728 bytes gives "3.00 MB".
        val megabytes = bytes.toDouble() / (1024 * 1024)
        return String.format("%.2f MB", megabytes)
    }

    /**
     * 更新最高网速
     */
    fun updatePeakSpeed(transferRateOctet: BigDecimal):Int {
        // Converts bytes per second to whole KB/s, rounding half up; for example, 1536 gives 1.5,
        // which becomes 2.
        val speed = transferRateOctet.divide(BigDecimal(1024.0), 0, BigDecimal.ROUND_HALF_UP)
        // Only a new maximum changes peakSpeed and speedProgress. The return value is still the
        // current rate even when it is lower than the peak.
        if(peakSpeed < speed.toInt()){
            peakSpeed = speed.toInt()
            speedProgress.postValue(toProgress(peakSpeed))
        }
        return speed.toInt()
    }

    fun formatTransferRate(transferRateOctet: BigDecimal): String {
        val b1024 = BigDecimal.valueOf(1024)
        val b1048576 = b1024.pow(2)
        // The unit is chosen by threshold: 512 gives "512.0-B/s", 1536 gives "1.5-KB/s" and
        // 2,621,440 gives "2.5-MB/s".
        return if (transferRateOctet < b1024) {
            val rate = transferRateOctet.setScale(1, RoundingMode.HALF_UP)
            "$rate-B/s"
        } else if (transferRateOctet < b1048576) {
            val rate = transferRateOctet.divide(b1024, 1, RoundingMode.HALF_UP)
            "$rate-KB/s"
        } else {
            val rate = transferRateOctet.divide(b1048576, 1, RoundingMode.HALF_UP)
            "$rate-MB/s"
        }
    }

    fun fetchAdView(key: String): MutableLiveData<List<AppAdContentData>>? {
        // A missing config counts as ads enabled; only an explicit false hides the ad.
        val adOpen = MMKVConstant.wifiAppConfigData?.isAdEnabled ?: true
        if(!adOpen) return null //广告隐藏
        // The request code includes the key, so each ad slot has its own request. The LiveData is
        // posted only when the list is not empty.
        return rxHttpRequestCallBack<List<AppAdContentData>> {
            requestCode = "api/ad/viewAd_$key"
            onRequest = {
                val list = ApiService.viewAd(key).await()
                if (list.isNotEmpty()) iAwaitLiveData?.postValue(list)
            }
        }
    }


    @Synchronized
    fun startSpeedTest() {
        // A status of 1 means a run is in progress, so a second call only shows a toast and
        // returns.
        if (speedTestStatus.value != 1) {
            speedTestStatus.postValue(1)
        } else {
            ToastUtils.showLong("正在测速中!")
            return
        }

        // The counter is reset for each run, so INVALID_HTTP_RESPONSE is tolerated once per run.
        retryCount = 0

        // The last run's timeout goes with it, so it cannot end this run.
        speedTestJob?.cancel()
// 使用协程进行异步测试
        speedTestJob = viewModelScope.launch (Dispatchers.Default){
            // A new socket and listener are created for each run.
            val speedTestClient = SpeedTestSocket()
            speedTestClient.addSpeedTestListener(object : ISpeedTestListener {
                override fun onCompletion(report: SpeedTestReport) {
                    // The peak is cleared when a run ends, so the next run's progress starts from
                    // zero.
                    peakSpeed = 0
                    speedTestReport.postValue(report)
                }

                override fun onProgress(progress: Float, report: SpeedTestReport) {
                    if (progress == 100f) {
                        speedTestStatus.postValue(2)
                    }
                    speedTestReport.postValue(report)
                }

                override fun onError(
                    speedTestError: SpeedTestError,
                    errorMessage: String?
                ) {
                    // The first INVALID_HTTP_RESPONSE raises retryCount to 1 without failing. A
                    // second one raises it to 2 and posts failure. Any other error fails the run
                    // at once.
                    if (speedTestError == SpeedTestError.INVALID_HTTP_RESPONSE) {
                        retryCount++
                        if (retryCount > 1) {
                            speedTestStatus.postValue(3)
                        }
                    } else {
                        speedTestStatus.postValue(3)
                    }
                }


            })
            // Downloads for at most 20000 ms and reports every 100 ms.
            speedTestClient.startFixedDownload(MMKVConstant.wifiDownTestUrl, 20000, 100)

// 添加超时检测
            delay(20000)
            // Only a run still at status 1 after 20 seconds is marked complete. A run that already
            // finished or failed keeps its status.
            if (speedTestStatus.value == 1) {
                speedTestStatus.postValue(2)
            }
        }
    }


}
