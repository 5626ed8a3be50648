/*
 * Extension functions that turn an RxHttp request into an RxJava Observable, a blocking result, an
 * Await or a Flow by choosing a parser and passing it the caller's type. Inline reified type
 * parameters are resolved through typeOf<T>().javaType, which is experimental stdlib API and needs
 * the file-level opt-in. Each Flow form builds its Await first and then calls await() once inside
 * the flow. Progress forms register a callback on param, send each update and the final result
 * into a channelFlow, and buffer that flow with drop-oldest. Stream and chat forms take a
 * StreamCallback instead of a type and yield a String.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package rxhttp.wrapper.param

import com.daldero.library.net.entity.base.ApiEncryptPageResponse
import io.reactivex.rxjava3.core.Observable
import java.io.IOException
import kotlin.DeprecationLevel
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import app.net.parser.EncryptChatParser
import app.net.parser.EncryptPageResponseParser
import app.net.parser.EncryptResponseParser
import app.net.parser.EncryptStreamParser
import app.net.parser.EncryptStreamV2Parser
import app.net.parser.ResponseParser
import app.net.parser.StreamCallback
import rxhttp.onEachProgress
import rxhttp.toAwait
import rxhttp.wrapper.BodyParamFactory
import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.entity.Progress
import rxhttp.wrapper.entity.ProgressT
import rxhttp.wrapper.parse.SimpleParser

inline fun <reified T : Any> BaseRxHttp.toObservable(): Observable<T> {
    // typeOf keeps the full generic type, so for T = List<User> the parser receives the
    // parameterized List<User> rather than a raw List; this works only because the function is
    // inline with a reified T.
    val type = typeOf<T>().javaType
    return asParser(SimpleParser<T>(type))
}

inline fun <reified T : Any> BaseRxHttp.toObservableList(): Observable<List<T>> {
    // The List<T> wrapper is built here, so the caller names only the element type:
    // toObservableList<User>() parses the body as List<User>.
    val type = typeOf<List<T>>().javaType
    return asParser(SimpleParser<List<T>>(type))
}

inline fun <reified K : Any, reified V : Any> BaseRxHttp.toObservableMap(): Observable<Map<K, V>> {
    // Both key and value types are reified, so toObservableMap<String, Int>() hands the parser
    // Map<String, Int> with its arguments intact.
    val type = typeOf<Map<K, V>>().javaType
    return asParser(SimpleParser<Map<K, V>>(type))
}

inline fun <reified T : Any> BaseRxHttp.toObservableResponse(): Observable<T> {
    val type = typeOf<T>().javaType
    // Same shape as toObservable, but parsing goes through ResponseParser instead of SimpleParser.
    return asParser(ResponseParser<T>(type))
}

inline fun <reified T : Any> BaseRxHttp.toObservableEncryptResponse(): Observable<T> {
    val type = typeOf<T>().javaType
    return asParser(EncryptResponseParser<T>(type))
}

inline fun <reified T : Any> BaseRxHttp.toObservableEncryptPageResponse(): Observable<ApiEncryptPageResponse<T>> {
    // The parser receives only T, while the Observable is typed ApiEncryptPageResponse<T>, so the
    // caller names the item type and not the page wrapper.
    val type = typeOf<T>().javaType
    return asParser(EncryptPageResponseParser<T>(type))
}


@Throws(IOException::class)
inline fun <reified T : Any> RxHttp<*, *>.parse(): T {
    val type = typeOf<T>().javaType
    return execute(SimpleParser<T>(type))
}


@Throws(IOException::class)
inline fun <reified T : Any> RxHttp<*, *>.parseList(): List<T> {
    // Builds List<T> in the same way as toObservableList, but returns the parsed list directly
    // instead of an Observable.
    val type = typeOf<List<T>>().javaType
    return execute(SimpleParser<List<T>>(type))
}


inline fun <reified T : Any> CallFactory.toAwaitResponse(): Await<T> {
    val type = typeOf<T>().javaType
    return toAwait(ResponseParser<T>(type))
}

inline fun <reified T : Any> CallFactory.toAwaitEncryptResponse(): Await<T> {
    val type = typeOf<T>().javaType
    return toAwait(EncryptResponseParser<T>(type))
}

inline fun <reified T : Any> CallFactory.toAwaitEncryptPageResponse(): Await<ApiEncryptPageResponse<T>> {
    val type = typeOf<T>().javaType
    return toAwait(EncryptPageResponseParser<T>(type))
}

fun CallFactory.toAwaitEncryptStreamResponse(callback: StreamCallback): Await<String>{
    // There is no type parameter: the result is always a String, and the callback given to
    // EncryptStreamParser receives the streamed data.
    return toAwait(EncryptStreamParser(callback))
}


inline fun <reified T : Any> CallFactory.toFlowResponse(): Flow<T> {
    val type = typeOf<T>().javaType
    // The Await is created when the function is called, outside the flow builder, so every
    // collection of the returned flow calls await() on this same object.
    val await = toAwait(ResponseParser<T>(type))
    return flow<T> {
        // The flow emits exactly one value, the parsed result, and any failure from await() is
        // thrown to the collector.
        emit(await.await())
    }
}

/**
 * With the default capacity of 1 and DROP_OLDEST, a slow collector sees only the latest item: if
 * updates at 10, 20 and 30 percent arrive while it is busy, only 30 is kept. The final result is
 * sent last, so no later send can push it out.
 */
inline fun <reified T : Any> BodyParamFactory.toFlowResponseProgress(bufferCapacity: Int = 1): Flow<ProgressT<T>> {
    val type = typeOf<T>().javaType
    val await = toAwait(ResponseParser<T>(type))
    // Sends each progress update, then the parsed result
    return channelFlow<ProgressT<T>> {
        // The callback is registered inside the channelFlow and before await(), so progress
        // reported during the call goes to this collection's channel. trySend does not suspend,
        // which lets it be called from a plain callback.
        param.setProgressCallback { percent, currentSize, totalSize ->
            trySend(ProgressT<T>(percent, currentSize, totalSize))
        }
        // The one-argument ProgressT carries the parsed result, unlike the three-argument form
        // used for progress. The channel closes when this block returns.
        trySend(ProgressT(await.await()))
    }.buffer(bufferCapacity, BufferOverflow.DROP_OLDEST)
}

/**
 * progress is noinline because it is passed on to onEachProgress as a value rather than called
 * inside this inline body.
 */
inline fun <reified T : Any> BodyParamFactory.toFlowResponse(
    bufferCapacity: Int = 1,
    noinline progress: suspend (Progress) -> Unit
): Flow<T> {
    val type = typeOf<T>().javaType
    val await = toAwait(ResponseParser<T>(type))
    return channelFlow<ProgressT<T>> {
        param.setProgressCallback { percent, currentSize, totalSize ->
            trySend(ProgressT<T>(percent, currentSize, totalSize))
        }
        trySend(ProgressT(await.await()))
    }.buffer(bufferCapacity, BufferOverflow.DROP_OLDEST)
        .onEachProgress(progress)
}


inline fun <reified T : Any> CallFactory.toFlowEncryptResponse(): Flow<T> {
    val type = typeOf<T>().javaType
    // Same as toFlowResponse, with EncryptResponseParser in place of ResponseParser.
    val await = toAwait(EncryptResponseParser<T>(type))
    return flow<T> {
        emit(await.await())
    }
}

/**
 * Same progress pipeline as toFlowResponseProgress, but the result is parsed by
 * EncryptResponseParser.
 */
inline fun <reified T : Any> BodyParamFactory.toFlowEncryptResponseProgress(bufferCapacity: Int = 1): Flow<ProgressT<T>> {
    val type = typeOf<T>().javaType
    val await = toAwait(EncryptResponseParser<T>(type))
    return channelFlow<ProgressT<T>> {
        param.setProgressCallback { percent, currentSize, totalSize ->
            trySend(ProgressT<T>(percent, currentSize, totalSize))
        }
        trySend(ProgressT(await.await()))
    }.buffer(bufferCapacity, BufferOverflow.DROP_OLDEST)
}

inline fun <reified T : Any> BodyParamFactory.toFlowEncryptResponse(
    bufferCapacity: Int = 1,
    noinline progress: suspend (Progress) -> Unit
): Flow<T> {
    val type = typeOf<T>().javaType
    val await = toAwait(EncryptResponseParser<T>(type))
    return channelFlow<ProgressT<T>> {
        param.setProgressCallback { percent, currentSize, totalSize ->
            trySend(ProgressT<T>(percent, currentSize, totalSize))
        }
        trySend(ProgressT(await.await()))
    }.buffer(bufferCapacity, BufferOverflow.DROP_OLDEST)
        .onEachProgress(progress)
}


/**
 * Reuses toAwaitEncryptStreamResponse, so the flow and await forms share one parser setup.
 */
fun CallFactory.toFlowEncryptStreamResponse(callback: StreamCallback): Flow<String> {
    // As in the typed forms, the Await is built once, outside the flow block.
    val await = toAwaitEncryptStreamResponse(callback)
    return flow<String> {
        emit(await.await())
    }
}

/**
 * Two separate channels of data: callback gets the streamed content from the parser, while the
 * flow carries request-body progress followed by the final String.
 */
fun BodyParamFactory.toFlowEncryptStreamResponseProgress(
    callback: StreamCallback,
    bufferCapacity: Int = 1
): Flow<ProgressT<String>> {
    val await = toAwaitEncryptStreamResponse(callback)
    return channelFlow<ProgressT<String>> {
        param.setProgressCallback { percent, currentSize, totalSize ->
            trySend(ProgressT<String>(percent, currentSize, totalSize))
        }
        trySend(ProgressT(await.await()))
    }.buffer(bufferCapacity, BufferOverflow.DROP_OLDEST)
}

fun BodyParamFactory.toFlowEncryptStreamResponse(
    callback: StreamCallback,
    bufferCapacity: Int = 1,
    progress: suspend (Progress) -> Unit
): Flow<String> {
    // Same as the progress form above, with progress items routed to the progress lambda so that
    // only the String reaches the collector.
    val await = toAwaitEncryptStreamResponse(callback)
    return channelFlow<ProgressT<String>> {
        param.setProgressCallback { percent, currentSize, totalSize ->
            trySend(ProgressT<String>(percent, currentSize, totalSize))
        }
        trySend(ProgressT(await.await()))
    }.buffer(bufferCapacity, BufferOverflow.DROP_OLDEST)
        .onEachProgress(progress)
}


/**
 * Uses the V2 stream parser. Otherwise it matches toFlowEncryptStreamResponse and emits one String.
 */
fun CallFactory.toFlowEncryptStreamV2ResponseParser(callback: StreamCallback): Flow<String> {
    // toDeferredEncryptStreamV2ResponseParser wraps EncryptStreamV2Parser in an Await; that Await
    // is awaited once per collection.
    val await = toDeferredEncryptStreamV2ResponseParser(callback)
    return flow<String> {
        emit(await.await())
    }
}

fun BodyParamFactory.toFlowEncryptStreamV2ResponseParserProgress(
    callback: StreamCallback,
    bufferCapacity: Int = 1
): Flow<ProgressT<String>> {
    // Same channelFlow and drop-oldest buffering as the other progress forms, but with the V2
    // stream parser.
    val await = toDeferredEncryptStreamV2ResponseParser(callback)
    return channelFlow<ProgressT<String>> {
        param.setProgressCallback { percent, currentSize, totalSize ->
            trySend(ProgressT<String>(percent, currentSize, totalSize))
        }
        trySend(ProgressT(await.await()))
    }.buffer(bufferCapacity, BufferOverflow.DROP_OLDEST)
}

fun BodyParamFactory.toFlowEncryptStreamV2ResponseParser(
    callback: StreamCallback,
    bufferCapacity: Int = 1,
    progress: suspend (Progress) -> Unit
): Flow<String> {
    val await = toDeferredEncryptStreamV2ResponseParser(callback)
    return channelFlow<ProgressT<String>> {
        param.setProgressCallback { percent, currentSize, totalSize ->
            trySend(ProgressT<String>(percent, currentSize, totalSize))
        }
        trySend(ProgressT(await.await()))
    }.buffer(bufferCapacity, BufferOverflow.DROP_OLDEST)
        .onEachProgress(progress)
}


inline fun <reified T : Any> CallFactory.toFlowEncryptPageResponse(): Flow<ApiEncryptPageResponse<T>> {

    // As in toObservableEncryptPageResponse, only the item type T is reified, and the flow emits
    // the page wrapper.
    val type = typeOf<T>().javaType
    val await = toAwait(EncryptPageResponseParser<T>(type))
    return flow<ApiEncryptPageResponse<T>> {
        emit(await.await())
    }
}

inline fun <reified T : Any> BodyParamFactory.toFlowEncryptPageResponseProgress(bufferCapacity: Int = 1): Flow<ProgressT<ApiEncryptPageResponse<T>>> {
    val type = typeOf<T>().javaType
    // The ProgressT here wraps ApiEncryptPageResponse<T>, so the final item carries the whole page
    // object.
    val await = toAwait(EncryptPageResponseParser<T>(type))
    return channelFlow<ProgressT<ApiEncryptPageResponse<T>>> {
        param.setProgressCallback { percent, currentSize, totalSize ->
            trySend(ProgressT<ApiEncryptPageResponse<T>>(percent, currentSize, totalSize))
        }
        trySend(ProgressT(await.await()))
    }.buffer(bufferCapacity, BufferOverflow.DROP_OLDEST)
}

inline fun <reified T : Any> BodyParamFactory.toFlowEncryptPageResponse(
    bufferCapacity: Int = 1,
    noinline progress: suspend (Progress) -> Unit
): Flow<ApiEncryptPageResponse<T>> {
    val type = typeOf<T>().javaType
    val await = toAwait(EncryptPageResponseParser<T>(type))
    return channelFlow<ProgressT<ApiEncryptPageResponse<T>>> {
        param.setProgressCallback { percent, currentSize, totalSize ->
            trySend(ProgressT<ApiEncryptPageResponse<T>>(percent, currentSize, totalSize))
        }
        trySend(ProgressT(await.await()))
    }.buffer(bufferCapacity, BufferOverflow.DROP_OLDEST)
        .onEachProgress(progress)
}


fun CallFactory.toFlowEncryptChatResponse(callback: StreamCallback): Flow<String> {
    // Emits the single String that EncryptChatParser produces, while callback receives the data as
    // it is parsed.
    val await = toDeferredChatResponse(callback)
    return flow<String> {
        emit(await.await())
    }
}

fun CallFactory.toDeferredEncryptStreamV2ResponseParser(callback: StreamCallback): Await<String> {

    // Shared by all three V2 Flow forms, so they construct the parser in one place.
    return toAwait(EncryptStreamV2Parser(callback))
}

fun CallFactory.toDeferredChatResponse(callback: StreamCallback): Await<String> {

    // Shared by the chat Flow forms in the same way that toDeferredEncryptStreamV2ResponseParser
    // is shared by the V2 forms.
    return toAwait(EncryptChatParser(callback))
}

fun BodyParamFactory.toFlowEncryptChatResponseProgress(
    callback: StreamCallback,
    bufferCapacity: Int = 1
): Flow<ProgressT<String>> {
    // Same progress pipeline as the stream forms, but EncryptChatParser produces the final String.
    val await = toDeferredChatResponse(callback)
    return channelFlow<ProgressT<String>> {
        param.setProgressCallback { percent, currentSize, totalSize ->
            trySend(ProgressT<String>(percent, currentSize, totalSize))
        }
        trySend(ProgressT(await.await()))
    }.buffer(bufferCapacity, BufferOverflow.DROP_OLDEST)
}

fun BodyParamFactory.toFlowEncryptChatResponse(
    callback: StreamCallback,
    bufferCapacity: Int = 1,
    progress: suspend (Progress) -> Unit
): Flow<String> {
    // Same as toFlowEncryptChatResponseProgress, except that progress goes to the progress lambda
    // and only the String is emitted.
    val await = toDeferredChatResponse(callback)
    return channelFlow<ProgressT<String>> {
        param.setProgressCallback { percent, currentSize, totalSize ->
            trySend(ProgressT<String>(percent, currentSize, totalSize))
        }
        trySend(ProgressT(await.await()))
    }.buffer(bufferCapacity, BufferOverflow.DROP_OLDEST)
        .onEachProgress(progress)
}

/**
 * With DeprecationLevel.ERROR, any call to upload fails to compile, so existing callers must move
 * to one of the progress Flow forms above.
 */
@Deprecated(
    "scheduled to be removed in RxHttp 3.0 release.",
    level = DeprecationLevel.ERROR
)
@Suppress("UNCHECKED_CAST")
fun <P : AbstractBodyParam<P>, R : RxHttpAbstractBodyParam<P, R>> RxHttpAbstractBodyParam<P, R>.upload(
    coroutine: CoroutineScope,
    progressCallback: suspend (Progress) -> Unit
): R {
    // Upload progress is delivered through a coroutine launched in the given scope
    param.setProgressCallback { percent, currentSize, totalSize ->
        coroutine.launch {
            // Each progress update launches its own coroutine in the given scope, so the order in
            // which callbacks run depends on that scope's dispatcher, and updates stop being
            // delivered once the scope is cancelled.
            progressCallback(Progress(percent, currentSize, totalSize))
        }
    }
    // The self-referencing bound R : RxHttpAbstractBodyParam<P, R> lets the receiver be returned
    // as R, so chained calls keep the concrete builder type.
    return this as R
}
