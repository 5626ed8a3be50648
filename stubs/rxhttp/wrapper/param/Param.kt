// Stand-in for RxHttp's request params (rxhttp.wrapper.param), which no registry here serves: only the members this app calls.
package rxhttp.wrapper.param

import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer
import rxhttp.wrapper.utils.GsonUtil

/** One request: its [url] (absolute, or a path under the default domain), [method] and body. */
abstract class Param(val url: String, val method: String) {
    open fun requestBody(): RequestBody? = null
}

class NoBodyParam(url: String) : Param(url, "GET")

fun interface ProgressCallback {
    fun onProgress(progress: Int, currentSize: Long, totalSize: Long)
}

/** A POST whose body, once a callback is set, reports the upload progress as it is written. */
abstract class AbstractBodyParam<P : AbstractBodyParam<P>>(url: String) : Param(url, "POST") {
    private var callback: ProgressCallback? = null

    fun setProgressCallback(callback: ProgressCallback) {
        this.callback = callback
    }

    abstract fun body(): RequestBody

    final override fun requestBody(): RequestBody {
        val body = body()
        val cb = callback ?: return body
        return object : RequestBody() {
            override fun contentType() = body.contentType()
            override fun contentLength() = body.contentLength()
            override fun writeTo(sink: BufferedSink) {
                val total = contentLength()
                var done = 0L
                val counting = object : ForwardingSink(sink) {
                    override fun write(source: Buffer, byteCount: Long) {
                        super.write(source, byteCount)
                        done += byteCount
                        cb.onProgress((done * 100 / total).toInt(), done, total)
                    }
                }.buffer()
                body.writeTo(counting)
                counting.flush()
            }
        }
    }
}

/** A POST with the added values as one JSON object. */
open class JsonParam(url: String) : AbstractBodyParam<JsonParam>(url) {
    private val params = LinkedHashMap<String, Any?>()

    fun add(key: String, value: Any?) {
        params[key] = value
    }

    fun addAll(map: Map<String, *>) = params.putAll(map)

    /** Adds the members of a JSON object given as text. */
    fun addAll(jsonObject: String) = addAll(JsonParser.parseString(jsonObject).asJsonObject.asMap())

    override fun body() = GsonUtil.gson.toJson(params).toRequestBody("application/json; charset=utf-8".toMediaType())
}
