package cn.solvevo.wifi.ui.model

import androidx.lifecycle.viewModelScope
import app.api.ApiService
import cn.solvevo.wifi.core.ad.AdLogUtils
import cn.solvevo.wifi.core.constant.MMKVConstant
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.ext.toJsonStr
import me.hgj.mvvmhelper.ext.rxHttpRequest
import rxhttp.tryAwait

class AppRepeatViewModel : BaseViewModel() {
    private var repeatStarted = false

    fun startAppRepeat() {
        // 关闭广告上报接口
        if (MMKVConstant.pollingTime == 0L) return
        if (repeatStarted) return
        repeatStarted = true
        viewModelScope.launch {
            //轮询获取广告上报
            while (true) {
                // Waits before the first poll too, and the interval is re-read each cycle, so a
                // changed pollingTime applies from the next round.
                delay(MMKVConstant.pollingTime)
                //获取上报广告
                val data = MMKVConstant.popAdTempInfo()
                // No request is made when both the popped data and the log queue are empty.
                if (data.isNotEmpty() || AdLogUtils.size() > 0) {
                    rxHttpRequest {
                        onRequest = {
                            if (data.isNotEmpty()) ApiService.fetchAdInfo(mapOf("data" to data).toJsonStr()).tryAwait { }
                            if (AdLogUtils.size() > 0) {
                                // Logs are cleared only after the post succeeds; a failed post keeps them
                                // for the next round.
                                if (ApiService.postReports(mapOf("adData" to AdLogUtils.getAdLogs())).tryAwait { } != null) AdLogUtils.clear()
                            }
                        }
                    }
                }
            }
        }
    }
}
