package uts.sdk.modules.XFFfmpegPlusUTS

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * cmd is the ffmpeg (or ffprobe) command line as one string, split on blanks with quoted parts
 * kept whole; each callback may be left null.
 */
open class CommandOptions(
    @JsonNotNull var cmd: String,
    var start: ((Any) -> Unit)? = null,
    var success: ((Any) -> Unit)? = null,
    var cancel: ((Any) -> Unit)? = null,
    var fail: ((Any) -> Unit)? = null,
    var log: ((Any) -> Unit)? = null,
    var statistics: ((Any) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null
) : UTSObject()
