package uni.UNI1AC321B

import io.dcloud.uts.UTSPromise
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper

/** Runs the main looper until [p] settles (at most [timeoutMs]); its value, or its rejection thrown. */
fun <T> settle(p: UTSPromise<T>, timeoutMs: Long = 15000): T {
    var done = false; var value: Any? = null; var error: Any? = null
    p.then({ v: T -> value = v; done = true }, { e: Any -> error = e; done = true })
    val end = System.currentTimeMillis() + timeoutMs
    while (!done && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(5) }
    assertTrue("promise settled", done)
    error?.let { throw it as? Throwable ?: AssertionError(it.toString()) }
    @Suppress("UNCHECKED_CAST") return value as T
}
