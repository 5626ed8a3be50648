// Stand-in for RxHttp's entry points (package rxhttp), which no registry here serves: only the members this app calls.
package rxhttp

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.entity.Progress
import rxhttp.wrapper.entity.ProgressT
import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.utils.successBody

object RxHttpPlugins {
    val okHttpClient = OkHttpClient()
}

/** The request runs on the IO dispatcher when awaited; cancelling the caller cancels it. */
fun <T> CallFactory.toAwait(parser: Parser<T>): Await<T> = Await {
    withContext(Dispatchers.IO) {
        val call = newCall()
        coroutineContext.job.invokeOnCompletion { call.cancel() }
        call.execute().use(parser::onParse)
    }
}

/** Saves the body to [destPath] and gives that path. */
fun CallFactory.toDownloadAwait(destPath: String): Await<String> = toAwait { response ->
    val body = response.successBody()
    File(destPath).apply { parentFile?.mkdirs() }.outputStream().use { body.byteStream().copyTo(it) }
    destPath
}

fun <T> Await<T>.startDelay(millis: Long) = Await { delay(millis); await() }

fun <T> Await<T>.onErrorReturnItem(item: T) = Await { runCatching { await() }.getOrElse { item } }

/** Tries again up to [times] more times, [period] ms apart. */
fun <T> Await<T>.retry(times: Long, period: Long): Await<T> = Await {
    runCatching { await() }.getOrElse { if (times <= 0) throw it; delay(period); retry(times - 1, period).await() }
}

/** Starts the request now in [scope]. */
fun <T> Await<T>.async(scope: CoroutineScope): Deferred<T> = scope.async { await() }

/** The result, or null after [onCatch] got the failure. */
suspend fun <T> Await<T>.tryAwait(onCatch: (Throwable) -> Unit): T? = runCatching { await() }.onFailure(onCatch).getOrNull()

suspend fun <T> Deferred<T>.tryAwait(onCatch: (Throwable) -> Unit): T? = runCatching { await() }.onFailure(onCatch).getOrNull()

/** Hands progress items to [progress] and passes the results on. */
@Suppress("UNCHECKED_CAST")
fun <T> Flow<ProgressT<T>>.onEachProgress(progress: suspend (Progress) -> Unit): Flow<T> =
    transform { if (it.result != null) emit(it.result as T) else progress(it) }
