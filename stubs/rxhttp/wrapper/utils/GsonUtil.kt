// Stand-in for RxHttp's GsonUtil (rxhttp.wrapper.utils), which no registry here serves: only the members this app calls.
package rxhttp.wrapper.utils

import com.google.gson.Gson
import java.lang.reflect.Type

object GsonUtil {
    internal val gson = Gson()

    fun <T> fromJson(json: String?, type: Type): T = gson.fromJson(json, type)
}
