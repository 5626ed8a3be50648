// Stand-in for MvvmHelper (me.hgj.mvvmhelper), which no registry here serves: only the members this app calls.
package me.hgj.mvvmhelper.ext

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.model.LoadStatusEntity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.hgj.mvvmhelper.base.BaseViewModel

open class HttpRequestDsl {
    var onRequest: suspend CoroutineScope.() -> Unit = {}
    /** Names the request in the LoadStatusEntity a failure posts. */
    var requestCode = ""
}

class HttpRequestCallBackDsl<T> : HttpRequestDsl() {
    /** The LiveData rxHttpRequestCallBack returns; onRequest posts its result here. */
    var iAwaitLiveData: MutableLiveData<T>? = MutableLiveData()
}

/** Runs onRequest in viewModelScope; a failure goes to [BaseViewModel.loadStatusChange]. */
fun BaseViewModel.rxHttpRequest(block: HttpRequestDsl.() -> Unit): Job? =
    HttpRequestDsl().apply(block).let { launchRequest(it) }

/** As [rxHttpRequest], returning the LiveData that onRequest fills. */
fun <T> BaseViewModel.rxHttpRequestCallBack(block: HttpRequestCallBackDsl<T>.() -> Unit): MutableLiveData<T>? =
    HttpRequestCallBackDsl<T>().apply(block).also { launchRequest(it) }.iAwaitLiveData

private fun BaseViewModel.launchRequest(dsl: HttpRequestDsl) = viewModelScope.launch {
    try {
        dsl.onRequest(this)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        loadStatusChange.postValue(LoadStatusEntity(dsl.requestCode, e, -1, e.message ?: e.toString()))
    }
}
