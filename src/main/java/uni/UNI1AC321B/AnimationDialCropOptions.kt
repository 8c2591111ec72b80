/*
 * Bundles one crop request: source path, crop rectangle, fps, durationMs and outputSize, all
 * required with no defaults.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class AnimationDialCropOptions(
    @JsonNotNull
    open var sourcePath: String,
    @JsonNotNull
    open var cropRect: AnimationDialCropRect,
    @JsonNotNull
    open var fps: Number,
    @JsonNotNull
    open var durationMs: Number,
    @JsonNotNull
    open var outputSize: Number
) : UTSObject() {
}
