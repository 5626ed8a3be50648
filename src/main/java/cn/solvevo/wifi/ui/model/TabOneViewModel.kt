/*
 * Holds state for a Wi-Fi home screen: it keeps scan results, filtered and sorted by signal, and a
 * loading flag in MutableResult holders. It fetches ad content over HTTP unless ads are turned
 * off, and builds the lists of function entries and banner types from MMKVConstant config. Banner
 * rotation works through currentIndex and typeCount: getEnabledWifiTypes refreshes typeCount, and
 * nextAvailableIndex works out the next position from currentIndex. Callers must store that
 * position back through setCurrentIndex, because nothing here moves it forward. The scanning flag
 * is only stored and read.
 */
package cn.solvevo.wifi.ui.model

import android.content.Context
import android.net.wifi.ScanResult
import androidx.lifecycle.MutableLiveData
import cn.solvevo.wifi.core.constant.MMKVConstant
import cn.solvevo.wifi.data.AppAdContentData
import cn.solvevo.wifi.data.AppWifiTypeData
import cn.solvevo.wifi.data.WiFiFunctionType
import app.api.ApiService
import com.kunminx.architecture.domain.message.MutableResult
import com.thanosfisherman.wifiutils.WifiUtils
import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.ext.rxHttpRequestCallBack

class TabOneViewModel : BaseViewModel() {

    private val loadingState = MutableResult<Boolean>()
    private val scanResults = MutableResult<List<ScanResult>>()
    private var scanning = false

    /**
     * 获取过滤后的有效扫描结果
     */
    private fun filterValidResults(list: List<ScanResult>): List<ScanResult> {
        // Keeps only entries with a non-blank SSID and puts the strongest signal first; level is a
        // negative dBm value, so -40 sorts before -70.
        return list.filter { it.SSID.isNotBlank() }.sortedWith(
            compareByDescending {
                it.level
            }
        ).toMutableList()
    }

    /**
     * 获取广告内容
     */
    fun getAdView(
        key: String
    ): MutableLiveData<List<AppAdContentData>>? {
        val isShowAd = MMKVConstant.wifiAppConfigData?.isAdEnabled
        // Only an explicit false returns null; a missing config gives a null flag, and the ad
        // request is still made.
        return if (isShowAd == false) {
            null
        } else {
            rxHttpRequestCallBack<List<AppAdContentData>> {
                requestCode = "api/ad/viewAd"
                onRequest = {
                    val list = ApiService.viewAd(key).await()
                    iAwaitLiveData?.postValue(list)
                }
            }
        }
    }


    private var currentIndex: Int = 0
    private var typeCount: Int = 0
    /**
     * Sorts in ascending order of config.theOrder and treats a missing config as order 0, so such
     * entries come before any entry with a positive order.
     */
    private class PriorityComparator : Comparator<AppWifiTypeData> {
        override fun compare(e1: AppWifiTypeData, e2: AppWifiTypeData): Int {
            return compareValues(
                e1.config?.theOrder ?: 0,
                e2.config?.theOrder ?: 0
            )
        }
    }

    /**
     * Keeps the entries whose config has isBanner set to 1, sorts them by order, and also stores
     * their count in typeCount.
     */
    fun getEnabledWifiTypes(): List<AppWifiTypeData> {
        return MMKVConstant.getWifiTypeMap().values
            .filter { it.config?.isBanner == 1 }
            .sortedWith(PriorityComparator()).also {
                typeCount = it.size
            }
    }

    fun getTypeCount() = typeCount
    fun getCurrentIndex() = currentIndex

    fun nextAvailableIndex(): Int {
        val enabledTypes = getEnabledWifiTypes()
        // With no banner entry there is nothing to move to.
        if (enabledTypes.isEmpty()) return 0
        // The position wraps around: with 3 types and currentIndex 2, start is 0.
        val start = (currentIndex + 1) % enabledTypes.size

        // When every type has state 1, no other state can be found, so the next position is
        // returned without searching.
        if (enabledTypes.all { it.state == 1 }) {
            return start
        }
        var index = start

        // Moves past entries with state 1 until it meets another state or comes back to
        // currentIndex. Example: with 4 types, currentIndex 0 and states [x, 1, 1, 0], the index
        // goes 1, 2, 3, and 3 is returned.
        while (enabledTypes[index].state == 1) {
            index = (index + 1) % enabledTypes.size
            if (index == currentIndex) break
        }

        return index
    }

    fun getScanResults(): MutableResult<List<ScanResult>> = scanResults

    fun getWifiFunctionTypes(): List<AppWifiTypeData> {
        // The exit flag wins: when it is true, six fixed exit entries are returned, in the order
        // 21, 22, 23, 26, 24, 25, whatever isNetworkBoostEnabled says.
        if (MMKVConstant.wifiAppConfigData?.isWifiExitEnabled == true) {
            return mutableListOf(
                AppWifiTypeData(WiFiFunctionType.WIFI_EXIT21.code, null, 0L, -1),
                AppWifiTypeData(WiFiFunctionType.WIFI_EXIT22.code, null, 0L, -1),
                AppWifiTypeData(WiFiFunctionType.WIFI_EXIT23.code, null, 0L, -1),
                AppWifiTypeData(WiFiFunctionType.WIFI_EXIT26.code, null, 0L, -1),

                AppWifiTypeData(WiFiFunctionType.WIFI_EXIT24.code, null, 0L, -1),
                AppWifiTypeData(WiFiFunctionType.WIFI_EXIT25.code, null, 0L, -1)
            )
        } else {
            // Without network boost, four types are requested instead of six, leaving out
            // NETWORK_BOOST and WIFI_SNOOP_DETECTION.
            if (MMKVConstant.wifiAppConfigData?.isNetworkBoostEnabled == true) {
                return MMKVConstant.getWifiTypes(
                    WiFiFunctionType.NETWORK_BOOST,
                    WiFiFunctionType.SPEED_TEST,
                    WiFiFunctionType.WIFI_MANAGER,
                    WiFiFunctionType.WIFI_SNOOP_DETECTION,
                    WiFiFunctionType.WALLET_SECURITY,
                    WiFiFunctionType.WIFI_SECURITY
                )
            } else {
                return MMKVConstant.getWifiTypes(
                    WiFiFunctionType.SPEED_TEST,
                    WiFiFunctionType.WIFI_MANAGER,
                    WiFiFunctionType.WALLET_SECURITY,
                    WiFiFunctionType.WIFI_SECURITY
                )
            }
        }
    }

    fun getWifiTypeMap(): Map<WiFiFunctionType, AppWifiTypeData> {
        return MMKVConstant.getWifiTypeMap()
    }

    fun getLoadingState(): MutableResult<Boolean> = loadingState
    fun isScanning(): Boolean {
        return scanning
    }


    fun startWifiScan(context: Context) {
        // Each scan callback puts the filtered, sorted list into scanResults with postValue;
        // neither loadingState nor scanning is changed here.
        WifiUtils.withContext(context).scanWifi { scanResults ->
            this.scanResults.postValue(filterValidResults(scanResults))
        }.start()
    }


    /**
     * Every call to getEnabledWifiTypes also overwrites typeCount, so a value set here lasts only
     * until the next such call.
     */
    fun setTypeCount(typeCount: Int) {
        this.typeCount = typeCount
    }

    fun setCurrentIndex(currentIndex: Int) {
        this.currentIndex = currentIndex
    }

    fun setScanning(scanning: Boolean) {
        this.scanning = scanning
    }
}
