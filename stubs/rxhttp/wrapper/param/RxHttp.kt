// Stand-in for the classes RxHttp's annotation processor generates (rxhttp.wrapper.param), which no build here runs: only the members this app calls.
package rxhttp.wrapper.param

import app.config.ApiConfig
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.Call
import okhttp3.Request
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.BodyParamFactory
import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.parse.Parser

abstract class BaseRxHttp : CallFactory {
    /** Runs the request now, on this thread. */
    fun <T> execute(parser: Parser<T>): T = newCall().execute().use(parser::onParse)

    fun <T : Any> asParser(parser: Parser<T>): Observable<T> = Observable.fromCallable { execute(parser) }.subscribeOn(Schedulers.io())
}

/** A relative path is resolved against ApiConfig's @DefaultDomain field as it is when the call is made. */
abstract class RxHttp<P : Param, R : RxHttp<P, R>>(val param: P) : BaseRxHttp() {
    override fun newCall(): Call {
        val url = param.url.let { if (it.startsWith("http")) it else ApiConfig.defaultDomain.trimEnd('/') + "/" + it.trimStart('/') }
        return RxHttpPlugins.okHttpClient.newCall(Request.Builder().url(url).method(param.method, param.requestBody()).build())
    }

    companion object {
        fun get(url: String) = RxHttpNoBodyParam(NoBodyParam(url))

        /** From the app's @Param(methodName = "postEncryptJson") class. */
        fun postEncryptJson(url: String) = RxHttpJsonParam(PostEncryptJsonParam(url))
    }
}

class RxHttpNoBodyParam(param: NoBodyParam) : RxHttp<NoBodyParam, RxHttpNoBodyParam>(param)

abstract class RxHttpAbstractBodyParam<P : AbstractBodyParam<P>, R : RxHttpAbstractBodyParam<P, R>>(param: P) : RxHttp<P, R>(param), BodyParamFactory

class RxHttpJsonParam(param: JsonParam) : RxHttpAbstractBodyParam<JsonParam, RxHttpJsonParam>(param) {
    fun add(key: String, value: Any?) = apply { param.add(key, value) }
    fun addAll(jsonObject: String) = apply { param.addAll(jsonObject) }
    fun addAll(map: Map<String, *>) = apply { param.addAll(map) }
}
