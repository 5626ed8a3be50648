/*
 * Wraps the ad backend's endpoints as RxHttp requests. Each method builds an encrypted JSON POST
 * to one path, adds its parameters and returns an Await. EncryptResponseParser decodes the reply
 * using a Java Type built with typeOf. The caller gets the data by awaiting it; AdsLogHelper, for
 * example, maps failures to an empty string before awaiting.
 */
package com.daldero.library.ads.help

import com.daldero.library.ads.data.AdsConfigData
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import app.net.parser.EncryptResponseParser
import rxhttp.toAwait
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.param.RxHttp

/**
 * loadAds is inline with a reified T, so typeOf<List<T>> keeps the element type at runtime and the
 * parser can build the concrete list type.
 */
object AdApi {

    /**
     * 获取广告配置信息
     * @key 区分广告展示页面
     * @return List<T>
     */
    @OptIn(ExperimentalStdlibApi::class)
    inline fun <reified T : AdsConfigData> loadAds(key: String): Await<List<T>> =
        RxHttp.postEncryptJson("api/ad/viewAd")
            .add("key", key)
            .toAwait(EncryptResponseParser<List<T>>(typeOf<List<T>>().javaType))

    /**
     * 发送广告Ecpm日志到服务器
     * @ecpmStr 广告Ecpm信息
     */
    @OptIn(ExperimentalStdlibApi::class)
    fun postEcpmInfo(ecpmStr: String): Await<String> =
        RxHttp.postEncryptJson("api/ad/adInfo")
            .addAll(ecpmStr)
            .toAwait(EncryptResponseParser<String>(typeOf<String>().javaType))

    /**
     * 发送广告日志到服务器
     * @map 广告日志信息
     */
    @OptIn(ExperimentalStdlibApi::class)
    fun postAdReports(map: Map<String, Any>): Await<String> =
        RxHttp.postEncryptJson("api/ad/reports")
            .addAll(map)
            .toAwait(EncryptResponseParser<String>(typeOf<String>().javaType))
    /**
     * 发送各渠道Token状态到服务器上报
     * @statusMap 渠道状态
     */
    @OptIn(ExperimentalStdlibApi::class)
    fun postUserTokenStatus(statusMap:Map<String,Int>): Await<String> =
        RxHttp.postEncryptJson("api/app/reportUserToken")
            .add("statusMap",statusMap)
            .toAwait(EncryptResponseParser<String>(typeOf<String>().javaType))
}
