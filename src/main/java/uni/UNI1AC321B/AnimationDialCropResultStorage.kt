/*
 * Stores the same nineteen properties as AnimationDialCropResult, in the same order, but each one
 * is nullable and defaults to null.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSObject

/**
 * Because every argument has a default, an instance can be built empty and its fields filled one
 * at a time.
 */
open class AnimationDialCropResultStorage (
    var targetId: String? = null,
    var mediaType: String? = null,
    var sourcePath: String? = null,
    var previewPath: String? = null,
    var sourceWidth: Number? = null,
    var sourceHeight: Number? = null,
    var totalDurationMs: Number? = null,
    var cropRect: AnimationDialCropRect? = null,
    var startMs: Number? = null,
    var clipDurationMs: Number? = null,
    var exportPath: String? = null,
    var size: Number? = null,
    var emtPath: String? = null,
    var emtSize: Number? = null,
    var emtPlayMode: String? = null,
    var playMode: String? = null,
    var frameRate: Number? = null,
    var quantColors: Number? = null,
    var outputFormat: String? = null
) : UTSObject()
