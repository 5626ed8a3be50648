// Stand-in for RxHttp's parsers (rxhttp.wrapper.parse), which no registry here serves: only the members this app calls.
package rxhttp.wrapper.parse

import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Response
import rxhttp.wrapper.utils.convertTo

fun interface Parser<T> {
    @Throws(IOException::class)
    fun onParse(response: Response): T
}

/** [types] are the target types: given, or else the type arguments of the subclass's generic superclass. */
abstract class TypeParser<T> : Parser<T> {
    protected val types: Array<Type>

    constructor() {
        types = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
    }

    constructor(type: Type) {
        types = arrayOf(type)
    }
}

open class SimpleParser<T>(type: Type) : TypeParser<T>(type) {
    override fun onParse(response: Response): T = response.convertTo(types[0])
}
