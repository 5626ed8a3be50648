package com.daldero.library.ads.log

import com.daldero.library.ads.data.AdsEcpmData
import com.daldero.library.ads.data.AdsStateData
import com.daldero.library.ads.help.AdApi
import java.util.Collections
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
    // Added to on any thread while the loop takes from them, so both are synchronized.
    private val ecpmList: MutableList<AdsEcpmData> = Collections.synchronizedList(mutableListOf())
    private val stateList: MutableList<AdsStateData> = Collections.synchronizedList(mutableListOf())

    /**
     * 清空广告状态请求记录
     */
    private fun clearStateData(sent: List<*>) {
        stateList.subList(0, sent.size).clear()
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
        val taken = ecpmList.toList()
        val result = mapOf(
                Pair("data", taken.toJsonStr())
            ).toJsonStr()
        // Records are dropped once taken, whether or not the upload that follows succeeds. Records
        // added meanwhile stay for the next round.
        ecpmList.subList(0, taken.size).clear()
        return result
    }

    /**
     * 获取展示请求日志
     */
    private fun takePendingStateMap(): Map<String, Any> {
        if (stateList.isEmpty()) return mutableMapOf()
        // The map holds a copy of stateList. Only the records it holds are cleared after the post
        // completes, so records added meanwhile are sent in the next round.
        return mapOf(Pair("adData", stateList.toList()))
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
            clearStateData(stateMap.getValue("adData") as List<*>)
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
