/*
 * Fetches the first ad configuration for a key as LiveData, and returns null without sending any
 * request when the relevant ad switch is off. Splash requests check only the splash switch, and
 * other requests also stop when the user-analysis state is set. Otherwise the request runs inside
 * rxHttpRequestCallBack, and its outcome is posted to iAwaitLiveData.
 */
package com.daldero.library.ads.core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.daldero.library.ads.AdsManager
import com.daldero.library.ads.data.AdsConfigData
import com.daldero.library.ads.help.AppUserAnalyzeHelper
import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.ext.rxHttpRequestCallBack
import app.net.parser.EncryptResponseParser
import rxhttp.async
import rxhttp.startDelay
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

open class AdsViewModel : BaseViewModel() {
    /**
     * 通用获取广告配置
     * key 广告key
     * isSplash 是否是开屏广告（开屏广告不需要用户分析）
     */
    @OptIn(ExperimentalStdlibApi::class)
    inline fun <reified T : AdsConfigData> getAdsConfig(
        key: String,
        startDelay: Long = 0L,
        isSplash: Boolean = false
    ): MutableLiveData<T>? {
        if (isSplash) {
            if (!AdsManager.isEnableSplashAd) {
                return null
            }
        } else {
            if (!AdsManager.isEnableAd) {
                return null
            }
            //下面是用户分析代码 做个性化广告控制
            if (AppUserAnalyzeHelper.isUpUserState) {
                // Non-splash requests also return null here, the same as when ads are disabled, so
                // a null result does not tell callers which check failed.
                return null
            }
        }
        return rxHttpRequestCallBack {
            // The ad key doubles as the request code, which identifies this request to
            // rxHttpRequestCallBack.
            requestCode = key
            onRequest = {
                val result = RxHttp.postEncryptJson("api/ad/viewAd")
                    .add("key", key)
                    .toAwait(EncryptResponseParser<List<T>>(typeOf<List<T>>().javaType))
                    .startDelay(startDelay)
                    .async(viewModelScope)
                    .await()
                if (result.isNotEmpty()) {
                    // Only the first config is delivered. If three come back, elements 1 and 2 are
                    // dropped.
                    iAwaitLiveData?.postValue(result[0])
                } else {
                    // An empty list is posted as null, so observers receive null instead of a
                    // config.
                    iAwaitLiveData?.postValue(null)
                }
            }
        }
    }
}
