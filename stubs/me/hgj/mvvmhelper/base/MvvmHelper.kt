// Stand-in for MvvmHelper (me.hgj.mvvmhelper), which no registry here serves: only the members this app calls.
package me.hgj.mvvmhelper.base

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.LoadStatusEntity
import java.lang.reflect.ParameterizedType

object MvvmHelper {
    lateinit var app: Application

    fun init(application: Application, debug: Boolean) {
        app = application
    }
}

open class BaseViewModel : ViewModel() {
    /** Failed requests of rxHttpRequest/rxHttpRequestCallBack; the screens pass them to onRequestError. */
    val loadStatusChange = MutableLiveData<LoadStatusEntity>()
}

/** The first concrete type argument of this object's generic superclasses that is a [base]. */
@Suppress("UNCHECKED_CAST")
internal fun <T> Any.typeArg(base: Class<T>): Class<T> {
    var c: Class<*>? = javaClass
    while (c != null) {
        (c.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.forEach {
            if (it is Class<*> && base.isAssignableFrom(it)) return it as Class<T>
        }
        c = c.superclass
    }
    error("$javaClass declares no ${base.simpleName} type argument")
}
