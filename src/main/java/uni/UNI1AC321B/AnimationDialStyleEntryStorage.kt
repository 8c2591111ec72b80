/*
 * Holds a dial style entry's fields as a plain UTSObject without reactive wrapping, all filled
 * from one constructor. The ten fields marked @JsonNotNull are exactly those that are non-null and
 * have no default. Every other field is nullable and defaults to null.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class AnimationDialStyleEntryStorage: UTSObject {
    @JsonNotNull
    var id: String
    @JsonNotNull
    var label: String
    /**
     * mediaType is optional yet sits before required parameters. A positional call must pass it
     * explicitly, for example as null, or switch to named arguments for sourcePath onward.
     */
    var mediaType: String?
    @JsonNotNull
    var sourcePath: String
    @JsonNotNull
    var previewPath: String
    @JsonNotNull
    var sourceWidth: Number
    @JsonNotNull
    var sourceHeight: Number
    @JsonNotNull
    var totalDurationMs: Number
    @JsonNotNull
    var startMs: Number
    @JsonNotNull
    var clipDurationMs: Number
    var cropRect: AnimationDialCropRect?
    @JsonNotNull
    var exportPath: String
    /**
     * From here to outputFormat every field is nullable, quantLevel included, and the constructor
     * defaults each one to null.
     */
    var size: Number?
    var emtPath: String?
    var emtSize: Number?
    var emtPlayMode: String?
    var playMode: String?
    var frameRate: Number?
    var quantLevel: Number?
    var quantColors: Number?
    var outputFormat: String?
    constructor(id: String, label: String, mediaType: String? = null, sourcePath: String, previewPath: String, sourceWidth: Number, sourceHeight: Number, totalDurationMs: Number, startMs: Number, clipDurationMs: Number, cropRect: AnimationDialCropRect? = null, exportPath: String, size: Number? = null, emtPath: String? = null, emtSize: Number? = null, emtPlayMode: String? = null, playMode: String? = null, frameRate: Number? = null, quantLevel: Number? = null, quantColors: Number? = null, outputFormat: String? = null) : super() {
        // Each parameter is stored in the field of the same name with no validation or derivation.
        this.id = id
        this.label = label
        this.mediaType = mediaType
        this.sourcePath = sourcePath
        this.previewPath = previewPath
        this.sourceWidth = sourceWidth
        this.sourceHeight = sourceHeight
        this.totalDurationMs = totalDurationMs
        this.startMs = startMs
        this.clipDurationMs = clipDurationMs
        this.cropRect = cropRect
        this.exportPath = exportPath
        this.size = size
        this.emtPath = emtPath
        this.emtSize = emtSize
        this.emtPlayMode = emtPlayMode
        this.playMode = playMode
        this.frameRate = frameRate
        this.quantLevel = quantLevel
        this.quantColors = quantColors
        this.outputFormat = outputFormat
    }
}
