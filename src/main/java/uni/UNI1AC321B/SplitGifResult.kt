/*
 * Result of splitting a GIF: the frame list with fps, duration in milliseconds, width, height and
 * a framesDir string, each marked required by @JsonNotNull.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

@Suppress("UNCHECKED_CAST", "USELESS_CAST")
open class SplitGifResult (
    @JsonNotNull
    open var frames: UTSArray<GifFrameInfo>,

    @JsonNotNull
    open var fps: Number,

    @JsonNotNull
    open var durationMs: Number,

    @JsonNotNull
    open var width: Number,

    @JsonNotNull
    open var height: Number,

    @JsonNotNull
    open var framesDir: String
    ): UTSObject()
