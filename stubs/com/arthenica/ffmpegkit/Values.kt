// Stands in for FFmpegKit's result values (com.arthenica.ffmpegkit): return code, log line,
// statistics and media information, filled from what ffmpeg and ffprobe print.
package com.arthenica.ffmpegkit

import org.json.JSONObject

class ReturnCode(private val value: Int) {
    fun getValue(): Int = value

    companion object {
        const val SUCCESS = 0
        const val CANCEL = 255
        fun isSuccess(returnCode: ReturnCode?): Boolean = returnCode?.value == SUCCESS
        fun isCancel(returnCode: ReturnCode?): Boolean = returnCode?.value == CANCEL
    }
}

/** One line of the program's output; level is ffmpeg's AV_LOG_* value (16 error, 24 warning, 32 info). */
class Log(private val sessionId: Long, private val level: Int, private val message: String) {
    fun getSessionId(): Long = sessionId
    fun getLevel(): Int = level
    fun getMessage(): String = message
}

/** One progress report of ffmpeg: size in bytes, time in milliseconds, bitrate in kbit/s. */
class Statistics(
    private val sessionId: Long,
    val videoFrameNumber: Int,
    private val videoFps: Float,
    val videoQuality: Float,
    val size: Long,
    private val time: Double,
    val bitrate: Double,
    private val speed: Double
) {
    fun getSessionId(): Long = sessionId
    fun getVideoFps(): Float = videoFps
    fun getTime(): Double = time
    fun getSpeed(): Double = speed
}

/** ffprobe's JSON report ("format" and "streams"). */
class MediaInformation(private val json: JSONObject) {
    internal val format: JSONObject? = json.optJSONObject("format")

    private fun formatValue(key: String): String? = if (format != null && format.has(key)) format.getString(key) else null

    fun getFilename(): String? = formatValue("filename")
    fun getFormat(): String? = formatValue("format_name")
    fun getLongFormat(): String? = formatValue("format_long_name")
    fun getDuration(): String? = formatValue("duration")
    fun getSize(): String? = formatValue("size")
    fun getBitrate(): String? = formatValue("bit_rate")
    fun getTags(): JSONObject? = format?.optJSONObject("tags")
    fun getAllProperties(): JSONObject = json
}
