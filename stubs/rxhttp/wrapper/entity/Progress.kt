// Stand-in for RxHttp's progress entities (rxhttp.wrapper.entity), which no registry here serves: only the members this app calls.
package rxhttp.wrapper.entity

open class Progress(val progress: Int, val currentSize: Long, val totalSize: Long)

/** A progress step, or (with [result] set) the final result. */
class ProgressT<T>(progress: Int, currentSize: Long, totalSize: Long, val result: T? = null) : Progress(progress, currentSize, totalSize) {
    constructor(result: T) : this(100, 0, 0, result)
}
