/*
 * Builds the app's encrypted POST requests with RxHttp and returns each as an Await value. Each
 * call names a path, adds its fields, and hands the reply to an EncryptResponseParser built for
 * the type the caller expects.
 */
package app.api

import app.config.ApiConfig
import app.net.parser.EncryptResponseParser
import cn.solvevo.wifi.core.ad.AdLogData
import cn.solvevo.wifi.data.AppAdContentData
import cn.solvevo.wifi.data.AppConfigData
import cn.solvevo.wifi.data.AppUserLogin
import rxhttp.toAwait
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.param.RxHttp
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/** The app's server calls; each reply is unwrapped by EncryptResponseParser. */
object ApiService {
    /**
     * Reified T lets typeOf keep the full generic type, such as List<AppAdContentData>, so the
     * parser is given the element type instead of an erased Class.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private inline fun <reified T> parser() = EncryptResponseParser<T>(typeOf<T>().javaType)

    /**
     * The key goes in as the single body field, and the reply is parsed as a list of ad contents.
     */
    fun viewAd(key: String): Await<List<AppAdContentData>> =
        RxHttp.postEncryptJson("api/ad/viewAd").add("key", key).toAwait(parser<List<AppAdContentData>>())

    /**
     * The path comes from ApiConfig and no fields are added.
     */
    fun getAppConfig(): Await<AppConfigData> = RxHttp.postEncryptJson(ApiConfig.appConfigPath).toAwait(parser<AppConfigData>())

    fun loginByUserToken(): Await<AppUserLogin> = RxHttp.postEncryptJson(ApiConfig.loginByUserTokenPath).toAwait(parser<AppUserLogin>())

    /** [json] is the whole request body. */
    fun fetchAdInfo(json: String): Await<String> = RxHttp.postEncryptJson("api/ad/adInfo").addAll(json).toAwait(parser<String>())

    /**
     * Each map entry becomes one body field whose value is a list of ad log records. The reply is
     * kept as a plain string.
     */
    fun postReports(map: Map<String, List<AdLogData>>): Await<String> =
        RxHttp.postEncryptJson("api/ad/reports").addAll(map).toAwait(parser<String>())
}
