// Stand-in for RxHttp's Converter.kt (rxhttp.wrapper.utils), which no registry here serves: only the members this app calls.
package rxhttp.wrapper.utils

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlin.reflect.KClass
import okhttp3.Response
import okhttp3.ResponseBody
import rxhttp.wrapper.exception.ParseException

/** Reads the body as JSON of [rawType] with the type arguments [types]. */
fun <R> Response.convertTo(rawType: KClass<*>, vararg types: Type): R = convertTo(TypeToken.getParameterized(rawType.java, *types).type)

fun <R> Response.convertTo(type: Type): R = GsonUtil.fromJson(successBody().string(), type)

/** The body of a 2xx reply; any other status throws ParseException with the HTTP code. */
internal fun Response.successBody(): ResponseBody = if (isSuccessful) body!! else throw ParseException(code.toString(), message, this)
