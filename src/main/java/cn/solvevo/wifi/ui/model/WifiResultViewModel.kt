/*
 * Supplies titles, descriptions and icons for the result screen shown after a WiFi function, and
 * records that the function finished. resultTitles and resultDescriptions are parallel lists
 * indexed by the same type number. formatResultDescription fills their placeholders, with random
 * figures for some types and with currentSpeedText for type 2. recordFunctionFinish writes the
 * function's done state and time through MMKVConstant, then announces the type on the event bus.
 * fetchAdView posts whatever list the ad API returns, including an empty one.
 */
package cn.solvevo.wifi.ui.model

import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import cn.solvevo.wifi.R
import cn.solvevo.wifi.core.ad.AdTriggerType
import cn.solvevo.wifi.core.constant.MMKVConstant
import cn.solvevo.wifi.data.AppAdContentData
import cn.solvevo.wifi.data.AppWifiTypeData
import cn.solvevo.wifi.data.WiFiFunctionType
import com.jeremyliao.liveeventbus.LiveEventBus
import delegate.ValueStoreFactory
import kotlin.random.Random
import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.ext.rxHttpRequestCallBack

class WifiResultViewModel : BaseViewModel() {

    /**
     * isActivityRecent compares against this value. With a creation time of 10,000, a now of
     * 11,500 gives 1500, which is within 2000, so it returns true; a now of 12,001 returns false.
     */
    var activityCreateTime by ValueStoreFactory.instance.create<Long>()

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var adTriggerType: AdTriggerType //广告触发类型

    var isFinished = false

    fun isActivityRecent(now: Long = System.currentTimeMillis()): Boolean {
        return now - activityCreateTime  <= 2000
    }

    fun fetchAdView(key: String): MutableLiveData<List<AppAdContentData>>? {
        return rxHttpRequestCallBack<List<AppAdContentData>> {
            requestCode = "api/ad/viewAd_$key"
            onRequest = {
                val list = ApiService.viewAd(key).await()
                iAwaitLiveData?.postValue(list)
            }
        }
    }


    /**
     * Must be set before formatting type 2, or the description shows an empty speed.
     */
    var currentSpeedText: String = ""

    val headIcons = mutableListOf(R.mipmap.ic_wifi_result_head_icon)

    val resultTitles = mutableListOf(
        "加速完成",
        "信号已加强",
        "测速成功",
        "节点加固成功",
        "清理完成",
        "优化完成",
        "支付风险已优化",
        "安全模式已开启",
        "优化成功",
    )
    private val resultDescriptions = mutableListOf(
        "提升了%.1f%%的网速",
        "打游戏、刷视频更流畅",
        "当前网速：%s",
        "现在的信号更稳定啦",
        "已成功清除%d个蹭网设备",
        "网络风险问题已优化",
        "钱包安全啦，放心支付",
        "放心上网、安全守护",
        "成功降低%.1f%%的流量消耗",
    )

    /**
     * type indexes resultDescriptions directly, so only 0 to 8 are valid; any other value throws
     * IndexOutOfBoundsException. "%%" prints a literal percent sign. For example, type 0 with a
     * draw of 7.34 gives "提升了7.3%的网速". Type 4 draws from 3 to 8, and type 8 draws from 11.1 up to
     * 29.9.
     */
    fun formatResultDescription(type: Int): String {
        var description = resultDescriptions[type]
        description = when (type) {
            0 -> String.format(
                description,
                Random(System.currentTimeMillis()).nextDouble(5.1, 9.9)
            )

            2 -> String.format(
                description,
                currentSpeedText
            )

            4 -> String.format(
                description,
                Random(System.currentTimeMillis()).nextInt(3, 9)
            )

            8 -> String.format(
                description,
                Random(System.currentTimeMillis()).nextDouble(11.1, 29.9)
            )

            else -> description
        }
        return description
    }


    /**
     * Types without their own icon get 0 here, whereas getResultIcon falls back to the type 1
     * icon.
     */
    fun getTypeIcon(type: Int) =
        when (type) {
            1 -> R.mipmap.ic_wifi_result_type1
            2 -> R.mipmap.ic_wifi_result_type2
            4 -> R.mipmap.ic_wifi_result_type4
            5 -> R.mipmap.ic_wifi_result_type5
            else -> 0
        }

    fun getResultIcon(type: Int) =
        when (type) {
            1 -> R.mipmap.ic_wifi_result_type1
            2 -> R.mipmap.ic_wifi_result_type2
            3 -> R.mipmap.ic_wifi_result_type3
            4 -> R.mipmap.ic_wifi_result_type4
            5 -> R.mipmap.ic_wifi_result_type5
            6 -> R.mipmap.ic_wifi_result_type6
            7 -> R.mipmap.ic_wifi_result_type7
            8 -> R.mipmap.ic_wifi_result_type8
            9 -> R.mipmap.ic_wifi_result_type9
            else -> R.mipmap.ic_wifi_result_type1
        }

    fun recordFunctionFinish(type: WiFiFunctionType, remark: String = "") {
        // The !! throws NullPointerException when the stored map has no entry for this type.
        val wifiTypeData = MMKVConstant.getWifiTypeMap()[type]!!
        wifiTypeData.state = 1
        wifiTypeData.lastTime = System.currentTimeMillis()
        // A remark is kept only for SPEED_TEST and only when it is not empty; otherwise the
        // previous remark stays.
        if (remark.isNotEmpty() && type == WiFiFunctionType.SPEED_TEST) {
            wifiTypeData.remark = remark
        }
        MMKVConstant.updateWifiType(type, wifiTypeData)
        // Posted after the store is updated, so listeners that read the map see the new state.
        LiveEventBus.get<WiFiFunctionType>("wifi_config_finish").post(type)
    }
}
