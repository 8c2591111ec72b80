/*
 * Holds two input paths, four numeric x, y, width and height values and an output path, with
 * optional event callbacks, as one UTSObject options value.
 */
package uts.sdk.modules.XFFfmpegPlusUTS

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * All seven data fields are required and non-null; the seven callbacks each take one Any and
 * default to null.
 */
open class VideoPictureInPictureOptions(
    @JsonNotNull var videoPath: String,
    @JsonNotNull var overlayPath: String,
    @JsonNotNull var x: Number,
    @JsonNotNull var y: Number,
    @JsonNotNull var width: Number,
    @JsonNotNull var height: Number,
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
