package com.daldero.library.ads.log

import com.daldero.library.ads.data.AdsEcpmData
import com.daldero.library.ads.data.AdsStateData
import com.daldero.library.ads.help.AdApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.hgj.mvvmhelper.ext.toJsonStr
import rxhttp.onErrorReturnItem

/**
 * Records are buffered in memory and sent in batches by the loop started in startUpdateLog.
 */
object AdsLogHelper {
    private var updateJob: Job? = null
    private val ecpmList: MutableList<AdsEcpmData> = mutableListOf()
    private val stateList: MutableList<AdsStateData> = mutableListOf()

    /**
     * 清空广告状态请求记录
     */
    private fun clearStateData() {
        stateList.clear()
    }

    /**
     * 构造一个新的成功广告ECPM，发出并且真实展示过的信息
     */
    fun newEcpmData(): AdsEcpmData {
        return AdsEcpmData()
    }

    /**
     * 获取成功Ecpm日志
     */
    private fun takePendingEcpmJson(): String {
        // Returns "" when there is nothing pending, and reportLog skips the upload in that case.
        if (ecpmList.isEmpty()) return ""
        val result = mapOf(
                Pair("data", ecpmList.toJsonStr())
            ).toJsonStr()
        // Records are dropped once taken, whether or not the upload that follows succeeds.
        ecpmList.clear()
        return result
    }

    /**
     * 获取展示请求日志
     */
    private fun takePendingStateMap(): Map<String, Any> {
        if (stateList.isEmpty()) return mutableMapOf()
        // The map holds stateList itself, not a copy, so the list is cleared only after the post
        // completes.
        return mapOf(Pair("adData", stateList))
    }

    /**
     * 上传日志
     */
    private suspend fun reportLog() {
        val ecpmJsonStr = takePendingEcpmJson()
        // onErrorReturnItem turns a failed request into "", so a network error does not end the
        // reporting loop.
        if (ecpmJsonStr.isNotEmpty()) AdApi.postEcpmInfo(ecpmJsonStr).onErrorReturnItem("").await()
        val stateMap = takePendingStateMap()
        if (stateMap.isNotEmpty()) {
            AdApi.postAdReports(stateMap).onErrorReturnItem("").await()
            clearStateData()
        }
    }

    /**
     * 添加一条成功记录Ecpm到缓存中
     */
    fun addEcpmData(ecpmData: AdsEcpmData) {
        ecpmList.add(ecpmData)
    }

    /**
     * 添加一条广告状态请求记录
     * @adId 广告位Id
     * @state 广告状态
     * @msg 出错原因
     */
    fun addStateData(state: Int, adId: String = "", msg: String = "") {
        stateList.add(AdsStateData(state, adId, msg))
    }

    /**
     * 开始定时更新
     */
    fun startUpdateLog(delayTime: Long = 5 * 1000) {
        // Cancels any running loop first, so repeated calls never start two loops; passing 0 just
        // stops reporting.
        updateJob?.cancel()
        if (delayTime == 0L) return
        updateJob = CoroutineScope(Dispatchers.Default).launch {
            // The first upload waits one full interval, which is 5000 ms with the default.
            delay(delayTime)
            while (true) {
                reportLog()
                delay(delayTime)
            }
        }
    }

}
