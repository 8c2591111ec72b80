/*
 * Bundles one video request: required source and target paths, plus an optional bitrate string,
 * width and height.
 */
package uts.sdk.modules.XFFfmpegPlusUTS

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * Only the two annotated paths are required here; every other field, callbacks included, defaults
 * to null.
 */
open class VideoCompressOptions(
    @JsonNotNull var videoPath: String,
    @JsonNotNull var targetPath: String,
    var videoBitrate: String? = null,
    var width: Number? = null,
    var height: Number? = null,
    var start: ((Any) -> Unit)? = null,
    var success: ((Any) -> Unit)? = null,
    var cancel: ((Any) -> Unit)? = null,
    var fail: ((Any) -> Unit)? = null,
    var log: ((Any) -> Unit)? = null,
    var statistics: ((Any) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null
) : UTSObject()
