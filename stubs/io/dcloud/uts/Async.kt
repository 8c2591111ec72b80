// Stands in for the UTS runtime's async model: UTSPromise, await, wrapUTSPromise and the timers,
// all on one event loop, the Android main looper (under Robolectric the paused main looper drives it:
// shadowOf(getMainLooper()).idle() or idleFor(ms)). Start async work from the main thread.
package io.dcloud.uts

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** The one event loop: posts to a Handler on the main looper; delay() waits on it too. */
@OptIn(InternalCoroutinesApi::class)
object UTSMainDispatcher : CoroutineDispatcher(), Delay {
    private var cached: Handler? = null
    /** The main-looper Handler (made anew if the main looper changed, as between Robolectric tests). */
    val handler: Handler
        @Synchronized get() {
            val main = Looper.getMainLooper()
            return cached?.takeIf { it.looper === main } ?: Handler(main).also { cached = it }
        }
    override fun dispatch(context: CoroutineContext, block: Runnable) { handler.post(block) }
    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val r = Runnable { with(continuation) { resumeUndispatched(Unit) } }
        handler.postDelayed(r, timeMillis.coerceAtLeast(0))
        continuation.invokeOnCancellation { handler.removeCallbacks(r) }
    }
}

/** The scope every wrapUTSPromise block runs in. */
val UTSMainScope: CoroutineScope = CoroutineScope(SupervisorJob() + UTSMainDispatcher)

/** A JS Promise: settles once; callbacks run on the event loop. */
open class UTSPromise<T> {
    private var state = 0 // 0 pending, 1 fulfilled, 2 rejected
    private var result: Any? = null
    private val callbacks = ArrayList<() -> Unit>()
    private var handled = false

    internal constructor()
    constructor(executor: (resolve: (T) -> Unit, reject: (Any?) -> Unit) -> Unit) {
        try { executor({ settle(1, it) }, { settle(2, it) }) } catch (e: Throwable) { settle(2, e) }
    }
    constructor(executor: (resolve: (T) -> Unit) -> Unit) {
        try { executor { settle(1, it) } } catch (e: Throwable) { settle(2, e) }
    }

    @Synchronized
    internal fun settle(newState: Int, value: Any?) {
        if (state != 0) return
        if (newState == 1 && value is UTSPromise<*>) {
            if (value === this) { settle(2, UTSError("Chaining cycle detected for promise")); return }
            state = -1 // locked in to the other promise
            value.onSettled { s, v -> state = 0; settle(s, v) }
            return
        }
        state = newState; result = value
        val pending = callbacks.toList(); callbacks.clear()
        pending.forEach { cb -> UTSMainDispatcher.handler.post { cb() } }
        // As JS does, a rejection that nothing handles by then is reported.
        if (newState == 2) UTSMainDispatcher.handler.post { if (!handled) console.error("Uncaught (in promise)", value) }
    }

    /** Calls back (state, value) once settled, always later on the event loop. */
    @Synchronized
    internal fun onSettled(cb: (Int, Any?) -> Unit) {
        handled = true
        val run = { cb(state, result) }
        if (state == 1 || state == 2) UTSMainDispatcher.handler.post { run() } else callbacks.add(run)
    }

    private fun <R> chain(onOk: ((T) -> Any?)?, onErr: ((Any?) -> Any?)?, always: (() -> Unit)? = null): UTSPromise<R> {
        val next = UTSPromise<R>()
        onSettled { s, v ->
            try {
                if (always != null) { always(); next.settle(s, v) }
                else if (s == 1) { @Suppress("UNCHECKED_CAST") if (onOk != null) next.settle(1, onOk(v as T)) else next.settle(1, v) }
                else if (onErr != null) next.settle(1, onErr(v)) else next.settle(2, v)
            } catch (e: Throwable) { next.settle(2, e) }
        }
        return next
    }

    fun <R> then(onFulfilled: (T) -> R): UTSPromise<R> = chain(onFulfilled, null)
    fun <R> then(onFulfilled: () -> R): UTSPromise<R> = chain({ onFulfilled() }, null)
    fun <R> then(onFulfilled: (T) -> R, onRejected: (Any) -> R): UTSPromise<R> = chain(onFulfilled, { onRejected(it ?: Unit) })
    fun <R> `catch`(onRejected: (Any) -> R): UTSPromise<R> = chain(null, { onRejected(it ?: Unit) })
    fun `finally`(onFinally: () -> Unit): UTSPromise<T> = chain(null, null, onFinally)

    companion object {
        fun <T> resolve(value: T): UTSPromise<T> = UTSPromise<T>().also { it.settle(1, value) }
        fun resolve(): UTSPromise<Unit> = resolve(Unit)
        fun <T> reject(reason: Any?): UTSPromise<T> = UTSPromise<T>().also { it.settle(2, reason) }
        @Suppress("UNCHECKED_CAST")
        fun <T> all(promises: List<Any?>): UTSPromise<UTSArray<T>> {
            val out = UTSPromise<UTSArray<T>>()
            val values = arrayOfNulls<Any?>(promises.size)
            var left = promises.size
            if (left == 0) out.settle(1, UTSArray<T>())
            promises.forEachIndexed { i, p ->
                asPromise(p).onSettled { s, v ->
                    if (s == 2) out.settle(2, v) else { values[i] = v; if (--left == 0) out.settle(1, UTSArray(values.toList() as List<T>)) }
                }
            }
            return out
        }
        fun <T> race(promises: List<UTSPromise<T>>): UTSPromise<T> {
            val out = UTSPromise<T>()
            promises.forEach { p -> asPromise(p).onSettled { s, v -> out.settle(s, v) } }
            return out
        }
        private fun asPromise(p: Any?): UTSPromise<*> = p as? UTSPromise<*> ?: resolve(p)
    }
}

/** The Throwable that `await` throws for a rejection reason. */
internal fun rejectionToThrowable(reason: Any?): Throwable = reason as? Throwable ?: UTSError(reason)

suspend fun <T> await(promise: UTSPromise<T>): T = suspendCancellableCoroutine { cont ->
    promise.onSettled { s, v ->
        @Suppress("UNCHECKED_CAST")
        if (s == 1) cont.resume(v as T) else cont.resumeWithException(rejectionToThrowable(v))
    }
}
/** JS `await` of a value that is not a promise gives the value (one typed loosely is still awaited). */
@JvmName("awaitValue")
@Suppress("UNCHECKED_CAST")
suspend fun <T> await(value: T): T = if (value is UTSPromise<*>) await(value as UTSPromise<Any?>) as T else value
@JvmName("awaitSelf")
suspend fun <T> UTSPromise<T>.await(): T = await(this)
@JvmName("awaitValueSelf")
suspend fun <T> T.await(): T = await(this)

/** Runs a suspend block as a JS async function: synchronously up to its first suspension, then on the event loop. */
fun <T> wrapUTSPromise(block: suspend () -> T): UTSPromise<T> {
    val promise = UTSPromise<T>()
    UTSMainScope.launch(start = CoroutineStart.UNDISPATCHED) {
        try { promise.settle(1, block()) } catch (e: Throwable) { promise.settle(2, e) }
    }
    return promise
}

private val timers = java.util.concurrent.ConcurrentHashMap<Int, Runnable>()
private val timerIds = java.util.concurrent.atomic.AtomicInteger(1)

/** JS setTimeout on the main looper; returns the timer id. */
fun setTimeout(callback: () -> Unit, delay: Number? = 0): Number {
    val id = timerIds.getAndIncrement()
    val r = Runnable { timers.remove(id); callback() }
    timers[id] = r
    UTSMainDispatcher.handler.postDelayed(r, (delay ?: 0).toLong().coerceAtLeast(0))
    return id
}

/** JS setInterval on the main looper; returns the timer id. */
fun setInterval(callback: () -> Unit, delay: Number? = 0): Number {
    val id = timerIds.getAndIncrement()
    val ms = (delay ?: 0).toLong().coerceAtLeast(1)
    val r = object : Runnable {
        override fun run() {
            if (!timers.containsKey(id)) return
            UTSMainDispatcher.handler.postDelayed(this, ms)
            callback()
        }
    }
    timers[id] = r
    UTSMainDispatcher.handler.postDelayed(r, ms)
    return id
}

fun clearTimeout(id: Number?) { if (id != null) timers.remove(id.toInt())?.let { UTSMainDispatcher.handler.removeCallbacks(it) } }
fun clearInterval(id: Number?) = clearTimeout(id)
