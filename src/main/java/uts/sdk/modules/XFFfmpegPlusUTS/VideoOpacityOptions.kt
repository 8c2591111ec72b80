/*
 * Holds a source video path, a numeric opacity and an output path with optional event callbacks as
 * one UTSObject options value.
 */
package uts.sdk.modules.XFFfmpegPlusUTS

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * Opacity is typed Number, so integer or fractional values both fit, and this class enforces no
 * range on it.
 */
open class VideoOpacityOptions(
    @JsonNotNull var videoPath: String,
    @JsonNotNull var opacity: Number,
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
