/*
 * Holds a source video path, a numeric speed and an output path with optional event callbacks as
 * one UTSObject options value.
 */
package uts.sdk.modules.XFFfmpegPlusUTS

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * Speed is a Number with no range or zero check in this class; every callback defaults to null.
 */
open class VideoSpeedOptions(
    @JsonNotNull var videoPath: String,
    @JsonNotNull var speed: Number,
    @JsonNotNull var targetPath: String,

    // 自定义事件回调
    var start: ((Any) -> Unit)? = null,
    var success: ((Any) -> Unit)? = null,
    var cancel: ((Any) -> Unit)? = null,
    var fail: ((Any) -> Unit)? = null,
    var log: ((Any) -> Unit)? = null,
    var statistics: ((Any) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null
) : UTSObject()
