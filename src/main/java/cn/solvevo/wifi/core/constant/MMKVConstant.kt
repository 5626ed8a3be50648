/*
 * Keeps the app's persisted settings as MMKV-backed properties, plus helpers that store JSON in
 * some of them. saveWifiTypeMap writes the WiFi type map into wifiTypeConfig, and getWifiTypeMap,
 * updateWifiType and getWifiTypes read or patch it. recordAdEcpm adds eCPM records to a JSON list
 * in adTempInfo, and popAdTempInfo hands them over and clears them. canShowAd decides whether a
 * dynamic ad may show, based on the ad config, the trigger mode and the time elapsed since
 * lastIntervalDuration.
 */
package cn.solvevo.wifi.core.constant

import android.text.format.DateUtils
import cn.solvevo.wifi.data.AppAdInfoData
import cn.solvevo.wifi.data.AppConfigData
import cn.solvevo.wifi.data.AppWifiTypeData
import cn.solvevo.wifi.data.WiFiFunctionType
import com.blankj.utilcode.util.GsonUtils
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.dylanc.mmkv.MMKVOwner
import com.dylanc.mmkv.mmkvBool
import com.dylanc.mmkv.mmkvInt
import com.dylanc.mmkv.mmkvLong
import com.dylanc.mmkv.mmkvParcelable
import com.dylanc.mmkv.mmkvString
import com.daldero.library.ads.AdsManager

object MMKVConstant : MMKVOwner("dg_wifi") {
    var isOpenAdsSetting by mmkvBool(true)

    var firstApp by mmkvBool(true)
    var firstEcpmMin by mmkvBool(true)


    // ================  用户信息 ==========================================

    //OAID 信息
    var wifiOAID by mmkvString("")

    //ADRID 信息
    var wifiADRID by mmkvString("")

    var wifiSSID by mmkvString("")

    //用户 ID
    var wifiUserId by mmkvString("")

    //应用数据配置
    var wifiAppConfigData by mmkvParcelable<AppConfigData>()

    // ================  WIFI基础信息 ==========================================
    //WIFI 类型数据（JSON）
    var wifiTypeConfig by mmkvString("")

    //WIFI 下载测试地址
    var wifiDownTestUrl by mmkvString("https://speed.cloudflare.com/__down?bytes=52428800000")

    var isFirstGuide by mmkvBool(true)

    // ====================== banner 显示的引导 ============================================

    var wifiBannerGuide by mmkvBool(true)
    var wifiBannerGuideTime by mmkvLong(0L)

    //  控制动态广告展示
    var tabInterval by mmkvInt(0)//切换tab 的间隔次数
    var trigger by mmkvInt(0)//触发时机
    var intervalDuration by mmkvInt(0)//间隔时间 1 表示1s
    var lastIntervalDuration by mmkvLong()//最后一次发生的时间

    //  ===== 切换到后台显示广告   动态广告 show==
    var lastTriggerIndex by mmkvInt(0)//最后一次 切换tab的索引
    /**
     * Stored in milliseconds; the default is five seconds.
     */
    var backgroundADTime by mmkvLong(DateUtils.SECOND_IN_MILLIS * 5)//间隔时间

    var adTempInfo by mmkvString("")

    /**
     * Stored in milliseconds; the default is thirty seconds.
     */
    var pollingTime by mmkvLong(DateUtils.SECOND_IN_MILLIS * 30)

    var wifiUserType by mmkvInt(0)

    var wifiUserClick by mmkvInt(0)

    var passListStr by mmkvString("")

    var isFirstPermissions by mmkvBool(true)


    /**
     * Only reads lastIntervalDuration and never updates it. Example: with trigger 1 and
     * intervalDuration 30, it returns true once at least 30000 ms have passed since
     * lastIntervalDuration.
     */
    fun canShowAd(isBackground: Boolean): Boolean {
        val configData = wifiAppConfigData
        if (configData?.adConfigList.isNullOrEmpty()) return false
        // Trigger 1 allows both background and foreground, 3 only background and 2 only
        // foreground; any other value, including the default 0, yields false.
        if (isBackground && (trigger == 1 || trigger == 3)) {
            return System.currentTimeMillis() - lastIntervalDuration >= intervalDuration * 1000
        } else if (!isBackground && (trigger == 1 || trigger == 2)) {
            return System.currentTimeMillis() - lastIntervalDuration >= intervalDuration * 1000
        }
        return false
    }

    fun saveWifiTypeMap(maps: Map<WiFiFunctionType, AppWifiTypeData>) {
        wifiTypeConfig = GsonUtils.toJson(maps)
    }

    /**
     * Re-parses the whole stored list, appends one entry and writes it all back, so the list keeps
     * growing until popAdTempInfo clears it.
     */
    fun recordAdEcpm(adKey:String,data:MediationAdEcpmInfo){
        val list = if (adTempInfo.isEmpty()) mutableListOf() else GsonUtils.fromJson(
            adTempInfo, GsonUtils.getListType(AppAdInfoData::class.java)
        ) as MutableList<AppAdInfoData>
        //直接插入一条数据
        list.add(
            AppAdInfoData(
                adKey,
                data.abTestId,
                data.channel,
                data.customData,
                data.customSdkName,
                data.ecpm,
                data.errorMsg,
                data.reqBiddingType,
                data.requestId,
                data.ritType,
                data.scenarioId,
                data.sdkName,
                data.segmentId,
                data.slotId,
                data.subChannel
            )
        )
        adTempInfo = GsonUtils.toJson(list)
    }

    fun getWifiTypeMap(): Map<WiFiFunctionType, AppWifiTypeData> {
        // An empty or unparsable wifiTypeConfig gives a null parse result, which falls back to an
        // empty map.
        return GsonUtils.fromJson<Map<WiFiFunctionType, AppWifiTypeData>>(wifiTypeConfig, GsonUtils.getMapType(WiFiFunctionType::class.java, AppWifiTypeData::class.java))
            ?: emptyMap()
    }

    /**
     * Returns the accumulated JSON and resets the store, so each batch of records is handed out
     * only once.
     */
    fun popAdTempInfo():String{
        val data = adTempInfo
        adTempInfo = ""
        return data
    }

    fun updateWifiType(wifiFunctionType: WiFiFunctionType, newData: AppWifiTypeData) {
        // Expects a map saved earlier by saveWifiTypeMap; a null parse result throws at the
        // non-null assertion.
        val map = GsonUtils.fromJson<MutableMap<WiFiFunctionType, AppWifiTypeData>>(
            wifiTypeConfig,
            GsonUtils.getMapType(WiFiFunctionType::class.java, AppWifiTypeData::class.java)
        )!!
        map[wifiFunctionType] = newData
        wifiTypeConfig = GsonUtils.toJson(map)
    }

    fun isUserUpdated(): Boolean {
        return AdsManager.userUpdateState
    }

    /**
     * Results follow the argument order; types absent from the map are skipped and repeated
     * arguments are kept.
     */
    fun getWifiTypes(vararg wiFiFunctionTypes: WiFiFunctionType): List<AppWifiTypeData> {
        val maps = getWifiTypeMap()
        val wifiTypes = mutableListOf<AppWifiTypeData>()
        wiFiFunctionTypes.forEach {
            wifiTypes.addAll(listOfNotNull(maps[it]))
        }
        return wifiTypes.toList()
    }

}
