/*
 * Wraps a RingtoneEditDraft so that every property access goes through the raw draft held in
 * __v_raw instead of this object's own inherited fields. Each getter passes the raw value and the
 * readonly and shallow flags to _tRG and returns its result. Each setter first checks __v_canSet,
 * then saves the old raw value, writes the new one onto the raw draft, and reports key, old and
 * new values to _tRS. Every wrapper built from one raw draft shares its data.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * The superclass receives a snapshot of the raw draft's values only to satisfy its constructor;
 * the overriding accessors below never read those inherited fields.
 */
class RingtoneEditDraftReactiveObject(
    __v_raw: RingtoneEditDraft,
    __v_isReadonly: Boolean,
    __v_isShallow: Boolean,
    __v_skip: Boolean
) : RingtoneEditDraft(__v_raw.id, __v_raw.title, __v_raw.description, __v_raw.isPublic, __v_raw.waveform, __v_raw.palette, __v_raw.durationMs, __v_raw.bpm, __v_raw.noteCount), IUTSReactive<RingtoneEditDraft> {
    override var __v_raw: RingtoneEditDraft;
    override var __v_isReadonly: Boolean;
    override var __v_isShallow: Boolean;
    override var __v_skip: Boolean;
    init{
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * Keeps the same __v_raw and changes only the flags, so clones with different flags still read
     * and write one shared draft.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): RingtoneEditDraftReactiveObject {
        return RingtoneEditDraftReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var id: String
        get() {
            // Uses the raw draft's current value, not the inherited field, so a change made
            // directly on the raw draft shows up here at once.
            return _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // When __v_canSet rejects the key, the assignment is dropped silently: no exception,
            // the raw value stays unchanged, and _tRS is not called.
            if (!__v_canSet("id")) {
                return
            }
            // The old value must be read before the raw field is overwritten; moving this after
            // the assignment would hand _tRS the new value twice.
            val id = __v_raw.id;
            __v_raw.id = value;
            _tRS(__v_raw, "id", id, value)
        }
    override var title: String
        get() {
            return _tRG(__v_raw, "title", __v_raw.title, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("title")) {
                return
            }
            val title = __v_raw.title;
            __v_raw.title = value;
            _tRS(__v_raw, "title", title, value)
        }
    override var description: String
        get() {
            return _tRG(__v_raw, "description", __v_raw.description, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("description")) {
                return
            }
            val description = __v_raw.description;
            __v_raw.description = value;
            _tRS(__v_raw, "description", description, value)
        }
    override var isPublic: Boolean
        get() {
            return _tRG(__v_raw, "isPublic", __v_raw.isPublic, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("isPublic")) {
                return
            }
            val isPublic = __v_raw.isPublic;
            __v_raw.isPublic = value;
            _tRS(__v_raw, "isPublic", isPublic, value)
        }
    override var waveform: String
        get() {
            return _tRG(__v_raw, "waveform", __v_raw.waveform, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("waveform")) {
                return
            }
            val waveform = __v_raw.waveform;
            __v_raw.waveform = value;
            _tRS(__v_raw, "waveform", waveform, value)
        }
    override var palette: kotlin.Number
        get() {
            return _tRG(__v_raw, "palette", __v_raw.palette, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("palette")) {
                return
            }
            val palette = __v_raw.palette;
            __v_raw.palette = value;
            _tRS(__v_raw, "palette", palette, value)
        }
    override var durationMs: kotlin.Number
        get() {
            return _tRG(__v_raw, "durationMs", __v_raw.durationMs, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("durationMs")) {
                return
            }
            val durationMs = __v_raw.durationMs;
            __v_raw.durationMs = value;
            _tRS(__v_raw, "durationMs", durationMs, value)
        }
    override var bpm: kotlin.Number
        get() {
            return _tRG(__v_raw, "bpm", __v_raw.bpm, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("bpm")) {
                return
            }
            val bpm = __v_raw.bpm;
            __v_raw.bpm = value;
            _tRS(__v_raw, "bpm", bpm, value)
        }
    override var noteCount: kotlin.Number
        get() {
            return _tRG(__v_raw, "noteCount", __v_raw.noteCount, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("noteCount")) {
                return
            }
            // Worked case: with raw noteCount 8, assigning 12 stores 12 on the raw draft and
            // passes 8 as old and 12 as new to _tRS.
            val noteCount = __v_raw.noteCount;
            __v_raw.noteCount = value;
            _tRS(__v_raw, "noteCount", noteCount, value)
        }
}
