package cn.solvevo.wifi.ui.model

import androidx.lifecycle.viewModelScope
import app.api.ApiService
import cn.solvevo.wifi.core.ad.AdLogUtlis
import cn.solvevo.wifi.core.constant.MMKVConstant
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.ext.q
import me.hgj.mvvmhelper.ext.rxHttpRequest
import rxhttp.tryAwait

class AppRepeatViewModel : BaseViewModel() {
    private var repeatStarted = false

    fun startAppRepeat() {
        // 关闭广告上报接口
        if (MMKVConstant.instance.pollingTime2 == 0L) return
        if (repeatStarted) return
        repeatStarted = true
        viewModelScope.launch {
            //轮询获取广告上报
            while (true) {
                // Waits before the first poll too, and the interval is re-read each cycle, so a
                // changed pollingTime2 applies from the next round.
                delay(MMKVConstant.instance.pollingTime2)
                //获取上报广告
                val data = MMKVConstant.instance.popAdTempInfo()
                // No request is made when both the popped data and the log queue are empty.
                if (data.isNotEmpty() || AdLogUtlis.size2() > 0) {
                    rxHttpRequest {
                        m {
                            if (data.isNotEmpty()) ApiService.instance.fetchAdInfo(mapOf("data" to data).q()).tryAwait { }
                            if (AdLogUtlis.size2() > 0) {
                                ApiService.instance.postReports(mapOf("adData" to AdLogUtlis.adLogs)).tryAwait { }
                                // Logs are cleared only after the post call returns.
                                AdLogUtlis.clear2()
                            }
                        }
                    }
                }
            }
        }
    }
}
