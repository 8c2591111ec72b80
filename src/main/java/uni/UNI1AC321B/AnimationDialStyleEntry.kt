/*
 * Holds one animation dial style as a reactive record: the source media and its dimensions, the
 * clip timing fields startMs, clipDurationMs and totalDurationMs, an optional crop, and export and
 * encoding settings.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

/**
 * Only mediaType, cropRect and size are nullable and default to null, so every other field must be
 * passed to the constructor.
 */
open class AnimationDialStyleEntry(
    @JsonNotNull
    open var id: String,
    @JsonNotNull
    open var label: String,
    open var mediaType: String? = null,
    @JsonNotNull
    open var sourcePath: String,
    @JsonNotNull
    open var previewPath: String,
    @JsonNotNull
    open var sourceWidth: Number,
    @JsonNotNull
    open var sourceHeight: Number,
    @JsonNotNull
    open var totalDurationMs: Number,
    @JsonNotNull
    open var startMs: Number,
    @JsonNotNull
    open var clipDurationMs: Number,
    open var cropRect: AnimationDialCropRect? = null,
    @JsonNotNull
    open var exportPath: String,
    open var size: Number? = null,
    @JsonNotNull
    open var emtPath: String,
    @JsonNotNull
    open var emtSize: Number,
    @JsonNotNull
    open var emtPlayMode: String,
    @JsonNotNull
    open var playMode: String,
    @JsonNotNull
    open var frameRate: Number,
    @JsonNotNull
    open var quantColors: Number,
    @JsonNotNull
    open var outputFormat: String,
) : UTSReactiveObject() {
    /**
     * Builds the reactive wrapper for this entry by handing itself and the three flags, unchanged,
     * to AnimationDialStyleEntryReactiveObject.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return AnimationDialStyleEntryReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
