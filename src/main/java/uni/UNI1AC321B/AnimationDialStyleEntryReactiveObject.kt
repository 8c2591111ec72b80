/*
 * Wraps an AnimationDialStyleEntry so that each of the twenty fields it overrides is read and
 * written through the io.dcloud.uniapp.vue reactive helpers instead of directly. The wrapped entry
 * is kept in __v_raw, and every accessor forwards to it. A getter hands the raw value, the key
 * name and the readonly and shallow flags to _tRG and returns whatever that call gives back. A
 * setter first asks __v_canSet, then writes the raw field and reports old and new values to _tRS.
 * Because all reads and writes land on the same raw object, wrappers built over one entry
 * (including those made by __v_clone) see each other's changes.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * It is both an AnimationDialStyleEntry and an IUTSReactive over that type, so it can be passed
 * wherever a plain entry is expected while its accessors go through the reactive layer.
 */
class AnimationDialStyleEntryReactiveObject: AnimationDialStyleEntry, IUTSReactive<AnimationDialStyleEntry> {
    /**
     * The entry that holds the actual data; every overridden property below reads from and writes
     * to this object rather than anything stored by the superclass.
     */
    override var __v_raw: AnimationDialStyleEntry
    /**
     * Forwarded unchanged to every _tRG call, together with __v_isShallow.
     */
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * The superclass constructor is given the raw entry's current field values to satisfy its
     * parameters; the overridden accessors never read what the superclass keeps, only __v_raw.
     */
    constructor(__v_raw: AnimationDialStyleEntry, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.id, __v_raw.label, __v_raw.mediaType, __v_raw.sourcePath, __v_raw.previewPath, __v_raw.sourceWidth, __v_raw.sourceHeight, __v_raw.totalDurationMs, __v_raw.startMs, __v_raw.clipDurationMs, __v_raw.cropRect, __v_raw.exportPath, __v_raw.size, __v_raw.emtPath, __v_raw.emtSize, __v_raw.emtPlayMode, __v_raw.playMode, __v_raw.frameRate, __v_raw.quantColors, __v_raw.outputFormat) {
        // __v_raw has to be set before any accessor is used, since every getter and setter
        // dereferences it.
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * Both supertypes can supply toJSON, so Kotlin requires an override that picks one;
     * super<IUTSReactive> selects the reactive default over the entry's own.
     */
    override fun toJSON(): Any? {
        return super<IUTSReactive>.toJSON()
    }
    /**
     * Every property repeats one pattern keyed by its own name as a string literal. That same
     * literal goes to _tRG, __v_canSet and _tRS, so renaming a property means changing all three
     * strings together.
     */
    override var id: String
        get() {
            return _tRG(this.__v_raw, "id", this.__v_raw.id, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            // When __v_canSet refuses the key, the assignment is dropped silently: no exception is
            // thrown, the raw field keeps its value and _tRS is not called.
            if (!this.__v_canSet("id")) {
                return
            }
            // The previous value is captured before the write so _tRS can receive both; changing
            // id from "a" to "b" ends in _tRS(raw, "id", "a", "b").
            val id = this.__v_raw.id
            this.__v_raw.id = value
            // _tRS runs only after the raw field already holds the new value, so anything it
            // reaches that reads __v_raw sees the update.
            _tRS(this.__v_raw, "id", id, value)
        }
    override var label: String
        get() {
            return _tRG(this.__v_raw, "label", this.__v_raw.label, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("label")) {
                return
            }
            val label = this.__v_raw.label
            this.__v_raw.label = value
            _tRS(this.__v_raw, "label", label, value)
        }
    /**
     * mediaType is nullable, so null goes through _tRG on reads and is a valid value to write and
     * report to _tRS.
     */
    override var mediaType: String?
        get() {
            return _tRG(this.__v_raw, "mediaType", this.__v_raw.mediaType, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("mediaType")) {
                return
            }
            val mediaType = this.__v_raw.mediaType
            this.__v_raw.mediaType = value
            _tRS(this.__v_raw, "mediaType", mediaType, value)
        }
    override var sourcePath: String
        get() {
            return _tRG(this.__v_raw, "sourcePath", this.__v_raw.sourcePath, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("sourcePath")) {
                return
            }
            val sourcePath = this.__v_raw.sourcePath
            this.__v_raw.sourcePath = value
            _tRS(this.__v_raw, "sourcePath", sourcePath, value)
        }
    override var previewPath: String
        get() {
            return _tRG(this.__v_raw, "previewPath", this.__v_raw.previewPath, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("previewPath")) {
                return
            }
            val previewPath = this.__v_raw.previewPath
            this.__v_raw.previewPath = value
            _tRS(this.__v_raw, "previewPath", previewPath, value)
        }
    override var sourceWidth: Number
        get() {
            return _tRG(this.__v_raw, "sourceWidth", this.__v_raw.sourceWidth, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("sourceWidth")) {
                return
            }
            val sourceWidth = this.__v_raw.sourceWidth
            this.__v_raw.sourceWidth = value
            _tRS(this.__v_raw, "sourceWidth", sourceWidth, value)
        }
    override var sourceHeight: Number
        get() {
            return _tRG(this.__v_raw, "sourceHeight", this.__v_raw.sourceHeight, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("sourceHeight")) {
                return
            }
            val sourceHeight = this.__v_raw.sourceHeight
            this.__v_raw.sourceHeight = value
            _tRS(this.__v_raw, "sourceHeight", sourceHeight, value)
        }
    override var totalDurationMs: Number
        get() {
            return _tRG(this.__v_raw, "totalDurationMs", this.__v_raw.totalDurationMs, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("totalDurationMs")) {
                return
            }
            val totalDurationMs = this.__v_raw.totalDurationMs
            this.__v_raw.totalDurationMs = value
            _tRS(this.__v_raw, "totalDurationMs", totalDurationMs, value)
        }
    /**
     * Worked case: with raw startMs 0, assigning 500 first checks __v_canSet("startMs"). If
     * allowed, raw.startMs becomes 500 and _tRS gets 0 and 500; if refused, raw stays 0.
     */
    override var startMs: Number
        get() {
            return _tRG(this.__v_raw, "startMs", this.__v_raw.startMs, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("startMs")) {
                return
            }
            val startMs = this.__v_raw.startMs
            this.__v_raw.startMs = value
            _tRS(this.__v_raw, "startMs", startMs, value)
        }
    override var clipDurationMs: Number
        get() {
            return _tRG(this.__v_raw, "clipDurationMs", this.__v_raw.clipDurationMs, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("clipDurationMs")) {
                return
            }
            val clipDurationMs = this.__v_raw.clipDurationMs
            this.__v_raw.clipDurationMs = value
            _tRS(this.__v_raw, "clipDurationMs", clipDurationMs, value)
        }
    /**
     * cropRect is the only property here holding a model object (AnimationDialCropRect) rather
     * than a string or number; it still goes to _tRG with the same shallow flag as every other
     * field.
     */
    override var cropRect: AnimationDialCropRect?
        get() {
            return _tRG(this.__v_raw, "cropRect", this.__v_raw.cropRect, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("cropRect")) {
                return
            }
            val cropRect = this.__v_raw.cropRect
            this.__v_raw.cropRect = value
            _tRS(this.__v_raw, "cropRect", cropRect, value)
        }
    override var exportPath: String
        get() {
            return _tRG(this.__v_raw, "exportPath", this.__v_raw.exportPath, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("exportPath")) {
                return
            }
            val exportPath = this.__v_raw.exportPath
            this.__v_raw.exportPath = value
            _tRS(this.__v_raw, "exportPath", exportPath, value)
        }
    /**
     * size is nullable; writing null still passes through __v_canSet and reports the previous size
     * to _tRS.
     */
    override var size: Number?
        get() {
            return _tRG(this.__v_raw, "size", this.__v_raw.size, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("size")) {
                return
            }
            val size = this.__v_raw.size
            this.__v_raw.size = value
            _tRS(this.__v_raw, "size", size, value)
        }
    /**
     * emtPath, emtSize, emtPlayMode, playMode, frameRate, quantColors and outputFormat are
     * declared non-null here, so their setters cannot store null.
     */
    override var emtPath: String
        get() {
            return _tRG(this.__v_raw, "emtPath", this.__v_raw.emtPath, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("emtPath")) {
                return
            }
            val emtPath = this.__v_raw.emtPath
            this.__v_raw.emtPath = value
            _tRS(this.__v_raw, "emtPath", emtPath, value)
        }
    override var emtSize: Number
        get() {
            return _tRG(this.__v_raw, "emtSize", this.__v_raw.emtSize, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("emtSize")) {
                return
            }
            val emtSize = this.__v_raw.emtSize
            this.__v_raw.emtSize = value
            _tRS(this.__v_raw, "emtSize", emtSize, value)
        }
    override var emtPlayMode: String
        get() {
            return _tRG(this.__v_raw, "emtPlayMode", this.__v_raw.emtPlayMode, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("emtPlayMode")) {
                return
            }
            val emtPlayMode = this.__v_raw.emtPlayMode
            this.__v_raw.emtPlayMode = value
            _tRS(this.__v_raw, "emtPlayMode", emtPlayMode, value)
        }
    override var playMode: String
        get() {
            return _tRG(this.__v_raw, "playMode", this.__v_raw.playMode, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("playMode")) {
                return
            }
            val playMode = this.__v_raw.playMode
            this.__v_raw.playMode = value
            _tRS(this.__v_raw, "playMode", playMode, value)
        }
    override var frameRate: Number
        get() {
            return _tRG(this.__v_raw, "frameRate", this.__v_raw.frameRate, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("frameRate")) {
                return
            }
            val frameRate = this.__v_raw.frameRate
            this.__v_raw.frameRate = value
            _tRS(this.__v_raw, "frameRate", frameRate, value)
        }
    override var quantColors: Number
        get() {
            return _tRG(this.__v_raw, "quantColors", this.__v_raw.quantColors, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("quantColors")) {
                return
            }
            val quantColors = this.__v_raw.quantColors
            this.__v_raw.quantColors = value
            _tRS(this.__v_raw, "quantColors", quantColors, value)
        }
    override var outputFormat: String
        get() {
            return _tRG(this.__v_raw, "outputFormat", this.__v_raw.outputFormat, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("outputFormat")) {
                return
            }
            val outputFormat = this.__v_raw.outputFormat
            this.__v_raw.outputFormat = value
            _tRS(this.__v_raw, "outputFormat", outputFormat, value)
        }
    /**
     * The clone wraps the same __v_raw and differs only in its three flags, so a write through
     * either wrapper changes the one shared entry.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): AnimationDialStyleEntryReactiveObject {
        return AnimationDialStyleEntryReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    /**
     * As with toJSON, the log output is taken explicitly from the IUTSReactive default, because
     * both supertypes can provide it.
     */
    override fun toLog(): Any? {
        return super<IUTSReactive>.toLog()
    }
    /**
     * The simple log form follows the same rule and uses the IUTSReactive implementation.
     */
    override fun toLogV2Simple(): Any? {
        return super<IUTSReactive>.toLogV2Simple()
    }
}
