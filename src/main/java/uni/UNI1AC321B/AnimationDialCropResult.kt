/*
 * Holds the outcome of cropping source media for an animation dial: the source dimensions and
 * total length, the crop rectangle, the chosen clip window, and the paths, sizes and playback
 * settings of the exported and EMT outputs.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * Only cropRect and size are nullable and default to null; every other property must be passed to
 * the constructor.
 */
open class AnimationDialCropResult (
    @JsonNotNull
    var targetId: String,
    @JsonNotNull
    var mediaType: String,
    /**
     * 源路径
     */
    @JsonNotNull
    var sourcePath: String,
    /**
     * 预览图路径
     */
    @JsonNotNull
    var previewPath: String,
    @JsonNotNull
    var sourceWidth: Number,
    @JsonNotNull
    var sourceHeight: Number,
    /**
     * 源媒体总时长（毫秒）
     */
    @JsonNotNull
    var totalDurationMs: Number,
    /**
     * 裁切框
     */
    var cropRect: AnimationDialCropRect? = null,
    @JsonNotNull
    var startMs: Number,
    @JsonNotNull
    var clipDurationMs: Number,
    /**
     * 导出路径
     */
    @JsonNotNull
    var exportPath: String,
    var size: Number? = null,
    /**
     * EMT 导出路径
     */
    @JsonNotNull
    var emtPath: String,
    @JsonNotNull
    var emtSize: Number,
    @JsonNotNull
    var emtPlayMode: String,
    @JsonNotNull
    var playMode: String,
    @JsonNotNull
    var frameRate: Number,
    @JsonNotNull
    var quantColors: Number,
    @JsonNotNull
    var outputFormat: String
) : UTSObject()
