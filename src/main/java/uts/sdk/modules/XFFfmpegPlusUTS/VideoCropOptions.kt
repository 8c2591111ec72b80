/*
 * Bundles one video request: source and target paths, plus a rectangle given as x, y, width and
 * height, all Number.
 */
package uts.sdk.modules.XFFfmpegPlusUTS

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * The fields match ImageRemoveWatermarkOptions, with videoPath in place of imagePath, and the
 * callbacks default to null.
 */
open class VideoCropOptions(
    @JsonNotNull var videoPath: String,
    @JsonNotNull var x: Number,
    @JsonNotNull var y: Number,
    @JsonNotNull var width: Number,
    @JsonNotNull var height: Number,
    @JsonNotNull var targetPath: String,
    var start: ((Any) -> Unit)? = null,
    var success: ((Any) -> Unit)? = null,
    var cancel: ((Any) -> Unit)? = null,
    var fail: ((Any) -> Unit)? = null,
    var log: ((Any) -> Unit)? = null,
    var statistics: ((Any) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null
) : UTSObject()
