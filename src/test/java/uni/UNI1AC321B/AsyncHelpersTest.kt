/*
 * Checks that applyModeChange waits for its apply step to settle before it starts the reload, and
 * that it skips the reload when applying rejects. Each step is a promise from later that settles
 * on a main-looper timer and records its name in log only when that timer fires, so the order in
 * log is the order in which the timers ran. wrapUTSPromise runs the suspend call as a promise, and
 * its catch stores any rejection in error.
 */
package uni.UNI1AC321B

import android.os.Looper
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.setTimeout
import io.dcloud.uts.wrapUTSPromise
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** First-commit suspend helpers driven through promises, timers and the main looper. */
@RunWith(RobolectricTestRunner::class)
class AsyncHelpersTest {
    private val log = ArrayList<String>()

    /** A promise that settles after `ms` on the main looper, logging its name when it does. */
    private fun later(name: String, ms: Int, fail: Boolean = false) = UTSPromise<Unit> { resolve, reject ->
        setTimeout({ log.add(name); if (fail) reject(UTSError("$name failed")) else resolve(Unit) }, ms)
    }

    @Test
    fun applyModeChangeReloadsOnlyAfterTheModeIsApplied() {
        var error: Any? = null
        // Apply takes 300 ms and reload 10 ms, so started together the reload would fire first at
        // about 10 ms; run in sequence, it fires at about 310 ms.
        wrapUTSPromise { applyModeChange({ key -> later("apply:$key", 300) }, { later("reload", 10) }) }
            .`catch` { e -> error = e }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // At 200 ms nothing has fired, which shows the reload was not started alongside the apply.
        assertEquals(emptyList<String>(), log)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // By 400 ms apply has fired at 300 and reload after it; the key handed to the apply
        // callback was displayMode.
        assertEquals(listOf("apply:displayMode", "reload"), log)
        assertEquals(null, error)
    }

    @Test
    fun applyModeChangeSkipsTheReloadWhenApplyingFails() {
        var error: Any? = null
        wrapUTSPromise { applyModeChange({ later("apply", 50, fail = true) }, { later("reload", 10) }) }
            .`catch` { e -> error = e }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Only apply ran: its rejection stops the reload and reaches the caller with the original
        // message.
        assertEquals(listOf("apply"), log)
        assertTrue(error is UTSError)
        assertEquals("apply failed", (error as UTSError).message)
    }
}
