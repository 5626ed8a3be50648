// Stand-in for RxHttp's call factories (rxhttp.wrapper), which no registry here serves: only the members this app calls.
package rxhttp.wrapper

import okhttp3.Call
import rxhttp.wrapper.param.AbstractBodyParam

interface CallFactory {
    fun newCall(): Call
}

interface BodyParamFactory : CallFactory {
    val param: AbstractBodyParam<*>
}
