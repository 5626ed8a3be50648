// Stand-in for RxHttp's Await (rxhttp.wrapper.coroutines), which no registry here serves: only the members this app calls.
package rxhttp.wrapper.coroutines

interface Await<T> {
    suspend fun await(): T
}

internal fun <T> Await(block: suspend () -> T) = object : Await<T> {
    override suspend fun await() = block()
}
