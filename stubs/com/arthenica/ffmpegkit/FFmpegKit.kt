// Stands in for FFmpegKit (com.arthenica.ffmpegkit): hands each command on to the ffmpeg and
// ffprobe programs installed on the machine.
package com.arthenica.ffmpegkit

import io.dcloud.uniapp.extapi.UniHost

object FFmpegKit {
    /** Runs the command on the calling thread; no callbacks. */
    fun execute(command: String): FFmpegSession =
        FFmpegSession(parseArguments(command), null, null).also { it.run() }

    fun executeAsync(
        command: String,
        complete: ((FFmpegSession) -> Unit)?,
        log: ((Log) -> Unit)?,
        statistics: ((Statistics) -> Unit)?
    ): FFmpegSession = executeWithArgumentsAsync(parseArguments(command), complete, log, statistics)

    fun executeWithArgumentsAsync(
        arguments: Array<out String>,
        complete: ((FFmpegSession) -> Unit)?,
        log: ((Log) -> Unit)?,
        statistics: ((Statistics) -> Unit)?
    ): FFmpegSession {
        val session = FFmpegSession(arrayOf(*arguments), log, statistics)
        runAsync(session) { complete?.invoke(session) }
        return session
    }

    /** Cancels every running ffmpeg session. */
    fun cancel() = AbstractSession.running.values.filterIsInstance<FFmpegSession>().forEach { it.cancel() }

    fun cancel(sessionId: Long) {
        (AbstractSession.running[sessionId] as? FFmpegSession)?.cancel()
    }
}

object FFprobeKit {
    fun executeAsync(command: String, complete: ((FFprobeSession) -> Unit)?, log: ((Log) -> Unit)?): FFprobeSession {
        val session = FFprobeSession(parseArguments(command), log)
        runAsync(session) { complete?.invoke(session) }
        return session
    }

    /** Probes the file on the calling thread with `ffprobe -print_format json -show_format -show_streams`. */
    fun getMediaInformation(path: String): MediaInformationSession =
        MediaInformationSession(path).also { it.run() }
}

/** Runs the session as the host's background work, so that the host's wait for it covers the program and its callback. */
internal fun runAsync(session: AbstractSession, complete: () -> Unit) {
    AbstractSession.running[session.getSessionId()] = session
    UniHost.background {
        session.run()
        complete()
    }
}

/**
 * Splits a command line into arguments: blanks separate them, single or double quotes group
 * (the quotes are dropped), and a backslash before a quote keeps that quote as a character.
 */
internal fun parseArguments(command: String): Array<String> {
    val args = ArrayList<String>()
    val current = StringBuilder()
    var quote: Char? = null
    var inArgument = false
    var i = 0
    while (i < command.length) {
        val c = command[i]
        when {
            c == '\\' && i + 1 < command.length && (command[i + 1] == '"' || command[i + 1] == '\'') -> {
                current.append(command[++i]); inArgument = true
            }
            quote != null -> if (c == quote) quote = null else current.append(c)
            c == '"' || c == '\'' -> { quote = c; inArgument = true }
            c.isWhitespace() -> if (inArgument) { args.add(current.toString()); current.setLength(0); inArgument = false }
            else -> { current.append(c); inArgument = true }
        }
        i++
    }
    if (inArgument) args.add(current.toString())
    return args.toTypedArray()
}
