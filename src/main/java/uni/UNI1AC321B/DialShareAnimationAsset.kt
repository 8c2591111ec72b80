/*
 * Plain data for one digit's animation asset: an id, three paths, a media type, a clip window,
 * source dimensions and a crop rectangle. Only cropRect may be null.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class DialShareAnimationAsset (
    @JsonNotNull
    var digit: Number,
    @JsonNotNull
    var id: String,
    @JsonNotNull
    var sourcePath: String,
    @JsonNotNull
    var exportPath: String,
    @JsonNotNull
    var readyPath: String,
    @JsonNotNull
    var mediaType: String,
    @JsonNotNull
    var startMs: Number,
    @JsonNotNull
    var clipDurationMs: Number,
    var cropRect: AnimationDialCropRect? = null,
    @JsonNotNull
    var sourceWidth: Number,
    @JsonNotNull
    var sourceHeight: Number,
) : UTSObject()
