/*
 * Requests ad configurations for a key from the encrypted ad endpoint and hands them to AdsManager
 * to load and show, reporting each early exit through the callback. Gating comes first: splash
 * requests check only the splash switch, while other requests stop for VIP users, when ads are
 * disabled, or when the user-analysis state is set. The reified type T sets the element type that
 * the parser decodes. One result goes to loadAdsView, and several go to loadAdsV2View as one list.
 */
package com.daldero.library.ads.core

import android.app.Activity
import android.widget.FrameLayout
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ActivityUtils
import com.daldero.library.ads.AdsManager
import com.daldero.library.ads.callback.AdBaseCallback
import com.daldero.library.ads.data.AdsConfigData
import com.daldero.library.ads.help.AppUserAnalyzeHelper
import me.hgj.mvvmhelper.ext.rxHttpRequest
import app.net.parser.EncryptResponseParser
import rxhttp.async
import rxhttp.startDelay
import rxhttp.toAwait
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

open class AdsV2ViewModel : AdsViewModel() {

    /**
     * The opt-in is needed for typeOf<List<T>>().javaType, which passes the reified list type to
     * EncryptResponseParser.
     */
    @OptIn(ExperimentalStdlibApi::class)
    inline fun <reified T : AdsConfigData> tryLoadAd(
        activity: Activity = ActivityUtils.getTopActivity(),
        key: String,
        delay: Long = 0L,
        isSplash: Boolean = false,
        container: FrameLayout? = null,
        autoShow: Boolean = true,
        callback: AdBaseCallback? = null,
    ) {
        if (isSplash) {
            if (!AdsManager.isEnableSplashAd) {
                callback?.onError(-900, "ads not enable")
                return
            }
        } else {
            // VIP users end with onClose(null) instead of an error, so callers see a normal close
            // with no config.
            if (AdsManager.isVipUser) {
                callback?.onClose(null)
                return
            }
            if (!AdsManager.isEnableAd) {
                callback?.onError(-900, "ads not enable")
                return
            }
            //下面是用户分析代码 做个性化广告控制
            if (AppUserAnalyzeHelper.isUpUserState) {
                callback?.onError(-901, "ads not user state")
                return
            }
        }
        rxHttpRequest {
            onRequest = onRequest@{
                // The key is trimmed here, while getAdsConfig sends it unchanged.
                val result = RxHttp.postEncryptJson("api/ad/viewAd")
                    .add("key", key.trim())
                    .toAwait(EncryptResponseParser<List<T>>(typeOf<List<T>>().javaType))
                    .startDelay(delay)
                    .async(viewModelScope)
                    .tryAwait {
                        // After this catch, tryAwait yields null, so a failed request also reaches
                        // the -903 branch below.
                        callback?.onError(-999, "ads data throwable:${it.message}")
                    }
                if (result.isNullOrEmpty()) {
                    callback?.onError(-903, "ads data isEmpty")
                    return@onRequest
                }
                // For example, one returned config is loaded as a single view, while three configs
                // are passed together to loadAdsV2View.
                if (result.size == 1) {
                    AdsManager.loadAdsView(
                        activity,
                        result[0],
                        container,
                        autoShow,
                        callback
                    )
                } else {
                    AdsManager.loadAdsV2View(
                        activity,
                        result as MutableList<AdsConfigData>,
                        container,
                        autoShow,
                        callback
                    )
                }
            }
        }
    }
}
