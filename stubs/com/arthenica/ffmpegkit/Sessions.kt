// Stands in for FFmpegKit's sessions (com.arthenica.ffmpegkit): each runs one ffmpeg or ffprobe
// process and keeps its return code; log lines and statistics come from the program's output.
package com.arthenica.ffmpegkit

import java.io.File
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlin.concurrent.thread

abstract class AbstractSession internal constructor(
    private val program: String,
    arguments: Array<String>,
    private val logCallback: ((Log) -> Unit)?
) {
    private val sessionId = nextSessionId.getAndIncrement()
    // "-loglevel level+info" tags each line with its level, unless the command sets its own level.
    private val arguments: Array<String> =
        if (arguments.any { it == "-loglevel" || it == "-v" }) arguments else arrayOf("-loglevel", "level+info", *arguments)
    @Volatile private var process: Process? = null
    @Volatile private var cancelled = false
    private var returnCode: ReturnCode? = null
    private var failStackTrace: String? = null

    fun getSessionId(): Long = sessionId
    fun getReturnCode(): ReturnCode? = returnCode
    fun getFailStackTrace(): String? = failStackTrace

    /** Stops the program; the session then ends with ReturnCode.CANCEL. */
    fun cancel() {
        cancelled = true
        process?.destroy()
    }

    /** Called with each line the program prints on its error stream, less its level tag. */
    internal open fun onLog(level: Int, message: String) {
        logCallback?.invoke(Log(sessionId, level, message))
    }

    /** Standard output; by default read as log lines as well. */
    internal open fun readOutput(stream: InputStream) = readLines(stream)

    internal fun run() {
        running[sessionId] = this
        try {
            val p = ProcessBuilder(program, *arguments)
                .redirectInput(ProcessBuilder.Redirect.from(File("/dev/null")))
                .start()
            process = p
            if (cancelled) p.destroy()
            val out = thread(isDaemon = true) { readOutput(p.inputStream) }
            readLines(p.errorStream)
            out.join()
            val code = p.waitFor()
            returnCode = ReturnCode(if (cancelled) ReturnCode.CANCEL else code)
        } catch (e: Exception) {
            failStackTrace = e.stackTraceToString()
            returnCode = ReturnCode(if (cancelled) ReturnCode.CANCEL else 1)
        } finally {
            running.remove(sessionId)
        }
    }

    // ffmpeg ends its progress lines with '\r', so both '\r' and '\n' end a line.
    private fun readLines(stream: InputStream) {
        val reader = stream.bufferedReader()
        val line = StringBuilder()
        while (true) {
            val c = reader.read()
            if (c == -1 || c == '\n'.code || c == '\r'.code) {
                if (line.isNotBlank()) {
                    val text = line.toString()
                    val tag = LEVEL_TAG.find(text)
                    if (tag == null) onLog(LEVELS.getValue("info"), text.trimEnd())
                    else onLog(LEVELS.getValue(tag.groupValues[2]), tag.groupValues[1] + text.substring(tag.range.last + 1).trimEnd())
                }
                line.setLength(0)
                if (c == -1) return
            } else line.append(c.toChar())
        }
    }

    internal companion object {
        val running = ConcurrentHashMap<Long, AbstractSession>()
        private val nextSessionId = AtomicLong(1)
        // ffmpeg's AV_LOG_* values
        val LEVELS = mapOf("quiet" to -8, "panic" to 0, "fatal" to 8, "error" to 16, "warning" to 24,
            "info" to 32, "verbose" to 40, "debug" to 48, "trace" to 56)
        // "[level] " either first or after the "[context @ address] " prefixes
        private val LEVEL_TAG = Regex("^((?:\\[[^\\]]*\\] )*?)\\[(panic|fatal|error|warning|info|verbose|debug|trace)\\] ")
    }
}

class FFmpegSession internal constructor(
    arguments: Array<String>,
    log: ((Log) -> Unit)?,
    private val statisticsCallback: ((Statistics) -> Unit)?
) : AbstractSession("ffmpeg", arguments, log) {
    // ffmpeg's progress line, e.g. "frame=   90 fps=0.0 q=-1.0 Lsize=22kB time=00:00:02.90 bitrate=61.3kbits/s speed=4.93x"
    override fun onLog(level: Int, message: String) {
        super.onLog(level, message)
        if (statisticsCallback == null || !STATS_LINE.containsMatchIn(message)) return
        val f = FIELD.findAll(message).associate { it.groupValues[1] to it.groupValues[2] }
        fun num(key: String, suffix: String = "") = f[key]?.removeSuffix(suffix)?.toDoubleOrNull() ?: 0.0
        val time = f["time"]?.split(':')?.mapNotNull { it.toDoubleOrNull() }?.takeIf { it.size == 3 }
            ?.let { (h, m, s) -> ((h * 60 + m) * 60 + s) * 1000 } ?: 0.0
        statisticsCallback.invoke(Statistics(getSessionId(), num("frame").toInt(), num("fps").toFloat(),
            num("q").toFloat(), (num(if ("Lsize" in f) "Lsize" else "size", "kB") * 1024).toLong(), time,
            num("bitrate", "kbits/s"), num("speed", "x")))
    }

    private companion object {
        val STATS_LINE = Regex("^(frame=|size=|Lsize=).*time=")
        val FIELD = Regex("(\\w+)=\\s*(\\S+)")
    }
}

class FFprobeSession internal constructor(arguments: Array<String>, log: ((Log) -> Unit)?) :
    AbstractSession("ffprobe", arguments, log)

class MediaInformationSession internal constructor(path: String) : AbstractSession(
    "ffprobe", arrayOf("-v", "error", "-hide_banner", "-print_format", "json", "-show_format", "-show_streams", "-i", path), null
) {
    private var output = ""

    override fun readOutput(stream: InputStream) {
        output = stream.bufferedReader().readText()
    }

    /** The parsed ffprobe report, or null when ffprobe failed or printed no format. */
    fun getMediaInformation(): MediaInformation? {
        if (!ReturnCode.isSuccess(getReturnCode())) return null
        return try {
            MediaInformation(org.json.JSONObject(output)).takeIf { it.format != null }
        } catch (e: org.json.JSONException) {
            null
        }
    }
}
