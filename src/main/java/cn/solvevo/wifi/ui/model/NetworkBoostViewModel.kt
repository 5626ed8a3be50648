/*
 * Fetches ad content lists for a boost screen. getSingleAdView and getHalfScreenAdView first check
 * the stored app config, then map the trigger type to a request key and hand it to getAdView.
 * getAdView runs the request and returns a LiveData that receives the fetched list.
 */
package cn.solvevo.wifi.ui.model

import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import cn.solvevo.wifi.core.ad.AdTriggerType
import cn.solvevo.wifi.core.constant.MMKVConstant
import cn.solvevo.wifi.data.AppAdContentData
import com.kunminx.architecture.domain.message.MutableResult
import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.ext.rxHttpRequestCallBack

class NetworkBoostViewModel : BaseViewModel() {
    val adState = MutableResult(-1)
    var adTime: Long = 0
    /**
     * The key is part of requestCode, so each placement gets its own request code.
     */
    fun getAdView(key: String): MutableLiveData<List<AppAdContentData>?>? = rxHttpRequestCallBack {
        requestCode = "api/ad/viewAd_$key"
        onRequest = {
            val adList = ApiService.viewAd(key).await()
            if (adList.isNotEmpty()) {
                // An empty list is never posted, so observers get no update instead of an empty
                // list.
                iAwaitLiveData?.postValue(adList)
            }
        }
    }

    fun getSingleAdView(
        adTriggerType: AdTriggerType
    ): MutableLiveData<List<AppAdContentData>?>? {
        val config = MMKVConstant.wifiAppConfigData
        // A missing config does not block the request. Only a config with ads disabled returns
        // null, so callers must handle null.
        if (config != null && !config.isAdEnabled) return null

        // Used as an expression, this when must cover every AdTriggerType. For example, AUTO_GUIDE
        // yields "auto_single".
        val key = when (adTriggerType) {
            AdTriggerType.COMMON -> {
                "flow_single"
            }

            AdTriggerType.AUTO_GUIDE -> {
                "auto_single"
            }

            AdTriggerType.RECOMMENDED_GUIDE -> {
                "recommend_single"
            }

        }
        return getAdView(key)
    }

    fun getHalfScreenAdView(
        adTriggerType: AdTriggerType
    ): MutableLiveData<List<AppAdContentData>?>? {
        val config = MMKVConstant.wifiAppConfigData
        if (config != null && !config.isAdEnabled) return null

        // Maps the same three triggers as getSingleAdView, but to half-screen keys.
        val key = when (adTriggerType) {
            AdTriggerType.COMMON -> {
                "flow_half_screen"
            }

            AdTriggerType.AUTO_GUIDE -> {
                "auto_half_screen"
            }

            AdTriggerType.RECOMMENDED_GUIDE -> {
                "recommend_half_screen"
            }

        }
        return getAdView(key)
    }
}
