// Stands in for the uni-app x runtime's threading and sandbox: uni API callbacks run on the Android
// main looper, blocking work on background threads, files under the app's files and cache dirs.
package io.dcloud.uniapp.extapi

import android.content.Context
import android.os.Handler
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSMainDispatcher
import java.io.File
import java.io.InputStream
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

object UniHost {
    private val main: Handler get() = UTSMainDispatcher.handler
    private val io = Executors.newCachedThreadPool { r -> Thread(r, "uni-io").apply { isDaemon = true } }
    private val busy = AtomicInteger()

    val context: Context get() = UTSAndroid.getAppContext() ?: error("no app context")
    val filesDir: File get() = context.filesDir
    val cacheDir: File get() = File(context.cacheDir, "uni-temp").apply { mkdirs() }

    /** Runs [block] on the main looper (later, even when called from it), as uni APIs deliver callbacks. */
    fun post(block: () -> Unit) { main.post(block) }
    fun postDelayed(ms: Long, block: () -> Unit): Runnable = Runnable(block).also { main.postDelayed(it, ms) }
    fun cancel(r: Runnable) = main.removeCallbacks(r)

    /** Runs blocking [work] off the main thread; [awaitBackground] waits for all such work to end. */
    fun background(work: () -> Unit) {
        busy.incrementAndGet()
        io.execute { try { work() } finally { busy.decrementAndGet() } }
    }

    /** Waits (real time, up to [timeoutMs]) until no background work is running; false on timeout. */
    fun awaitBackground(timeoutMs: Long): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (busy.get() > 0) { if (System.currentTimeMillis() > end) return false; Thread.sleep(5) }
        return true
    }

    /** A file path as the app passes it: `file://` prefix dropped; a bare name is under the user data dir. */
    fun file(path: String): File {
        val p = path.removePrefix("file://")
        return if (p.startsWith("/")) File(p) else File(env.USER_DATA_PATH, p)
    }

    /** Opens a file, or a web-root resource (`/static/...` is `www/static/...` on the class path). */
    fun open(path: String): InputStream? {
        val f = file(path)
        if (f.isFile) return f.inputStream()
        return UniHost::class.java.classLoader?.getResourceAsStream("www/" + path.removePrefix("file://").trimStart('/'))
    }

    private var seq = 0
    fun tempFile(ext: String): File = File(cacheDir, "tmp_${System.currentTimeMillis()}_${++seq}.$ext")
}

/** The sandbox directories that the code reads. */
object env {
    val USER_DATA_PATH: String get() = File(UniHost.filesDir, "user").apply { mkdirs() }.absolutePath
}
