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
import rxhttp.I
import rxhttp.i
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.param.RxHttp
import kotlin.random.Random

class SplashViewModel : BaseViewModel() {

    /** 添加标志位 */
    var launched = false

    // 按 "-" 分割出两个整数，在该区间内（含两端）随机取值；格式不符时返回 1
    fun randomInRange(s: String): Int {

        val tmpSplit = s.split("-")
        val array = ArrayList<Int>()
        for (item in tmpSplit) {
            val tmp = item.toIntOrNull() ?: continue
            array.add(tmp)
        }
        if (array.size != 2) {
            return 1
        }

        val (min, max) = array
        // min must not exceed max. "80-20" makes nextInt throw IllegalArgumentException.
        return Random(System.currentTimeMillis()).nextInt(min, max + 1)
    }


    /**
     * 获取广告
     * @param key 广告位，默认 active_launch
     */
    fun getAdView(key: String = "active_launch"): MutableLiveData<List<AppAdContentData>>? {
        return rxHttpRequestCallBack {
            q("api/ad/viewAd")
            o {
                // 获取广告内容列表
                val adList = ApiService.viewAd(key).await()
                a()?.postValue(adList)
            }
        }
    }

    fun getAppConfig(): MutableLiveData<AppConfigData>? {
        return rxHttpRequestCallBack {
            o {
                // 尝试获取 config
                var config = ApiService.getAppConfig().await()

                // Login is tried only once. The refetched config is used even if it still reports
                // not logged in.
                if (!config.isLogin()) {
                    // 未登录时先登录
                    val user = ApiService.loginByUserToken().await()
                    MMKVConstant.setWifiSSID(user.getSession())
                    MMKVConstant.setWifiUserId(user.getUserInfo().getId())

                    // 登录成功了
                    ConfigStore.put("sessionid", user.getSession())

                    // 重新获取 config
                    config = ApiService.getAppConfig().await()
                }
                // config 无效时，清空本地保存的 config 和 WiFi 类型配置
                if (!config.isValid()) {
                    MMKVConstant.setWifiAppConfigData(null)
                    MMKVConstant.setWifiTypeConfig("")
                }
                applyWifiConfigs(config.getWifiConfigList())
                MMKVConstant.setWifiAppConfigData(config)
                MMKVConstant.setPollingTime(config.getPollingTime())
                // A blank or null URL keeps the previously stored one.
                if (config.getWifiDownTestUrl()?.isNotBlank() == true) {
                    MMKVConstant.setWifiDownTestUrl(config.getWifiDownTestUrl()!!)
                }
                // The server value is in seconds and stored in milliseconds, so 30 becomes 30000.
                MMKVConstant.setBackgroundADTime(1000L * config.getBackgroundADTime())
                MMKVConstant.setTrigger(config.getTrigger())
                MMKVConstant.setIntervalDuration(config.getIntervalDuration())
                MMKVConstant.setTabInterval(config.getTabInterval())
                val vip = config.isAdEnabled()
                AdsManager.setAdSetting(vip, config.getAdSetting(), 0)
                // 打点
                if (config.getAnalyzeSwitch() == 1) {
                    AppUserAnalyzeHelper.setEnableStates(
                        isFlagSet(config.getActive()),
                        isFlagSet(config.getActiveSplashOpen()),
                        isFlagSet(config.getActiveSplashShow()),
                        isFlagSet(config.getActiveSplashClick()),
                        isFlagSet(config.getActiveAdLoad()),
                        isFlagSet(config.getActiveAdOpen()),
                        isFlagSet(config.getActiveAdShow()),
                        isFlagSet(config.getActiveAdClick()),
                        isFlagSet(config.getActiveAdShowBycppc()),
                        isFlagSet(config.getActiveBackground()),
                        isFlagSet(config.getActiveClean()),
                        isFlagSet(config.getActiveWifi()),
                        isFlagSet(config.getActiveDesktop()),
                        isFlagSet(config.getActiveNotification()),
                        isFlagSet(config.getActiveWeb()),
                        isFlagSet(config.getActiveWifiSecure()),
                        isFlagSet(config.getActiveWifiStar())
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
                // Posted last, so observers run only after every setting above has been stored.
                a()?.postValue(config)
            }
        }
    }

    /**
     * Only 1 counts as set. 0, 2 or -1 all read as off.
     */
    private fun isFlagSet(f: Int): Boolean = f == 1

    fun fetchWithRetry(url: String): Await<String> {
        val saveFilePath = PathHelper.getAccelerateFilePath(url)
        return (RxHttp.get(url).i(saveFilePath)).I(3, 50)
    }

    /**
     * 将服务端返回的 WiFi 配置列表应用到本地：
     * 1. 预加载非 pag 的图片
     * 2. 按区间随机取值，填充各项文案
     * 3. 合并入本地 WiFi 类型数据，持久化到 MMKV
     */
    private fun applyWifiConfigs(wifiList: List<AppWifiConfigData>) {

        for (configData in wifiList) {
            // The top activity is read again for every entry. If it is null when a preload runs,
            // the !! throws and no WiFi type data is saved.
            val ac = ActivityUtils.getTopActivity()
            // 预加载图片url
            if (!configData.getImageUrl().contains(".pag")) {
                ImagePreloader.preload(ac!!, configData.getImageUrl())
            }

            // 预加载图片url2
            if (!configData.getImageUrl2().contains(".pag")) {
                ImagePreloader.preload(ac!!, configData.getImageUrl2())
            }

            // 按区间随机取值，填入对应的文案模板
            // X_rate
            if (configData.getXRateRange().isNotEmpty()) {
                val nowRate = randomInRange(configData.getXRateRange())
                // The template must hold one conversion that accepts an Int. With "%d%%" and 37
                // this gives "37%". A mismatched conversion throws
                // IllegalFormatConversionException.
                val tmpContent = String.format(configData.getXRateTemplate(), nowRate)
                configData.setXRateText(tmpContent)
            }
            // rate
            if (configData.getRateRange().isNotEmpty()) {
                // One draw feeds both the main and panel text, so the two show the same number.
                val nowRate = randomInRange(configData.getRateRange())
                run {
                    val tmpContent = String.format(configData.getRateTemplate(), nowRate)
                    configData.setRateText(tmpContent)
                    val tmpContent2 = String.format(configData.getRatePanelTemplate(), nowRate)
                    configData.setRatePanelText(tmpContent2)
                }
            }
            // X_limiteRate
            if (configData.getXLimitRateRange().isNotEmpty()) {
                val nowRate = randomInRange(configData.getXLimitRateRange())
                val tmpContent = String.format(configData.getXLimitRateTemplate(), nowRate)
                configData.setXLimitRateText(tmpContent)
            }
            // limiteRate
            if (configData.getLimitRateRange().isNotEmpty()) {
                val nowLimiteRate = randomInRange(configData.getLimitRateRange())
                run {
                    val tmpContent = String.format(configData.getLimitRateTemplate(), nowLimiteRate)
                    configData.setLimitRateText(tmpContent)
                    val tmpContent2 = String.format(configData.getLimitRatePanelTemplate(), nowLimiteRate)
                    configData.setLimitRatePanelText(tmpContent2)
                }
            }
        }

        // 读取本地保存的 WiFi 类型数据
        var wifiMapData2 = if (MMKVConstant.getWifiTypeConfig2().isEmpty()) {
            // 初始化一份
            val initMap = WiFiFunctionType.values().associateWith {
                AppWifiTypeData(it.getType(), null, 0L, 0)
            }
            initMap
        } else {
            // Throws if the stored JSON parses to null.
            GsonUtils.fromJson<Map<WiFiFunctionType, AppWifiTypeData>>(
                MMKVConstant.getWifiTypeConfig2(),
                GsonUtils.getMapType(WiFiFunctionType::class.java, AppWifiTypeData::class.java)
            )!!
        }

        // Only the keys change. The values are the same objects as in wifiMapData2, so the edits
        // below are what gets saved at the end.
        val wifiMapData = wifiMapData2
            .entries.associate { (key, value) ->
                key.getType() to value
            }

        // 获取时间戳
        val nowDate = System.currentTimeMillis()
        // 拼接对应的数据
        wifiList.forEach {
            // Config entries whose type has no stored entry are dropped.
            val wifiTypeData2 = wifiMapData[it.getType()]
            if (wifiTypeData2 != null) {
                // 检测时间戳，如果超过时间也会归零
                if (wifiTypeData2.getState() == 1 && nowDate - wifiTypeData2.getUpdateTime() >= 7200_000) {
                    wifiTypeData2.setState(0)
                    wifiTypeData2.setUpdateTime(0)
                }
                wifiTypeData2.setConfig(it)
            }
        }
        // 同步到本地
        MMKVConstant.saveWifiTypeMap(wifiMapData2)
    }
}
