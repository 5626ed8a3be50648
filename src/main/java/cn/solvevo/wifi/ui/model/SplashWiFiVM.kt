/*
 * Backs the WiFi splash screen: getAdView requests ads for a slot unless the saved config turns
 * ads off, and generateScanResults refills a shared list with made-up network names.
 */
package cn.solvevo.wifi.ui.model

import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import cn.solvevo.wifi.core.constant.MMKVConstant
import cn.solvevo.wifi.data.AppAdContentData
import com.daldero.library.ads.core.AdsViewModel
import me.hgj.mvvmhelper.ext.rxHttpRequestCallBack

class SplashWiFiVM : AdsViewModel()  {

    var scanResults: MutableList<ScanWiFiData> = ArrayList()

    /** 获取广告 */
    fun getAdView(key: String): MutableLiveData<List<AppAdContentData>>? {
        // 广告已关闭时直接 return
        val adConfig = MMKVConstant.wifiAppConfigData
        // Only an explicit false blocks the request and returns null; with no saved config, ads
        // are still requested.
        if (adConfig?.isAdEnabled == false) {
            return null
        }

        return rxHttpRequestCallBack {
            requestCode = "api/ad/viewAd"
            onRequest = {
                // 获取广告内容列表
                val adList = ApiService.viewAd(key).await()
                iAwaitLiveData?.postValue(adList)
            }
        }
    }

    val adSlotCpbp = "xlc_cpbp1"
    val adSlotXxl = "xlc_xxl1"

    // 生成名称随机的模拟 WiFi 扫描结果
    fun generateScanResults(): MutableList<ScanWiFiData> {
        val characters = ('A'..'Z') + ('0'..'9')

        // The same list is cleared and refilled, so a list returned earlier changes as well; it
        // gets four five-character names, and duplicates can occur.
        scanResults.clear()

        for (i in 1..4) {
            val randomString = (1..5).map { characters.random() }.joinToString("")
            scanResults.add(ScanWiFiData(randomString))
        }
        return scanResults
    }
}
