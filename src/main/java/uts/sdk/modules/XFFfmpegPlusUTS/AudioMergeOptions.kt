package uts.sdk.modules.XFFfmpegPlusUTS

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * onePath is played first and twoPath after it; all three paths are required.
 */
open class AudioMergeOptions(
    @JsonNotNull var onePath: String,
    @JsonNotNull var twoPath: String,
    @JsonNotNull var targetPath: String,
    var start: ((Any) -> Unit)? = null,
    var success: ((Any) -> Unit)? = null,
    var cancel: ((Any) -> Unit)? = null,
    var fail: ((Any) -> Unit)? = null,
    var log: ((Any) -> Unit)? = null,
    var statistics: ((Any) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null
) : UTSObject()
