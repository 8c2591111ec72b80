package uts.sdk.modules.XFFfmpegPlusUTS

import io.dcloud.uts.Map
import io.dcloud.uts.UTSObject

/**
 * Either errMsg alone (the probe failed) or the file's details: bitrate, duration and size in the
 * text form ffprobe prints, tags and allProperties copied from its report.
 */
open class MediaInforOptions(
    var errMsg: String? = null,
    var tags: Map<String, Any?>? = null,
    var allProperties: Map<String, Any>? = null,
    var bitrate: String? = null,
    var duration: String? = null,
    var filename: String? = null,
    var format: String? = null,
    var longFormat: String? = null,
    var size: String? = null
) : UTSObject()
