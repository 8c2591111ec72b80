/*
 * Groups a source video path, an effect string and an output path with optional event callbacks
 * into one UTSObject options value.
 */
package uts.sdk.modules.XFFfmpegPlusUTS

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * Open, so it can be subclassed; each of the seven callbacks takes one Any and defaults to null,
 * so callers may leave it out.
 */
open class VideoEffectOptions(
    @JsonNotNull var videoPath: String,
    @JsonNotNull var effect: String,
    @JsonNotNull var targetPath: String,

    // 事件回调
    var start: ((Any) -> Unit)? = null,
    var success: ((Any) -> Unit)? = null,
    var cancel: ((Any) -> Unit)? = null,
    var fail: ((Any) -> Unit)? = null,
    var log: ((Any) -> Unit)? = null,
    var statistics: ((Any) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null
) : UTSObject()
