/*
 * Requests ads for a caller-chosen key and posts the list to iAwaitLiveData, unless the stored
 * config turns ads off, in which case getAdView returns null. isAdExpired measures elapsed time
 * against lastAdTime, which callers set.
 */
package cn.solvevo.wifi.ui.model

import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import cn.solvevo.wifi.core.constant.MMKVConstant
import cn.solvevo.wifi.data.AppAdContentData
import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.ext.rxHttpRequestCallBack

class MainViewModel : BaseViewModel() {

    var lastAdTime = 0L
    var pageIndex = 0


    /**
     * 首页广告
     */
    fun getAdView(key: String): MutableLiveData<List<AppAdContentData>>? {
        // Only an explicit false stops the request, so a null config or a null isAdEnabled still
        // fetches ads.
        if (MMKVConstant.wifiAppConfigData?.isAdEnabled == false) return null
        return rxHttpRequestCallBack<List<AppAdContentData>> {
            requestCode = "api/ad/viewAd"
            onRequest = {
                ApiService.viewAd(key).await().also {
                    iAwaitLiveData?.postValue(it)
                }
            }
        }
    }

    fun isAdExpired(): Boolean {
        val now = System.currentTimeMillis()
        // tabInterval is in seconds. With 30, ads expire 30000 ms after lastAdTime, and the
        // starting value of 0 counts as expired.
        return (now - lastAdTime) >= (MMKVConstant.tabInterval * 1000)
    }
}
