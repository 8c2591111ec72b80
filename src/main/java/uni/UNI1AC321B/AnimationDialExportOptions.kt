/*
 * Describes one export request: the source to read, a clip of durationMs starting at startMs, the
 * crop rectangle, and the output size and frame rate.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class AnimationDialExportOptions (
    @JsonNotNull
    var sourcePath: String,
    @JsonNotNull
    var mediaType: String,
    @JsonNotNull
    var startMs: Number,
    @JsonNotNull
    var durationMs: Number,
    @JsonNotNull
    var cropRect: AnimationDialCropRect,
    @JsonNotNull
    var outputWidth: Number,
    @JsonNotNull
    var outputHeight: Number,
    @JsonNotNull
    var fps: Number
) : UTSObject()
