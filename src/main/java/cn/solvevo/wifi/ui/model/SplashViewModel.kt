/*
 * Prepares the app at startup: getAppConfig logs in when the server reports no login, fetches the
 * config again, stores its fields in MMKVConstant, and sets up ads and analytics before posting
 * the config. Along the way, applyWifiConfigs preloads images, fills each WiFi config's texts with
 * numbers from randomInRange, and merges the configs into the saved WiFi type map. getAdView posts
 * the ad list for a slot key, and fetchWithRetry builds a retried download.
 */
package cn.solvevo.wifi.ui.model

import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import cn.solvevo.wifi.core.constant.MMKVConstant
import cn.solvevo.wifi.data.AppAdContentData
import cn.solvevo.wifi.data.AppConfigData
import cn.solvevo.wifi.data.AppWifiConfigData
import cn.solvevo.wifi.data.AppWifiTypeData
import cn.solvevo.wifi.data.WiFiFunctionType
import cn.solvevo.wifi.utils.PathHelper
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.daldero.library.ads.AdsManager
import com.daldero.library.ads.help.AppUserAnalyzeHelper
import config.ConfigStore
import image.ImagePreloader
import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.ext.rxHttpRequestCallBack
import rxhttp.retry
import rxhttp.toDownloadAwait
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.param.RxHttp
import kotlin.random.Random

class SplashViewModel : BaseViewModel() {

    /** 添加标志位 */
    var launched = false

    // 按 "-" 分割出两个整数，在该区间内（含两端）随机取值；格式不符时返回 1
    fun randomInRange(s: String): Int {

        // Splitting on every dash turns a leading minus into an empty part: "-3-5" gives "", "3",
        // "5", the empty part is skipped, and the range becomes 3 to 5.
        val parts = s.split("-")
        val array = ArrayList<Int>()
        for (item in parts) {
            val value = item.toIntOrNull() ?: continue
            array.add(value)
        }
        // Exactly two numbers are needed, so "7", "1-2-3" or text with no digits all give 1.
        if (array.size != 2) {
            return 1
        }

        val (min, max) = array
        // nextInt excludes its upper bound, hence max + 1: "3-8" yields 3 through 8. The first
        // number must not exceed the second.
        return Random.nextInt(min, max + 1)
    }


    /**
     * 获取广告
     * @param key 广告位，默认 active_launch
     */
    fun getAdView(key: String = "active_launch"): MutableLiveData<List<AppAdContentData>>? {
        return rxHttpRequestCallBack {
            requestCode = "api/ad/viewAd"
            onRequest = {
                // 获取广告内容列表
                val adList = ApiService.viewAd(key).await()
                iAwaitLiveData?.postValue(adList)
            }
        }
    }

    fun getAppConfig(): MutableLiveData<AppConfigData>? {
        return rxHttpRequestCallBack {
            onRequest = {
                // 尝试获取 config
                var config = ApiService.getAppConfig().await()

                if (!config.isLogin) {
                    // 未登录时先登录
                    val user = ApiService.loginByUserToken().await()
                    // The session id and user id from the login are kept, and the session id is
                    // put into ConfigStore before the second config request.
                    MMKVConstant.wifiSSID = user.sessionid
                    MMKVConstant.wifiUserId = user.user.id

                    // 登录成功了
                    ConfigStore.put("sessionid", user.sessionid)

                    // 重新获取 config
                    config = ApiService.getAppConfig().await()
                }
                // config 无效时，清空本地保存的 config 和 WiFi 类型配置
                if (!config.isValid()) {
                    // Clearing wifiTypeConfig makes applyWifiConfigs build a fresh type map
                    // instead of parsing the saved one.
                    MMKVConstant.wifiAppConfigData = null
                    MMKVConstant.wifiTypeConfig = ""
                }
                applyWifiConfigs(config.wifiConfigList.orEmpty())
                MMKVConstant.wifiAppConfigData = config
                MMKVConstant.pollingTime = config.pollingTime
                if (config.wifiDownTestUrl?.isNotBlank() == true) {
                    // A null or blank URL keeps the test URL saved earlier.
                    MMKVConstant.wifiDownTestUrl = config.wifiDownTestUrl!!
                }
                MMKVConstant.backgroundADTime = 1000L * config.backgroundADTime
                MMKVConstant.trigger = config.trigger
                MMKVConstant.intervalDuration = config.intervalDuration
                MMKVConstant.tabInterval = config.tabInterval
                AdsManager.setAdSetting(config.isAdEnabled, config.adSetting, 0)
                // 打点
                if (config.analyzeSwitch == 1) {
                    // With the switch on, each of the seventeen event types is enabled only when
                    // its value is exactly 1; any other switch value passes just four false flags.
                    AppUserAnalyzeHelper.setEnableStates(
                        isFlagSet(config.active),
                        isFlagSet(config.activeSplashOpen),
                        isFlagSet(config.activeSplashShow),
                        isFlagSet(config.activeSplashClick),
                        isFlagSet(config.activeAdLoad),
                        isFlagSet(config.activeAdOpen),
                        isFlagSet(config.activeAdShow),
                        isFlagSet(config.activeAdClick),
                        isFlagSet(config.activeAdShowBycppc),
                        isFlagSet(config.activeBackground),
                        isFlagSet(config.activeClean),
                        isFlagSet(config.activeWifi),
                        isFlagSet(config.activeDesktop),
                        isFlagSet(config.activeNotification),
                        isFlagSet(config.activeWeb),
                        isFlagSet(config.activeWifiSecure),
                        isFlagSet(config.activeWifiStar)
                    )
                } else {
                    // 其余参数使用默认值
                    AppUserAnalyzeHelper.setEnableStates(
                        false,
                        false,
                        false,
                        false
                    )
                }
                iAwaitLiveData?.postValue(config)
            }
        }
    }

    /**
     * Only exactly 1 counts; 0, 2 or -1 all read as off.
     */
    private fun isFlagSet(f: Int): Boolean = f == 1

    fun fetchWithRetry(url: String): Await<String> {
        val saveFilePath = PathHelper.getAccelerateFilePath(url)
        // The file goes to the path PathHelper gives for this URL, and the download is retried up
        // to three times with a period of 50.
        return (RxHttp.get(url).toDownloadAwait(saveFilePath)).retry(3, 50)
    }

    /**
     * 将服务端返回的 WiFi 配置列表应用到本地：
     * 1. 预加载非 pag 的图片
     * 2. 按区间随机取值，填充各项文案
     * 3. 合并入本地 WiFi 类型数据，持久化到 MMKV
     */
    private fun applyWifiConfigs(wifiList: List<AppWifiConfigData>) {

        for (configData in wifiList) {
            // The top activity is looked up on each pass and handed to ImagePreloader; URLs
            // containing ".pag" are not preloaded.
            val ac = ActivityUtils.getTopActivity()
            // 预加载图片url
            if (!configData.imageUrl.contains(".pag")) {
                ImagePreloader.preload(ac!!, configData.imageUrl)
            }

            // 预加载图片url2
            if (!configData.imageUrl2.contains(".pag")) {
                ImagePreloader.preload(ac!!, configData.imageUrl2)
            }

            // 按区间随机取值，填入对应的文案模板
            // X_rate
            if (configData.xRateRange.isNotEmpty()) {
                // Each range gets its own draw, and an empty range leaves its text unchanged.
                val nowRate = randomInRange(configData.xRateRange)
                configData.xRateText = String.format(configData.xRateTemplate, nowRate)
            }
            // rate
            if (configData.rateRange.isNotEmpty()) {
                // One draw fills both rateText and ratePanelText so they show the same number; the
                // limit-rate pair below works the same way.
                val nowRate = randomInRange(configData.rateRange)
                run {
                    configData.rateText = String.format(configData.rateTemplate, nowRate)
                    configData.ratePanelText = String.format(configData.ratePanelTemplate, nowRate)
                }
            }
            // X_limiteRate
            if (configData.xLimitRateRange.isNotEmpty()) {
                val nowRate = randomInRange(configData.xLimitRateRange)
                configData.xLimitRateText = String.format(configData.xLimitRateTemplate, nowRate)
            }
            // limiteRate
            if (configData.limitRateRange.isNotEmpty()) {
                val nowLimitRate = randomInRange(configData.limitRateRange)
                run {
                    configData.limitRateText = String.format(configData.limitRateTemplate, nowLimitRate)
                    configData.limitRatePanelText = String.format(configData.limitRatePanelTemplate, nowLimitRate)
                }
            }
        }

        // 读取本地保存的 WiFi 类型数据
        val wifiTypeMap = if (MMKVConstant.wifiTypeConfig.isEmpty()) {
            // 初始化一份
            WiFiFunctionType.values().associateWith {
                // With nothing saved, every function type starts with no config, time 0 and state
                // 0.
                AppWifiTypeData(it.code, null, 0L, 0)
            }
        } else {
            GsonUtils.fromJson<Map<WiFiFunctionType, AppWifiTypeData>>(
                MMKVConstant.wifiTypeConfig,
                GsonUtils.getMapType(WiFiFunctionType::class.java, AppWifiTypeData::class.java)
            )!!
        }

        // Only the keys change. The values are the same objects as in wifiTypeMap, so the edits
        // below are what gets saved at the end.
        val wifiMapData = wifiTypeMap
            .entries.associate { (key, value) ->
                key.code to value
            }

        // 获取时间戳
        val nowDate = System.currentTimeMillis()
        // 拼接对应的数据
        wifiList.forEach {
            // Configs are matched by type against each function type's code; a config whose type
            // matches no code is dropped and not saved.
            val wifiTypeData = wifiMapData[it.type]
            if (wifiTypeData != null) {
                // 检测时间戳，如果超过时间也会归零
                if (wifiTypeData.state == 1 && nowDate - wifiTypeData.lastTime >= 7200_000) {
                    // A state of 1 older than 7,200,000 ms (two hours) is reset: set 7,300,000 ms
                    // ago it goes to 0, set 3,600,000 ms ago it stays 1.
                    wifiTypeData.state = 0
                    wifiTypeData.lastTime = 0
                }
                // The new config is attached whether or not the state was reset.
                wifiTypeData.config = it
            }
        }
        // 同步到本地
        MMKVConstant.saveWifiTypeMap(wifiTypeMap)
    }
}
